/*
 * Event carrying a CalculationProduct; it is a separate type from ModelUpdateEvent, so the two can
 * be told apart by class.
 */
package ru.dz.ostrov.frontend.events2;

import ru.dz.ostrov.frontend.calculation.product.CalculationProduct;
import ru.dz.ostrov.frontend.core.event.Event;

public class ModelChangedEvent extends Event<CalculationProduct>{

    public ModelChangedEvent(CalculationProduct data) {
        super(data);
    }

}
