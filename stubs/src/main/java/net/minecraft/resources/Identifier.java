// Stand-in of Minecraft's Identifier: a namespaced id, validated like the game's.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
	public static final String DEFAULT_NAMESPACE = "minecraft";

	public Identifier {
		if (!namespace.matches("[a-z0-9._-]+") || !path.matches("[a-z0-9/._-]+")) {
			throw new IllegalArgumentException("Non [a-z0-9/._-] character in identifier: " + namespace + ":" + path);
		}
	}

	public static Identifier fromNamespaceAndPath(String namespace, String path) {
		return new Identifier(namespace, path);
	}

	public static Identifier parse(String text) {
		int colon = text.indexOf(':');
		// A leading colon throws here, where the game falls back to the minecraft namespace.
		return colon < 0 ? new Identifier(DEFAULT_NAMESPACE, text) : new Identifier(text.substring(0, colon), text.substring(colon + 1));
	}

	/** Like parse, but null for an invalid id. */
	public static Identifier tryParse(String text) {
		try {
			return parse(text);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	public String getNamespace() {
		return namespace;
	}

	public String getPath() {
		return path;
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
