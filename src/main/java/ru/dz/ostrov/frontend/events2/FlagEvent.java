/*
 * Event whose payload is a single Boolean flag passed to Event.
 */
package ru.dz.ostrov.frontend.events2;

import ru.dz.ostrov.frontend.core.event.Event;

public class FlagEvent extends Event<Boolean> {

    public FlagEvent(Boolean p) {
        super(p);
    }

}
