// Stand-in of JourneyMap's ModPopupMenu: labelled actions on a block position.
package journeymap.api.v2.client.fullscreen;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;

public class ModPopupMenu {
	private final Map<String, Consumer<BlockPos>> items = new LinkedHashMap<>();

	public ModPopupMenu addMenuItem(String label, Consumer<BlockPos> action) {
		items.put(label, action);
		return this;
	}

	public Map<String, Consumer<BlockPos>> items() {
		return items;
	}
}
