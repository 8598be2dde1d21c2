package ru.dz.ostrov.frontend.core.util;

import javax.swing.JDialog;

/**
 * Prepares dialogs for work.
 */
public class DialogUtils {

	private DialogUtils() {
	}

	/**
	 * Centres the dialog on its owner. The dialog sets its own close operation.
	 *
	 * @param dialog dialog
	 */
	public static void prepare(JDialog dialog) {
		dialog.setLocationRelativeTo(dialog.getOwner());
	}

	/**
	 * @param dialog dialog
	 * @return the same dialog, prepared by {@link #prepare(JDialog)}
	 */
	public static <D extends JDialog> D initDialog(D dialog) {
		prepare(dialog);
		return dialog;
	}
}
