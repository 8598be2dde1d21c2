/*
 * Checks that the six singleton caches load from the database built from the shipped SQL. The APS
 * serial id taken from SerialCache is the key for the header, option-info and compatibility
 * caches. OptionCache and RecommendationCache are looked up by plain row ids instead.
 */
package ru.dz.ostrov.frontend.dataaccess.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import ru.dz.ostrov.frontend.config.Option;
import ru.dz.ostrov.frontend.dataaccess.beans.OptionControl;

public class CachesLoadTest {

    /**
     * The six caches Main loads before the window opens, read from the database built from the
     * shipped SQL.
     */
    @Test
    public void allSixCachesLoadFromBuiltDatabase() throws Exception {
        SerialCache serials = SerialCache.getInstance();
        // Serials are looked up by title; the first id found keys every later per-serial cache
        // lookup in this test.
        List<Integer> aps = serials.getSerialIds("APS");
        Integer apsId = aps.get(0);
        assertEquals(1, aps.size());
        assertEquals(Option.ap.getDefaultValue(), serials.getDescription(apsId));

        assertEquals("Холодопроизводительность",
                PropertyHeaderCache.getInstance().getHeaders(apsId).values().iterator().next().getTitle());
        assertEquals(OptionControl.CHECKBOX, OptionInfoCache.getInstance().getControl(apsId, "E1"));
        assertEquals("P. Электропитание", OptionInfoCache.getInstance().getGroupDisplayName(apsId, "P3"));
        assertEquals("E1", OptionCache.getInstance().getTitle(1));
        assertEquals("P", OptionCache.getInstance().getGroupTitle(2));
        assertEquals("Жидкостный ресивер", RecommendationCache.getInstance().getText(1));
        // E1 is allowed only while P3 is not selected
        List<Map<String, Boolean>> rules = CompatibilityCache.getInstance().getCompatibilities("E1", apsId);
        // The result is a list with one rule: a map from option title to its required state, here
        // P3 mapped to false.
        assertEquals(List.of(Collections.singletonMap("P3", false)), rules);
    }
}
