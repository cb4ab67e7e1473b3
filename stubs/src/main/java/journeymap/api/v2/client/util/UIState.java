// Stand-in of JourneyMap's UIState: the map's state, not modelled here.
package journeymap.api.v2.client.util;

public final class UIState {
}
