/*
 * An Event carrying a list of strings, handed straight to Event's constructor.
 */
package ru.dz.ostrov.frontend.values;

import java.util.List;

import ru.dz.ostrov.frontend.core.event.Event;

public class ItemListValue extends Event<List<String>> {
    public ItemListValue(List<String> data) {
        super(data);
    }
}
