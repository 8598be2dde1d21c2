package ru.dz.ostrov.frontend.dataaccess.beans;

import java.util.HashMap;
import java.util.Map;

/**
 * Dictionary of one language from the languages table.
 */
public class LocalizedStrings {
	/** translation by string id */
	public Map<String, String> labels = new HashMap<String, String>();
	/** translation by Russian text */
	public Map<String, String> hints = new HashMap<String, String>();
}
