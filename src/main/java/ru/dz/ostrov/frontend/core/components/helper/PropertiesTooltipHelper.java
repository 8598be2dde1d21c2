/*
 * Builds small HTML tables used as product tooltips. A static, insertion-ordered table maps serial
 * patterns to the rows to show. Each builder tests the serial against every key with a
 * whole-string regex match. For each match it appends one row per entry: either a translated fixed
 * text or the product's own property value. buildTooltip starts from a Product and its selected
 * options, while buildSerialTooltip starts from a caller-supplied type, model and property map;
 * both turn a DataAccessException into an empty string.
 */
package ru.dz.ostrov.frontend.core.components.helper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.core.util.KitUtil;
import ru.dz.ostrov.frontend.dataaccess.beans.Product;
import ru.dz.ostrov.frontend.dataaccess.beans.ProductProperty;
import ru.dz.ostrov.frontend.dataaccess.db.DataAccessException;
import ru.dz.ostrov.frontend.kit.beans.Option;

/**
 * Instances carry no state of their own; only buildTooltip needs an instance, and every method
 * reads the same static table filled once at class initialisation.
 */
public class PropertiesTooltipHelper {

	private static Log log = LogFactory.getLog(PropertiesTooltipHelper.class);

	// Keys are regular expressions matched against the product serial; values map property names
	// to a fixed localization key, or to "" when the value is taken from the product's properties.
	private static Map<String, Map<String, String>> propertiesByKey = new LinkedHashMap<String, Map<String, String>>();

	/**
	 * Appended to every property label, so a label L is shown as "L:" before its value cell.
	 */
	public static final String SEPARATOR = ":";
	/**
	 * Reserved entry present in every sub-map: it marks the heading row rather than a property.
	 * buildTooltip pairs its translated key with the product name, and buildSerialTooltip skips
	 * it.
	 */
	public static final String TITLE_KEY = "title";

	static {
		// Each sub-map is a LinkedHashMap, so rows come out in the order they are put here, title
		// first. Keys are patterns for String.matches, which must cover the whole serial: "AP."
		// matches "AP" plus exactly one character.
		Map<String, String> ap = new LinkedHashMap<String, String>();
		ap.put(TITLE_KEY, "PropertiesTooltipHelper.2");
		ap.put("Тип компрессора", "");
		ap.put("Тип конденсатора", "PropertiesTooltipHelper.0");
		ap.put("Температурный уровень", "");
		ap.put("Количество компрессоров", "");
		propertiesByKey.put("AP.", ap);

		Map<String, String> am = new LinkedHashMap<String, String>();
		am.put(TITLE_KEY, "PropertiesTooltipHelper.12");
		am.put("Тип компрессора", "");
		am.put("Тип конденсатора", "PropertiesTooltipHelper.0");
		am.put("Температурный уровень", "");
		am.put("Количество компрессоров", "");
		propertiesByKey.put("AM.", am);

		Map<String, String> ams = new LinkedHashMap<String, String>();
		ams.put(TITLE_KEY, "PropertiesTooltipHelper.22");
		ams.put("Тип компрессора", "");
		ams.put("Тип конденсатора", "PropertiesTooltipHelper.0");
		ams.put("Температурный уровень", "PropertiesTooltipHelper.95");
		ams.put("Количество среднетемпературных компрессоров", "");
		ams.put("Количество низкотемпературных компрессоров", "");
		// This pattern only fits five-character serials and "AM." only three-character ones, so a
		// serial never matches both.
		propertiesByKey.put("AM.-S", ams);

		Map<String, String> ak = new LinkedHashMap<String, String>();
		ak.put(TITLE_KEY, "PropertiesTooltipHelper.2");
		ak.put("Тип компрессора", "");
		ak.put("Тип конденсатора", "PropertiesTooltipHelper.38");
		ak.put("Температурный уровень", "");
		ak.put("Количество компрессоров", "");
		propertiesByKey.put("AK.", ak);

		Map<String, String> ab = new LinkedHashMap<String, String>();
		ab.put(TITLE_KEY, "PropertiesTooltipHelper.2");
		ab.put("Тип компрессора", "");
		ab.put("Тип конденсатора", "PropertiesTooltipHelper.48");
		ab.put("Температурный уровень", "");
		ab.put("Количество компрессоров", "");
		propertiesByKey.put("AB.", ab);

		Map<String, String> cp = new LinkedHashMap<String, String>();
		cp.put(TITLE_KEY, "PropertiesTooltipHelper.54");
		cp.put("Тип компрессора", "");
		cp.put("Тип конденсатора", "PropertiesTooltipHelper.0");
		cp.put("Температурный уровень", "");
		cp.put("Количество компрессоров", "");
		propertiesByKey.put("CP.", cp);

		Map<String, String> ck = new LinkedHashMap<String, String>();
		ck.put(TITLE_KEY, "PropertiesTooltipHelper.54");
		ck.put("Тип компрессора", "");
		ck.put("Тип конденсатора", "PropertiesTooltipHelper.38");
		ck.put("Температурный уровень", "");
		ck.put("Количество компрессоров", "");
		propertiesByKey.put("CK.", ck);

		Map<String, String> cb = new LinkedHashMap<String, String>();
		cb.put(TITLE_KEY, "PropertiesTooltipHelper.54");
		cb.put("Тип компрессора", "");
		cb.put("Тип конденсатора", "PropertiesTooltipHelper.48");
		cb.put("Температурный уровень", "");
		cb.put("Количество компрессоров", "");
		propertiesByKey.put("CB.", cb);

		Map<String, String> ik = new LinkedHashMap<String, String>();
		ik.put(TITLE_KEY, "PropertiesTooltipHelper.84");
		ik.put("Тип компрессора", "");
		ik.put("Тип конденсатора", "PropertiesTooltipHelper.38");
		ik.put("Температурный уровень", "");
		ik.put("Количество компрессоров", "");
		propertiesByKey.put("IK.", ik);

		Map<String, String> ib = new LinkedHashMap<String, String>();
		ib.put(TITLE_KEY, "PropertiesTooltipHelper.94");
		ib.put("Тип подачи хладагента", "");
		ib.put("Тип трубки", "");
		ib.put("Форма бака", "");
		ib.put("Материал бака", "");
		// ".+" needs at least one trailing character, so a bare "IB" matches no key in the table.
		propertiesByKey.put("IB.+", ib);

		Map<String, String> is = new LinkedHashMap<String, String>();
		is.put(TITLE_KEY, "PropertiesTooltipHelper.104");
		is.put("Испарительная секция", "");
		is.put("Тип подачи хладагента", "");
		is.put("Тип трубки", "");
		// Without metacharacters, "IS" and "IS-F" each match only that exact serial.
		propertiesByKey.put("IS", is);

		Map<String, String> isf = new LinkedHashMap<String, String>();
		isf.put(TITLE_KEY, "PropertiesTooltipHelper.112");
		isf.put("Тип панели", "");
		isf.put("Количество панелей", "");
		isf.put("Тип подачи хладагента", "");
		isf.put("Количество входов хладагента", "");
		isf.put("Количество выходов хладагента", "");
		propertiesByKey.put("IS-F", isf);

		Map<String, String> rv = new LinkedHashMap<String, String>();
		rv.put(TITLE_KEY, "PropertiesTooltipHelper.124");
		rv.put("Тип ресивера", "");
		rv.put("Количество ресиверов", "");
		rv.put("Объем одного ресивера", "");
		propertiesByKey.put("RV", rv);

		Map<String, String> rh = new LinkedHashMap<String, String>();
		rh.put(TITLE_KEY, "PropertiesTooltipHelper.132");
		rh.put("Тип ресивера", "");
		rh.put("Количество ресиверов", "");
		rh.put("Объем", "");
		propertiesByKey.put("RH", rh);

		Map<String, String> aho = new LinkedHashMap<String, String>();
		aho.put(TITLE_KEY, "PropertiesTooltipHelper.140");
		aho.put("Тип гидросистемы", "PropertiesTooltipHelper.142");
		aho.put("Номинальная производительность рабочих насосов", "");
		aho.put("Количество рабочих насосов", "");
		aho.put("Общее количество насосов", "");
		aho.put("Емкость бака", "");
		propertiesByKey.put("AHO", aho);

		Map<String, String> ahc = new LinkedHashMap<String, String>();
		ahc.put(TITLE_KEY, "PropertiesTooltipHelper.140");
		ahc.put("Тип гидросистемы", "PropertiesTooltipHelper.154");
		ahc.put("Номинальная производительность рабочих насосов", "");
		ahc.put("Количество рабочих насосов", "");
		ahc.put("Общее количество насосов", "");
		propertiesByKey.put("AHC", ahc);

		Map<String, String> ka = new LinkedHashMap<String, String>();
		ka.put(TITLE_KEY, "PropertiesTooltipHelper.162");
		ka.put("Количество вентиляторов", "");
		ka.put("Диаметр вентиляторов", "");
		ka.put("Типоразмер теплообменника", "");
		propertiesByKey.put("KA", ka);

		Map<String, String> crs = new LinkedHashMap<String, String>();
		crs.put(TITLE_KEY, "PropertiesTooltipHelper.162");
		crs.put("Количество рядов вентиляторов", "");
		crs.put("Количество вентиляторов в одном ряду", "");
		crs.put("Диаметр вентиляторов", "");
		crs.put("Типоразмер теплообменника", "");
		crs.put("Уровень шума", "");
		propertiesByKey.put("CRS", crs);

		// The maps from here on hold only a title. buildTooltip gives them a single heading row,
		// and buildSerialTooltip gives only its type/model row.
		Map<String, String> eak = new LinkedHashMap<String, String>();
		eak.put(TITLE_KEY, "PropertiesTooltipHelper.182");
		propertiesByKey.put("EAK", eak);
		Map<String, String> eapv = new LinkedHashMap<String, String>();
		eapv.put(TITLE_KEY, "PropertiesTooltipHelper.182");
		propertiesByKey.put("EAP-V", eapv);
		Map<String, String> eam = new LinkedHashMap<String, String>();
		eam.put(TITLE_KEY, "PropertiesTooltipHelper.186");
		propertiesByKey.put("EAM.+", eam);
		Map<String, String> exc = new LinkedHashMap<String, String>();
		exc.put(TITLE_KEY, "PropertiesTooltipHelper.188");
		propertiesByKey.put("EXC", exc);
		Map<String, String> eib = new LinkedHashMap<String, String>();
		eib.put(TITLE_KEY, "PropertiesTooltipHelper.190");
		propertiesByKey.put("EIB", eib);
		Map<String, String> ebo = new LinkedHashMap<String, String>();
		ebo.put(TITLE_KEY, "PropertiesTooltipHelper.192");
		propertiesByKey.put("EBO", ebo);
		Map<String, String> eboisf = new LinkedHashMap<String, String>();
		eboisf.put(TITLE_KEY, "PropertiesTooltipHelper.194");
		propertiesByKey.put("EBO-ISF", eboisf);
		Map<String, String> ekbm = new LinkedHashMap<String, String>();
		ekbm.put(TITLE_KEY, "PropertiesTooltipHelper.196");
		propertiesByKey.put("EKB-M", ekbm);
		Map<String, String> ekbs = new LinkedHashMap<String, String>();
		ekbs.put(TITLE_KEY, "PropertiesTooltipHelper.198");
		propertiesByKey.put("EKB-S", ekbs);
		Map<String, String> eeb = new LinkedHashMap<String, String>();
		eeb.put(TITLE_KEY, "PropertiesTooltipHelper.200");
		propertiesByKey.put("EEB", eeb);

	}

	/**
	 * Product, its serial and its property map are dereferenced unchecked, so they must be
	 * non-null; productOptions may be null. When no key matches, the result is still the html and
	 * table wrapper with no rows.
	 */
	public String buildTooltip(Product product, List<Option> productOptions) {
		try {
			StringBuilder sb = new StringBuilder();

			sb.append("<html>");

			sb.append("<table>");
			List<String> options = new ArrayList<String>();
			// A null list, null entries and unselected options are all skipped, so only selected
			// option titles reach the model title.
			if (productOptions != null)
				for (Option option : productOptions) {
					if (option != null && option.isSelect())
						options.add(option.getTitle());
				}
			// Computed once before matching and used as the value of each heading row.
			String productName = KitUtil.buildModelTitle(product.getTitle(), options);

			Set<String> keys = propertiesByKey.keySet();
			// Looks up rows by plain property name, which only works after the keys are cut down
			// to their part before the comma.
			Map<String, ProductProperty> map = indexByCode(product.getProperties());
			// Keys are walked in insertion order, and every matching key appends its rows, not
			// just the first match.
			for (String key : keys) {
				if (product.getSerial().getTitle().matches(key)) {
					Map<String, String> propertiesToDisplay = propertiesByKey.get(key);
					for (String propertyToDisplay : propertiesToDisplay.keySet()) {
						if (propertyToDisplay.equals(TITLE_KEY)) {
							appendRow(sb, Localization.translate(propertiesToDisplay.get(propertyToDisplay)),
									productName);
						} else {
							// An empty value means the value comes from the product, and the row
							// is dropped when the product lacks that property. For serial "APQ",
							// the "AP." entry yields the heading, the row keyed
							// PropertiesTooltipHelper.0 always, and the other three only if
							// present.
							if (propertiesToDisplay.get(propertyToDisplay).length() == 0) {
								ProductProperty property = map.get(propertyToDisplay);
								if (property != null) {
									appendRow(sb, Localization.translateCompound(propertyToDisplay) + SEPARATOR,
											Localization.translateValue(property.getValue()));
								}
							} else {
								// A non-empty value is a localization key, so this row appears
								// whatever properties the product has.
								appendRow(sb, Localization.translateCompound(propertyToDisplay) + SEPARATOR,
										Localization.translate(propertiesToDisplay.get(propertyToDisplay)));
							}

						}
					}

				}
			}
			sb.append("</table>");
			sb.append("</html>");

			return sb.toString();

		} catch (DataAccessException e) {
			// The partial html is discarded; callers get an empty string instead of an exception,
			// with the cause only in the log.
			log.error(e.getMessage(), e);
			return "";
		}
	}

	// Re-keys the properties by the part of each key before the first comma.
	private static Map<String, ProductProperty> indexByCode(Map<String, ProductProperty> propertyMap) {
		// A fresh HashMap, so the caller's map is left as it is.
		Map<String, ProductProperty> map = new HashMap<String, ProductProperty>();
		for (String key : propertyMap.keySet()) {
			// A key without a comma comes back whole, e.g. "A" stays "A", while "A,1" becomes "A".
			// Two keys sharing a prefix collide, and whichever comes later in propertyMap's
			// iteration wins.
			String[] keySplit = key.split(",");
			map.put(keySplit[0], propertyMap.get(key));
		}
		return map;
	}

	public static String replaceDisplayName(String oldDescription, String oldDisplayName, String newDisplayName) {
		// Literal replacement of every occurrence, not a regex; e.g. replacing "AP" with "AB" in
		// "AP AP" gives "AB AB".
		return oldDescription.replace(oldDisplayName, newDisplayName);
	}

	/**
	 * Unlike buildTooltip, the heading is the caller's type/model pair, and TITLE_KEY entries are
	 * skipped. Properties are looked up by exact key with no comma trimming, so the map must be
	 * keyed by plain property names. serial and properties must be non-null.
	 */
	public static String buildSerialTooltip(String type, String model, Map<String, ProductProperty> properties,
			String serial) {
		try {
			StringBuilder sb = new StringBuilder();
			sb.append("<html>");

			sb.append("<table>");
			// Written before any matching, so this row appears even when the serial matches no
			// key.
			appendRow(sb, type, model);

			Set<String> keys = propertiesByKey.keySet();

			for (String key : keys) {
				// Same whole-string, insertion-order matching as buildTooltip; each matching key
				// adds its rows.
				if (serial.matches(key)) {
					Map<String, String> propertiesToDisplay = propertiesByKey.get(key);
					for (String propertyToDisplay : propertiesToDisplay.keySet()) {
						if (!propertyToDisplay.equals(TITLE_KEY)) {
							// Empty value: take the value from the supplied map, skipping the row
							// if it is absent; otherwise the value is a localization key shown
							// as-is.
							if (propertiesToDisplay.get(propertyToDisplay).length() == 0) {
								ProductProperty property = properties.get(propertyToDisplay);
								if (property != null) {
									appendRow(sb, Localization.translateCompound(propertyToDisplay) + SEPARATOR,
											Localization.translateValue(property.getValue()));
								}
							} else {
								appendRow(sb, Localization.translateCompound(propertyToDisplay) + SEPARATOR,
										Localization.translate(propertiesToDisplay.get(propertyToDisplay)));
							}
						}
					}

				}
			}
			sb.append("</table>");
			sb.append("</html>");

			return sb.toString();

		} catch (DataAccessException e) {
			log.error(e.getMessage(), e);
			// As in buildTooltip, failure yields an empty string and a log entry rather than a
			// thrown exception.
			return "";
		}
	}

	/**
	 * Writes one two-cell table row with key and value inserted as given; a null argument is
	 * appended as the text "null" by StringBuilder.
	 */
	private static void appendRow(StringBuilder sb, String key, String value) throws DataAccessException {

		sb.append("<tr>");
		sb.append("<td>");
		sb.append(key);
		sb.append("</td>");
		sb.append("<td>");
		sb.append(value);
		sb.append("</td>");
		sb.append("</tr>");

	}

}
