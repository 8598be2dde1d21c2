/*
 * Event whose payload is an Integer index, handed to Event unchanged.
 */
package ru.dz.ostrov.frontend.events2;

import ru.dz.ostrov.frontend.core.event.Event;

public class IndexChangedEvent extends Event<Integer> {

    public IndexChangedEvent(Integer p) {
        super(p);
    }

}
