// Stand-in of Minecraft's EditBox: a one-line text field with a maximum length and a hint shown while empty.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
	private String value = "";
	private Component hint = Component.literal("");
	private int maxLength = 32;

	public EditBox(Font font, int x, int y, int width, int height, Component message) {
		super(x, y, width, height, message);
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public void setHint(Component hint) {
		this.hint = hint;
	}

	public void setValue(String value) {
		this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Appends at the end of the value; the game's field inserts at its cursor and replaces any
	 * selected text.
	 */
	public void insertText(String text) {
		setValue(value + text);
	}

	@Override
	protected String label() {
		return value.isEmpty() ? "field hint \"" + hint.getString() + "\"" : "field \"" + value + "\"";
	}
}
