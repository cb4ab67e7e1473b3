package com.norriren.client.guide;

import com.norriren.client.photo.Photo;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

/**
 * "Guide me there": tracks one photo as a compass target.
 *
 * <p>A persistent line at the top of the screen shows an arrow (one of eight directions, relative to
 * the camera yaw), the photo's title and the distance. In another dimension it only states that fact.
 * Arriving within a few blocks dismisses it with a message.
 */
public final class PhotoGuide {

    /** Eight arrows, 45° apart, starting "straight ahead". */
    private static final String[] ARROWS = {"\u2191", "\u2197", "\u2192", "\u2198", "\u2193", "\u2199", "\u2190", "\u2196"};

    /** Close enough to count as being there. */
    private static final double ARRIVED_DISTANCE = 4.0;

    /**
     * The one photo being guided to, or null when nothing is guided. start replaces it, and stop
     * or arrival clears it.
     */
    private static Photo target;

    private PhotoGuide() {
    }

    /** Starts guiding to a photo; one at a time. */
    public static void start(Photo photo) {
        target = photo;
        LocalPlayer player = Minecraft.getInstance().player;
        if (player != null) {
            // The target is set even when there is no player; only the confirmation message needs
            // one.
            player.sendOverlayMessage(Component.translatable("pin-screenshots.guide.started", photo.displayTitle()));
        }
    }

    public static void stop() {
        target = null;
    }

    /** Whether this photo is the one currently guided to. */
    public static boolean isGuiding(Photo photo) {
        // Compares ids rather than instances, so an edited copy made by withText still counts as
        // the guided photo.
        return target != null && target.id().equals(photo.id());
    }

    /** Dismisses the guidance once the photo's spot is reached. */
    public static void tick(Minecraft mc) {
        LocalPlayer player = mc.player;
        if (target == null || player == null || mc.level == null) {
            return;
        }
        // Coordinates from another dimension mean nothing here, so arrival is only checked in the
        // photo's own dimension.
        if (!mc.level.dimension().equals(target.dimension())) {
            return;
        }
        if (distanceTo(player) < ARRIVED_DISTANCE) {
            player.sendOverlayMessage(Component.translatable("pin-screenshots.guide.arrived", target.displayTitle()));
            // Cleared after the message has read the title; the HUD line disappears on the next
            // frame.
            target = null;
        }
    }

    /** Draws the persistent hint at the top of the screen. */
    public static void extractHud(GuiGraphicsExtractor graphics, DeltaTracker delta) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (target == null || player == null || mc.level == null) {
            return;
        }

        Component line;
        if (!mc.level.dimension().equals(target.dimension())) {
            line = Component.translatable("pin-screenshots.guide.other_dimension", target.displayTitle());
        } else {
            // Aims at the block's centre. Height is ignored, so the arrow only shows the
            // horizontal direction.
            double dx = target.pos().getX() + 0.5 - player.getX();
            double dz = target.pos().getZ() + 0.5 - player.getZ();
            // Yaw 0 looks towards +Z, so the atan2 angle is shifted by 90° to get the yaw facing the target.
            float targetYaw = (float) (Mth.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0F;
            float relative = Mth.wrapDegrees(targetYaw - player.getYRot());
            // Rounds to the nearest 45° step; floorMod maps negative steps into the array, e.g.
            // -90° gives -2, then 6, "←".
            int arrow = Math.floorMod(Math.round(relative / 45.0F), ARROWS.length);
            line = Component.translatable("pin-screenshots.guide.hud",
                    ARROWS[arrow], target.displayTitle(), (int) Math.round(distanceTo(player)));
        }

        int width = mc.font.width(line);
        int x = (graphics.guiWidth() - width) / 2;
        int y = 4;
        // Translucent black strip, padded 4 px on each side and 2 px above the text.
        graphics.fill(x - 4, y - 2, x + width + 4, y + mc.font.lineHeight + 1, 0x90000000);
        graphics.text(mc.font, line, x, y, 0xFFFFFFFF, false);
    }

    private static double distanceTo(LocalPlayer player) {
        double dx = target.pos().getX() + 0.5 - player.getX();
        // Unlike the arrow, distance includes height, so standing right below a spot 4 blocks up
        // does not count as arriving.
        double dy = target.pos().getY() - player.getY();
        double dz = target.pos().getZ() + 0.5 - player.getZ();
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
}
