package ru.dz.ostrov.frontend.dataaccess.db;

import java.util.List;
import java.util.Map;

import ru.dz.ostrov.frontend.dataaccess.beans.ColorType;
import ru.dz.ostrov.frontend.dataaccess.beans.Product;
import ru.dz.ostrov.frontend.dataaccess.beans.PropertyHeader;
import ru.dz.ostrov.frontend.dataaccess.callbacks.ProgressListener;

/**
 * findColorItems and getItemCounts declare no checked exception, so implementations must handle
 * database errors inside them or throw unchecked ones.
 */
public interface LanguageDao {

    public abstract List<PropertyHeader> findColorItems(String arg);

    public abstract Map<String, List<Map<String, Boolean>>> getFlagLists(String arg)
			throws DataAccessException;

	/**
	 * Same per-key shape as getFlagLists, grouped under an Integer key.
	 */
	public abstract Map<Integer, Map<String, List<Map<String, Boolean>>>> getAllFlagLists()
			throws DataAccessException;

	public abstract List<Product> findTextItemsByLanguage(String arg, ProgressListener arg1)
			throws DataAccessException;

	public abstract Map<String, Integer> getItemCounts();

	public abstract List<PropertyHeader> findColorItemsByType(ColorType arg, String... arg1)
			throws DataAccessException;

	public abstract List<String> findTagsForColor(PropertyHeader arg, String[] arg1)
			throws DataAccessException;
}
