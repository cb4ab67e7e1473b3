// Stand-in of JourneyMap's MapImage: a texture (shown as missing once released) with its size, display size and anchors.
package journeymap.api.v2.client.model;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

public class MapImage {
	private final Identifier texture;
	private final int width;
	private final int height;
	private double displayWidth;
	private double displayHeight;
	private double anchorX;
	private double anchorY;

	public MapImage(Identifier texture, int width, int height) {
		this.texture = texture;
		this.width = width;
		this.height = height;
		this.displayWidth = width;
		this.displayHeight = height;
	}

	public MapImage setDisplayWidth(double displayWidth) {
		this.displayWidth = displayWidth;
		return this;
	}

	public MapImage setDisplayHeight(double displayHeight) {
		this.displayHeight = displayHeight;
		return this;
	}

	public double getDisplayWidth() {
		return displayWidth;
	}

	public MapImage centerAnchors() {
		anchorX = displayWidth / 2;
		anchorY = displayHeight / 2;
		return this;
	}

	@Override
	public String toString() {
		boolean registered = Minecraft.getInstance().getTextureManager().isRegistered(texture);
		return texture + (registered ? " " : " (missing) ") + width + "x" + height + " shown " + displayWidth + "x" + displayHeight + " anchored " + anchorX + "," + anchorY;
	}
}
