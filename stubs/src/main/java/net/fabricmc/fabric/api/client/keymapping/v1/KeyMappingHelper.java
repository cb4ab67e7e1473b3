// Stand-in of Fabric API's KeyMappingHelper: the registered key mappings, which hear the key presses made with no screen open.
package net.fabricmc.fabric.api.client.keymapping.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
	private static final List<KeyMapping> MAPPINGS = new ArrayList<>();

	private KeyMappingHelper() {
	}

	public static KeyMapping registerKeyMapping(KeyMapping mapping) {
		MAPPINGS.add(mapping);
		return mapping;
	}

	public static void press(int key) {
		MAPPINGS.forEach(mapping -> mapping.press(key));
	}
}
