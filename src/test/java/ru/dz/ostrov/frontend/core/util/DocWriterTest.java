/*
 * Checks that DocWriter.write turns one kit with one product into a report file at the given path,
 * built from the shipped template. The file is opened as a zip, and its word/document.xml is
 * searched for the kit name, the product name joined with its option, and the formatted cost.
 */
package ru.dz.ostrov.frontend.core.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.kit.beans.forXml.KitBean;
import ru.dz.ostrov.frontend.kit.beans.forXml.OptionalProductBean;
import ru.dz.ostrov.frontend.kit.beans.forXml.ProductBean;

public class DocWriterTest {

    @TempDir
    File dir;

    @Test
    public void writesTheReportOfTheKitsFromTheShippedTemplate() throws Exception {
        Localization.loadConfig();
        File doc = new File(dir, "complete.doc");
        DocWriter.write(doc.getPath(), Arrays.asList(new KitBean("Склад", Arrays.asList(
                new ProductBean("APS-108M", 2, 5.0, 7450L, Arrays.asList("E1"), new HashMap<String, OptionalProductBean>())))));

        assertTrue(doc.isFile());
        // The .doc ending of the path must not get a second one added.
        assertFalse(new File(dir, "complete.doc.doc").exists());
        try (ZipFile zip = new ZipFile(doc); InputStream in = zip.getInputStream(zip.getEntry("word/document.xml"))) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(text.contains("Склад"));
            assertTrue(text.contains("APS-108M-E1"));
            // 1539000 hundredths is (7450 + 650 for E1) less 5 %, times 2, which gives 15390.00.
            assertTrue(text.contains(new MoneyFormatter(1539000L).format()));
        }
    }
}
