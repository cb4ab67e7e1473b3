// Stand-in of JourneyMap's MappingEvent: mapping started or stopped.
package journeymap.api.v2.client.event;

public class MappingEvent {
	private final Stage stage;

	public MappingEvent(Stage stage) {
		this.stage = stage;
	}

	public Stage getStage() {
		return stage;
	}

	public enum Stage {
		MAPPING_STARTED,
		MAPPING_STOPPED
	}
}
