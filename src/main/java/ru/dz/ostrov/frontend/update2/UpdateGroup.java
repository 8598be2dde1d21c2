package ru.dz.ostrov.frontend.update2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The parts of an update offered to the user, with the update's descriptions by language.
 */
public class UpdateGroup {

	private List<UpdatePartDescriptor> parts = new ArrayList<UpdatePartDescriptor>();

	private Map<String, String> descriptionToLocales = new HashMap<String, String>();

	/**
	 * @return the parts themselves; changes to the list change the group
	 */
	public List<UpdatePartDescriptor> getParts() {
		return parts;
	}

	public void setDescriptions(Map<String, String> descriptionToLocales) {
		this.descriptionToLocales = descriptionToLocales;
	}

	public Map<String, String> getDescriptionToLocales() {
		return descriptionToLocales;
	}

	/**
	 * @return the description (HTML) in the current language
	 */
	public String getDescription() {
		return descriptionToLocales.get(Locale.getDefault().getLanguage().toUpperCase());
	}

	public boolean hasUpdates() {
		return !parts.isEmpty();
	}
}
