/*
 * Event whose payload is an Integer count, passed to Event's constructor.
 */
package ru.dz.ostrov.frontend.events2;

import ru.dz.ostrov.frontend.core.event.Event;

public class CountChangedEvent extends Event<Integer> {

    public CountChangedEvent(Integer p) {
        super(p);
    }

}
