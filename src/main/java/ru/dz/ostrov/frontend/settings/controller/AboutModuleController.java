/*
 * Fills the about dialog with data it does not load itself: the update description and the
 * database version date. When the description is not blank it is shown as HTML text; when it is
 * blank, the pane is hidden. The date is formatted as a localized sentence. init stores the dialog
 * in a field and then calls applyResources, which reads that field, so init has to run first. Any
 * exception in either step is shown to the user in an error dialog over the root UI and is not
 * rethrown.
 */
package ru.dz.ostrov.frontend.settings.controller;

import java.text.DateFormat;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;
import ru.dz.ostrov.frontend.core.base.Controller;
import ru.dz.ostrov.frontend.core.base.ControllerBinding;
import ru.dz.ostrov.frontend.core.util.Dialogs;
import ru.dz.ostrov.frontend.dataaccess.database.JdbcLanguageDao;
import ru.dz.ostrov.frontend.dataaccess.db.InfoDao;
import ru.dz.ostrov.frontend.update2.UpdateSettings;
import ru.dz.ostrov.frontend.settings.ui.AboutDialog;

@ControllerBinding(uiClass=AboutDialog.class)
public class AboutModuleController extends Controller<AboutDialog> implements ResourceAware {

	AboutDialog ui;

	@Override
	public void init(AboutDialog ui) {
		this.ui = ui;
		try {
			String descr = UpdateSettings.getDescription();
			if(descr.trim().length() > 0) {
				ui.descriptionPane.setText(descr);
				// Setting the caret to 0 after setText makes the pane open scrolled to the start
				// of the text.
				ui.descriptionPane.setCaretPosition(0);
				ui.descriptionPane.setVisible(true);
			} else {
				ui.descriptionPane.setVisible(false);
			}
			applyResources();
		} catch (Exception ex) {
			Dialogs.showError(getRootUI(), ex);
		}
	}

	@Override
	public void applyResources() {
		try {
			// A new DAO is made on each call, so the version date is read again every time the
			// language is applied.
			InfoDao infoDAO = new JdbcLanguageDao();
			DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
			ui.versionValue1.setText(Localization.translateFormat("Dialogs.aboutDb", dateFormat.format(infoDAO.getVersionDate())));
		} catch (Exception ex) {
			Dialogs.showError(getRootUI(), ex);
		}
	}
}
