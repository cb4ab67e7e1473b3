// Stand-in of Minecraft's NativeImage: a BufferedImage, read, scaled and written as PNG with ImageIO.
package com.mojang.blaze3d.platform;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;

import javax.imageio.ImageIO;

public final class NativeImage implements AutoCloseable {
	private final BufferedImage image;

	/**
	 * useCalloc is ignored and the pixels sit in a BufferedImage, whereas Minecraft allocates
	 * native memory, zeroed when useCalloc is true.
	 */
	public NativeImage(int width, int height, boolean useCalloc) {
		this(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
	}

	private NativeImage(BufferedImage image) {
		this.image = image;
	}

	public static NativeImage read(InputStream in) throws IOException {
		BufferedImage image = ImageIO.read(in);
		if (image == null) {
			throw new IOException("Not an image");
		}
		return new NativeImage(image);
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}

	/** Scales the given part of this image into the whole of the target. */
	public void resizeSubRectTo(int x, int y, int width, int height, NativeImage target) {
		Graphics2D graphics = target.image.createGraphics();
		graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		graphics.drawImage(image, 0, 0, target.getWidth(), target.getHeight(), x, y, x + width, y + height, null);
		graphics.dispose();
	}

	public void writeToFile(File file) throws IOException {
		writeToFile(file.toPath());
	}

	public void writeToFile(Path path) throws IOException {
		ImageIO.write(image, "png", path.toFile());
	}

	/**
	 * Frees nothing here, unlike Minecraft, which frees that memory.
	 */
	@Override
	public void close() {
	}
}
