/*
 * Wraps a java.awt.Dimension as an Event payload, passed unchanged to Event's constructor.
 */
package ru.dz.ostrov.frontend.values;

import java.awt.Dimension;

import ru.dz.ostrov.frontend.core.event.Event;

public class DimensionValue extends Event<Dimension> {
    public DimensionValue(Dimension data) {
        super(data);
    }
}
