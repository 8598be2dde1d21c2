package ru.dz.ostrov.frontend.core.util;

import static ru.dz.ostrov.frontend.Localization.translate;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Dialogs {

	private static Log log = LogFactory.getLog(Dialogs.class);

	public static boolean confirm(JFrame parent) {
		int n = askOption(parent, translate("ConfirmDialog.this.title"), //$NON-NLS-1$
				translate("Dialogs.confirmQuestion"), //$NON-NLS-1$
				1,
				translate("ConfirmDialog.okButton.text"), //$NON-NLS-1$
				translate("InitStorageDialog.exitB.text")); //$NON-NLS-1$
		if (n == JOptionPane.YES_OPTION)
			return true;
		return false;
	}

	public static boolean confirmMessage(final JFrame parent, final String text){
		int n = askOption(parent, translate("ConfirmDialog.this.title"), //$NON-NLS-1$
				text,
				1,
				translate("ConfirmDialog.okButton.text"), //$NON-NLS-1$
				translate("InitStorageDialog.exitB.text")); //$NON-NLS-1$
		if (n == JOptionPane.YES_OPTION)
			return true;
		return false;
	}

	

	public static int askOption(Component parent, String title, String text,
			int initialOption, String... options) {
		if (options == null) {
			options = new String[] {
					translate("ConfirmDialog.okButton.text"), translate("InitStorageDialog.exitB.text") //$NON-NLS-1$ //$NON-NLS-2$
			};
			initialOption = 1;
		}
		return JOptionPane.showOptionDialog(parent, text, title,
				JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null,
				options, options[initialOption]);
	}

	/**
	 * Show standard modal error dialog box.
	 * 
	 * @param parent
	 * @param t
	 */
	public static void showError(Component parent, Throwable t) {
		showErrorWithTitle(parent, translate("Dialogs.error"), t); //$NON-NLS-1$
	}

	/**
	 * Show standard modal error dialog box.
	 * 
	 * @param parent
	 * @param title
	 * @param t
	 */
	public static void showErrorWithTitle(Component parent, String title,
			Throwable t) {
		log.error(t.getMessage(), t);
		showMessageDialog(parent,
				title,
				t.getMessage(),
				JOptionPane.ERROR_MESSAGE);
	}

	public static void showErrorMessage(Component parent, String title,
			String message, Throwable t) {
		log.error(t.getMessage(), t);
		showMessageDialog(parent,
				title,
				message,
				JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Show standard modal warning dialog box.
	 * 
	 * @param parent
	 * @param message
	 */
	public static void showWarning(Component parent, Object message) {
		showMessage(parent, translate("Dialogs.warning"), message); //$NON-NLS-1$
	}

	public static void showMessage(Component parent, String title,
			Object message) {
		showMessageDialog(parent,
				title,
				message,
				JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * Show standard modal info dialog box.
	 * 
	 * @param parent
	 * @param message
	 */
	public static void showInfo(Component parent, Object message) {
		showInfoWithTitle(parent, "", message); //$NON-NLS-1$
	}

	/**
	 * Show standard modal info dialog box.
	 * 
	 * @param parent
	 * @param title
	 * @param message
	 */
	public static void showInfoWithTitle(Component parent, String title,
			Object message) {
		showMessageDialog(parent,
				title,
				message,
				JOptionPane.INFORMATION_MESSAGE);
	}

	public static void showMessageDialog(Component parent, String title,
			Object message, int optionPane) {
		JOptionPane.showMessageDialog(parent, message, title, optionPane);
	}

}
