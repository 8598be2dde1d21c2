/*
 * Checks MoneyFormatter output in hundredths: the printed lines of its main, and negative amounts
 * with whole digit groups. The expected strings use a decimal comma and non-breaking-space
 * grouping, so the default locale is set to Russian before each test and restored after.
 */
package ru.dz.ostrov.frontend.core.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class MoneyFormatterTest {

    private Locale locale;

    @BeforeEach
    public void useRussianLocale() {
        locale = Locale.getDefault();
        Locale.setDefault(new Locale("ru"));
    }

    @AfterEach
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void mainPrintsGroupedRublesAndKopecks() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        try {
            MoneyFormatter.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // Splitting on an optional \r keeps the line indexes the same on any platform.
        String[] lines = buffer.toString("UTF-8").split("\r?\n");
        assertEquals("22\u00A0749\u00A0823,74", lines[0]);
        assertEquals("0,01", lines[6]);
        assertEquals("-0,99", lines[10]);
    }

    @Test
    public void negativeAmountWithWholeGroupsHasOneMinus() {
        // -99999 hundredths gives -999,99, and the larger cases check that grouping adds no second
        // minus.
        assertEquals("-999,99", new MoneyFormatter(-99999).format());
        assertEquals("-123\u00A0456,00", new MoneyFormatter(-12345600).format());
        assertEquals("-1\u00A0234,00", new MoneyFormatter(-123400).format());
    }
}
