package com.norriren.client.photo;

import com.mojang.blaze3d.platform.NativeImage;
import com.norriren.NorriRen;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * Turns a fresh vanilla screenshot into a pinned photo in two phases. The screenshot mixin reports
 * the exact target {@link File} ({@link #onFileChosen}) right after vanilla resolved its name; once
 * the frame has been written, the {@link NativeImage#writeToFile} mixin delivers the image
 * ({@link #onImageWritten}) with the same path. Pending entries are paired by absolute path in a
 * concurrent map.
 */
public final class ScreenshotCapture {

    /**
     * 384×216 is 16:9, the same ratio writeThumbnail crops to.
     */
    public static final int THUMB_WIDTH = 384;
    public static final int THUMB_HEIGHT = 216;

    /** Everything known at capture time, held until the image is written under this name. */
    private record Pending(
            WorldId world,
            ResourceKey<Level> dimension,
            BlockPos pos,
            float yaw,
            float pitch,
            String biome,
            long gameDay,
            Instant takenAt
    ) {
    }

    /**
     * Concurrent because the two phases can be reported from different threads.
     */
    private static final Map<Path, Pending> PENDING = new ConcurrentHashMap<>();

    private ScreenshotCapture() {
    }

    /**
     * Phase 1, from {@code Screenshot.getFile}: vanilla has resolved the target file — record the
     * capture context while it is still live, keyed by the file.
     */
    public static void onFileChosen(File file) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        ClientLevel level = mc.level;
        // Screenshots taken with no world or player loaded are never recorded, so they are never
        // pinned.
        if (file == null || player == null || level == null) {
            return;
        }

        BlockPos pos = player.blockPosition();
        String biome = level.getBiome(pos).getRegisteredName();
        // 24000 ticks per day, counted from zero: a clock at 50000 gives day 2.
        long gameDay = level.getOverworldClockTime() / 24000L;

        // Context is taken now, at name choice, so it reflects the moment of capture rather than
        // when the write finishes.
        PENDING.put(key(file), new Pending(
                WorldId.current(),
                level.dimension(),
                pos,
                player.getYRot(),
                player.getXRot(),
                biome,
                gameDay,
                Instant.now()));
    }

    /**
     * Phase 2, from {@link NativeImage#writeToFile}: images without a pending entry are ignored; a
     * pending match gets its thumbnail and metadata written, and is then added to the store on the
     * client thread.
     */
    public static void onImageWritten(NativeImage image, File file) {
        // Early exit, since every NativeImage file write passes through here.
        if (PENDING.isEmpty() || file == null) {
            return;
        }

        // remove consumes the entry, so a second write to the same path is ignored.
        Pending pending = PENDING.remove(key(file));
        if (pending == null) {
            return;
        }

        String fileName = file.getName();
        // The id is the name without ".png", e.g. "shot_1.png" gives "shot_1"; the thumbnail and
        // JSON are named after it.
        String id = fileName.endsWith(".png") ? fileName.substring(0, fileName.length() - ".png".length()) : fileName;

        Photo photo = new Photo(
                id,
                file.toPath().toAbsolutePath(),
                pending.world().id(),
                pending.world().displayName(),
                pending.dimension(),
                pending.pos(),
                pending.yaw(),
                pending.pitch(),
                pending.biome(),
                pending.takenAt(),
                pending.gameDay(),
                "",
                ""
        );

        // A failed thumbnail or metadata write skips pinning this screenshot.
        try {
            writeThumbnail(image, PhotoStore.thumbnailPath(id));
            PhotoStore.writeJson(photo);
        } catch (Exception e) {
            NorriRen.LOGGER.warn("Could not pin screenshot {}", fileName, e);
            return;
        }

        // The store and its listeners are only touched on the client thread.
        Minecraft.getInstance().execute(() -> PhotoStore.add(photo));
    }

    /** Center-crops to 16:9 and scales down, so every thumbnail has the same shape. */
    private static void writeThumbnail(NativeImage source, Path target) throws IOException {
        int width = source.getWidth();
        int height = source.getHeight();

        int cropWidth = width;
        // 1920×1080 fits exactly with no crop. 2560×1600 gives 2560×1440, trimmed 80 px top and
        // bottom.
        int cropHeight = width * 9 / 16;
        // Too wide for 16:9: 3440×1440 becomes 2560×1440, starting at x = 440.
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * 16 / 9;
        }
        int cropX = (width - cropWidth) / 2;
        int cropY = (height - cropHeight) / 2;

        Files.createDirectories(target.getParent());

        // Try-with-resources frees the thumbnail's native memory. The source belongs to the caller
        // and stays open.
        try (NativeImage thumbnail = new NativeImage(THUMB_WIDTH, THUMB_HEIGHT, false)) {
            source.resizeSubRectTo(cropX, cropY, cropWidth, cropHeight, thumbnail);
            thumbnail.writeToFile(target);
        }
    }

    private static Path key(File file) {
        // Absolute and normalized, so both phases produce the same key for differently spelled
        // paths.
        return file.toPath().toAbsolutePath().normalize();
    }
}
