/*
 * Checks ProductDataAccess on the built database: loading the APS serial with a progress listener,
 * and filtering the serial's property headers by colour. The listener calls are recorded in order,
 * so the reporting sequence can be compared as one list.
 */
package ru.dz.ostrov.frontend.dataaccess.database;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import ru.dz.ostrov.frontend.dataaccess.beans.ColorType;
import ru.dz.ostrov.frontend.dataaccess.beans.Product;
import ru.dz.ostrov.frontend.dataaccess.beans.PropertyHeader;
import ru.dz.ostrov.frontend.dataaccess.callbacks.ProgressListener;

public class ProductDataAccessTest {

    @Test
    public void serialProductsComeWithPropertiesAndEcoOptions() throws Exception {
        final List<Integer> progress = new ArrayList<>();
        // Each progress value is stored as it comes, and each onFinish call adds -1.
        List<Product> products = new ProductDataAccess().findProductsBySerial("APS", new ProgressListener() {
            public void onProgress(int value) {
                progress.add(value);
            }

            public void onFinish() {
                progress.add(-1);
            }
        });

        assertEquals(5, products.size());
        // One progress report of 50, then five onFinish calls, as many as the five products
        // returned.
        assertEquals(List.of(50, -1, -1, -1, -1, -1), progress);
        for (Product product : products) {
            assertEquals("APS", product.getSerial().getTitle());
            // only products with the ECO capacity property get their options here
            assertEquals(product.getProperties().containsKey("Холодопроизводительность ECO, кВт"), !product.getOptions().isEmpty());
        }
        Product first = products.get(0);
        assertEquals("APS-108M", first.getTitle());
        assertEquals(Long.valueOf(7450), first.getCost());
        assertEquals("8,4", first.getProperties().get("Холодопроизводительность, кВт").getValue());
        assertEquals("E1", first.getOptions().get(0).getTitle());
    }

    @Test
    public void filterHeadersOfSerialByColour() throws Exception {
        // Four headers are BLUE, and the loop checks that every header returned has that colour.
        List<PropertyHeader> blue = new ProductDataAccess().findHeadersByColor(ColorType.BLUE, "APS");
        assertEquals(4, blue.size());
        for (PropertyHeader header : blue) {
            assertEquals(ColorType.BLUE, header.getType());
        }

        // the refrigerant choices are rebuilt from the products' values in Constants.REFRIGERANTS order
        PropertyHeader refrigerant = new ProductDataAccess().findHeadersByColor(ColorType.LIGHT_ORANGE, "APS").get(0);
        assertEquals("Хладагент", refrigerant.getTitle());
        // Each refrigerant is followed by a semicolon, the last one included, and the list is held
        // in the min value field.
        assertEquals("R404A;R507A;R407C;", refrigerant.getMinValue());
    }
}
