/*
 * Event type whose payload is a String, handed unchanged to Event.
 */
package ru.dz.ostrov.frontend.events;

import ru.dz.ostrov.frontend.core.event.Event;

public class CodeEvent extends Event<String> {

	public CodeEvent(String data) {
		super(data);
	}

}
