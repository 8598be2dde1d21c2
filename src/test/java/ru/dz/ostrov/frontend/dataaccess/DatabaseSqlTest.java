package ru.dz.ostrov.frontend.dataaccess;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

import org.junit.jupiter.api.Test;

import ru.dz.ostrov.frontend.core.util.LocalizedPaths;
import ru.dz.ostrov.frontend.dataaccess.beans.ColorType;
import ru.dz.ostrov.frontend.dataaccess.beans.Product;
import ru.dz.ostrov.frontend.dataaccess.callbacks.ProgressListener;
import ru.dz.ostrov.frontend.dataaccess.database.JdbcProductDao;
import ru.dz.ostrov.frontend.dataaccess.database.ProductDataAccess;
import ru.dz.ostrov.frontend.dataaccess.db.ConnectionManager;

/**
 * Checks the shipped catalogue (src/main/sql, src/main/files) for every series against the rules
 * the data-access code sets.
 */
public class DatabaseSqlTest {

    private static final ProgressListener NO_PROGRESS = new ProgressListener() {
        public void onProgress(int value) {
        }

        public void onFinish() {
        }
    };

    /**
     * Every series opens its filter headers in all colours and lists its products with one property
     * per PROPERTY row. A property whose header the series lacks is dropped, and a kWh storage
     * header that is not the last LIGHT_ORANGE one of its series makes the header lookup fail.
     */
    @Test
    public void everySeriesLoadsItsHeadersAndAllPropertiesOfItsProducts() throws Exception {
        ProductDataAccess dao = new ProductDataAccess();
        Connection connection = ConnectionManager.getInstance().getConnection();
        PreparedStatement count = connection.prepareStatement("SELECT COUNT(*) FROM PROPERTY WHERE ID_PRODUCT = ?");
        ResultSet serials = connection.prepareStatement("SELECT NAME_SERIAL FROM SERIAL").executeQuery();
        int products = 0;
        while (serials.next()) {
            String serial = serials.getString(1);
            for (ColorType colorType : ColorType.values()) {
                dao.findHeadersByColor(colorType, serial);
            }
            for (Product product : dao.findProductsBySerial(serial, NO_PROGRESS)) {
                count.setInt(1, product.getProductId());
                ResultSet rows = count.executeQuery();
                rows.next();
                assertEquals(rows.getInt(1), product.getProperties().size(), product.getTitle());
                products++;
            }
        }
        assertTrue(products >= 30, "products: " + products);
    }

    /**
     * Each document of a product lies in the files folder, and its English copy where
     * LocalizedPaths looks for it.
     */
    @Test
    public void documentsOfProductsExistInBothLanguages() throws Exception {
        Connection connection = ConnectionManager.getInstance().getConnection();
        ResultSet names = connection.prepareStatement("SELECT DISTINCT PRODUCT.NAME_PRODUCT FROM PRODUCT "
                + "INNER JOIN DOCUMENT ON (PRODUCT.ID_PRODUCT = DOCUMENT.ID_PRODUCT)").executeQuery();
        int files = 0;
        while (names.next()) {
            for (List<String> paths : new JdbcProductDao().mapDocuments(names.getString(1)).values()) {
                for (String path : paths) {
                    String file = Constants.FILES_DIR + Constants.SLASH + path;
                    assertTrue(new File(file).exists(), file);
                    assertTrue(new File(LocalizedPaths.localizedPath(file, "EN")).exists(), file);
                    files++;
                }
            }
        }
        assertTrue(files > 0);
    }
}
