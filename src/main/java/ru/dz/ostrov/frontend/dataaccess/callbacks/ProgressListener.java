package ru.dz.ostrov.frontend.dataaccess.callbacks;

/**
 * Receives progress from a long catalogue read.
 */
public interface ProgressListener {

	void onProgress(int progress);

	void onFinish();
}
