package ru.dz.ostrov.frontend.update2;

/**
 * Follows a download and install, and lets the user pause or cancel it. The download thread asks
 * {@link #isSuspended()} and {@link #isCancelled()} after every block it copies.
 */
public abstract class UpdateHandler {

	private volatile boolean suspended = false;

	private volatile boolean cancelled = false;

	/** holds the download thread while paused; set by the download */
	private Suspender suspender;

	/**
	 * Called on the download thread.
	 *
	 * @param percents downloaded share of all chosen parts, 0..100
	 */
	public abstract void onProgress(int percents);

	/**
	 * All parts are downloaded; the install begins.
	 */
	public abstract void onStart();

	public abstract void onComplete();

	public abstract void onError(UpdateException e);

	public void setSuspender(Suspender suspender) {
		this.suspender = suspender;
	}

	/**
	 * Pauses or resumes the download; resuming wakes the waiting download thread.
	 */
	public void setSuspended(boolean suspended) {
		this.suspended = suspended;
		if (!suspended && suspender != null) {
			suspender.setSuspended(false);
		}
	}

	public boolean isSuspended() {
		return suspended;
	}

	/**
	 * Stops the download, also a paused one: it is resumed so that it sees the cancel.
	 */
	public void cancel() {
		cancelled = true;
		setSuspended(false);
	}

	public boolean isCancelled() {
		return cancelled;
	}
}
