/*
 * Lazily created singleton that holds property headers per series id, each keyed by an integer, as
 * returned by ProductDataAccess.getHeaderProperties. getHeadersByColor resolves a series title to
 * ids through SerialCache and filters the headers of the first id by color type.
 */
package ru.dz.ostrov.frontend.dataaccess.cache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.dz.ostrov.frontend.dataaccess.beans.ColorType;
import ru.dz.ostrov.frontend.dataaccess.beans.PropertyHeader;
import ru.dz.ostrov.frontend.dataaccess.database.ProductDataAccess;
import ru.dz.ostrov.frontend.dataaccess.db.DataAccessException;

public class PropertyHeaderCache {

	private static PropertyHeaderCache instance;

	private Map<Integer, Map<Integer, PropertyHeader>> headers;

	public static synchronized PropertyHeaderCache getInstance() throws DataAccessException {
		if (instance == null) {
			instance = new PropertyHeaderCache();
			instance.load();
		}

		return instance;
	}

	private PropertyHeaderCache() {
	}

	private void load() throws DataAccessException {
		headers = new ProductDataAccess().getHeaderProperties();
	}

	public void reload() throws DataAccessException {
		// Empties the existing map object before replacing it, so a caller still holding it from
		// getAllHeaders sees it emptied.
		headers.clear();
		load();
	}

	public Map<Integer, PropertyHeader> getHeaders(Integer serialId) {
		return headers.get(serialId);
	}

	public List<PropertyHeader> getHeadersByColor(String serial, ColorType colorType) throws DataAccessException {
		List<PropertyHeader> propertyHeaders = new ArrayList<PropertyHeader>();

		// Uses only the first id listed for the title. An unknown title makes getSerialIds return
		// null and this line throw.
		for (PropertyHeader propertyHeader : headers.get(SerialCache.getInstance().getSerialIds(serial).get(0)).values()) {
			if (propertyHeader.getType().equals(colorType)) {
				propertyHeaders.add(propertyHeader);
			}
		}

		return propertyHeaders;
	}

	public Map<Integer, Map<Integer, PropertyHeader>> getAllHeaders() {
		return headers;
	}


}
