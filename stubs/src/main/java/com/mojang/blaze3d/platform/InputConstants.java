// Stand-in of Minecraft's InputConstants.
package com.mojang.blaze3d.platform;

public final class InputConstants {
	public enum Type {
		KEYBOARD
	}

	private InputConstants() {
	}
}
