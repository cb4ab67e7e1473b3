/*
 * Checks the guide that the album's guide button starts, by the overlay text the HUD prints on
 * each render. Every session first runs START, which pins a photo at 10 64 10, moves the player to
 * 0.5 64 20.5, opens the album with key 79 and clicks the guide button. run then appends the
 * test's own commands, so each test begins from the same guided state.
 */
package com.norriren.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GuideTest {
    /** The photo at 10 64 10 (its block's centre is 10.5 64 10.5); the album's guide button at 427x240. */
    private static final String[] START = {"join world demo", "tp 10 64 10", "screenshot", "tp 0.5 64 20.5", "key 79", "click 100 220"};

    @TempDir
    Path dir;

    private String run(String... commands) throws Exception {
        String[] all = new String[START.length + commands.length];
        System.arraycopy(START, 0, all, 0, START.length);
        System.arraycopy(commands, 0, all, START.length, commands.length);
        return StandInClient.run(dir, all);
    }

    @Test
    void guideShowsArrowAndDistanceUntilArrival() throws Exception {
        // From 10 blocks west (facing north, yaw 180) the spot is straight ahead.
        String out = run("tp 10.5 64 20.5", "look 180 0", "render", "tp 11 64 12", "render");

        assertTrue(out.contains("[overlay] Guiding you to "), out);
        // Two pieces means the arrival message appeared once. Before it, the distance from 10.5 64
        // 20.5 to the centre at 10.5 64 10.5 is 10 blocks with the up arrow for straight ahead.
        // After it, no distance line is printed.
        String[] afterArrival = out.split("\\[overlay] You have arrived at ");
        assertTrue(afterArrival.length == 2 && afterArrival[0].contains(": 10 blocks\" at") && afterArrival[0].contains("text \"\u2191 "), out);
        assertFalse(afterArrival[1].contains("blocks\" at"), out);
    }

    @Test
    void otherDimensionBelowTheSpotBehindLeftAndLeaving() throws Exception {
        // Facing south (yaw 0), the spot 10 east and 10 north is behind to the left: -135 degrees.
        String out = run("render", "dimension minecraft:the_nether", "tp 10.5 64 10.5", "render", "tp 10.5 60 10.5",
                "dimension minecraft:overworld", "render", "map start", "leave", "map show", "join world demo", "render");

        assertFalse(out.contains("arrived"), out);
        // First render: sqrt(10² + 10²) ≈ 14.1 prints as 14, with the down-left arrow. Standing on
        // the spot's x and z in the nether does not count as arrival.
        assertTrue(out.contains("text \"\u2199 ") && out.contains(": 14 blocks\""), out);
        assertTrue(out.contains(" is in another dimension\""), out);
        // Last guided render: at 10.5 60 10.5 only the 4 blocks of height up to y 64 remain, and
        // that still is not arrival.
        assertTrue(out.contains(": 4 blocks\""), out);
        // After leaving, the marker listed by map show has lost its thumbnail texture, and
        // rejoining the world prints no guide text.
        String[] afterLeave = out.split("markers: 1");
        assertTrue(afterLeave.length == 2 && afterLeave[1].contains("(missing)") && !afterLeave[1].contains("text"), out);
    }
}
