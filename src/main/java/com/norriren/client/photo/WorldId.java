/*
 * Builds the world key that photos are filed under. The singleplayer integrated server is checked
 * first, then the current multiplayer server, and otherwise UNKNOWN is returned.
 */
package com.norriren.client.photo;

import java.nio.file.Path;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.world.level.storage.LevelResource;

/**
 * Identity of the world being played: the world folder in singleplayer, the server address in
 * multiplayer.
 */
public record WorldId(String id, String displayName) {

    public static final WorldId UNKNOWN = new WorldId("unknown", "?");

    public static WorldId current() {
        Minecraft mc = Minecraft.getInstance();

        IntegratedServer server = mc.getSingleplayerServer();
        if (server != null) {
            Path root = server.getWorldPath(LevelResource.ROOT).toAbsolutePath().normalize();
            Path folder = root.getFileName();
            // A root path has no file name, so the whole path is used instead.
            String folderName = folder == null ? root.toString() : folder.toString();
            return new WorldId("sp:" + folderName, server.getWorldData().getLevelName());
        }

        ServerData serverData = mc.getCurrentServer();
        if (serverData != null) {
            // Lowercasing lets the same address match whatever its letter case.
            return new WorldId("mp:" + serverData.ip.toLowerCase(Locale.ROOT), serverData.name);
        }

        return UNKNOWN;
    }
}
