/*
 * Lazily created singleton that indexes option description, group display name and control type by
 * series id and then option title, built from ProductDataAccess.getOptions. CompatibilityCache
 * reads the group name and control type here to tell which radio buttons share a group. The
 * getters return null instead of throwing when the series or the title has no entry.
 */
package ru.dz.ostrov.frontend.dataaccess.cache;

import java.util.HashMap;
import java.util.Map;

import ru.dz.ostrov.frontend.core.util.CoreUtils;
import ru.dz.ostrov.frontend.dataaccess.beans.OptionControl;
import ru.dz.ostrov.frontend.dataaccess.beans.ProductOption;
import ru.dz.ostrov.frontend.dataaccess.database.ProductDataAccess;
import ru.dz.ostrov.frontend.dataaccess.db.DataAccessException;

public class OptionInfoCache {

    private static OptionInfoCache instance;

    private class OptionInfo {
        String description;
        String groupDisplayName;
        OptionControl control;

        private OptionInfo(String description, String groupDisplayName,
                           OptionControl control) {
            this.description = description;
            this.groupDisplayName = groupDisplayName;
            this.control = control;
        }

        public String getDescription() {
            return description;
        }

        public String getGroupDisplayName() {
            return groupDisplayName;
        }

        public OptionControl getControl() {
            return control;
        }
    }

    /**
     * Maps series id to option title to info. A title is a key only within one series, so the same
     * title can carry different info in different series.
     */
    private Map<Integer, Map<String, OptionInfo>> infos = new HashMap<Integer, Map<String, OptionInfo>>();

	public static synchronized OptionInfoCache getInstance() throws DataAccessException {
		if (instance == null) {
			instance = new OptionInfoCache();
			instance.load();
		}

		return instance;
	}

	private OptionInfoCache() {
	}

	private void load() throws DataAccessException {
        for (ProductOption option : new ProductDataAccess().getOptions()) {
            Integer serialId = option.getSerialId();

            // The first option of a series creates that series' inner map, and later options add
            // to it. A title repeated within one series overwrites the earlier info.
            if (!infos.containsKey(serialId)) {
                Map<String, OptionInfo> infoMap = new HashMap<String, OptionInfo>();
                infoMap.put(option.getTitle(), new OptionInfo(option.getDescription(),
                                                              option.getGroupDisplayName(),
                                                              option.getControl()));
                infos.put(serialId, infoMap);
            } else {
                infos.get(serialId).put(option.getTitle(), new OptionInfo(option.getDescription(),
                                                                          option.getGroupDisplayName(),
                                                                          option.getControl()));
            }
        }
}

	public void reload() throws DataAccessException {
		// Clears before loading so that removed series and options disappear. A failure during
		// load leaves a partial index.
		infos.clear();
        load();
	}

    public String getDescription(Integer serialId, String optionTitle) {
        Map<String, OptionInfo> infoMap = infos.get(serialId);
        // Falls through to null unless CoreUtils reports a non-empty series map that also holds an
        // entry for the title.
        if (!CoreUtils.isEmpty(infoMap)) {
            OptionInfo info = infoMap.get(optionTitle);
            if (!CoreUtils.isNull(info)) {
                return info.getDescription();
            }
        }

        return null;
    }

    /**
     * CompatibilityCache calls equals on this result for the option being checked, so that option
     * needs a non-null group name.
     */
    public String getGroupDisplayName(Integer serialId, String optionTitle) {
        Map<String, OptionInfo> infoMap = infos.get(serialId);
        if (!CoreUtils.isEmpty(infoMap)) {
            OptionInfo info = infoMap.get(optionTitle);
            if (!CoreUtils.isNull(info)) {
                return info.getGroupDisplayName();
            }
        }

        return null;
    }

    /**
     * CompatibilityCache compares this result with OptionControl.RADIOBUTTON by calling equals on
     * it, so a null control for a compared option throws there.
     */
    public OptionControl getControl(Integer serialId, String optionTitle) {
        Map<String, OptionInfo> infoMap = infos.get(serialId);
        if (!CoreUtils.isEmpty(infoMap)) {
            OptionInfo info = infoMap.get(optionTitle);
            if (!CoreUtils.isNull(info)) {
                return info.getControl();
            }
        }

        return null;
    }
}
