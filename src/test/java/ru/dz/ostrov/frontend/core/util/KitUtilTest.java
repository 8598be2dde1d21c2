/*
 * Exports two kits with KitUtil.exportCsv and checks the cost and running total of each CSV row.
 * Prices are whole units and MoneyFormatter takes hundredths, so the expected amounts are prices
 * times 100.
 */
package ru.dz.ostrov.frontend.core.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.kit.beans.forXml.KitBean;
import ru.dz.ostrov.frontend.kit.beans.forXml.OptionalProductBean;
import ru.dz.ostrov.frontend.kit.beans.forXml.ProductBean;

/**
 * Price rules of kit rows as the CSV behind the DOC report writes them.
 */
public class KitUtilTest {

    @BeforeAll
    public static void loadLanguage() throws Exception {
        Localization.loadConfig();
    }

    private static String money(long hundredths) {
        return new MoneyFormatter(hundredths).format();
    }

    /** The cost and running total cells of a CSV row. */
    private static String costAndTotal(String line) {
        // Cells are split on the quote, comma, space, quote separator. The last two cells are cost
        // and total, and the last one keeps a trailing quote and comma, which are removed.
        String[] cells = line.split("\", \"");
        return cells[cells.length - 2] + " | " + cells[cells.length - 1].replace("\",", "");
    }

    @Test
    public void rowCostsTakeOptionsDiscountAndCountAndTotalsRunPerKit() throws Exception {
        Map<String, OptionalProductBean> receiver = new HashMap<String, OptionalProductBean>();
        receiver.put("RV-010", new OptionalProductBean("RV-010", 2, 5.0, 640L));
        List<ProductBean> first = Arrays.asList(
                new ProductBean("APS-108M", 2, 10.0, 7450L, Arrays.asList("E1", "S4"), receiver),
                new ProductBean("XX-1", 3, 0.0, 100L, new ArrayList<String>(), new HashMap<String, OptionalProductBean>()));
        List<ProductBean> second = Arrays.asList(
                new ProductBean("CPS-020M", 1, 50.0, 16400L, new ArrayList<String>(), new HashMap<String, OptionalProductBean>()),
                new ProductBean("APH-290H", 1, 0.0, null, new ArrayList<String>(), new HashMap<String, OptionalProductBean>()));

        String path = KitUtil.exportCsv(Arrays.asList(new KitBean("One", first), new KitBean("Two", second)));

        // For the first row, 7450 + 650 + 90 = 8190, less 10 % gives 7371, times 2 gives 14742.00.
        // The receiver row adds 640 × 0.95 × 2 = 1216.00, bringing the total to 1595800
        // hundredths, and XX-1 adds 100 × 3.
        List<String> lines = Files.readAllLines(new File(path).toPath());
        // APS-108M: (7450 + E1 650 + S4 90) less 10 %, twice
        assertEquals(money(1474200) + " | " + money(1474200), costAndTotal(lines.get(1)));
        // its receiver: 640 less 5 %, twice
        assertEquals(money(121600) + " | " + money(1595800), costAndTotal(lines.get(2)));
        // a model the catalogue does not know keeps the saved cost
        assertEquals(money(30000) + " | " + money(1625800), costAndTotal(lines.get(3)));
        // The second kit's first row is numbered 1 again and names the kit Two.
        assertEquals("1, \"Two", lines.get(4).substring(0, 7));
        // 16400 less 50 % is 8200, or 820000 hundredths, and the running total restarts there for
        // the new kit.
        assertEquals(money(820000) + " | " + money(820000), costAndTotal(lines.get(4)));
        // A product with a null price shows the costRequest translation as its cost and leaves the
        // total at 820000.
        assertEquals(Localization.translate("Global.costRequest") + " | " + money(820000), costAndTotal(lines.get(5)));
    }
}
