/*
 * Another String event type, distinct from StringValue so the two can be told apart by type.
 */
package ru.dz.ostrov.frontend.values;

import ru.dz.ostrov.frontend.core.event.Event;

public class TextValue extends Event<String> {
    public TextValue(String data) {
        super(data);
    }
}
