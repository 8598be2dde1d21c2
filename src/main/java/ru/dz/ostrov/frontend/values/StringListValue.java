/*
 * A second List<String> event type; as a separate class, it can be told apart from ItemListValue
 * by type.
 */
package ru.dz.ostrov.frontend.values;

import java.util.List;

import ru.dz.ostrov.frontend.core.event.Event;

public class StringListValue extends Event<List<String>> {
    public StringListValue(List<String> data) {
        super(data);
    }
}
