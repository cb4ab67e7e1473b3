package com.norriren.client.photo;

import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/** Everything remembered about one pinned screenshot. */
public record Photo(
        String id,
        Path image,
        String worldId,
        String worldName,
        ResourceKey<Level> dimension,
        BlockPos pos,
        float yaw,
        float pitch,
        String biome,
        Instant takenAt,
        long gameDay,
        String title,
        String note
) {

    /**
     * Built once: date in MEDIUM style, time in SHORT style. The system zone is read when the
     * class loads.
     */
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter
            .ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT)
            .withZone(ZoneId.systemDefault());

    /** Returns a copy with the title and note replaced. */
    public Photo withText(String newTitle, String newNote) {
        // Only title and note change. The id is kept, so update overwrites the same entry and JSON
        // file.
        return new Photo(id, image, worldId, worldName, dimension, pos, yaw, pitch, biome, takenAt, gameDay, newTitle, newNote);
    }

    /** The user's title, or the date if the title is blank. */
    public String displayTitle() {
        // isBlank also treats whitespace-only titles as missing.
        return title.isBlank() ? formattedDate() : title;
    }

    /** The moment as the user's locale prefers. */
    public String formattedDate() {
        return DATE_TIME.format(takenAt);
    }

    /** "x y z". */
    public String coordinates() {
        return pos.getX() + " " + pos.getY() + " " + pos.getZ();
    }
}
