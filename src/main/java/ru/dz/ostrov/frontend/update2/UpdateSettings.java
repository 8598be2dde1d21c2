package ru.dz.ostrov.frontend.update2;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

import ru.dz.ostrov.frontend.config.Config;
import ru.dz.ostrov.frontend.dataaccess.Constants;

/**
 * Update settings and the record of installed updates, kept in the configuration file. Package
 * parts ("system", "data") are recorded as "update:&lt;id&gt;" (see
 * {@link Config#createDefaultUpdateOptions()}), "files" parts per language as
 * "update:&lt;id&gt;:&lt;language&gt;".
 */
public final class UpdateSettings {

	private static final String AUTO_UPDATE = "autoUpdate";
	private static final String LOCALE_PREFIX = "updateLocale:";
	private static final String DESCRIPTION_PREFIX = "updateDescription:";

	private UpdateSettings() {
	}

	/**
	 * @return whether updates are checked at start; on unless turned off
	 */
	public static Boolean isAutoUpdate() {
		return Boolean.valueOf(Config.getInstance().getString(AUTO_UPDATE, "true", ""));
	}

	public static void setAutoUpdate(boolean autoUpdate) {
		Config.getInstance().setValue(AUTO_UPDATE, autoUpdate);
	}

	public static boolean isLocaleEnabled(String locale) {
		return Boolean.parseBoolean(Config.getInstance().getString(LOCALE_PREFIX + locale, "true", ""));
	}

	public static void setLocaleEnabled(String locale, boolean enabled) {
		Config.getInstance().setValue(LOCALE_PREFIX + locale, enabled);
	}

	/**
	 * @return description (HTML) of the last installed update in the current language, "" when
	 *         there is none
	 */
	public static String getDescription() {
		return Config.getInstance().getString(
				DESCRIPTION_PREFIX + Locale.getDefault().getLanguage().toUpperCase(), "", "");
	}

	public static void saveDescriptions(Map<String, String> descriptions) {
		for (Entry<String, String> entry : descriptions.entrySet()) {
			Config.getInstance().setValue(DESCRIPTION_PREFIX + entry.getKey(), entry.getValue());
		}
	}

	/**
	 * A package part ("system" or "data") is installed whole; a "files" part by language.
	 */
	public static boolean isPackagePart(UpdatePartDescriptor part) {
		return "system".equals(part.getType()) || "data".equals(part.getType());
	}

	/**
	 * Records the part's timestamp as installed for each of the languages.
	 */
	public static void saveTimestamps(UpdatePartDescriptor part, List<String> locales) {
		for (String locale : locales) {
			Config.getInstance().setValue(timestampKey(part, locale),
					Constants.DATE_TIME_FORMAT.format(part.getTimestamp()));
		}
	}

	/**
	 * @return timestamp of the part installed for the language, "" when none is
	 */
	public static String getTimestamp(UpdatePartDescriptor part, String locale) {
		return Config.getInstance().getString(timestampKey(part, locale), "", "");
	}

	private static String timestampKey(UpdatePartDescriptor part, String locale) {
		return Constants.UPDATE_PREFIX + part.getId() + ":" + locale;
	}
}
