/*
 * Checks what one screenshot leaves under pin-screenshots in the game folder: a JSON record in
 * photos and a 384x216 thumbnail in thumbs, both named by the same id. Frames made by
 * StandInClient.frame are black with a white band placed on the expected 16:9 crop, so white
 * pixels at the thumbnail's edges show where the crop was taken. A later run reads the records
 * back for each world, and the datagen launch must write no files.
 */
package com.norriren.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScreenshotPinTest {
    @TempDir
    Path dir;

    @Test
    void screenshotInAWorldIsPinnedWithItsThumbnailAndPlace() throws Exception {
        // Too wide for 16:9: the crop is 2560 wide from x = 440, which is exactly the white band.
        Path frame = StandInClient.frame(dir.resolve("wide.png"), 3440, 1440, 440, 0, 2560, 1440);
        // Yaw 90 and the biome are stored as given. At time 50000 the stored day is 2, which is
        // 50000 / 24000 rounded down.
        String out = StandInClient.run(dir, "join world demo", "tp 10.5 70 -3.5", "look 90 15", "biome minecraft:desert",
                "time 50000", "screenshot " + frame);

        assertFalse(out.contains("error"), out);
        List<Path> photos = StandInClient.photoFiles(dir);
        assertEquals(1, photos.size(), out);
        JsonObject json = JsonParser.parseString(Files.readString(photos.get(0))).getAsJsonObject();
        assertEquals("sp:demo", json.get("world").getAsString());
        assertEquals("minecraft:overworld", json.get("dimension").getAsString());
        // The stored position is the floored block position, so z -3.5 becomes -4.
        assertEquals(List.of(10, 70, -4), List.of(json.get("x").getAsInt(), json.get("y").getAsInt(), json.get("z").getAsInt()));
        assertEquals(90f, json.get("yaw").getAsFloat());
        assertEquals("minecraft:desert", json.get("biome").getAsString());
        assertEquals(2, json.get("gameDay").getAsLong());
        // A new photo starts with an empty title and an empty note.
        assertEquals("", json.get("title").getAsString() + json.get("note").getAsString());

        String id = photos.get(0).getFileName().toString().replace(".json", "");
        // The record's file field names the PNG by the same id as the JSON file.
        assertEquals(id + ".png", json.get("file").getAsString());
        BufferedImage thumb = ImageIO.read(dir.resolve("pin-screenshots/thumbs/" + id + ".png").toFile());
        assertEquals(List.of(384, 216), List.of(thumb.getWidth(), thumb.getHeight()));
        assertEquals(0xFFFFFF, thumb.getRGB(0, 108) & 0xFFFFFF);
        assertEquals(0xFFFFFF, thumb.getRGB(383, 108) & 0xFFFFFF);
    }

    @Test
    void noWorldPinsNothingAndTallFramesAreCutTopAndBottom() throws Exception {
        // 1600x1600 crops to 1600x900 from y = 350, exactly the white band.
        Path frame = StandInClient.frame(dir.resolve("tall.png"), 1600, 1600, 0, 350, 1600, 900);
        // The first screenshot comes before any world is joined, so only the second one is pinned.
        String out = StandInClient.run(dir, "screenshot " + frame, "join world demo", "screenshot " + frame);

        List<Path> photos = StandInClient.photoFiles(dir);
        assertEquals(1, photos.size(), out);
        String id = photos.get(0).getFileName().toString().replace(".json", "");
        BufferedImage thumb = ImageIO.read(dir.resolve("pin-screenshots/thumbs/" + id + ".png").toFile());
        // The top and bottom rows of the middle column are white, so 350 pixels were cut from each
        // end of the 1600 to reach 900.
        assertEquals(0xFFFFFF, thumb.getRGB(192, 0) & 0xFFFFFF);
        assertEquals(0xFFFFFF, thumb.getRGB(192, 215) & 0xFFFFFF);
    }

    @Test
    void restartReadsPhotosBackPerWorldSkippingBrokenFiles() throws Exception {
        // Two photos in the single-player world, then one on a server; all three records go into
        // the same folder.
        StandInClient.run(dir, "join world demo", "screenshot", "tp 7 70 7", "screenshot", "leave",
                "join server Play.Example.ORG", "tp 5 60 5", "screenshot");
        List<Path> photos = StandInClient.photoFiles(dir);
        assertEquals(3, photos.size());
        // photoFiles sorts by name, so this breaks the first record, which is the world's first
        // photo.
        Files.writeString(photos.get(0), "{\"broken\":");

        String world = StandInClient.run(dir, "join world demo", "key 79", "render");
        assertTrue(world.contains("Skipping unreadable photo data"), world);
        // The first file, the world's first photo, is the broken one.
        assertTrue(world.contains("\"7 70 7 in the Overworld, Plains\"") && world.contains("\"Page 1 of 1\""), world);
        // This server address differs only in letter case, and its photo still shows, so server
        // photos are matched whatever the case.
        String server = StandInClient.run(dir, "join server play.example.org", "key 79", "render");
        assertTrue(server.contains("\"5 60 5 in the Overworld, Plains\"") && server.contains("\"Page 1 of 1\""), server);
    }

    @Test
    void datagenRunWritesNothing() throws Exception {
        Path output = dir.resolve("generated");
        // Empty input, because a datagen launch reads no client commands.
        String out = StandInClient.launch("--datagen", output.toString(), "");

        assertFalse(out.contains("Exception"), out);
        // list() gives null for a missing folder, so this check also needs the run to have created
        // the output folder.
        assertEquals(0, new File(output.toString()).list().length, out);
    }
}
