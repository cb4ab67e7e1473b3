// Stand-in of Minecraft's KeyEvent: a key press by its GLFW key code.
package net.minecraft.client.input;

public record KeyEvent(int key) {
	public boolean isEscape() {
		return key == 256;
	}

	public boolean isRight() {
		return key == 262;
	}

	public boolean isLeft() {
		return key == 263;
	}
}
