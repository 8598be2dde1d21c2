package ru.dz.ostrov.frontend.update2;

import java.util.List;
import java.util.Map;

/**
 * Where updates come from. Both calls return at once and report through their callbacks.
 */
public interface UpdateSource {

	/**
	 * Reads the update descriptor and passes the parts not installed yet to the callback.
	 */
	void fetchUpdates(UpdateCallback callback);

	/**
	 * Downloads the given parts, each with its chosen languages (an empty list for a package part),
	 * and installs them.
	 *
	 * @param descriptions descriptions of the update by language, kept for the About dialog
	 */
	void downloadUpdates(Map<UpdatePartDescriptor, List<String>> updatesToLocales,
			Map<String, String> descriptions, UpdateHandler callback);
}
