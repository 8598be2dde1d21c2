/*
 * Orders mixed table cell values for sorting: pairs of Longs numerically, and ProductProperty
 * values or Strings with null values last, compared as numbers when text begins with a digit and
 * as plain strings otherwise. Numbers are read with the default locale's NumberFormat, which
 * parses a leading number and ignores what follows, so text that cannot be parsed sorts after text
 * that can.
 */
package ru.dz.ostrov.frontend.table;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Comparator;
import java.util.Locale;

import ru.dz.ostrov.frontend.core.util.CoreUtils;
import ru.dz.ostrov.frontend.dataaccess.beans.ProductProperty;

public class MixedValueComparator implements Comparator<Object> {

	public MixedValueComparator() {
	}

    int columnIndex = 0;

    public MixedValueComparator(int colIndex){
        this.columnIndex = colIndex;
    }

	@Override
    public int compare(Object o1, Object o2) {
		if (o1 instanceof Long && o2 instanceof Long) {
			return ((Long) o1).compareTo(((Long) o2));
		}
		// Entered when either side is a ProductProperty; both are cast and their string values are
		// compared.
		if (o1 instanceof ProductProperty || o2 instanceof ProductProperty) {
			String s1 = ((ProductProperty) o1).getValue();
			String s2 = ((ProductProperty) o2).getValue();
			// 1 empty goes last
			if (s1 == null && s2 != null)
				return 1;
			if (s1 != null && s2 == null)
				return -1;
			if (s1 == null && s2 == null)
				return 0;
			// A blank value falls back to plain string order, so the empty string sorts before any
			// non-empty text.
			if (CoreUtils.isBlank(s1) || CoreUtils.isBlank(s2)) {
				// String ignored
				return s1.compareTo(s2);
			} else {
				// One leading digit on either side is enough here: "12 kg" parses to 12 while
				// "abc" throws, so "12 kg" sorts first.
				if (Character.isDigit(s1.charAt(0)) || Character.isDigit(s2.charAt(0))) {
					// From any side start is digit, trying number comparison
					Float f1 = null, f2 = null;
					NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
					try {
						f1 = nf.parse(s1).floatValue();
					} catch (ParseException ignored) {
					}
					try {
						f2 = nf.parse(s2).floatValue();
					} catch (ParseException ignored) {
					}

					if (f1 != null && f2 != null)
						return f1.compareTo(f2);
					// 1 empty goes last
					if (f1 == null && f2 != null)
						return 1;
					if (f1 != null && f2 == null)
						return -1;
					if (f1 == null && f2 == null)
						return 0;
				} else {
					// Neither starts with number, trying string comparison
					return s1.compareTo(s2);
				}
			}
		}
		// Unlike the branch above, both strings must start with a digit to be compared as numbers;
		// blank strings go on to the plain string comparison at the end.
		if (o1 instanceof String || o2 instanceof String) {
			String s1 = (String) o1;
			String s2 = (String) o2;
			// 1 empty goes last
			if (s1 == null && s2 != null)
				return 1;
			if (s1 != null && s2 == null)
				return -1;
			if (s1 == null && s2 == null)
				return 0;
			if (CoreUtils.isBlank(s1) || CoreUtils.isBlank(s2)) {
				// String ignored
			} else {
				if (Character.isDigit(s1.charAt(0)) && Character.isDigit(s2.charAt(0))) {
					// Too tricky numbers, removing non-breaking spaces
					String[] split1 = s1.split( "\u00A0" );
					String[] split2 = s2.split("\u00A0");

					StringBuilder b1 = new  StringBuilder();
					for (String str : split1) {
					    b1.append( str );
                    }
					StringBuilder b2 = new  StringBuilder();
					for (String str : split2) {
					    b2.append( str );
                    }
					s1 = b1.toString();
					s2 = b2.toString();
					Float f1 = null, f2 = null;
					NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
					try {
						f1 = nf.parse(s1).floatValue();
					} catch (ParseException ignored) {
					}
					try {
						f2 = nf.parse(s2).floatValue();
					} catch (ParseException ignored) {
					}

					if (f1 != null && f2 != null)
						return f1.compareTo(f2);
					// 1 empty goes last
					if (f1 == null && f2 != null)
						return 1;
					if (f1 != null && f2 == null)
						return -1;
					if (f1 == null && f2 == null)
						return 0;
				} else {
					return s1.compareTo(s2);
				}
			}
		}
		return ((String) o1).compareTo((String) o2);
	}
}
