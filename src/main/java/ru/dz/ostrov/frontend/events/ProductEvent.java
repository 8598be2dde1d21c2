/*
 * Event carrying a CalculationProduct; SerialController fires it with null on every serial
 * selection.
 */
package ru.dz.ostrov.frontend.events;

import ru.dz.ostrov.frontend.calculation.product.CalculationProduct;
import ru.dz.ostrov.frontend.core.event.Event;

public class ProductEvent extends Event<CalculationProduct> {

	public ProductEvent(CalculationProduct product) {
		super(product);
	}

}
