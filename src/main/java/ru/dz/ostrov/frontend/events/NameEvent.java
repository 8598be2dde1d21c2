/*
 * Event type holding a String payload, a separate class from CodeEvent and SerialEvent.
 */
package ru.dz.ostrov.frontend.events;

import ru.dz.ostrov.frontend.core.event.Event;

public class NameEvent extends Event<String> {

	public NameEvent(String data) {
		super(data);
	}
}
