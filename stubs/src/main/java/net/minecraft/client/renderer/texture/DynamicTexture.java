// Stand-in of Minecraft's DynamicTexture: an image to be drawn; nothing is drawn here.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.function.Supplier;

public class DynamicTexture {
	public DynamicTexture(Supplier<String> label, NativeImage pixels) {
	}
}
