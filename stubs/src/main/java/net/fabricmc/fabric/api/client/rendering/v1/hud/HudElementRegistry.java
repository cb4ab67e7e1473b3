// Stand-in of Fabric API's HudElementRegistry: HUD elements drawn in order on every frame.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
	private static final List<HudElement> ELEMENTS = new ArrayList<>();

	private HudElementRegistry() {
	}

	/**
	 * The id is ignored here, whereas Fabric API keys each element by it.
	 */
	public static void addLast(Identifier id, HudElement element) {
		ELEMENTS.add(element);
	}

	public static void extractAll(GuiGraphicsExtractor graphics) {
		ELEMENTS.forEach(element -> element.extractRenderState(graphics, DeltaTracker.ZERO));
	}

	public interface HudElement {
		void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker);
	}
}
