/*
 * Module whose UI is a ComponentsPanel; refresh fetches the module's CalculationMainController
 * through getController, casts it and calls reset, holding no state of its own.
 */
package ru.dz.ostrov.frontend.calculation2;

import java.awt.Component;

import ru.dz.ostrov.frontend.calculation.CalculationMainController;
import ru.dz.ostrov.frontend.kitpanels.ComponentsPanel;
import ru.dz.ostrov.frontend.core.module.PanelModule;

public class SimplePanel extends PanelModule {
	protected ComponentsPanel newPresenter() {
		return new ComponentsPanel();
	}

	public void refresh() {
		((CalculationMainController) getController(CalculationMainController.class)).reset();
	}
	
	@Override
	protected Component createUI() {
		return newPresenter();
	}
}
