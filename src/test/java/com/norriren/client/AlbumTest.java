/*
 * Drives a separate client JVM through StandInClient.run and checks the Photo Album screen by the
 * text each render prints. Splitting that output on "screen Photo Album" puts the text before the
 * first album render in piece 0, then one piece per later render while the album is open, so
 * frames[1] is the first album render. Key 79 is KEY_O in the InputConstants stub, and the click
 * strings are GUI coordinates at the 427x240 start size.
 */
package com.norriren.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AlbumTest {
    /** The album's title field at the start GUI size, 427x240. */
    private static final String CLICK_TITLE = "click 130 130";
    /**
     * Twenty pixels below CLICK_TITLE; the second test types into the field this click hits.
     */
    private static final String CLICK_NOTE = "click 130 150";

    @TempDir
    Path dir;

    @Test
    void albumKeyOpensNewestPhotoPagesAndSavesTypedTitle() throws Exception {
        String[] frames = StandInClient.run(dir, "join world demo", "tp 1 64 1", "screenshot", "tp 2 64 2", "screenshot",
                "key 79", "render", "key right", "render", CLICK_TITLE, "type Old mill", "key escape", "render")
                .split("screen Photo Album");

        // Three pieces means the prefix plus the two renders before escape; the render after
        // escape prints no album, so escape has closed it.
        assertEquals(3, frames.length);
        // Newest first: page 1 shows the photo taken at 2 64 2, and its thumbnail texture is
        // registered for drawing.
        assertTrue(frames[1].contains("\"2 64 2 in the Overworld, Plains\"") && frames[1].contains("\"Page 1 of 2\""), frames[1]);
        assertTrue(frames[1].matches("(?s).*image pin-screenshots:thumb/\\S+ registered.*"), frames[1]);
        assertTrue(frames[2].contains("\"1 64 1 in the Overworld, Plains\"") && frames[2].contains("\"Page 2 of 2\""), frames[2]);
        // photoFiles sorts by name, and x == 1 shows that the first name is the older photo, the
        // one page 2 showed and whose title was typed.
        JsonObject older = JsonParser.parseString(Files.readString(StandInClient.photoFiles(dir).get(0))).getAsJsonObject();
        assertEquals(1, older.get("x").getAsInt());
        assertEquals("Old mill", older.get("title").getAsString());
    }

    @Test
    void pagingWrapsArrowsStayWithAFocusedFieldResizeKeepsPageAndTextAndEmptyAlbum() throws Exception {
        String[] frames = StandInClient.run(dir, "join world demo", "screenshot", "tp 2 64 2", "screenshot",
                "key 79", "key left", "render", CLICK_TITLE, "key right", "render", CLICK_NOTE, "type  kept ", "resize 600 300", "render",
                "key escape", "leave", "join world empty", "key 79", "render")
                .split("screen Photo Album");

        // Key left on page 1 of 2 wraps round to page 2.
        assertTrue(frames[1].contains("\"Page 2 of 2\""), frames[1]);
        // With the title field focused, key right goes to the field, so the page stays at 2.
        assertTrue(frames[2].contains("\"Page 2 of 2\"") && frames[2].contains("170x18 focused"), frames[2]);
        // After the resize to 600x300 the widgets are placed anew, yet page 2 and the typed note
        // remain.
        assertTrue(frames[3].contains("\"Page 2 of 2\"") && frames[3].contains("widget field \"kept\" at 172,196 256x18"), frames[3]);
        // In a world with no photos, the guide and next buttons are still drawn but inactive.
        assertTrue(frames[4].contains("No photos in this world yet")
                && frames[4].contains("\"Guide me there\" at 170,272 128x20 inactive")
                && frames[4].contains("\">\" at 434,272 20x20 inactive"), frames[4]);
    }
}
