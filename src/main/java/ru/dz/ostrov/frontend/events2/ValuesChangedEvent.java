/*
 * Event whose payload is a map from String keys to Double values.
 */
package ru.dz.ostrov.frontend.events2;

import java.util.Map;

import ru.dz.ostrov.frontend.core.event.Event;

public class ValuesChangedEvent extends Event<Map<String,Double>> {

    public ValuesChangedEvent(Map<String,Double> f) {
        super(f);
    }

}
