/*
 * An Event carrying a single String, passed unchanged to Event's constructor.
 */
package ru.dz.ostrov.frontend.values;

import ru.dz.ostrov.frontend.core.event.Event;

public class StringValue extends Event<String> {
    public StringValue(String data) {
        super(data);
    }
}
