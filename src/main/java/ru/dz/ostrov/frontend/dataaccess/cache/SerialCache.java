/*
 * Lazily created singleton built from ProductDataAccess.getSerials. It groups series ids under a
 * shared title and keeps each id's title and description. A title ending in a dash and one digit
 * is grouped under the part before its first dash. The description comes from the config Option
 * named by the title's first two letters in lower case. The title AddParts forms its own group,
 * with no description.
 */
package ru.dz.ostrov.frontend.dataaccess.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.dz.ostrov.frontend.config.Option;
import ru.dz.ostrov.frontend.dataaccess.beans.ProductSerial;
import ru.dz.ostrov.frontend.dataaccess.database.ProductDataAccess;
import ru.dz.ostrov.frontend.dataaccess.db.DataAccessException;

public class SerialCache {

	private static SerialCache instance;

    private class SerialInfo {
        String description;
        String title;

        private SerialInfo(String description, String title) {
            this.description = description;
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public String getTitle() {
            return title;
        }
    }

	private Map<Integer, SerialInfo> serialInfos = new HashMap<Integer, SerialInfo>();
	/**
	 * Maps group title to series ids in load order. PropertyHeaderCache reads the first element of
	 * each list.
	 */
	private Map<String, List<Integer>> serialIdsByTitle = new HashMap<String, List<Integer>>();

	public static synchronized SerialCache getInstance() throws DataAccessException {
		if (instance == null) {
			instance = new SerialCache();
			instance.load();
		}

		return instance;
	}

	private SerialCache() {
	}

	private void load() throws DataAccessException {
		for (ProductSerial serial : new ProductDataAccess().getSerials()) {
			String title = serial.getTitle();
            if (!title.equals("AddParts")) {
                // серии вида "XX-1" группируются под общим названием "XX"
                if (title.matches(".*-\\d")) {
                    // Example: "AB-2" matches and is grouped as "AB". "AB-12" does not match,
                    // because the pattern allows one digit after the last dash.
                    title = title.split("-")[0];
                }

                if (serialIdsByTitle.containsKey(title)) {
                    serialIdsByTitle.get(title).add(serial.getSerialId());
                } else {
                    List<Integer> list = new ArrayList<Integer>();
                    list.add(serial.getSerialId());
                    serialIdsByTitle.put(title, list);
                }

                // The lower-cased first two letters of the grouped title must name an Option. A
                // title shorter than two characters makes substring throw.
                serialInfos.put(serial.getSerialId(), new SerialInfo(Option.valueOf(title.toLowerCase().substring(0, 2)).getDefaultValue(), title));
            } else {
                List<Integer> list = new ArrayList<Integer>();
                list.add(serial.getSerialId());
                // put replaces the list instead of appending to it, so when several series carry
                // this title only the last id remains.
                serialIdsByTitle.put(title, list);

                serialInfos.put(serial.getSerialId(), new SerialInfo(null, title));
            }
		}
	}

	public void reload() throws DataAccessException {
		// Both maps are cleared before loading, so no stale ids remain.
		serialIdsByTitle.clear();
		serialInfos.clear();
		load();
	}

	/**
	 * Returns null for an unknown title. Otherwise it returns the cache's own list, so changes a
	 * caller makes to it alter the cache.
	 */
	public List<Integer> getSerialIds(String serial) {
		return serialIdsByTitle.get(serial);
	}

    /**
     * Throws NullPointerException for an unknown id, whereas getTitle checks first and returns
     * null.
     */
    public String getDescription(Integer serialId) {
        return serialInfos.get(serialId).getDescription();
    }

    public String getTitle(Integer serialId) {
        if (!serialInfos.containsKey(serialId)) {
            return null;
        }

        return serialInfos.get(serialId).getTitle();
    }
}
