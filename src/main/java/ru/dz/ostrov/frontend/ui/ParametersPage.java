/*
 * Module that builds a ContentPanel and passes each setter's data to the ParametersController from
 * the filters package, which it looks up with getController. It blacklists the calculation
 * package's controller of the same simple name, so that controller is not used for this module.
 */
package ru.dz.ostrov.frontend.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.util.HashMap;
import java.util.List;

import ru.dz.ostrov.frontend.core.module.PanelModule;
import ru.dz.ostrov.frontend.dataaccess.beans.PropertyHeader;
import ru.dz.ostrov.frontend.pages.filters.ParametersController;
import ru.dz.ostrov.frontend.bluepanel.ContentPanel;

public class ParametersPage extends PanelModule {
	

	protected ContentPanel createPanel() {
		return new ContentPanel();
	}

	/**
	 * The calculation ParametersController, also bound to ContentPanel, is the only class this
	 * module lists in getBlackList.
	 */
	@Override
	protected Class<?>[] getBlackList() {
		// The fully qualified name is needed because the simple name ParametersController is
		// already imported from the filters package.
		return new Class[] { ru.dz.ostrov.frontend.calculation.ParametersController.class };
	}

	/**
	 * The flag is passed straight to hidePanels.
	 */
	public void setAfterAddingSerial(boolean afterAddingSerial) {
		((ParametersController)getController(ParametersController.class)).hidePanels(afterAddingSerial);
	}

	public void setParameters(List<PropertyHeader> params) {
		((ParametersController)getController(ParametersController.class)).showTopPanels(params);
	}

	/**
	 * Parameter names are shown as the controller's blue panels.
	 */
	public void setParameterNames(List<String> params) {
		((ParametersController)getController(ParametersController.class)).showBluePanels(params);
	}


	/**
	 * Passes both lists to filterLevels, which receives the names and the levels that are still
	 * available.
	 */
	public void setParameterNamesAndLevels(List<String> params, List<String> availableLevels) {
		((ParametersController)getController(ParametersController.class)).filterLevels(params, availableLevels);		
	}

	public void setExtraParameters(List<PropertyHeader> params) {
		((ParametersController)getController(ParametersController.class)).showLowPanels(params);
	}

	/**
	 * The name-to-value map is shown as status panels.
	 */
	public void setParameterValues(HashMap<String, String> params) {
		((ParametersController)getController(ParametersController.class)).showStatusPanels(params);
	}

	/**
	 * The size comes from the controller's layout for that serial.
	 */
	public Dimension getPanelSize(String serial) {
		return ((ParametersController)getController(ParametersController.class)).layoutForSerial(serial);
	}

	/**
	 * Arguments reach buildLevelPanels in the same order: first the low group (counts, blue names,
	 * yellow map), then the available group in the same three forms.
	 */
	public void setLowAndAvailableParameters(
			List<PropertyHeader> lowCountsParams,
			List<String> lowBlueParams,
			HashMap<String, String> lowYellowParams,
			List<PropertyHeader> avCountsParams,
			List<String> avBlueParams,
			HashMap<String, String> avYellowParams)
	{
		((ParametersController)getController(ParametersController.class)).buildLevelPanels(
				lowCountsParams, lowBlueParams, lowYellowParams, avCountsParams, avBlueParams, avYellowParams);
		
	}

	@Override
	protected Component createUI() {
		return createPanel();
	}
}
