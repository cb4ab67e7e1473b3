// Stand-in of Minecraft's Font: 6 pixels a character, lines 9 high.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
	public final int lineHeight = 9;

	public int width(Component text) {
		return text.getString().length() * 6;
	}
}
