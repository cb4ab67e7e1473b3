// Stand-in of Minecraft's GuiGraphicsExtractor: prints each text and image drawn.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
	private final int guiWidth;

	public GuiGraphicsExtractor(int guiWidth) {
		this.guiWidth = guiWidth;
	}

	public int guiWidth() {
		return guiWidth;
	}

	/** Plain fills are not printed. */
	public void fill(int x0, int y0, int x1, int y1, int color) {
	}

	public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
		System.out.printf("text \"%s\" at %d,%d%n", text.getString(), x, y);
	}

	public void centeredText(Font font, Component text, int x, int y, int color) {
		text(font, text, x - font.width(text) / 2, y, color, true);
	}

	public void blit(Identifier texture, int x0, int y0, int x1, int y1, float u0, float u1, float v0, float v1) {
		boolean registered = Minecraft.getInstance().getTextureManager().isRegistered(texture);
		System.out.printf("image %s %s at %d,%d %dx%d%n", texture, registered ? "registered" : "missing", x0, y0, x1 - x0, y1 - y0);
	}
}
