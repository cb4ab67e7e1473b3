// Stand-in of Minecraft's Screen: keeps its widgets; clicks go to the widget under the point, typed text to the focused field.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen {
	protected final Component title;
	protected Minecraft minecraft;
	protected Font font;
	public int width;
	public int height;
	private final List<AbstractWidget> widgets = new ArrayList<>();

	protected Screen(Component title) {
		this.title = title;
	}

	public Component getTitle() {
		return title;
	}

	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		widgets.clear();
		init();
	}

	protected void init() {
	}

	protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
		widgets.add(widget);
		return widget;
	}

	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		widgets.forEach(AbstractWidget::extractRenderState);
	}

	public boolean keyPressed(KeyEvent event) {
		// Escape always closes the screen here, whereas the game first asks shouldCloseOnEsc,
		// which a screen can override to stay open.
		if (event.isEscape()) {
			onClose();
			return true;
		}
		return false;
	}

	public void mouseClicked(double mouseX, double mouseY) {
		for (AbstractWidget widget : widgets) {
			if (widget.isMouseOver(mouseX, mouseY)) {
				widgets.forEach(other -> other.setFocused(other == widget));
				widget.onClick();
				return;
			}
		}
	}

	public void charTyped(String text) {
		for (AbstractWidget widget : widgets) {
			if (widget.isFocused() && widget instanceof EditBox box) {
				box.insertText(text);
			}
		}
	}

	public void onClose() {
		minecraft.gui.setScreen(null);
	}

	public boolean isPauseScreen() {
		return true;
	}
}
