// Stand-in of Minecraft's IntegratedServer: the singleplayer world's folder and level name.
package net.minecraft.client.server;

import java.nio.file.Path;

import net.minecraft.world.level.storage.LevelResource;

public class IntegratedServer {
	private final Path worldFolder;
	private final String levelName;

	public IntegratedServer(Path worldFolder, String levelName) {
		this.worldFolder = worldFolder;
		this.levelName = levelName;
	}

	public Path getWorldPath(LevelResource resource) {
		return worldFolder.resolve(resource.id());
	}

	public WorldData getWorldData() {
		// Only the level name; the game's world data holds more.
		return () -> levelName;
	}

	public interface WorldData {
		String getLevelName();
	}
}
