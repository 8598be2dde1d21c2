package ru.dz.ostrov.frontend.table.model;

import java.util.HashMap;

import ru.dz.ostrov.frontend.core.event.Event;
import ru.dz.ostrov.frontend.dataaccess.beans.ProductProperty;

/**
 * Holds a map of string keys to product properties.
 */
public class BeanMapModel extends Event<HashMap<String, ProductProperty>> {

    /**
     * Constructor
     * @param data to be set initially
     */
    public BeanMapModel(HashMap<String, ProductProperty> data) {
        // The given map becomes this model's event payload.
        super(data);
    }
}
