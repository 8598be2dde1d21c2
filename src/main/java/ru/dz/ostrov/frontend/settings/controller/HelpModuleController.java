/*
 * Binds a controller to HelpDialog whose init does nothing, so the help dialog gets no setup from
 * this class.
 */
package ru.dz.ostrov.frontend.settings.controller;

import ru.dz.ostrov.frontend.core.base.Controller;
import ru.dz.ostrov.frontend.core.base.ControllerBinding;
import ru.dz.ostrov.frontend.settings.ui.HelpDialog;

@ControllerBinding(uiClass=HelpDialog.class)
public class HelpModuleController extends Controller<HelpDialog> {

	@Override
	public void init(HelpDialog ui) {
	}
}
