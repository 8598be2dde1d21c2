package ru.dz.ostrov.frontend.dataaccess.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.List;

import org.junit.jupiter.api.Test;

import ru.dz.ostrov.frontend.config.Option;
import ru.dz.ostrov.frontend.dataaccess.beans.OptionControl;

public class CachesLoadTest {

    /**
     * The six caches Main loads before the window opens, read from the database built from the
     * shipped SQL.
     */
    @Test
    public void allCachesLoadFromBuiltDatabase() throws Exception {
        OptionInfoCache optionInfo = OptionInfoCache.getInstance();
        assertNotNull(CompatibilityCache.getInstance());
        assertNotNull(OptionCache.getInstance());
        PropertyHeaderCache headers = PropertyHeaderCache.getInstance();
        assertNotNull(RecommendationCache.getInstance());
        SerialCache serials = SerialCache.getInstance();

        List<Integer> aps = serials.getSerialIds("APS");
        assertFalse(aps.isEmpty());
        Integer apsId = aps.get(0);
        assertEquals("APS", serials.getTitle(apsId));
        assertEquals(Option.ap.getDefaultValue(), serials.getDescription(apsId));
        assertFalse(headers.getHeaders(apsId).isEmpty());
        assertNotNull(optionInfo.getControl(apsId, "E1"));
        assertEquals(OptionControl.class, optionInfo.getControl(apsId, "E1").getClass());
    }
}
