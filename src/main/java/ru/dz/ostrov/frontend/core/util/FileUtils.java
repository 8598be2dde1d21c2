package ru.dz.ostrov.frontend.core.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import ru.dz.ostrov.frontend.dataaccess.Constants;

/**
 * File operations of the update installer. Paths of an update are given as the descriptor writes
 * them: from the install root, with the folder that holds the working directory named
 * {@link Constants#SYSTEM_DIR}, e.g. "/system/db" for the database "../db" and "/files/..." for
 * the documents "../../files/...".
 */
public final class FileUtils {

	private FileUtils() {
	}

	/**
	 * Copies a file, or a directory with all its content, creating missing parent folders and
	 * replacing existing files.
	 */
	public static void copy(File src, File dst) throws IOException {
		if (src.isDirectory()) {
			dst.mkdirs();
			for (String name : src.list()) {
				copy(new File(src, name), new File(dst, name));
			}
		} else {
			dst.getAbsoluteFile().getParentFile().mkdirs();
			Files.copy(src.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	/**
	 * Deletes a file, or a directory with all its content. A missing file is no error.
	 */
	public static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

	/**
	 * @param path a folder next to the working directory, e.g. "../db"
	 * @return its path from the install root, e.g. "/system/db", to be appended to a backup folder
	 */
	public static String backupName(String path) {
		return Constants.SLASH + Constants.SYSTEM_DIR + path.substring("..".length());
	}

	/**
	 * @param clientPath a path of an update from the install root, e.g. "/system/db"
	 * @return the local path relative to the working directory, e.g. "../db"
	 */
	public static String resolvePath(String clientPath) {
		String systemDir = Constants.SLASH + Constants.SYSTEM_DIR;
		if (clientPath.startsWith(systemDir + Constants.SLASH)) {
			return ".." + clientPath.substring(systemDir.length());
		}
		return Constants.ROOT_DIR + clientPath.substring(Constants.SLASH.length());
	}
}
