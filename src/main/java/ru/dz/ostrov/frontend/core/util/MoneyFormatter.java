/*
 * Splits a signed amount in kopecks into ruble and two-digit kopeck strings once, at construction;
 * format then groups the rubles in threes with non-breaking spaces and joins the kopecks with the
 * default locale's decimal separator.
 */
package ru.dz.ostrov.frontend.core.util;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Форматирует сумму в копейках как рубли и копейки.
 * 
 */
public class MoneyFormatter {

	private static class Amount {
		public final String rubles;
		public final String kopecks;

		public Amount(final String rub, final String kop) {
			this.rubles = rub;
			this.kopecks = kop;
		}
	}

	private Amount amount;

	public MoneyFormatter(final long cost) {
		this.amount = split(cost);
	}

	/**
	 * Works on the digits of the absolute value: the last two are kopecks and the rest rubles,
	 * with "0" rubles and a zero-padded kopeck for short values. For example, 5 gives 0 and 05,
	 * and -123456 gives -1234 and 56.
	 */
	private Amount split(long cost) {
		final boolean positive = cost >= 0;
		if (!positive) {
			cost *= -1;
		}

		final String costString = Long.toString(cost);
		String rub = null;
		String kop = null;

		if (costString.length() > 2) {
			final int endIndex = costString.length() - 2;
			rub = costString.substring(0, endIndex);
			kop = costString.substring(endIndex);
		} else {
			rub = "0"; //$NON-NLS-1$
			kop = costString;
		}
		if (kop.length() == 1) {
			kop = new StringBuilder().append("0").append(kop).toString(); //$NON-NLS-1$
		}

		if (!positive) {
			rub = new StringBuilder().append("-").append(rub).toString(); //$NON-NLS-1$
		}
		return new Amount(rub, kop);
	}

	public String format() {
		String result = ""; //$NON-NLS-1$
		// Walks from the right in steps of three. For 2274982374 (rubles 22749823), i is 8 and
		// then 5, prepending 823 and 749 with separators; at 2 the head 22 is taken, giving 22 749
		// 823. For -123, i is 4 but the prefix is the bare minus, so -123 is taken whole.
		for (int i = amount.rubles.length(); i >= 0; i -= 3) {
			// no group separator right after a leading minus sign
			if (i > 3 && !"-".equals(amount.rubles.substring(0, i - 3))) { //$NON-NLS-1$
				result = new StringBuilder().append(
						"\u00A0") //$NON-NLS-1$
						.append(amount.rubles.substring(i - 3, i)).append(result)
						.toString();
			} else {
				result = new StringBuilder().append(
						amount.rubles.substring(0, i)).append(result)
						.toString();
				// the head, with its minus sign, is taken whole: nothing is left before it
				break;
			}
		}

		// The separator follows the default locale, for example a dot for Locale.US.
		final DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance(Locale
				.getDefault());

		return new StringBuilder().append(result)
				.append(df.getDecimalFormatSymbols().getDecimalSeparator())
				.append(amount.kopecks).toString();
	}

	/**
	 * Always two digits, also for negative amounts.
	 */
	public String getKopecks() {
		return amount.kopecks;
	}

	public static void main(final String[] args) {
		System.out.println(new MoneyFormatter(2274982374L).format());
		System.out.println(new MoneyFormatter(999).format());
		System.out.println(new MoneyFormatter(100).format());
		System.out.println(new MoneyFormatter(99).format());
		System.out.println(new MoneyFormatter(10).format());
		System.out.println(new MoneyFormatter(9).format());
		System.out.println(new MoneyFormatter(1).format());
		System.out.println(new MoneyFormatter(0).format());
		System.out.println(new MoneyFormatter(-1).format());
		System.out.println(new MoneyFormatter(-9).format());
		System.out.println(new MoneyFormatter(-99).format());
		System.out.println(new MoneyFormatter(2274982374L).format());
	}

}
