// Stand-in of JourneyMap's ClientEventRegistry: MAPPING_EVENT delivers mapping events to its subscribers.
package journeymap.api.v2.common.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import journeymap.api.v2.client.event.MappingEvent;

public final class ClientEventRegistry {
	public static final Dispatcher<MappingEvent> MAPPING_EVENT = new Dispatcher<>();

	private ClientEventRegistry() {
	}

	public static final class Dispatcher<T> {
		private final List<Consumer<T>> subscribers = new ArrayList<>();

		public void subscribe(String modId, Consumer<T> subscriber) {
			subscribers.add(subscriber);
		}

		public void fire(T event) {
			subscribers.forEach(subscriber -> subscriber.accept(event));
		}
	}
}
