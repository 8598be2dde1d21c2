/*
 * Keeps discount values by serial name in one shared instance, loaded from an XML list of Discount
 * entries and written back to it on request. The first call to getInstance creates the instance
 * and loads the file. After that, callers read values, change the map returned by getDiscountsMap,
 * and call saveDiscountMap to store those changes. The file path is relative, so it resolves
 * against the process working directory.
 */
package ru.dz.ostrov.frontend.settings.discount;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ru.dz.ostrov.frontend.core.util.XmlSerializer;

public class DiscountInfo {

	private static Log log = LogFactory.getLog(DiscountInfo.class);
	/**
	 * Single Instance.
	 */
	private static DiscountInfo instance;
	/**
	 * Discount values by serial name.
	 */
	private Map<String, Double> infoMap = new HashMap<String, Double>();
	private XmlSerializer < List < Discount >> converter =
			new XmlSerializer(List.class, Discount.class);
	/**
	 * Synchronized so that concurrent first calls create and load only one instance.
	 */
	public static synchronized DiscountInfo getInstance() {
		if (instance == null) {
			instance = new DiscountInfo();
			instance.init();
		}
		return instance;
	}

	private DiscountInfo() {
	}

	/**
	 * If the file does not exist, the map stays empty. If a serial name appears twice, the later
	 * entry overwrites the earlier one.
	 */
	private void init() {
		File serialsFile = new File("../../data/discounts.xml");
		if (serialsFile.exists()) {
			FileInputStream inputStream = null;
			try {
				inputStream = new FileInputStream(serialsFile);
				List<Discount> discounts = converter.fromXml(inputStream);
				for (Discount discount : discounts) {
					infoMap.put(discount.getSerialName(), discount.getValue());
				}
			} catch (FileNotFoundException ex) {
				log.error(ex.getMessage(), ex);
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (Exception ex) {
						log.error(ex.getMessage(), ex);
					}
				}
			}
		}
	}

	/**
	 * Returns the live map, not a copy, so changes made through it are what saveDiscountMap
	 * writes.
	 */
	public Map<String, Double> getDiscountsMap() {
		return infoMap;
	}

	/**
	 * Returns 0.0 when the serial has no entry or its stored value is null, so callers never
	 * receive null.
	 */
	public Double getDiscountBySerial(String serial) {
		if (infoMap.get(serial) == null)
			return 0.;
		else
			return infoMap.get(serial);
	}

	/**
	 * Rebuilds the whole file from the map and overwrites what was there, in HashMap iteration
	 * order. Missing parent directories are created first. Write errors are logged, not thrown.
	 */
	public void saveDiscountMap() {
		List<Discount> discounts = new ArrayList<Discount>();
		Iterator iter = infoMap.keySet().iterator();
		while (iter.hasNext()) {
			String key = (String) iter.next();
			discounts.add(new Discount(key, infoMap.get(key)));
		}
		String discXml = converter.toXml(discounts);
		FileOutputStream outputStream = null;
		File discFile = new File("../../data/discounts.xml");
		try {
			if (!discFile.exists()) {
				discFile.getParentFile().mkdirs();
				discFile.createNewFile();
			}
			outputStream = new FileOutputStream(discFile);
			outputStream.write(discXml.getBytes("UTF-8"));
		} catch (Exception ex) {
			log.error(ex.getMessage(), ex);
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (Exception ex) {
					log.error(ex.getMessage(), ex);
				}
			}
		}
	}
}
