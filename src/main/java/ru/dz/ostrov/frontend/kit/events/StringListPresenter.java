/*
 * Event whose payload is a list of strings, passed straight to Event.
 */
package ru.dz.ostrov.frontend.kit.events;

import java.util.List;

import ru.dz.ostrov.frontend.core.event.Event;

public class StringListPresenter extends Event<List<String>>{

    public StringListPresenter(List<String> data) {
        super(data);
    }
}
