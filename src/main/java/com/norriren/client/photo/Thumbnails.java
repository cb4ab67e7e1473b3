package com.norriren.client.photo;

import com.mojang.blaze3d.platform.NativeImage;
import com.norriren.NorriRen;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.Identifier;

/**
 * Loads thumbnails on demand as dynamic textures under {@code pin-screenshots:thumb/<id>} and keeps
 * them registered until {@link #releaseAll} frees the whole set.
 */
public final class Thumbnails {

    public record Thumb(Identifier texture, int width, int height) {
    }

    /**
     * Keyed by photo id. Entries stay until releaseAll; failures are not cached.
     */
    private static final Map<String, Thumb> LOADED = new HashMap<>();

    private Thumbnails() {
    }

    /** Registers the photo's thumbnail once; null if its file is missing or unreadable. */
    public static Thumb get(Photo photo) {
        Thumb cached = LOADED.get(photo.id());
        if (cached != null) {
            return cached;
        }

        Path file = PhotoStore.thumbnailPath(photo.id());
        // A missing file is not remembered, so every later call checks the disk again.
        if (!Files.isRegularFile(file)) {
            return null;
        }

        // The id is sanitized because identifier paths reject uppercase and most symbols.
        Identifier id = NorriRen.id("thumb/" + sanitize(photo.id()));
        try (InputStream in = Files.newInputStream(file)) {
            // The image is handed to the DynamicTexture and not closed here.
            NativeImage image = NativeImage.read(in);
            Thumb thumb = new Thumb(id, image.getWidth(), image.getHeight());
            Minecraft.getInstance().getTextureManager().register(id, new DynamicTexture(id::toString, image));
            LOADED.put(photo.id(), thumb);
            return thumb;
        } catch (IOException e) {
            NorriRen.LOGGER.warn("Could not load thumbnail {}", file, e);
            return null;
        }
    }

    /** Frees all registered thumbnails. */
    public static void releaseAll() {
        TextureManager textures = Minecraft.getInstance().getTextureManager();
        // Releasing the textures and clearing the map makes the next get reload each thumbnail
        // from disk.
        LOADED.values().forEach(thumb -> textures.release(thumb.texture()));
        LOADED.clear();
    }

    /** Identifier paths may only contain [a-z0-9/._-]. */
    private static String sanitize(String raw) {
        // For example, "Shot 1" becomes "shot_1".
        return raw.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9/._-]", "_");
    }
}
