/*
 * Event type carrying a String, passed directly to the Event constructor.
 */
package ru.dz.ostrov.frontend.events;

import ru.dz.ostrov.frontend.core.event.Event;

public class SerialEvent extends Event<String> {

	public SerialEvent(String data) {
		super(data);
	}

}
