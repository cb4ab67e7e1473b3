// Stand-in of Minecraft's TextureManager: the registered textures by id.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class TextureManager {
	private final Map<Identifier, DynamicTexture> textures = new HashMap<>();

	public void register(Identifier id, DynamicTexture texture) {
		textures.put(id, texture);
	}

	/**
	 * Only forgets the id; the game also closes the texture it removes.
	 */
	public void release(Identifier id) {
		textures.remove(id);
	}

	public boolean isRegistered(Identifier id) {
		return textures.containsKey(id);
	}
}
