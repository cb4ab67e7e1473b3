package com.norriren.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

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
        String out = StandInClient.run(dir, "join world demo", "tp 10.5 70 -3.5", "look 90 15", "biome minecraft:desert",
                "time 50000", "screenshot " + frame);

        assertFalse(out.contains("error"), out);
        List<Path> photos = StandInClient.photoFiles(dir);
        assertEquals(1, photos.size(), out);
        JsonObject json = JsonParser.parseString(Files.readString(photos.get(0))).getAsJsonObject();
        assertEquals("sp:demo", json.get("world").getAsString());
        assertEquals("minecraft:overworld", json.get("dimension").getAsString());
        assertEquals(List.of(10, 70, -4), List.of(json.get("x").getAsInt(), json.get("y").getAsInt(), json.get("z").getAsInt()));
        assertEquals(90f, json.get("yaw").getAsFloat());
        assertEquals("minecraft:desert", json.get("biome").getAsString());
        assertEquals(2, json.get("gameDay").getAsLong());
        assertEquals("", json.get("title").getAsString() + json.get("note").getAsString());

        String id = photos.get(0).getFileName().toString().replace(".json", "");
        assertEquals(id + ".png", json.get("file").getAsString());
        BufferedImage thumb = ImageIO.read(dir.resolve("pin-screenshots/thumbs/" + id + ".png").toFile());
        assertEquals(List.of(384, 216), List.of(thumb.getWidth(), thumb.getHeight()));
        assertEquals(0xFFFFFF, thumb.getRGB(0, 108) & 0xFFFFFF);
        assertEquals(0xFFFFFF, thumb.getRGB(383, 108) & 0xFFFFFF);
    }

    @Test
    void datagenRunWritesNothing() throws Exception {
        Path output = dir.resolve("generated");
        String out = StandInClient.launch("--datagen", output.toString(), "");

        assertFalse(out.contains("Exception"), out);
        assertEquals(0, new File(output.toString()).list().length, out);
    }
}
