package ru.dz.ostrov.frontend.update2;

/**
 * Holds the download thread while the download is paused.
 */
public class Suspender {

	private boolean suspended = false;

	/**
	 * Clearing the flag wakes the waiting thread.
	 */
	public synchronized void setSuspended(boolean suspended) {
		this.suspended = suspended;
		notifyAll();
	}

	/**
	 * Returns once the flag is cleared.
	 */
	public synchronized void waitWhileSuspended() throws InterruptedException {
		while (suspended) {
			wait();
		}
	}
}
