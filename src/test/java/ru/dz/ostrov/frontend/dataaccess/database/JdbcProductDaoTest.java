/*
 * Checks JdbcProductDao, used through DataDao, against the built database for APS-108M and
 * APS-318H. It covers option flags and costs, dash-cost exclusion, the unknown-model error,
 * recommendations, documents grouped by type, and products loaded for saved kit beans. Options are
 * compared by title through byTitle, so their order in the result is not relied on.
 */
package ru.dz.ostrov.frontend.dataaccess.database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import ru.dz.ostrov.frontend.dataaccess.beans.Product;
import ru.dz.ostrov.frontend.dataaccess.beans.ProductOption;
import ru.dz.ostrov.frontend.dataaccess.beans.Recommendation;
import ru.dz.ostrov.frontend.dataaccess.db.DataDao;
import ru.dz.ostrov.frontend.kit.beans.forXml.KitBean;
import ru.dz.ostrov.frontend.kit.beans.forXml.OptionalProductBean;
import ru.dz.ostrov.frontend.kit.beans.forXml.ProductBean;

public class JdbcProductDaoTest {

    private final DataDao dao = new JdbcProductDao();

    /**
     * Keys options by title; a later option with the same title replaces an earlier one, so the
     * sizes checked below count distinct titles.
     */
    private static Map<String, ProductOption> byTitle(List<ProductOption> options) {
        Map<String, ProductOption> map = new HashMap<>();
        for (ProductOption option : options) {
            map.put(option.getTitle(), option);
        }
        return map;
    }

    @Test
    public void productOptionsCarryRequiredGroupsAndEco() throws Exception {
        Map<String, ProductOption> options = byTitle(dao.findOptions("APS-108M"));

        assertEquals(8, options.size());
        assertEquals(Long.valueOf(650), options.get("E1").getCost());
        assertFalse(options.get("E1").isMust());
        // isMust is true for P3 and false for E1, and P1 is the group's default option.
        assertTrue(options.get("P3").isMust());
        assertTrue(options.get("P1").isDefaultOption());
        assertEquals("P. Электропитание", options.get("P1").getGroupDisplayName());
        // a cost that is not a number keeps the option, at cost on request
        assertNull(options.get("S3").getCost());
    }

    @Test
    public void costDashExcludesOption() throws Exception {
        Map<String, ProductOption> options = byTitle(dao.findOptions("APS-318H"));

        // Two fewer than APS-108M's eight, because E1 and S2 carry a dash as their cost for this
        // model and are left out.
        assertEquals(6, options.size());
        assertFalse(options.containsKey("E1"));
        assertFalse(options.containsKey("S2"));
    }

    @Test
    public void unknownProductGivesDaoException() {
        // An unknown model raises DaoException, and its Russian message names the model.
        DaoException e = assertThrows(DaoException.class, () -> dao.findOptions("NO-SUCH"));
        assertEquals("Продукт NO-SUCH не найден.", e.getMessage());
    }

    @Test
    public void recommendationsAreOptionalProducts() throws Exception {
        List<Recommendation> recommendations = dao.findRecommendations("APS-108M");

        assertEquals(2, recommendations.size());
        // The two recommendations may come in either order, so the receiver is picked by its id of
        // 1.
        Recommendation receiver = recommendations.get(0).getRecommendationId() == 1 ? recommendations.get(0) : recommendations.get(1);
        assertEquals("Жидкостный ресивер", receiver.getRecommendation());
        assertTrue(receiver.getProduct().getTitle().startsWith("RV"));
    }

    @Test
    public void documentsAreGroupedByType() throws Exception {
        // Each document type title maps to its own list of file paths.
        Map<String, List<String>> documents = dao.mapDocuments("APS-108M");

        assertEquals(List.of("aps/aps_scheme.png"), documents.get("Структурная схема"));
        assertEquals(List.of("aps/aps_description.pdf"), documents.get("Техническое описание"));
    }

    @Test
    public void savedKitProductsAreLoadedByModel() throws Exception {
        List<ProductBean> beans = new ArrayList<>();
        beans.add(new ProductBean("APS-108M", 1, 0.0, 7450L, new ArrayList<String>(), new HashMap<String, OptionalProductBean>()));
        beans.add(new ProductBean("APS-318H", 2, 0.0, 11900L, new ArrayList<String>(), new HashMap<String, OptionalProductBean>()));
        // Both saved products sit in one kit bean; the result is keyed by model.
        Map<String, Product> products = dao.mapProductsByModel(List.of(new KitBean("kit", beans)));

        assertEquals(2, products.size());
        Product product = products.get("APS-318H");
        assertEquals("APS", product.getSerial().getTitle());
        assertEquals(Long.valueOf(11900), product.getCost());
        assertEquals("18,6", product.getProperties().get("Холодопроизводительность, кВт").getValue());
        // Six options, the same count costDashExcludesOption finds for APS-318H.
        assertEquals(6, product.getOptions().size());
        assertEquals(2, product.getRecommendations().size());
    }
}
