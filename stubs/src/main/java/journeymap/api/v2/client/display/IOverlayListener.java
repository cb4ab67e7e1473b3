// Stand-in of JourneyMap's IOverlayListener: mouse events on an overlay.
package journeymap.api.v2.client.display;

import java.awt.geom.Point2D;

import journeymap.api.v2.client.fullscreen.ModPopupMenu;
import journeymap.api.v2.client.util.UIState;
import net.minecraft.core.BlockPos;

public interface IOverlayListener {
	void onMouseMove(UIState state, Point2D.Double mousePosition, BlockPos blockPosition);

	void onMouseOut(UIState state, Point2D.Double mousePosition, BlockPos blockPosition);

	boolean onMouseClick(UIState state, Point2D.Double mousePosition, BlockPos blockPosition, int button, boolean doubleClick);

	void onOverlayMenuPopup(UIState state, Point2D.Double mousePosition, BlockPos blockPosition, ModPopupMenu modPopupMenu);
}
