// Stand-in of Minecraft's ResourceKey: an id within a registry.
package net.minecraft.resources;

public record ResourceKey<T>(Identifier registry, Identifier identifier) {
	public static <T> ResourceKey<T> create(ResourceKey<?> registry, Identifier identifier) {
		return new ResourceKey<>(registry.identifier(), identifier);
	}

	@Override
	public String toString() {
		return identifier.toString();
	}
}
