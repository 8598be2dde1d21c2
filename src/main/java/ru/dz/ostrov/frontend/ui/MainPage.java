/*
 * Module whose UI is a new ParametersPanel; createPanel is the protected hook a subclass can
 * override to supply another panel.
 */
package ru.dz.ostrov.frontend.ui;

import java.awt.Component;

import ru.dz.ostrov.frontend.core.module.PanelModule;
import ru.dz.ostrov.frontend.panels2.ParametersPanel;

public class MainPage extends PanelModule {
	
	protected ParametersPanel createPanel() {
		return new ParametersPanel();
	}

	@Override
	protected Component createUI() {
		return createPanel();
	}

}
