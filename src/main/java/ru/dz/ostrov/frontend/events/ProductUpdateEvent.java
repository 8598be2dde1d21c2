/*
 * Event carrying a CalculationProduct; it has the same payload type as ProductEvent but is a
 * separate class.
 */
package ru.dz.ostrov.frontend.events;

import ru.dz.ostrov.frontend.calculation.product.CalculationProduct;
import ru.dz.ostrov.frontend.core.event.Event;

public class ProductUpdateEvent extends Event<CalculationProduct> {

	public ProductUpdateEvent(CalculationProduct product) {
		super(product);
	}

}
