/*
 * Translates interface strings through a dictionary loaded from the database and re-applies them
 * to Swing components when the language changes. Every translate* method ends in translate, which
 * looks up labels, then hints, and otherwise returns the key. loadConfig fills the static
 * dictionary, language list and check flag from configuration. changeLanguage swaps the
 * dictionary, saves the choice and walks the component tree, re-setting labels built by
 * createLabel or createIconLabel from the key they keep as a client property.
 */
package ru.dz.ostrov.frontend;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;

import ru.dz.ostrov.frontend.config.Config;
import ru.dz.ostrov.frontend.core.base.Controller;
import ru.dz.ostrov.frontend.core.util.CoreUtils;
import ru.dz.ostrov.frontend.dataaccess.beans.LocalizedStrings;
import ru.dz.ostrov.frontend.dataaccess.db.DataAccessException;
import ru.dz.ostrov.frontend.dataaccess.database.JdbcLanguageDao;

public class Localization {
	private static final String BUNDLE_NAME = "ru.dz.ostrov.frontend.messages"; //$NON-NLS-1$

	private static LocalizedStrings dictionary = new LocalizedStrings();
	private static List<String> availableLanguages = new ArrayList<String>();
	private static boolean checkNonLocalized = false;
	/**
	 * Each missing non-numeric key maps to itself, so repeats keep one entry; the getter returns
	 * this live map.
	 */
	private static Map<String, String> nonLocalizedValues = Collections.synchronizedMap(new HashMap<String, String>());
	
	private Localization() {
	}

	/**
	 * With the check flag on, a missing "42" or "3,5" (comma read as a decimal point) is returned
	 * unrecorded, while a missing "Door" is returned and recorded; a blank label falls through to
	 * the hint.
	 */
	public static String translate(String key) {
		String result = dictionary.labels.get(key);
		if(CoreUtils.isBlank(result)){
			result = dictionary.hints.get(key);
			if(CoreUtils.isBlank(result)){
				// remember keys without translation, numbers excluded
				if(checkNonLocalized){
					try{
						Integer.parseInt(key);
						return key;
					}catch(NumberFormatException e){
						// try as number
						try{
							Double.parseDouble(key.replace(',', '.'));
							return key;
						}catch(NumberFormatException e2){
							nonLocalizedValues.put(key, key);
							return key;
						}
					}
				}else
					return key;
			}
		}
		return result;
	}

	public static String translateFormat(String key, Object ...args) {
		return String.format(translate(key), args);
	}
	
	public static String translateLabel(String title) {
		return translate(title);
	}

	/**
	 * Translates only the text after the first space: "1. Door" gives "1. " plus
	 * translate("Door"); with no space, index+1 is 0, so the whole title is translated.
	 */
	public static String translateWithPrefix(String title) {
		int index = title.indexOf(' ');
		if(index == -1)
			translate(title);
		String langTitle = title.substring(index+1);
		return title.substring(0, index+1)+translate(langTitle);
	}

	/**
	 * The last comma part is a unit: "Width, mm" gives translate("Width") + "," + translateUnit("
	 * mm"); text without a comma is translated whole.
	 */
	public static String translateCompound(String rusText) {
		String[] parts = rusText.split(",");
		if (parts.length > 1) {
			String unit = translateUnit(parts[parts.length - 1]);
			StringBuilder property = new StringBuilder();
			for (int i = 0; i < parts.length - 1; i++) {
				property.append(translate(parts[i]));
			}
			property.append(",");
			property.append(unit);
			return property.toString();
		}
		return translate(rusText);
	}

	public static String translateValue(String rusValue) {
		return translate(rusValue);
	}

	public static String translateUnit(String unit) {
		// A leading space survives as one space before the translated, trimmed unit.
		if (unit.startsWith(" "))
			return " " + Localization.translate(unit.trim());
		return translate(unit);
		
	}

	public static String translateSecondary(String rusValue) {
		return translate(rusValue);
	}

	public static String translateRaw(String rusValue) {
		return translate(rusValue);
	}

	public static List<String> getAvailableLanguages() {
		return availableLanguages;
	}

	public static Map<String, String> getNonLocalizedValues() {
		return nonLocalizedValues;
	}

	public static boolean isCheckNonLocalized() {
		return checkNonLocalized;
	}
	
	/**
	 * Load config
	 */
	public static void loadConfig() throws DataAccessException {
		JdbcLanguageDao dao = new JdbcLanguageDao();
		availableLanguages = dao.getLanguages();
		String lang = Config.getInstance().getString("lang", "RU", "Текущий язык");
		dictionary = dao.getLanguageBundle(lang);
		checkNonLocalized = Boolean.parseBoolean(Config.getInstance().getString(
						"checkNonLocalized", "false", "Проверка не локализованных значений"));

		Locale.setDefault(new Locale(lang));
		JComponent.setDefaultLocale(Locale.getDefault());
	}
	
	/**
	 * Change language
	 * @param newLocale
	 */
	public static void changeLanguage(Component root, Locale newLocale) throws DataAccessException {
		JdbcLanguageDao dao = new JdbcLanguageDao();
		// Codes are upper-cased, so Locale "en" loads and saves "EN", like the "RU" default in
		// loadConfig.
		dictionary = dao.getLanguageBundle(newLocale.getLanguage().toUpperCase());
		Config.getInstance().setValue("lang", newLocale.getLanguage().toUpperCase());

		// The new dictionary is already in place, so the controllers and the tree walk below read
		// the new strings.
		Locale.setDefault(newLocale);
		JComponent.setDefaultLocale(Locale.getDefault());
		Controller.applyResourcesToAll();
		refreshTexts(root);
	}
	
	public static JLabel createLabel(String key){
		JLabel label = new JLabel(translate(key));
		label.putClientProperty(ResourceAware.LOC_KEY_NAME, key);
		return label;
	}

	public static JLabel createIconLabel(String key, Icon icon, int horizontalAlignment){
		JLabel label = new JLabel(translate(key), icon, horizontalAlignment);
		label.putClientProperty(ResourceAware.LOC_KEY_NAME, key);
		return label;
	}

	public static void refreshTexts(Component c){
		applyRecursively(c);
		c.validate();
	}

	/**
	 * Depth-first: a component may run its own ResourceAware hook, get a re-translated stored key
	 * if it is a JLabel, and run a ResourceAware helper from its client property, all before its
	 * children are visited.
	 */
	private static void applyRecursively(Component c) {
		if(c instanceof ResourceAware){
			((ResourceAware)c).applyResources();
		}
		if(c instanceof JComponent){
			String key = (String) ((JComponent)c).getClientProperty(ResourceAware.LOC_KEY_NAME);
			if(key!=null && c instanceof JLabel){
				((JLabel)c).setText(translate(key));
			}
			ResourceAware loc= (ResourceAware) ((JComponent)c).getClientProperty(ResourceAware.LOC_OBJECT_NAME);
			if(loc!=null){
				loc.applyResources();
			}
		}
		if(c instanceof Container){
			Component[] children = ((Container)c).getComponents();
			for(int i=0; i<children.length; i++){
				applyRecursively(children[i]);
			}
		}
	}

	private static ResourceBundle createBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME, new BundleControl());
	}

}
