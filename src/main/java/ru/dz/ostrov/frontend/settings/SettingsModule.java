/*
 * Gives the dialog-module base its window by building a SettingsDialog1 with the given owner frame
 * and modality, and adds nothing else.
 */
package ru.dz.ostrov.frontend.settings;

import java.awt.Frame;

import ru.dz.ostrov.frontend.core.module.DialogModule;
import ru.dz.ostrov.frontend.settings.ui.SettingsDialog1;

public class SettingsModule extends DialogModule<SettingsDialog1> {
	@Override
	protected SettingsDialog1 createUI(Frame owner, boolean modal) {
		return new SettingsDialog1(owner, modal);
	}
}
