/*
 * Lazily created singleton that maps option id to the option's description, title, group display
 * name, group title and control type, all read in one pass from ProductDataAccess.getOptions.
 * Lookups use the id alone and do not separate series. OptionInfoCache keeps similar data keyed by
 * series and title.
 */
package ru.dz.ostrov.frontend.dataaccess.cache;

import java.util.HashMap;
import java.util.Map;

import ru.dz.ostrov.frontend.dataaccess.beans.OptionControl;
import ru.dz.ostrov.frontend.dataaccess.beans.ProductOption;
import ru.dz.ostrov.frontend.dataaccess.database.ProductDataAccess;
import ru.dz.ostrov.frontend.dataaccess.db.DataAccessException;

public class OptionCache {

	private static OptionCache instance;

    /**
     * A non-static inner class, so each entry keeps a reference to the enclosing cache. In this
     * class, its fields are set only by the constructor.
     */
    private class OptionEntry {
        String description;
        String title;
        String groupDisplayName;
        String groupTitle;
        OptionControl control;

        private OptionEntry(String description, String title,
                            String groupDisplayName, String groupTitle,
                            OptionControl control) {
            this.description = description;
            this.title = title;
            this.groupDisplayName = groupDisplayName;
            this.control = control;
            this.groupTitle = groupTitle;
        }

        public String getDescription() {
            return description;
        }

        public String getTitle() {
            return title;
        }

        public String getGroupDisplayName() {
            return groupDisplayName;
        }

        public OptionControl getControl() {
            return control;
        }

        public String getGroupTitle() {
            return groupTitle;
        }
    }

    private Map<Integer, OptionEntry> options = new HashMap<Integer, OptionEntry>();

	public static synchronized OptionCache getInstance() throws DataAccessException {
		if (instance == null) {
			instance = new OptionCache();
			instance.load();
		}

		return instance;
	}

	private OptionCache() {
	}

	private void load() throws DataAccessException {
		for (ProductOption option : new ProductDataAccess().getOptions()) {
			// A later option with the same id overwrites the earlier entry. The group title is
			// filled from getGroupName, not from the group display name.
			options.put(option.getOptionId(),
                        new OptionEntry(option.getDescription(), option.getTitle(),
                                        option.getGroupDisplayName(), option.getGroupName(),
                                        option.getControl()));
		}
	}

	public void reload() throws DataAccessException {
        // Clearing first drops ids that are gone from the data. If load then throws, the cache is
        // left empty or partly filled.
        options.clear();
		load();
	}

	/**
	 * Each getter assumes the id was loaded. For an unknown id, options.get returns null and the
	 * call throws NullPointerException.
	 */
	public String getTitle(Integer optionId) {
		return options.get(optionId).getTitle();
	}

    public String getDescription(Integer optionId) {
        return options.get(optionId).getDescription();
    }

    public String getGroupDisplayName(Integer optionId) {
        return options.get(optionId).getGroupDisplayName();
    }

    public OptionControl getControl(Integer optionId) {
        return options.get(optionId).getControl();
    }

    public String getGroupTitle(Integer optionId) {
        return options.get(optionId).getGroupTitle();
    }
}
