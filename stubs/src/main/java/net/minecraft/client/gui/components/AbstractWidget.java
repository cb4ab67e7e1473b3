// Stand-in of Minecraft's AbstractWidget: bounds, message, active, visible and focus; printed when rendered.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	protected Component message;
	public boolean active = true;
	public boolean visible = true;
	private boolean focused;

	protected AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public void setMessage(Component message) {
		this.message = message;
	}

	public boolean isFocused() {
		return focused;
	}

	public void setFocused(boolean focused) {
		this.focused = focused;
	}

	public boolean isMouseOver(double mouseX, double mouseY) {
		return visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
	}

	public void onClick() {
	}

	/** What the player sees on the widget. */
	protected abstract String label();

	public void extractRenderState() {
		if (visible) {
			System.out.printf("widget %s at %d,%d %dx%d%s%s%n", label(), x, y, width, height,
					active ? "" : " inactive", focused ? " focused" : "");
		}
	}
}
