package ru.dz.ostrov.frontend.core.util;

import java.util.Collection;
import java.util.Map;
import java.util.UUID;

/**
 * Common checks of strings, collections and objects.
 */
public class CoreUtils {

	private CoreUtils() {
	}

	/**
	 * @return true for null, an empty string and a string of whitespace only
	 */
	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	/**
	 * @return true for null and an empty string
	 */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * @return true for null and an empty collection
	 */
	public static boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	/**
	 * @return true for null and an empty map
	 */
	public static boolean isEmpty(Map<?, ?> map) {
		return map == null || map.isEmpty();
	}

	public static boolean isNull(Object o) {
		return o == null;
	}

	/**
	 * @return a new random identifier
	 */
	public static String randomId() {
		return UUID.randomUUID().toString();
	}
}
