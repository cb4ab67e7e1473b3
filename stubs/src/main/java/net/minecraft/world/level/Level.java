// Stand-in of Minecraft's Level: a world in one dimension.
package net.minecraft.world.level;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public abstract class Level {
	public ResourceKey<Level> dimension = ResourceKey.create(Registries.DIMENSION, Identifier.parse("overworld"));

	public ResourceKey<Level> dimension() {
		return dimension;
	}
}
