/*
 * Module whose UI is a ContentPanel and whose public methods each fetch the module's
 * ParametersController from the calculation package via getController, cast it and forward their
 * arguments, so all state lives in that controller. The black list names a different class with
 * the same simple name, from the pages.filters package, keeping it out of this module.
 */
package ru.dz.ostrov.frontend.calculation2;

import java.awt.Component;
import java.awt.Dimension;
import java.util.HashMap;
import java.util.List;

import ru.dz.ostrov.frontend.calculation.ParametersController;
import ru.dz.ostrov.frontend.calculation.product.CalculationProduct;
import ru.dz.ostrov.frontend.core.module.PanelModule;
import ru.dz.ostrov.frontend.dataaccess.beans.Product;
import ru.dz.ostrov.frontend.dataaccess.beans.PropertyHeader;
import ru.dz.ostrov.frontend.bluepanel.ContentPanel;

public class CountsPanel extends PanelModule {
	/**
	 * Protected factory used by createUI, so a subclass can supply another presenter.
	 */
	protected ContentPanel newPresenter() {
		return new ContentPanel();
	}

	// controllers excluded from this module
	@Override
	protected Class<?>[] getBlackList() {
		return new Class<?>[]{ ru.dz.ostrov.frontend.pages.filters.ParametersController.class };
	}

	public void setAddingSerial(boolean addingSerial) {
		((ParametersController) getController(ParametersController.class)).hidePanels(addingSerial);
	}

	public void setCounts(List<PropertyHeader> countsParams) {
		((ParametersController) getController(ParametersController.class)).populateTopPanel(countsParams);
	}

	/**
	 * @return content dimensions for resizing the window
	 */
	public Dimension getDimension(){
		// Returns whatever size the controller's updateLayout computes; nothing is cached here.
		return ((ParametersController) getController(ParametersController.class)).updateLayout();
	}

	public void setHeaders(List<PropertyHeader> headers) {
		((ParametersController) getController(ParametersController.class)).populateBottomPanel(headers);
	}

	public void setYellowParams(HashMap<String, String> yellowParams) {
		((ParametersController) getController(ParametersController.class)).showMatchingPanels(yellowParams);
	}

	public void setLevels(List<String> levelParams, List<String> availableLevels) {
		((ParametersController) getController(ParametersController.class)).updateLevelButtons(levelParams, availableLevels);
	}

	/**
	 * The clear flag is passed through unchanged; this class does nothing else with it.
	 */
	public void setProducts(List<Product> products, boolean clear) {
		((ParametersController) getController(ParametersController.class)).setProducts(products, clear);
	}

	public void setProduct(CalculationProduct product) {
		((ParametersController) getController(ParametersController.class)).onCalculationResult(product);
	}

	/**
	 * Low and av counts with their yellow maps go to the controller together in one call.
	 */
	public void setCountsAndYellow(List<PropertyHeader> lowCountsParams, HashMap<String, String> lowYellowParams,
								   List<PropertyHeader> avCountsParams, HashMap<String, String> avYellowParams){
		((ParametersController) getController(ParametersController.class)).buildParameterPanels(lowCountsParams, lowYellowParams, avCountsParams, avYellowParams);

	}

	/**
	 * Resets the controller's values; the presenter itself is not replaced.
	 */
	public void refresh() {
		((ParametersController) getController(ParametersController.class)).resetValues();
	}

	@Override
	protected Component createUI() {
		return newPresenter();
	}
}
