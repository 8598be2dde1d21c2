/*
 * Event with a list-of-objects payload, told apart from ObjectListPresenter only by type.
 */
package ru.dz.ostrov.frontend.kit.events;

import java.util.List;

import ru.dz.ostrov.frontend.core.event.Event;

public class ObjectListViewPresenter extends Event<List<Object>> {

    public ObjectListViewPresenter(List<Object> data) {
        super(data);  
    }
    

}
