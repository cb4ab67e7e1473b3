// Stand-in of JourneyMap: initializes the plugins named under the `journeymap` entrypoint, keeps the overlays and
// waypoints they add and the player's setting for them, and carries out the client's `map` commands.
package journeymap.client;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import journeymap.api.v2.client.IClientAPI;
import journeymap.api.v2.client.IClientPlugin;
import journeymap.api.v2.client.display.DisplayType;
import journeymap.api.v2.client.display.IOverlayListener;
import journeymap.api.v2.client.display.MarkerOverlay;
import journeymap.api.v2.client.event.MappingEvent;
import journeymap.api.v2.client.fullscreen.ModPopupMenu;
import journeymap.api.v2.client.util.UIState;
import journeymap.api.v2.common.JourneyMapPlugin;
import journeymap.api.v2.common.event.ClientEventRegistry;
import journeymap.api.v2.common.waypoint.Waypoint;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.impl.launch.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

public class StandInJourneyMap implements ClientModInitializer, IClientAPI {
	private static StandInJourneyMap instance;
	private final List<MarkerOverlay> shown = new ArrayList<>();
	private final List<Waypoint> waypoints = new ArrayList<>();
	private boolean playerAccepts = true;

	public static StandInJourneyMap instance() {
		return instance;
	}

	@Override
	public void onInitializeClient() {
		instance = this;
		try {
			for (String name : Launcher.entrypoints("journeymap")) {
				Class<?> type = Class.forName(name);
				if (type.isAnnotationPresent(JourneyMapPlugin.class)) {
					((IClientPlugin) type.getConstructor().newInstance()).initialize(this);
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Could not start a JourneyMap plugin", e);
		}
	}

	@Override
	public boolean playerAccepts(String modId, DisplayType displayType) {
		return playerAccepts;
	}

	@Override
	public void show(MarkerOverlay overlay) {
		shown.add(overlay);
	}

	@Override
	public void remove(MarkerOverlay overlay) {
		shown.remove(overlay);
	}

	/**
	 * displayType is ignored here, so every overlay of the mod is removed; JourneyMap removes only
	 * those of the given display type.
	 */
	@Override
	public void removeAll(String modId, DisplayType displayType) {
		shown.removeIf(overlay -> overlay.getModId().equals(modId));
	}

	@Override
	public void addWaypoint(String modId, Waypoint waypoint) {
		waypoints.add(waypoint);
	}

	/** {@code map open|start|stop|accept on/off|show|waypoints}, or {@code map hover|out|click|menu N ...} on marker N. */
	public void command(String[] words) {
		switch (words[1]) {
			case "open" -> Minecraft.getInstance().gui.setScreen(new Screen(Component.literal("JourneyMap")) {
			});
			case "start" -> ClientEventRegistry.MAPPING_EVENT.fire(new MappingEvent(MappingEvent.Stage.MAPPING_STARTED));
			case "stop" -> ClientEventRegistry.MAPPING_EVENT.fire(new MappingEvent(MappingEvent.Stage.MAPPING_STOPPED));
			case "accept" -> playerAccepts = words[2].equals("on");
			case "show" -> {
				System.out.println("markers: " + shown.size());
				for (int i = 0; i < shown.size(); i++) {
					System.out.println("marker " + (i + 1) + " " + shown.get(i));
				}
			}
			case "waypoints" -> waypoints.forEach(waypoint -> System.out.println("waypoint " + waypoint));
			default -> {
				MarkerOverlay marker = shown.get(Integer.parseInt(words[2]) - 1);
				IOverlayListener listener = marker.getOverlayListener();
				UIState state = new UIState();
				Point2D.Double mouse = new Point2D.Double();
				BlockPos pos = marker.getPoint();
				switch (words[1]) {
					case "hover" -> listener.onMouseMove(state, mouse, pos);
					case "out" -> listener.onMouseOut(state, mouse, pos);
					case "click" -> listener.onMouseClick(state, mouse, pos, words.length > 3 ? Integer.parseInt(words[3]) : 0, false);
					case "menu" -> {
						ModPopupMenu menu = new ModPopupMenu();
						listener.onOverlayMenuPopup(state, mouse, pos, menu);
						String item = String.join(" ", Arrays.copyOfRange(words, 3, words.length));
						if (item.isEmpty()) {
							menu.items().keySet().forEach(label -> System.out.println("menu item " + label));
						} else {
							menu.items().get(item).accept(pos);
						}
					}
					default -> System.out.println("unknown map command: " + words[1]);
				}
			}
		}
	}
}
