package com.norriren.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JourneyMapTest {
    @TempDir
    Path dir;

    @Test
    void markersShowTheWorldsPhotosAndClickOpensTheAlbumOverTheMap() throws Exception {
        // A photo in another world, which must not become a marker in demo.
        StandInClient.run(dir, "join world other", "screenshot");
        String out = StandInClient.run(dir, "join world demo", "tp 1 64 1", "screenshot", "map start", "map show",
                "tp 3 64 3", "screenshot", "map show", "map open", "map click 1", "render", "key escape", "render");

        String[] lists = out.split("markers: ");
        // Only demo's photo shows. The marker title ends with its block position after a
        // double-spaced bar, and its 384x216 thumbnail is drawn at 32x18.
        assertTrue(lists[1].startsWith("1\nmarker 1 \"") && lists[1].contains("  |  1 64 1\" at 1 64 1 in minecraft:overworld"), out);
        assertTrue(lists[1].matches("(?s).*icon pin-screenshots:thumb/\\S+ 384x216 shown 32.0x18.0.*"), out);
        // A screenshot taken while mapping is on adds marker 2 at once.
        assertTrue(lists[2].startsWith("2\n") && lists[2].contains("marker 2 \"") && lists[2].contains(" at 3 64 3 "), out);
        // Each render prints the open screen. Clicking the marker opens the album, and escape goes
        // back to the map screen rather than closing both.
        String[] screens = lists[2].split("screen ");
        assertEquals(3, screens.length, out);
        assertTrue(screens[1].startsWith("Photo Album") && screens[1].contains("\"1 64 1 in the Overworld, Plains\""), out);
        assertTrue(screens[2].startsWith("JourneyMap"), out);
    }

    @Test
    void settingStopHoverMenuItemsAndEditedTitle() throws Exception {
        // Taken before this run: a photo added during a run gets its marker whatever the setting.
        StandInClient.run(dir, "join world demo", "tp 1 64 1", "screenshot");
        String out = StandInClient.run(dir, "join world demo", "tp 9 64 9", "map accept off", "map start", "map show", "map accept on", "map start", "map stop", "map show",
                "map start", "map hover 1", "map show", "map out 1", "map show",
                "map menu 1 Add waypoint", "map waypoints", "map menu 1 Guide me there",
                "key 79", "click 130 130", "type Hill", "key escape", "map show");

        String[] lists = out.split("markers: ");
        // No markers show while the setting is off, and none after map stop, which removes them
        // again.
        assertTrue(lists[1].startsWith("0") && lists[2].startsWith("0"), out);
        // Hovering draws the thumbnail five times larger, from 32x18 to 160x90, with its anchors
        // at half that size so it stays centred on the spot.
        assertTrue(lists[3].contains("shown 160.0x90.0 anchored 80.0,45.0"), out);
        assertTrue(lists[4].contains("shown 32.0x18.0 anchored 16.0,9.0"), out);
        // Moving out restores 32x18. The menu item Add waypoint adds a waypoint at the photo, and
        // Guide me there starts the guide.
        assertTrue(lists[4].contains("waypoint Waypoint[modId=pin-screenshots, pos=1 64 1, ")
                && lists[4].contains("dimension=minecraft:overworld") && lists[4].contains("[overlay] Guiding you to "), out);
        // A title typed in the album replaces the start of the marker's title.
        assertTrue(lists[5].startsWith("1\nmarker 1 \"Hill  |  "), out);
    }
}
