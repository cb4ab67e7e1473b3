// Stand-in of Minecraft's TextureManager: the registered textures by id.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class TextureManager {
	private final Map<Identifier, DynamicTexture> textures = new HashMap<>();

	public void register(Identifier id, DynamicTexture texture) {
		release(id);
		textures.put(id, texture);
	}

	public void release(Identifier id) {
		DynamicTexture texture = textures.remove(id);
		if (texture != null) {
			texture.close();
		}
	}

	public boolean isRegistered(Identifier id) {
		return textures.containsKey(id);
	}
}
