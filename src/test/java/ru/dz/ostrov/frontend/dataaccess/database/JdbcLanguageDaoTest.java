/*
 * Checks JdbcLanguageDao, used through the InfoDao interface, against the built database: the
 * language list, the English bundle, the version date, and the refusal of a language name that is
 * no column.
 */
package ru.dz.ostrov.frontend.dataaccess.database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.junit.jupiter.api.Test;

import ru.dz.ostrov.frontend.dataaccess.Constants;
import ru.dz.ostrov.frontend.dataaccess.beans.LocalizedStrings;
import ru.dz.ostrov.frontend.dataaccess.db.DataAccessException;
import ru.dz.ostrov.frontend.dataaccess.db.InfoDao;

public class JdbcLanguageDaoTest {

    private final InfoDao dao = new JdbcLanguageDao();

    @Test
    public void languagesAreTheLangColumns() throws Exception {
        assertEquals(List.of("RU", "EN"), dao.getLanguages());
    }

    @Test
    public void bundleHoldsLabelsByKeyAndHintsByRussianText() throws Exception {
        LocalizedStrings strings = dao.getLanguageBundle("EN");

        // Lower-cased so the check holds whatever capitalisation the stored label has.
        assertEquals("on request", strings.labels.get("Global.costRequest").toLowerCase());
        // catalogue texts have no key and are found by their Russian text
        assertEquals("Refrigerant", strings.hints.get("Хладагент"));
    }

    @Test
    public void versionDateIsReadFromInfo() throws Exception {
        assertEquals(Constants.DATE_FORMAT.parse("20.06.2012"), dao.getVersionDate());
    }

    @Test
    public void languageThatIsNoColumnNameIsRefused() {
        // A name that matches no language column, here with query text after EN, must raise
        // DataAccessException instead of giving a bundle.
        assertThrows(DataAccessException.class, () -> dao.getLanguageBundle("EN from languages --"));
    }
}
