package com.norriren.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.norriren.NorriRen;
import com.norriren.client.gui.AlbumScreen;
import com.norriren.client.guide.PhotoGuide;
import com.norriren.client.photo.Photo;
import com.norriren.client.photo.Thumbnails;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

/** Client-side wiring: the open-album hotkey, HUD guide arrow, and per-world reset. */
public class NorriRenClient implements ClientModInitializer {
    public static final KeyMapping.Category KEY_CATEGORY =
            KeyMapping.Category.register(NorriRen.id("keys"));

    public static KeyMapping openAlbumKey;

    @Override
    public void onInitializeClient() {
        // Registered once at startup. The tick handler below reads its clicks.
        openAlbumKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.pin-screenshots.open_album",
                InputConstants.Type.KEYBOARD,
                InputConstants.KEY_O,
                KEY_CATEGORY));

        ClientTickEvents.END_CLIENT_TICK.register(mc -> {
            // Drains every queued press in one tick so presses don't carry over to later ticks.
            while (openAlbumKey.consumeClick()) {
                // Opens only in a world and with no other screen open. A press made while a screen
                // is open is consumed and dropped.
                if (mc.player != null && mc.gui.screen() == null) {
                    // With no parent, closing the album leaves the player with no screen open.
                    mc.gui.setScreen(new AlbumScreen(null, null));
                }
            }
            // Advance the photo guide every tick.
            PhotoGuide.tick(mc);
        });

        // Added last, so the guide arrow draws over the other HUD elements.
        HudElementRegistry.addLast(NorriRen.id("photo_guide"), PhotoGuide::extractHud);

        // Nothing loaded for a world may outlive it: stop guiding and free the thumbnails.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, mc) -> mc.execute(() -> {
            PhotoGuide.stop();
            Thumbnails.releaseAll();
        }));
    }

    /** Opens the album at the given photo; closing it returns to the current screen. */
    public static void openAlbumAt(Photo photo) {
        Minecraft mc = Minecraft.getInstance();
        // The current screen becomes the parent, so closing the album returns there, for example
        // to a map screen.
        mc.gui.setScreen(new AlbumScreen(mc.gui.screen(), photo));
    }
}
