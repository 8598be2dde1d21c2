package ru.dz.ostrov.frontend.events;

import java.util.List;

import ru.dz.ostrov.frontend.core.event.Event;

/**
 * 
 * Event carrying a list of values
 *
 */
public class DataListEvent extends Event<List<Object>> {

	/**
	 * SerialController sends a list of two nulls here when no serial is selected.
	 */
	public DataListEvent(List<Object> data) {
		super(data);
	}

}
