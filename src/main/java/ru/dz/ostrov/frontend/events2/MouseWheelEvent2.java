/*
 * Wraps an AWT MouseWheelEvent as the payload of this application's own Event type.
 */
package ru.dz.ostrov.frontend.events2;

import java.awt.event.MouseWheelEvent;

import ru.dz.ostrov.frontend.core.event.Event;

public class MouseWheelEvent2 extends Event<MouseWheelEvent> {
    public MouseWheelEvent2(MouseWheelEvent e) {
        super(e);
    }
}
