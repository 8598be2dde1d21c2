/*
 * Event whose payload is a list of arbitrary objects passed to Event.
 */
package ru.dz.ostrov.frontend.kit.events;

import java.util.List;

import ru.dz.ostrov.frontend.core.event.Event;

public class ObjectListPresenter extends Event<List<Object>> {

    public ObjectListPresenter(List<Object> data) {
        super(data);  
    }
    

}
