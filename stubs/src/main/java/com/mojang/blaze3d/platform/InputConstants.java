// Stand-in of Minecraft's InputConstants.
package com.mojang.blaze3d.platform;

public final class InputConstants {
	public static final int KEY_O = 79;

	public enum Type {
		KEYBOARD
	}

	private InputConstants() {
	}
}
