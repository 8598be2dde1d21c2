/*
 * Event whose payload is an Integer progress value, passed to Event.
 */
package ru.dz.ostrov.frontend.events2;

import ru.dz.ostrov.frontend.core.event.Event;

public class ProgressEvent  extends Event<Integer> {

    public ProgressEvent(Integer progress) {
        super(progress);
    }
}
