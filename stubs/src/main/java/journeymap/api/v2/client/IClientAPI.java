// Stand-in of JourneyMap's IClientAPI: what a plugin asks of the map; implemented by journeymap.client.StandInJourneyMap.
package journeymap.api.v2.client;

import journeymap.api.v2.client.display.DisplayType;
import journeymap.api.v2.client.display.MarkerOverlay;
import journeymap.api.v2.common.waypoint.Waypoint;

public interface IClientAPI {
	boolean playerAccepts(String modId, DisplayType displayType);

	void show(MarkerOverlay overlay) throws Exception;

	void remove(MarkerOverlay overlay);

	void removeAll(String modId, DisplayType displayType);

	void addWaypoint(String modId, Waypoint waypoint);
}
