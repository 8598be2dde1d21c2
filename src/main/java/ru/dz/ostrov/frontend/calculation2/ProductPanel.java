/*
 * Module whose UI is an AddingKitPanel; each method fetches the module's ProductPanelController,
 * casts it and forwards, so the current product and its calculation are held by that controller,
 * not here.
 */
package ru.dz.ostrov.frontend.calculation2;

import java.awt.Component;

import ru.dz.ostrov.frontend.calculation.ProductPanelController;
import ru.dz.ostrov.frontend.kitpanels.AddingKitPanel;
import ru.dz.ostrov.frontend.calculation.product.CalculationProduct;
import ru.dz.ostrov.frontend.core.module.PanelModule;
import ru.dz.ostrov.frontend.dataaccess.beans.Product;

public class ProductPanel extends PanelModule {
	protected AddingKitPanel newPresenter() {
		return new AddingKitPanel();
	}

	/**
	 * Both the product and its calculation go to the controller in one call.
	 */
	public void updateProduct(Product product, CalculationProduct calculationProduct) {
		((ProductPanelController) getController(ProductPanelController.class)).updateProduct(product, calculationProduct);
	}

	public Product getProduct() {
		return ((ProductPanelController) getController(ProductPanelController.class)).getProduct();
	}
	public CalculationProduct getCalculationProduct() {
		return ((ProductPanelController) getController(ProductPanelController.class)).getCalculationProduct();
	}

	/**
	 * Delegates clearing to the controller; no presenter state is touched here.
	 */
	public void clear() {
		((ProductPanelController) getController(ProductPanelController.class)).clear();
	}

	/**
	 * Applies a calculation result through applyCalculation, while checkProduct below uses
	 * updateIfMatching and returns its answer.
	 */
	public void setProduct(CalculationProduct product) {
		((ProductPanelController) getController(ProductPanelController.class)).applyCalculation(product);
	}
	public Boolean checkProduct(CalculationProduct product) {
		return ((ProductPanelController) getController(ProductPanelController.class)).updateIfMatching(product);
	}
	
	@Override
	protected Component createUI() {
		return newPresenter();
	}
}
