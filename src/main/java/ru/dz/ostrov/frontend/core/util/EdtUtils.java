package ru.dz.ostrov.frontend.core.util;

import javax.swing.SwingUtilities;

/**
 * Runs tasks on the event dispatch thread (EDT).
 */
public class EdtUtils {

	private EdtUtils() {
	}

	/**
	 * On the EDT the task runs at once; from another thread it is queued on the EDT.
	 *
	 * @param runnable task
	 */
	public static void runInEdt(Runnable runnable) {
		if (SwingUtilities.isEventDispatchThread()) {
			runnable.run();
		} else {
			SwingUtilities.invokeLater(runnable);
		}
	}
}
