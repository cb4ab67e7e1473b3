// Stand-in of Minecraft's Holder: a registry entry, known here by its name alone.
package net.minecraft.core;

public interface Holder<T> {
	String getRegisteredName();
}
