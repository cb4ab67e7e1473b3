package com.norriren.client;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

/**
 * Runs the mod as the README's start command does: the stand-in loader in a JVM of its own (Mixin boots once per
 * JVM), a game directory, and the client's commands on standard input.
 */
final class StandInClient {
    private StandInClient() {
    }

    /** Everything printed by one run with these commands, then quit. */
    static String run(Path gameDir, String... commands) throws IOException, InterruptedException {
        return launch("--gameDir", gameDir.toString(), String.join("\n", commands) + "\nquit\n");
    }

    static String launch(String option, String dir, String input) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.impl.launch.Launcher", option, dir)
                .redirectErrorStream(true).start();
        try (OutputStream in = process.getOutputStream()) {
            in.write(input.getBytes(StandardCharsets.UTF_8));
        }
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        process.waitFor();
        return output;
    }

    /** A black frame with a white band over the given box, written as PNG. */
    static Path frame(Path file, int width, int height, int bandX, int bandY, int bandWidth, int bandHeight) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(bandX, bandY, bandWidth, bandHeight);
        graphics.dispose();
        ImageIO.write(image, "png", file.toFile());
        return file;
    }

    /** The JSON files of the pinned photos, by name. */
    static List<Path> photoFiles(Path gameDir) throws IOException {
        Path dir = gameDir.resolve("pin-screenshots/photos");
        if (!Files.isDirectory(dir)) {
            return List.of();
        }
        try (Stream<Path> files = Files.list(dir)) {
            return files.sorted().toList();
        }
    }
}
