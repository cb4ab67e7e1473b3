// Stand-in of JourneyMap's MarkerOverlay: an icon at a block position in a dimension.
package journeymap.api.v2.client.display;

import journeymap.api.v2.client.model.MapImage;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class MarkerOverlay {
	private final String modId;
	private final BlockPos point;
	private final MapImage icon;
	private ResourceKey<Level> dimension;
	private String title;
	private String overlayGroupName;
	private IOverlayListener overlayListener;

	public MarkerOverlay(String modId, BlockPos point, MapImage icon) {
		this.modId = modId;
		this.point = point;
		this.icon = icon;
	}

	public MarkerOverlay setDimension(ResourceKey<Level> dimension) {
		this.dimension = dimension;
		return this;
	}

	public MarkerOverlay setTitle(String title) {
		this.title = title;
		return this;
	}

	public MarkerOverlay setOverlayGroupName(String overlayGroupName) {
		this.overlayGroupName = overlayGroupName;
		return this;
	}

	public MarkerOverlay setOverlayListener(IOverlayListener overlayListener) {
		this.overlayListener = overlayListener;
		return this;
	}

	public String getModId() {
		return modId;
	}

	public BlockPos getPoint() {
		return point;
	}

	public MapImage getIcon() {
		return icon;
	}

	public IOverlayListener getOverlayListener() {
		return overlayListener;
	}

	/** The map draws every overlay anew each frame here. */
	public void flagForRerender() {
	}

	@Override
	public String toString() {
		return "\"" + title + "\" at " + point + " in " + dimension + ", group " + overlayGroupName + ", icon " + icon;
	}
}
