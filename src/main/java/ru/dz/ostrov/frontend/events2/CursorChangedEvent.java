/*
 * Event whose payload is an AWT Cursor, passed straight to Event's constructor.
 */
package ru.dz.ostrov.frontend.events2;

import java.awt.Cursor;

import ru.dz.ostrov.frontend.core.event.Event;

public class CursorChangedEvent extends Event<Cursor> {

    public CursorChangedEvent(Cursor cursor) {
        super(cursor);
    }

}
