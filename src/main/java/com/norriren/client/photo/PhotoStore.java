/*
 * Keeps an in-memory map of photos keyed by id, backed by one pretty-printed JSON file per photo
 * in the photos folder. The map is filled from disk on the first call to all(). After that, add
 * puts into it and notifies listeners, while update writes the JSON first and only then calls add.
 * writeJson stores only the image's file name, and readJson resolves that name against the
 * screenshots folder and takes the id from the JSON file's name.
 */
package com.norriren.client.photo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norriren.NorriRen;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * In-memory index of all known photos, persisted as small JSON files in {@code pin-screenshots/photos}.
 * Thumbnails live in {@code pin-screenshots/thumbs}; the originals stay in vanilla's
 * {@code screenshots} folder.
 */
public final class PhotoStore {

    /** Observes library changes. */
    public interface Listener {

        void onPhotoAdded(Photo photo);

        default void onPhotoRemoved(Photo photo) {
        }
    }

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Copy-on-write, so a listener added while a notification runs does not disturb the iteration
     * in progress.
     */
    private static final List<Listener> LISTENERS = new CopyOnWriteArrayList<>();

    /**
     * List.sort is stable, so photos with equal takenAt stay in the map's insertion order.
     */
    private static final Comparator<Photo> NEWEST_FIRST = Comparator.comparing(Photo::takenAt).reversed();

    /**
     * Null until the first all() call. A LinkedHashMap keeps its first insertion position when an
     * existing id is put again.
     */
    private static Map<String, Photo> photos;

    private PhotoStore() {
    }

    public static void addListener(Listener listener) {
        LISTENERS.add(listener);
    }

    /** The library root: {@code pin-screenshots} in the game directory. */
    public static Path rootDir() {
        return Minecraft.getInstance().gameDirectory.toPath().resolve("pin-screenshots");
    }

    public static Path photosDir() {
        return rootDir().resolve("photos");
    }

    public static Path thumbnailsDir() {
        return rootDir().resolve("thumbs");
    }

    /** Vanilla's folder, where the full-size originals live. */
    public static Path screenshotsDir() {
        return Minecraft.getInstance().gameDirectory.toPath().resolve("screenshots");
    }

    /**
     * The id names the thumbnail file directly, e.g. id "abc" gives thumbs/abc.png.
     */
    public static Path thumbnailPath(String id) {
        return thumbnailsDir().resolve(id + ".png");
    }

    private static Path jsonPath(String id) {
        return photosDir().resolve(id + ".json");
    }

    /** The current world's photos, newest first. */
    public static List<Photo> photosInCurrentWorld() {
        // Outside any world this is "unknown", so only photos recorded with that id would match.
        String world = WorldId.current().id();
        List<Photo> result = new ArrayList<>();
        for (Photo photo : all().values()) {
            if (photo.worldId().equals(world)) {
                result.add(photo);
            }
        }
        result.sort(NEWEST_FIRST);
        return result;
    }

    private static Map<String, Photo> all() {
        if (photos == null) {
            // The map must exist before loadFromDisk runs, because loadFromDisk writes straight
            // into the photos field.
            photos = new LinkedHashMap<>();
            loadFromDisk();
        }
        return photos;
    }

    public static void add(Photo photo) {
        all().put(photo.id(), photo);
        // Replacing an existing id also fires onPhotoAdded, so listeners see edits through the
        // same callback as new photos.
        LISTENERS.forEach(listener -> listener.onPhotoAdded(photo));
    }

    /**
     * Replaces the stored metadata after an edit, on disk first so a failed save leaves both the file
     * and the in-memory view untouched.
     */
    public static void update(Photo photo) {
        try {
            writeJson(photo);
        } catch (IOException e) {
            NorriRen.LOGGER.warn("Could not save photo {}", photo.id(), e);
            return;
        }

        // Reached only after the JSON was written, so memory never holds an edit that the disk
        // lacks.
        add(photo);
    }

    /**
     * Writes one photo's metadata. Only the image's file name is stored, never where the game folder
     * lives.
     */
    public static void writeJson(Photo photo) throws IOException {
        JsonObject json = new JsonObject();
        // readJson resolves this name against the screenshots folder, so moving the game folder
        // keeps the link intact.
        json.addProperty("file", photo.image().getFileName().toString());
        json.addProperty("world", photo.worldId());
        json.addProperty("worldName", photo.worldName());
        // Stored as the identifier string and parsed back with Identifier.parse on load.
        json.addProperty("dimension", photo.dimension().identifier().toString());
        json.addProperty("x", photo.pos().getX());
        json.addProperty("y", photo.pos().getY());
        json.addProperty("z", photo.pos().getZ());
        json.addProperty("yaw", photo.yaw());
        json.addProperty("pitch", photo.pitch());
        json.addProperty("biome", photo.biome());
        json.addProperty("takenAt", photo.takenAt().toString());
        json.addProperty("gameDay", photo.gameDay());
        json.addProperty("title", photo.title());
        json.addProperty("note", photo.note());

        // Creates the folder if needed, so the first save works on a fresh install.
        Files.createDirectories(photosDir());
        Files.writeString(jsonPath(photo.id()), GSON.toJson(json), StandardCharsets.UTF_8);
    }

    private static void loadFromDisk() {
        Path dir = photosDir();
        // With no photos folder, the map simply stays empty.
        if (!Files.isDirectory(dir)) {
            return;
        }

        try (DirectoryStream<Path> files = Files.newDirectoryStream(dir, "*.json")) {
            for (Path file : files) {
                try {
                    Photo photo = readJson(file);
                    // File names are unique in one directory, so each id appears at most once.
                    photos.put(photo.id(), photo);
                } catch (Exception e) {
                    // One broken file must never take down the whole library.
                    NorriRen.LOGGER.warn("Skipping unreadable photo data {}", file, e);
                }
            }
        } catch (IOException e) {
            // Photos read before the failure stay in the map.
            NorriRen.LOGGER.warn("Could not read photo data from {}", dir, e);
        }
    }

    private static Photo readJson(Path file) throws IOException {
        JsonObject json = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();

        String fileName = file.getFileName().toString();
        // The "*.json" glob guarantees the suffix, e.g. "abc.json" gives id "abc".
        String id = fileName.substring(0, fileName.length() - ".json".length());

        // A missing required key makes json.get return null and the call throw, which loadFromDisk
        // catches and logs as a skipped file.
        ResourceKey<Level> dimension = ResourceKey.create(Registries.DIMENSION, Identifier.parse(json.get("dimension").getAsString()));

        return new Photo(
                id,
                screenshotsDir().resolve(json.get("file").getAsString()),
                json.get("world").getAsString(),
                text(json, "worldName"),
                dimension,
                new BlockPos(json.get("x").getAsInt(), json.get("y").getAsInt(), json.get("z").getAsInt()),
                json.get("yaw").getAsFloat(),
                json.get("pitch").getAsFloat(),
                text(json, "biome"),
                Instant.parse(json.get("takenAt").getAsString()),
                json.get("gameDay").getAsLong(),
                text(json, "title"),
                text(json, "note")
        );
    }

    /** Absent and null both read as empty. */
    private static String text(JsonObject json, String key) {
        // Used for the optional fields, so files lacking title, note, biome or worldName still
        // load.
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }
}
