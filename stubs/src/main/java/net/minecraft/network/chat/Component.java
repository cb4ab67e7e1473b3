// Stand-in of Minecraft's Component: literal text, or a translation key with arguments resolved by I18n.
package net.minecraft.network.chat;

import net.minecraft.client.resources.language.I18n;

public final class Component {
	private final String text;
	private final Object[] args;

	private Component(String text, Object[] args) {
		this.text = text;
		this.args = args;
	}

	public static Component literal(String text) {
		return new Component(text, null);
	}

	public static Component translatable(String key, Object... args) {
		return new Component(key, args);
	}

	public String getString() {
		return args == null ? text : I18n.get(text, args);
	}
}
