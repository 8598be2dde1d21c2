/*
 * Declares lookups of property headers, compatibility maps, products, item counts and property
 * values, mostly keyed by a serial string.
 */
package ru.dz.ostrov.frontend.dataaccess.db;

import java.util.List;
import java.util.Map;

import ru.dz.ostrov.frontend.dataaccess.beans.ColorType;
import ru.dz.ostrov.frontend.dataaccess.beans.Product;
import ru.dz.ostrov.frontend.dataaccess.beans.PropertyHeader;
import ru.dz.ostrov.frontend.dataaccess.callbacks.ProgressListener;

public interface LanguageDao {

    /**
     * Declares no checked exception, so implementations cannot throw DataAccessException from it.
     */
    public abstract List<PropertyHeader> findColorItems(String arg);

    /**
     * Each String key maps to a list of maps from String to Boolean.
     */
    public abstract Map<String, List<Map<String, Boolean>>> getCompatibilities(String serial)
			throws DataAccessException;

	/**
	 * Same per-key shape as getCompatibilities, grouped under an Integer key.
	 */
	public abstract Map<Integer, Map<String, List<Map<String, Boolean>>>> getAllCompatibilities()
			throws DataAccessException;

	public abstract List<Product> findProductsBySerial(String serial, ProgressListener listener)
			throws DataAccessException;

	/**
	 * Like findColorItems, declares no checked exception.
	 */
	public abstract Map<String, Integer> getItemCounts();

	/**
	 * serial is varargs, so callers may pass zero or more serials.
	 */
	public abstract List<PropertyHeader> findHeadersByColor(ColorType colorType, String... serial)
			throws DataAccessException;

	/**
	 * Takes the serials as an explicit array, unlike the varargs of findHeadersByColor.
	 */
	public abstract List<String> findPropertyValues(PropertyHeader levelHeader, String[] serial)
			throws DataAccessException;
}
