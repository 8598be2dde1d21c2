/*
 * Module with no behaviour of its own beyond createUI, which returns a new MenuChoicePanel.
 */
package ru.dz.ostrov.frontend.calculation2;

import java.awt.Component;

import ru.dz.ostrov.frontend.core.module.PanelModule;
import ru.dz.ostrov.frontend.menu.MenuChoicePanel;

public class EmptyPanel extends PanelModule {
	protected MenuChoicePanel newPresenter() {
		return new MenuChoicePanel();
	}

	@Override
	protected Component createUI() {
		return newPresenter();
	}
}
