// Stand-in of JourneyMap's DisplayType.
package journeymap.api.v2.client.display;

public enum DisplayType {
	Marker
}
