/*
 * Declares reads of a version string and its parsed date, the available language codes, and the
 * localized strings bundle for one language.
 */
package ru.dz.ostrov.frontend.dataaccess.db;

import java.util.Date;
import java.util.List;

import ru.dz.ostrov.frontend.dataaccess.beans.LocalizedStrings;

public interface InfoDao {

    public abstract String getVersion() throws DataAccessException;

	public abstract Date getVersionDate() throws DataAccessException;

	public abstract List<String> getLanguages() throws DataAccessException;

	public abstract LocalizedStrings getLanguageBundle(String lang)
			throws DataAccessException;
}
