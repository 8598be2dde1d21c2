/*
 * Module that builds a MenuChoicePanel and exposes its SerialTypeController: listeners are
 * registered on it, and serials are selected through it.
 */
package ru.dz.ostrov.frontend.ui;

import java.awt.Component;

import ru.dz.ostrov.frontend.core.module.PanelModule;
import ru.dz.ostrov.frontend.pages.filters.SerialTypeController;
import ru.dz.ostrov.frontend.menu.MenuChoicePanel;
import ru.dz.ostrov.frontend.pages.selection.SelectionListener;

public class SerialSelectionPage extends PanelModule {
	
	protected MenuChoicePanel createPanel() {
		return new MenuChoicePanel();
	}
	
	/**
	 * The listener receives the controller's onSerialSelected and onSerialsChanged calls.
	 */
	public void addSelectionListener(SelectionListener listener) {
		((SerialTypeController)getController(SerialTypeController.class))
			.addListener(listener);
	}

	
	/**
	 * Selects the serial through the controller's selectBySerial, so the serial is treated as
	 * chosen on the menu.
	 */
	public void addSerial(String serial) {
		((SerialTypeController)getController(SerialTypeController.class))
			.selectBySerial(serial);
	}

	@Override
	protected Component createUI() {
		return createPanel();
	}

}
