/*
 * Gives the dialog-module base its window by building an AboutDialog with the given owner frame
 * and modality.
 */
package ru.dz.ostrov.frontend.settings;

import java.awt.Frame;

import ru.dz.ostrov.frontend.core.module.DialogModule;
import ru.dz.ostrov.frontend.settings.ui.AboutDialog;

public class AboutModule extends DialogModule<AboutDialog> {
	@Override
	protected AboutDialog createUI(Frame owner, boolean modal) {
		return new AboutDialog(owner, modal);
	}
}
