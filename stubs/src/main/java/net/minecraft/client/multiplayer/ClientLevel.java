// Stand-in of Minecraft's ClientLevel: dimension, one biome everywhere and the overworld clock, set by the client's commands.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	public String biome = "minecraft:plains";
	public long clockTime;

	public Holder<?> getBiome(BlockPos pos) {
		return () -> biome;
	}

	public long getOverworldClockTime() {
		return clockTime;
	}
}
