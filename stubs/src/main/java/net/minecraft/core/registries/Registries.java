// Stand-in of Minecraft's Registries: the registry keys the mod uses.
package net.minecraft.core.registries;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Registries {
	public static final ResourceKey<?> DIMENSION = new ResourceKey<>(Identifier.parse("root"), Identifier.parse("dimension"));

	private Registries() {
	}
}
