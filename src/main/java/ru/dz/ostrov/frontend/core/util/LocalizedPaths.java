package ru.dz.ostrov.frontend.core.util;

import java.io.File;
import java.util.List;
import java.util.Locale;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.config.Config;

public final class LocalizedPaths {

	public static final String DEFAULT_LOCALE = "RU"; //$NON-NLS-1$

	/**
	 * Возвращает локаль пути.
	 * 
	 * @param filePath
	 * @return locale for path.
	 */
	public static String detectLanguage(final String filePath) {
		final String dirLocale = getDirectoryName(filePath);

		if (dirLocale.length() != 2) {
			return DEFAULT_LOCALE;
		}

		for (final String lang : Localization.getAvailableLanguages()) {
			if (lang.equals(dirLocale))
				return lang;
		}

		return DEFAULT_LOCALE;
	}

	/**
	 * Check locale directory in path.
	 * 
	 * @param dirPath
	 * @param locales
	 * @return <code>true</code>, если локаль пути есть в списке или путь без локали.
	 */
	public static boolean containsLocale(final String dirPath,
			final List<String> locales) {
		return matchDirLocale(dirPath, locales, true);
	}

	/**
	 * Возвращает <code>true</code>, если путь имеет верную локаль.
	 * 
	 * @param dirPath
	 *            путь.
	 * @param locales
	 *            список локалей.
	 * @return true, если список пуст, путь имеет одну из локалей или список
	 *         содержит локаль по умолчанию.
	 */
	public static boolean isAllowedLocale(final String dirPath,
			final List<String> locales) {
		if (locales.size() == 0) {
			return true;
		}

		if (!matchDirLocale(dirPath, locales, false)
				&& !locales.contains(DEFAULT_LOCALE)) {
			return false;
		}
		return true;
	}

	private static boolean matchDirLocale(final String dirPath,
			final List<String> locales, final boolean ifUndefine) {
		for (final String dir : dirPath.split("/")) { //$NON-NLS-1$
			if (dir.length() == 2) {
				for (final String locale : Localization
						.getAvailableLanguages()) {
					if (dir.toUpperCase().equals(locale)) {
						return locales.contains(locale);
					}
				}
			}
		}
		return ifUndefine;
	}

	public static String localizedPath(final String path,
			final String language) {
		final String newPath = path.replace('/', File.separatorChar);

		if (DEFAULT_LOCALE.equals(language)) {
			return newPath;
		}

		final int extPos = newPath.lastIndexOf("."); //$NON-NLS-1$
		final int namePos = newPath.lastIndexOf(File.separatorChar);

		return new StringBuilder().append(newPath.substring(0, namePos))
				.append(File.separator).append(language.toUpperCase())
				.append(File.separator).append(newPath.substring(namePos + 1, extPos))
				.append("_").append(language).append(newPath.substring(extPos, newPath.length())).toString();
	}

	public static String findLocalizedPath(final String path) {
		// default language
		String newPath = localizedPath(path, Locale.getDefault().getLanguage()
				.toUpperCase());

		if (new File(newPath).exists()) {
			return newPath;
		}

		// install language
		newPath = localizedPath(path, Config.getInstance().getString(
				"installLang", Locale.getDefault().getLanguage(), //$NON-NLS-1$
				"").toUpperCase()); //$NON-NLS-1$

		if (new File(newPath).exists()) {
			return newPath;
		}

		// other languages
		for (final String lang : Localization.getAvailableLanguages()) {
			newPath = localizedPath(path, lang.toUpperCase());
			if (new File(newPath).exists()) {
				return newPath;
			}
		}

		return newPath;
	}

	private static String getDirectoryName(final String path) {
		final int namePos = path.lastIndexOf(File.separatorChar);
		if (namePos == -1) {
			return ""; //$NON-NLS-1$
		}
		final String dirPath = path.substring(0, namePos);
		final int dirPos = dirPath.lastIndexOf(File.separatorChar);

		if (dirPos == -1) {
			return ""; //$NON-NLS-1$
		}
		return path.substring(dirPos + 1, namePos);
	}

}
