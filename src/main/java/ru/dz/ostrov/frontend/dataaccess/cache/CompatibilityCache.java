/*
 * Holds option compatibility rules loaded once from ProductDataAccess into a lazily created
 * singleton. For each series id and option name, the rules are a list of alternative condition
 * maps. An option is compatible when any one alternative is fully met, and a series or option with
 * no rules counts as compatible. isCompatibleWithOptions checks against selection states and uses
 * OptionInfoCache to skip radio buttons in the option's own group. isCompatibleWithSelection
 * checks against a plain list of selected names.
 */
package ru.dz.ostrov.frontend.dataaccess.cache;

import java.util.List;
import java.util.Map;

import ru.dz.ostrov.frontend.dataaccess.beans.OptionControl;
import ru.dz.ostrov.frontend.dataaccess.beans.SelectionState;
import ru.dz.ostrov.frontend.dataaccess.database.ProductDataAccess;
import ru.dz.ostrov.frontend.dataaccess.db.DataAccessException;

public class CompatibilityCache {

	/**
	 * Created inside the synchronized getInstance, and load runs before the instance is first
	 * returned.
	 */
	private static CompatibilityCache instance;

	/**
	 * Maps series id to option name to alternatives. Each alternative maps other option names to
	 * whether they must be selected (true) or unselected (false).
	 */
	private Map<Integer, Map<String, List<Map<String, Boolean>>>> compatibilities;

	public static synchronized CompatibilityCache getInstance() throws DataAccessException {
		if (instance == null) {
			instance = new CompatibilityCache();
			instance.load();
		}

		return instance;
	}

	private CompatibilityCache() {
	}

	private void load() throws DataAccessException {
		compatibilities = new ProductDataAccess().getAllCompatibilities();
	}

	/**
	 * Swaps the map reference instead of clearing it, so a failing query leaves the previous rules
	 * in place.
	 */
	public void reload() throws DataAccessException {
		compatibilities = new ProductDataAccess().getAllCompatibilities();
	}

    /**
     * Проверяет совместимость опции с опциями, найденными в комплектности
     * @param option опция
     * @param serial серия
     * @param options комплексация
     * @throws DataAccessException
     */
	public boolean isCompatibleWithOptions(String option, Integer serial, Map<String, SelectionState> options) throws DataAccessException {
		if (compatibilities.get(serial) == null) {
			return true;
		}

		List<Map<String, Boolean>> compatibilityList = compatibilities.get(serial).get(option);
		if (compatibilityList == null) {
			return true;
		}

        OptionInfoCache serialOptionsInfo = OptionInfoCache.getInstance();
        // Precondition: an option that has rules must be known to OptionInfoCache for this series,
        // because optionsGroup is dereferenced below.
        String optionsGroup = serialOptionsInfo.getGroupDisplayName(serial, option);

        for (Map<String, Boolean> booleanMap : compatibilityList) {
			boolean result = true;
			for (String opt : booleanMap.keySet()) {
                // опции одной группы радиокнопок не проверяются друг против друга
                if (!(optionsGroup.equals(serialOptionsInfo.getGroupDisplayName(serial, opt))
                        && serialOptionsInfo.getControl(serial, option).equals(OptionControl.RADIOBUTTON)
                        && serialOptionsInfo.getControl(serial, opt).equals(OptionControl.RADIOBUTTON)))
                {
                    // An option absent from the map counts as not selected. Example: the
                    // alternative {A=true, B=false}, with A selected and B absent, matches on both
                    // keys, so the method returns true.
                    Boolean selected = options.get(opt) != null && options.get(opt).isSelect();
                    result = result && booleanMap.get(opt).equals(selected);
                }
			}

			// The first fully satisfied alternative wins, and an empty alternative map satisfies
			// trivially.
			if (result) {
				return result;
			}
		}

		// Reached when every alternative fails, which includes an empty list of alternatives.
		return false;
	}

    /**
     * Проверяет совместимость опции с набором опций
     * @param option опция
     * @param serial серия
     * @param selectOptions список опций
     */
	public boolean isCompatibleWithSelection(String option, Integer serial, List<String> selectOptions) {
		if (compatibilities.get(serial) == null) {
			return true;
		}

		List<Map<String, Boolean>> compatibilityList = compatibilities.get(serial).get(option);
		if (compatibilityList == null) {
			return true;
		}


		for (Map<String, Boolean> booleanMap : compatibilityList) {
			boolean result = true;
			for (String opt : booleanMap.keySet()) {
				// Membership in selectOptions alone decides the selected state, and this method
				// has no radio-group exemption.
				result = result && (booleanMap.get(opt).equals(selectOptions.contains(opt)));
			}

			if (result) {
				return result;
			}
		}

		return false;
	}

	/**
	 * An unknown series id makes the first get return null, so the call throws
	 * NullPointerException. An unknown option returns null.
	 */
	public List<Map<String, Boolean>> getCompatibilities(String option, int serialId) {
		return compatibilities.get(serialId).get(option);
	}

}
