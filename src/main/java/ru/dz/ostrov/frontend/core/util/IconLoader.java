/*
 * Loads image icons by path, trying the classpath first and then the file system, and keeps loaded
 * icons in a static map that load reads and fills under the class lock.
 */
package ru.dz.ostrov.frontend.core.util;

import java.io.File;
import java.net.URL;
import java.util.HashMap;

import javax.swing.ImageIcon;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class for load icons with cache.
 * 
 * 
 */
public class IconLoader {

	private static Log log = LogFactory.getLog(IconLoader.class);

	static final HashMap<String, ImageIcon> iconCache = new HashMap<String, ImageIcon>();

	/**
	 * Load icon from file or jar.
	 * 
	 * @param path
	 *            icon file path
	 * @return icon
	 */
	public static synchronized ImageIcon load(final String path) 
	{
		ImageIcon icon = iconCache.get(path);

		if (icon == null) {
			URL resource = IconLoader.class.getResource(path);
			if (resource == null) {
				resource = findFile(path);
			}

			// A missing resource or a failed load gives an empty icon that is not cached, so later
			// calls for the same path try again.
			if (resource == null) {
				icon = emptyIcon();
			} else {
				try {
					icon = new ImageIcon(resource);
					iconCache.put(path, icon);
				} catch (Exception e) {
					log.error(e.getMessage(), e);
					icon = emptyIcon();
				}
			}
		}
		// An empty icon has no image and is returned as is; otherwise each caller gets a new icon
		// wrapping the cached image.
		if (icon.getImage() == null) {
			return icon;
		}
		return new ImageIcon(icon.getImage());
	}

	private static URL findFile(String path) {
		URL resource = null;
		try {
			final File file = new File(path);
			if (file.exists()) {
				resource = file.toURI().toURL();
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			resource = null;
		}
		return resource;
	}

	private static ImageIcon emptyIcon() {
		return new ImageIcon();
	}
}
