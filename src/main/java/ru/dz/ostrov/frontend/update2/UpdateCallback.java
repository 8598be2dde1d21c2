package ru.dz.ostrov.frontend.update2;

/**
 * Result of an update check. Called on the checker thread, or at once on the calling thread when a
 * check is already running.
 */
public interface UpdateCallback {

	/**
	 * @param descriptor the parts not installed yet, with the descriptions of the update
	 */
	void onSuccess(UpdateGroup descriptor);

	void onFailure(UpdateException e);
}
