// Stand-in of Minecraft's Gui: the open screen, the GUI size and the frame (HUD, then screen) printed by `render`.
package net.minecraft.client.gui;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class Gui {
	private final Minecraft minecraft;
	private Screen screen;
	private int width = 427;
	private int height = 240;

	public Gui(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	public Screen screen() {
		return screen;
	}

	public void setScreen(Screen screen) {
		this.screen = screen;
		if (screen != null) {
			screen.init(minecraft, width, height);
		}
	}

	public void resize(int width, int height) {
		this.width = width;
		this.height = height;
		if (screen != null) {
			screen.init(minecraft, width, height);
		}
	}

	public void render() {
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(width);
		HudElementRegistry.extractAll(graphics);
		if (screen != null) {
			System.out.println("screen " + screen.getTitle().getString());
			screen.extractRenderState(graphics, -1, -1, 0);
		}
	}
}
