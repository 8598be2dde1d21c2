/*
 * Event carrying a CalculationProduct; it is a separate type from ModelChangedEvent, so the two
 * can be told apart by class.
 */
package ru.dz.ostrov.frontend.events2;

import ru.dz.ostrov.frontend.calculation.product.CalculationProduct;
import ru.dz.ostrov.frontend.core.event.Event;

public class ModelUpdateEvent extends Event<CalculationProduct> {

    public ModelUpdateEvent(CalculationProduct p) {
        super(p);
    }

}
