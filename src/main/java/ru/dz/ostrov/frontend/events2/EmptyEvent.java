/*
 * Event with no payload; it is typed Void and built through Event's no-argument constructor.
 */
package ru.dz.ostrov.frontend.events2;

import ru.dz.ostrov.frontend.core.event.Event;

public class EmptyEvent extends Event<Void> {

    public EmptyEvent() {
        super();
    }
}
