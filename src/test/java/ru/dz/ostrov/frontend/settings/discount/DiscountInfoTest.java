/*
 * Checks that DiscountInfo writes its map to discounts.xml in the data folder and reads it back.
 * Between the write and the read, the private static instance field is cleared by reflection so
 * getInstance loads from the file again. After each test the file is deleted and the instance
 * cleared once more.
 */
package ru.dz.ostrov.frontend.settings.discount;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

public class DiscountInfoTest {

    private final File file = new File("../../data/discounts.xml");

    /** Forgets the loaded instance, so the next getInstance reads the file again. */
    private static void reload() throws Exception {
        // The reflection needs a static field named exactly "instance"; if there is none,
        // NoSuchFieldException fails the test.
        Field instance = DiscountInfo.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @AfterEach
    public void removeFile() throws Exception {
        file.delete();
        reload();
    }

    @Test
    public void savedDiscountsAreReadBackFromTheFile() throws Exception {
        reload();
        DiscountInfo.getInstance().getDiscountsMap().put("ABS", 3.5);
        DiscountInfo.getInstance().saveDiscountMap();
        assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("<discount>"));

        reload();
        assertEquals(3.5, DiscountInfo.getInstance().getDiscountBySerial("ABS"));
        // A serial that was never stored reads as 0.0.
        assertEquals(0.0, DiscountInfo.getInstance().getDiscountBySerial("APS"));
    }
}
