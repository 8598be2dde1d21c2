/*
 * Gives the dialog-module base its window by building a HelpDialog with the given owner frame and
 * modality.
 */
package ru.dz.ostrov.frontend.settings;

import java.awt.Frame;

import ru.dz.ostrov.frontend.core.module.DialogModule;
import ru.dz.ostrov.frontend.settings.ui.HelpDialog;

public class HelpModule extends DialogModule<HelpDialog> {
	@Override
	protected HelpDialog createUI(Frame owner, boolean modal) {
		return new HelpDialog(owner, modal);
	}
}
