/*
 * Static helpers that turn catalog data into kit-screen and export content: option lists with
 * preselected choices, config-gated discounts, optional kits from recommendations, HTML summaries
 * and tooltip tables of product parameters, file copies, a CSV export and money arithmetic.
 * buildProductTexts picks a branch by the serial title from SerialCache and calls private append
 * helpers that write into the same text and tooltip builders, so call order sets item and row
 * order. Money moves as longs in hundredths: calculateCost produces them, exportCsv sums them and
 * MoneyFormatter renders them. Empty product lists fall back to JdbcProductDao, and failures there
 * go to the shared log.
 */
package ru.dz.ostrov.frontend.core.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.calculation.product.CalculationProduct;
import ru.dz.ostrov.frontend.config.Config;
import ru.dz.ostrov.frontend.core.components.helper.PropertiesTooltipHelper;
import ru.dz.ostrov.frontend.dataaccess.beans.Product;
import ru.dz.ostrov.frontend.dataaccess.beans.ProductOption;
import ru.dz.ostrov.frontend.dataaccess.beans.ProductProperty;
import ru.dz.ostrov.frontend.dataaccess.beans.Recommendation;
import ru.dz.ostrov.frontend.dataaccess.cache.SerialCache;
import ru.dz.ostrov.frontend.dataaccess.db.DataAccessException;
import ru.dz.ostrov.frontend.dataaccess.db.DataDao;
import ru.dz.ostrov.frontend.dataaccess.database.JdbcProductDao;
import ru.dz.ostrov.frontend.kit.beans.Kit;
import ru.dz.ostrov.frontend.kit.beans.Option;
import ru.dz.ostrov.frontend.kit.beans.OptionalKit;
import ru.dz.ostrov.frontend.kit.beans.forXml.KitBean;
import ru.dz.ostrov.frontend.kit.beans.forXml.OptionalProductBean;
import ru.dz.ostrov.frontend.kit.beans.forXml.ProductBean;
import ru.dz.ostrov.frontend.settings.discount.DiscountInfo;

/**
 * Helpers for kit options, product parameter texts, cost formatting and CSV export.
 */
public class KitUtil {
    /**
     * Used for error reporting; a failed database lookup in buildOptions or buildOptionalKits is
     * only logged here, and the method carries on with the list the product already held.
     */
    private static Log log = LogFactory.getLog(KitUtil.class);

    /**
     * Builds one Option per ProductOption of the product, loading the options from the database by
     * product title when the product carries none. An option starts selected when it is a default
     * option, or when its title is "E1" and the product is ECO. Mandatory options then pass
     * through map, keyed by group display name, which holds the option that owns its group's
     * selection; non-mandatory options keep their starting state. The returned list keeps the
     * source order.
     */
    public static List<Option> buildOptions(Product product) {
        List<Option> options = new ArrayList<Option>();
        List<ProductOption> productOptions = product.getOptions();

        // CoreUtils.isEmpty decides whether the product's own list is used; the fallback query
        // runs only then, and an exception from it leaves productOptions as it was.
        if (CoreUtils.isEmpty(productOptions)) {
            try {
                productOptions = new JdbcProductDao().findOptions(product.getTitle());
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        }

        // one mandatory option per group: the default one if present, otherwise the first one met
        Map<String, Option> map = new HashMap<>();
        // Trace for one mandatory group G holding A (not default) then B (default): A is not
        // preselected and G is unmapped, so A is selected and stored as G's holder; B is
        // preselected and G is mapped, so A is deselected and B stays selected without being
        // stored. With the order reversed, B is stored first, and A, finding G mapped, stays
        // unselected.
        for (ProductOption option : productOptions) {
            boolean isDefaultSelect = false;

            // The ECO rule only preselects; the default flag passed to Option below still comes
            // from isDefaultOption, so an E1 option on an ECO product can be selected while not
            // marked as default.
            if (option.getTitle().equals("E1") && product.isEco()) {
                isDefaultSelect = true;
            } else if (option.isDefaultOption()) {
                isDefaultSelect = true;
            }
            // Option takes title, selected state, default flag, control, cost, mandatory flag,
            // description and group, in that order; createCalculationProduct builds its copies
            // with the same argument order.
            Option opt = new Option(option.getTitle(), isDefaultSelect, option.isDefaultOption(), option.getControl(), option.getCost(), option.isMust(),
                    option.getDescription(), option.getGroupDisplayName());
            // Selection fixes apply only to mandatory options; a non-mandatory option is added
            // with its starting state and never enters map.
            if (option.isMust()) {
                // The first non-preselected mandatory option of an unmapped group is selected
                // provisionally, so a group without any default still ends with one selected
                // option.
                if (!isDefaultSelect && !map.containsKey(option.getGroupDisplayName())) {
                    opt.setSelect(true);
                    map.put(option.getGroupDisplayName(), opt);
                } else if (isDefaultSelect) {
                    if (map.containsKey(option.getGroupDisplayName())) {
                        map.get(option.getGroupDisplayName()).setSelect(false);
                    } else {
                        map.put(option.getGroupDisplayName(), opt);
                    }
                }
            }
            options.add(opt);
        }
        return options;
    }

    /**
     * Returns the discount for the product's serial title when the use_discount_map setting is on,
     * otherwise 0.0. Boolean.valueOf yields true only for the text "true" in any letter case, so a
     * missing or different value turns the map off. The lookup uses whatever title the product's
     * serial holds at call time.
     */
    public static Double getProductDiscount(Product product) {
        Boolean useDiscountMap = Boolean.valueOf(Config.getInstance().getString(
                ru.dz.ostrov.frontend.config.Option.use_discount_map));

        if (useDiscountMap) {
            return DiscountInfo.getInstance().getDiscountBySerial(product.getSerial().getTitle());
        } else {
            return 0.0;
        }
    }

    /**
     * Same gate as getProductDiscount, for callers that hold only a serial title; the flag is read
     * from Config on every call and nothing is cached here.
     */
    public static  Double getSerialDiscount(String serialTitle) {
        Boolean useDiscountMap = Boolean.valueOf(Config.getInstance().getString(
                ru.dz.ostrov.frontend.config.Option.use_discount_map));

        if (useDiscountMap) {
            return DiscountInfo.getInstance().getDiscountBySerial(serialTitle);
        } else {
            return 0.0;
        }
    }

    /**
     * Wraps each of the product's recommendations in an OptionalKit, reading recommendations from
     * the database by product title when the product has none. One JdbcProductDao instance serves
     * both that lookup and every OptionalKit.create call. The recommendations are changed in
     * place: each recommended product's serial gets its title replaced by the SerialCache title
     * for its id. Kits come back in recommendation order, all created with the flag false.
     */
    public static List<OptionalKit> buildOptionalKits(Product product) throws DataAccessException {
        DataDao productDAO = new JdbcProductDao();
        List<OptionalKit> optionalKits = new ArrayList<>();
        List<Recommendation> recommendations = product.getRecommendations();

        if (CoreUtils.isEmpty(recommendations)) {
            try {
                // An exception here is logged and swallowed, so the loop below runs over the
                // product's own list.
                recommendations = productDAO.findRecommendations(product.getTitle());
            } catch (Exception e1) {
                log.error(e1.getMessage(), e1);
            }
        }
        for (Recommendation recommendation : recommendations) {
            // The serial title is resolved and written back before OptionalKit.create, so create
            // receives a serial that carries the cached title rather than whatever the
            // recommendation came with.
            String title = SerialCache.getInstance().getTitle(recommendation.getProduct().getSerial().getSerialId());
            recommendation.getProduct().getSerial().setTitle(title);

            optionalKits.add(OptionalKit.create(productDAO, recommendation, false));
        }
        return optionalKits;
    }

    /**
     * Writes one two-cell table row into builder. Title and value go in as they are, with no
     * escaping, which is why values such as &deg;C render as entities inside the tooltip table.
     */
    private static void appendRow(StringBuilder builder, String title, String value) throws DataAccessException {
        builder.append("<tr>");
        builder.append("<td>");
        builder.append(title);
        builder.append("</td>");
        builder.append("<td>");
        builder.append(value);
        builder.append("</td>");
        builder.append("</tr>");
    }

    /**
     * Returns three HTML strings for a product: [0] a one-line summary of symbol=value items such
     * as Q<sub>0</sub>=value  unit, [1] a table of labelled rows for a tooltip, and [2] the
     * description built by PropertiesTooltipHelper from product and options. The branch is chosen
     * by the serial title, and each branch reads product properties by key, adding an item or row
     * only when the property exists. A serial with no branch, or a product lacking every key its
     * branch reads, yields null in [0] and [1].
     */
    public static String[] buildProductTexts(Product product, List<Option> options) throws DataAccessException {
        String[] result = new String[3];
        StringBuilder text = new StringBuilder();
        text.append("<html>");

        StringBuilder tooltip = new StringBuilder();
        tooltip.append("<html>");
        tooltip.append("<table>");

        // The description is built before and apart from the branch below, so it is filled even
        // for serials that match no branch.
        String desc = new PropertiesTooltipHelper().buildTooltip(product, options);

        SerialCache serialInfo = SerialCache.getInstance();
        // The branches test this cached title, not product.getSerial().getTitle().
        String serial = serialInfo.getTitle(product.getSerial().getSerialId());

        // String.matches tests the whole title, so "AP." matches exactly three characters
        // beginning with AP, such as "APX", and not "AP" or "APXY". Branches are tried in order
        // and the first match wins.
        if (serial.matches("AP.") ||
                (serial.matches("AM.") && !serial.equals("AME-S") && !serial.equals("AMS-S"))) {
            // Only the Q and N helpers write to text; the rest of each branch writes tooltip rows
            // only, so the summary stays short while the table lists every parameter that was
            // found.
            appendColdProductivity(product, text, tooltip);// Q
            appendConsumedPower(product, text, tooltip); // N

            appendRefrigerant(product, tooltip);

            appendBoilingTemp(product, tooltip);
            appendSuperheat(product, tooltip);
            appendCondensationTemp(product, tooltip);
            appendSubcooling(product, tooltip);

        } else if (serial.matches("AK.")) {
            // Same sequence as the AP branch except that appendCondensationTemp is replaced by a
            // row read inline from a two-key lookup and formatted in degrees Celsius under
            // OstrovUtil.0.
            appendColdProductivity(product, text, tooltip);// Q
            appendConsumedPower(product, text, tooltip); // N

            appendRefrigerant(product, tooltip);

            appendBoilingTemp(product, tooltip);
            appendSuperheat(product, tooltip);

            // Each two-step lookup here and in the helpers tries the longer key first and then its
            // shorter prefix, which lacks the comma-separated suffix; the first key found is used
            // and the other is ignored.
            ProductProperty property = product.getProperties().get("\u0422\u0435\u043c\u043f\u0435\u0440\u0430\u0442\u0443\u0440\u0430 \u043e\u043a\u0440\u0443\u0436\u0430\u044e\u0449\u0435\u0439 \u0441\u0440\u0435\u0434\u044b, \u0421");
            if (property == null) {
                property = product.getProperties().get("\u0422\u0435\u043c\u043f\u0435\u0440\u0430\u0442\u0443\u0440\u0430 \u043e\u043a\u0440\u0443\u0436\u0430\u044e\u0449\u0435\u0439 \u0441\u0440\u0435\u0434\u044b");
            }
            if (property != null) {
                appendRow(tooltip, Localization.translate("OstrovUtil.0"), formatCelsius(property)); // t1
            }
            appendSubcooling(product, tooltip);

        } else if (serial.matches("AB.")) {
            // Same as the AP branch, then adds the three heat-carrier rows; appendHeatCarrier
            // comes first, so the table lists the carrier before its two temperature rows.
            appendColdProductivity(product, text, tooltip);// Q
            appendConsumedPower(product, text, tooltip); // N

            appendRefrigerant(product, tooltip);

            appendBoilingTemp(product, tooltip);
            appendSuperheat(product, tooltip);
            appendCondensationTemp(product, tooltip);
            appendSubcooling(product, tooltip);

            appendHeatCarrier(product, tooltip);
            appendHeatCarrierInletTemp(product, tooltip);

            appendHeatCarrierOutletTemp(product, tooltip);

        } else if (serial.equals("AMS-S") || serial.equals("AME-S")) {

            // This branch builds four items with subscripts 0M, 0L, EM and EL, each from its own
            // two-key lookup; the first three end in "; " and the last in a single space. Tooltip
            // values take the unit from the property header through formatValueWithUnit.
            ProductProperty property = product.getProperties().get("\u0425\u043e\u043b\u043e\u0434\u043e\u043f\u0440\u043e\u0438\u0437\u0432\u043e\u0434\u0438\u0442\u0435\u043b\u044c\u043d\u043e\u0441\u0442\u044c (\u0441\u0440\u0435\u0434\u043d\u0435\u0442\u0435\u043c\u043f\u0435\u0440\u0430\u0442\u0443\u0440\u043d\u044b\u0439 \u0443\u0440\u043e\u0432\u0435\u043d\u044c), \u043a\u0412\u0442");
            if (property == null) {
                property = product.getProperties().get("\u0425\u043e\u043b\u043e\u0434\u043e\u043f\u0440\u043e\u0438\u0437\u0432\u043e\u0434\u0438\u0442\u0435\u043b\u044c\u043d\u043e\u0441\u0442\u044c (\u0441\u0440\u0435\u0434\u043d\u0435\u0442\u0435\u043c\u043f\u0435\u0440\u0430\u0442\u0443\u0440\u043d\u044b\u0439 \u0443\u0440\u043e\u0432\u0435\u043d\u044c)");
            }
            if (property != null) {
                text.append("Q").append("<sub>0M</sub>").append("=").append(Localization.translateValue(property.getValue())).append("  ").append(getUnitText(property)).append("; ");
                appendRow(tooltip, Localization.translate("OstrovUtil.1"), formatValueWithUnit(property)); // Q
            }
            property = product.getProperties().get("\u0425\u043e\u043b\u043e\u0434\u043e\u043f\u0440\u043e\u0438\u0437\u0432\u043e\u0434\u0438\u0442\u0435\u043b\u044c\u043d\u043e\u0441\u0442\u044c (\u043d\u0438\u0437\u043a\u043e\u0442\u0435\u043c\u043f\u0435\u0440\u0430\u0442\u0443\u0440\u043d\u044b\u0439 \u0443\u0440\u043e\u0432\u0435\u043d\u044c), \u043a\u0412\u0442");
            if (property == null) {
                property = product.getProperties().get("\u0425\u043e\u043b\u043e\u0434\u043e\u043f\u0440\u043e\u0438\u0437\u0432\u043e\u0434\u0438\u0442\u0435\u043b\u044c\u043d\u043e\u0441\u0442\u044c (\u043d\u0438\u0437\u043a\u043e\u0442\u0435\u043c\u043f\u0435\u0440\u0430\u0442\u0443\u0440\u043d\u044b\u0439 \u0443\u0440\u043e\u0432\u0435\u043d\u044c)");
            }
            if (property != null) {
                text.append("Q").append("<sub>0L</sub>").append("=").append(Localization.translateValue(property.getValue())).append("  ").append(getUnitText(property)).append("; ");
                appendRow(tooltip, Localization.translate("OstrovUtil.2"), formatValueWithUnit(property)); // Q
            }
            property = product.getProperties().get("\u041f\u043e\u0442\u0440\u0435\u0431\u043b\u044f\u0435\u043c\u0430\u044f \u043c\u043e\u0449\u043d\u043e\u0441\u0442\u044c (\u0441\u0440\u0435\u0434\u043d\u0435\u0442\u0435\u043c\u043f\u0435\u0440\u0430\u0442\u0443\u0440\u043d\u044b\u0439 \u0443\u0440\u043e\u0432\u0435\u043d\u044c), \u043a\u0412\u0442");
            if (property == null) {
                property = product.getProperties().get("\u041f\u043e\u0442\u0440\u0435\u0431\u043b\u044f\u0435\u043c\u0430\u044f \u043c\u043e\u0449\u043d\u043e\u0441\u0442\u044c (\u0441\u0440\u0435\u0434\u043d\u0435\u0442\u0435\u043c\u043f\u0435\u0440\u0430\u0442\u0443\u0440\u043d\u044b\u0439 \u0443\u0440\u043e\u0432\u0435\u043d\u044c)");
            }
            if (property != null) {
                text.append("N").append("<sub>EM</sub>").append("=").append(Localization.translateValue(property.getValue())).append("  ").append(getUnitText(property)).append("; ");
                appendRow(tooltip, Localization.translate("OstrovUtil.3"), formatValueWithUnit(property)); // N
            }
            property = product.getProperties().get("\u041f\u043e\u0442\u0440\u0435\u0431\u043b\u044f\u0435\u043c\u0430\u044f \u043c\u043e\u0449\u043d\u043e\u0441\u0442\u044c (\u043d\u0438\u0437\u043a\u043e\u0442\u0435\u043c\u043f\u0435\u0440\u0430\u0442\u0443\u0440\u043d\u044b\u0439 \u0443\u0440\u043e\u0432\u0435\u043d\u044c), \u043a\u0412\u0442");
            if (property == null) {
                property = product.getProperties().get("\u041f\u043e\u0442\u0440\u0435\u0431\u043b\u044f\u0435\u043c\u0430\u044f \u043c\u043e\u0449\u043d\u043e\u0441\u0442\u044c (\u043d\u0438\u0437\u043a\u043e\u0442\u0435\u043c\u043f\u0435\u0440\u0430\u0442\u0443\u0440\u043d\u044b\u0439 \u0443\u0440\u043e\u0432\u0435\u043d\u044c)");
            }
            if (property != null) {
                text.append("N").append("<sub>EL</sub>").append("=").append(Localization.translateValue(property.getValue())).append("  ").append(getUnitText(property)).append(" ");
                appendRow(tooltip, Localization.translate("OstrovUtil.4"), formatValueWithUnit(property)); // N
            }

        } else if (serial.matches("CP.") || serial.matches("CK.")) { // Q
            // CP and CK titles of three characters share one sequence; compared with AP,
            // appendCoolantTemps takes the place of appendBoilingTemp and comes before
            // appendSuperheat.
            appendColdProductivity(product, text, tooltip);// Q

            appendConsumedPower(product, text, tooltip); // N

            appendRefrigerant(product, tooltip);
            appendCoolantTemps(product, tooltip);
            appendSuperheat(product, tooltip);

            appendCondensationTemp(product, tooltip);
            appendSubcooling(product, tooltip);

        } else if (serial.matches("CB.")) { // Q
            // The CB sequence has no appendCondensationTemp call; it goes from appendSubcooling
            // straight to the heat-carrier rows.
            appendColdProductivity(product, text, tooltip);// Q

            appendConsumedPower(product, text, tooltip); // N

            appendRefrigerant(product, tooltip);
            appendCoolantTemps(product, tooltip);
            appendSuperheat(product, tooltip);            
            appendSubcooling(product, tooltip);
            appendHeatCarrier(product, tooltip);
            appendHeatCarrierInletTemp(product, tooltip);

            appendHeatCarrierOutletTemp(product, tooltip);

        } else if (serial.equals("IKH") || serial.equals("IKE")) {
            // The separator ends the Q item in the text, after its unit. This branch passes
            // "; ", and the other accumulator serials pass two spaces.
            appendAccumulator(product, text, tooltip, "; ");

            // After the accumulator items this branch adds a t item, a Q<sub>0</sub> item ending
            // in a single space, then the N item from appendConsumedPower, so the summary reads M,
            // Q, t, Q0 and N in that order.
            ProductProperty property = product.getProperties().get("\u0412\u0440\u0435\u043c\u044f \u043d\u0430\u043c\u043e\u0440\u0430\u0436\u0438\u0432\u0430\u043d\u0438\u044f \u043b\u044c\u0434\u0430, \u0447");
            if (property == null) {
                property = product.getProperties().get("\u0412\u0440\u0435\u043c\u044f \u043d\u0430\u043c\u043e\u0440\u0430\u0436\u0438\u0432\u0430\u043d\u0438\u044f \u043b\u044c\u0434\u0430");
            }

            if (property != null) {
                text.append("t").append("=").append(Localization.translateValue(property.getValue())).append("  ").append(getUnitText(property)).append("; ");
                appendRow(tooltip, Localization.translate("OstrovUtil.5"), formatValueWithUnit(property)); // t
            }

            // Only the plain keys are read here, with no ECO variant as in appendColdProductivity;
            // OstrovUtil.6 is the same label that helper uses.
            property = product.getProperties().get("\u0425\u043e\u043b\u043e\u0434\u043e\u043f\u0440\u043e\u0438\u0437\u0432\u043e\u0434\u0438\u0442\u0435\u043b\u044c\u043d\u043e\u0441\u0442\u044c, \u043a\u0412\u0442");
            if (property == null) {
                property = product.getProperties().get("\u0425\u043e\u043b\u043e\u0434\u043e\u043f\u0440\u043e\u0438\u0437\u0432\u043e\u0434\u0438\u0442\u0435\u043b\u044c\u043d\u043e\u0441\u0442\u044c");
            }
            if (property != null) {
                text.append("Q").append("<sub>0</sub>").append("=").append(Localization.translateValue(property.getValue())).append("  ").append(getUnitText(property)).append(" ");
                appendRow(tooltip, Localization.translate("OstrovUtil.6"), formatValueWithUnit(property)); // Q
            }
            appendConsumedPower(product, text, tooltip); // N
            appendRefrigerant(product, tooltip);
            appendBoilingTemp(product, tooltip);
            appendSuperheat(product, tooltip);

            appendSubcooling(product, tooltip);

            // Read with a single key and no fallback; the row shows the translated value without
            // any unit.
            property = product.getProperties().get("\u0425\u043b\u0430\u0434\u043e\u043d\u043e\u0441\u0438\u0442\u0435\u043b\u044c");
            if (property != null) {
                appendRow(tooltip, Localization.translate("OstrovUtil.7"), Localization.translateValue(property.getValue()));
            }
        } else if ((serial.equals("IB-CT")) || (serial.equals("IB-RT"))) {
            // IB-CT and IB-RT get only the two accumulator items, with the Q item ending in two
            // spaces, and no further rows; IS below is handled the same way.
            appendAccumulator(product, text, tooltip, "  ");
        } else if (serial.equals("IS")) {
            appendAccumulator(product, text, tooltip, "  ");
        } else if (serial.equals("IS-F")) {
            // IS-F shows Q<sub>0</sub> in the text with the header unit but in the tooltip with
            // the unit text from OstrovUtil.16, so the two come from different sources.
            ProductProperty property = product.getProperties().get("\u0425\u043e\u043b\u043e\u0434\u043e\u043f\u0440\u043e\u0438\u0437\u0432\u043e\u0434\u0438\u0442\u0435\u043b\u044c\u043d\u043e\u0441\u0442\u044c, \u043a\u0412\u0442");
            if (property == null) {
                property = product.getProperties().get("\u0425\u043e\u043b\u043e\u0434\u043e\u043f\u0440\u043e\u0438\u0437\u0432\u043e\u0434\u0438\u0442\u0435\u043b\u044c\u043d\u043e\u0441\u0442\u044c");
            }

            if (property != null) {
                text.append("Q").append("<sub>0</sub>").append("=").append(Localization.translateValue(property.getValue())).append("  ").append(getUnitText(property)).append(" ");
                appendRow(tooltip, Localization.translate("OstrovUtil.6"), formatValue(property, Localization.translate("OstrovUtil.16"))); // Q
            }
            // No accumulator items come first here, unlike IKH; the N item follows Q, then tooltip
            // rows from appendRefrigerant, appendBoilingTemp, appendCoolantTemps and
            // appendSuperheat.
            appendConsumedPower(product, text, tooltip); // N
            appendRefrigerant(product, tooltip);
            appendBoilingTemp(product, tooltip);
            appendCoolantTemps(product, tooltip);
            appendSuperheat(product, tooltip);
        } else if (serial.equals("AHO") || serial.equals("AHC")) { // G
            // AHO and AHC show G and H items; both tooltip values take their unit text from
            // translation keys rather than the property header, while the text items use the
            // header unit. G ends in "; " and H, the last, in a space.
            ProductProperty property = product.getProperties().get("\u0420\u0430\u0441\u0445\u043e\u0434 \u0445\u043b\u0430\u0434\u043e\u043d\u043e\u0441\u0438\u0442\u0435\u043b\u044f, \u043c3/\u0447");
            if (property == null) {
                property = product.getProperties().get("\u0420\u0430\u0441\u0445\u043e\u0434 \u0445\u043b\u0430\u0434\u043e\u043d\u043e\u0441\u0438\u0442\u0435\u043b\u044f"); // G
            }
            if (property != null) {
                text.append("G").append("=").append(Localization.translateValue(property.getValue())).append("  ").append(getUnitText(property)).append("; ");
                appendRow(tooltip, Localization.translate("OstrovUtil.10"), formatValue(property, Localization.translate("OstrovUtil.11"))); // G
            }
            property = product.getProperties().get("\u041d\u0430\u043f\u043e\u0440 \u043d\u0430\u0441\u043e\u0441\u0430, \u043c");
            if (property == null) {
                property = product.getProperties().get("\u041d\u0430\u043f\u043e\u0440 \u043d\u0430\u0441\u043e\u0441\u0430"); // H
            }
            if (property != null) {
                text.append("H").append("=").append(Localization.translateValue(property.getValue())).append("  ").append(getUnitText(property)).append(" ");
                // YellowPanel.jLabel26.text supplies the unit here and in the KA branch's row read
                // from the seventh lookup, so both share one translation.
                appendRow(tooltip, Localization.translate("OstrovUtil.12"), formatValue(property, Localization.translate("YellowPanel.jLabel26.text"))); // H
            }
            property = product.getProperties().get("\u0425\u043b\u0430\u0434\u043e\u043d\u043e\u0441\u0438\u0442\u0435\u043b\u044c");
            if (property != null) {
                appendRow(tooltip, Localization.translate("OstrovUtil.14"), Localization.translateValue(property.getValue()));
            }
        } else if (serial.equals("KA") || serial.equals("CRS")) {
            // KA and CRS show Q<sub>k</sub>, N<sub>E</sub> and L<sub>p</sub> in the text, with L
            // last and ending in a space; the tooltip gains rows in the order of the lookups
            // below. Q and N tooltip values take their unit text from OstrovUtil.16.
            ProductProperty property = product.getProperties().get("\u041f\u0440\u043e\u0438\u0437\u0432\u043e\u0434\u0438\u0442\u0435\u043b\u044c\u043d\u043e\u0441\u0442\u044c \u043a\u043e\u043d\u0434\u0435\u043d\u0441\u0430\u0442\u043e\u0440\u0430, \u043a\u0412\u0442");
            if (property == null) {
                property = product.getProperties().get("\u041f\u0440\u043e\u0438\u0437\u0432\u043e\u0434\u0438\u0442\u0435\u043b\u044c\u043d\u043e\u0441\u0442\u044c \u043a\u043e\u043d\u0434\u0435\u043d\u0441\u0430\u0442\u043e\u0440\u0430");
            }
            if (property != null) {
                text.append("Q").append("<sub>k</sub>").append("=").append(Localization.translateValue(property.getValue())).append("  ").append(getUnitText(property)).append("; ");
                appendRow(tooltip, Localization.translate("OstrovUtil.15"), formatValue(property, Localization.translate("OstrovUtil.16"))); // Q
            }
            // Reads the same first two keys appendConsumedPower tries for a non-ECO product,
            // without its further fallbacks or ECO keys, and labels the row with the same
            // OstrovUtil.17 key.
            property = product.getProperties().get("\u041f\u043e\u0442\u0440\u0435\u0431\u043b\u044f\u0435\u043c\u0430\u044f \u043c\u043e\u0449\u043d\u043e\u0441\u0442\u044c, \u043a\u0412\u0442");
            if (property == null) {
                property = product.getProperties().get("\u041f\u043e\u0442\u0440\u0435\u0431\u043b\u044f\u0435\u043c\u0430\u044f \u043c\u043e\u0449\u043d\u043e\u0441\u0442\u044c");
            }
            if (property != null) {
                text.append("N").append("<sub>E</sub>").append("=").append(Localization.translateValue(property.getValue())).append("  ").append(getUnitText(property)).append("; ");
                appendRow(tooltip, Localization.translate("OstrovUtil.17"), formatValue(property, Localization.translate("OstrovUtil.16"))); // N
            }

            appendRefrigerant(product, tooltip);

            property = product.getProperties().get("\u0422\u0435\u043c\u043f\u0435\u0440\u0430\u0442\u0443\u0440\u0430 \u043e\u043a\u0440\u0443\u0436\u0430\u044e\u0449\u0435\u0439 \u0441\u0440\u0435\u0434\u044b, \u0421");
            if (property == null) {
                property = product.getProperties().get("\u0422\u0435\u043c\u043f\u0435\u0440\u0430\u0442\u0443\u0440\u0430 \u043e\u043a\u0440\u0443\u0436\u0430\u044e\u0449\u0435\u0439 \u0441\u0440\u0435\u0434\u044b"); // t1
            }
            if (property != null) {
                // The label is a fixed string passed straight to appendRow instead of a
                // Localization.translate key, so this row's label does not change with the locale;
                // the AK branch reads the same keys under OstrovUtil.0.
                appendRow(tooltip, "\u0422\u0435\u043c\u043f\u0435\u0440\u0430\u0442\u0443\u0440\u0430 \u043e\u043a\u0440\u0443\u0436\u0430\u044e\u0449\u0435\u0439 \u0441\u0440\u0435\u0434\u044b:", formatCelsius(property)); // t1
            }

            appendCondensationTemp(product, tooltip);

            property = product.getProperties().get("\u0422\u0435\u043c\u043f\u0435\u0440\u0430\u0442\u0443\u0440\u0430 \u043d\u0430\u0433\u043d\u0435\u0442\u0430\u043d\u0438\u044f, \u0421");
            if (property == null) {
                property = product.getProperties().get("\u0422\u0435\u043c\u043f\u0435\u0440\u0430\u0442\u0443\u0440\u0430 \u043d\u0430\u0433\u043d\u0435\u0442\u0430\u043d\u0438\u044f"); // t
            }
            if (property != null) {
                appendRow(tooltip, Localization.translate("OstrovUtil.19"), formatCelsius(property));
            }

            appendSubcooling(product, tooltip);

            // Shown only in the tooltip, with the unit text from YellowPanel.jLabel26.text as in
            // the AHO branch.
            property = product.getProperties().get("\u0420\u0430\u0441\u0441\u0442\u043e\u044f\u043d\u0438\u0435 \u043e\u0442 \u0438\u0441\u0442\u043e\u0447\u043d\u0438\u043a\u0430 \u0448\u0443\u043c\u0430, \u043c");
            if (property == null) {
                property = product.getProperties().get("\u0420\u0430\u0441\u0441\u0442\u043e\u044f\u043d\u0438\u0435 \u043e\u0442 \u0438\u0441\u0442\u043e\u0447\u043d\u0438\u043a\u0430 \u0448\u0443\u043c\u0430");
            }
            if (property != null) {
                appendRow(tooltip, Localization.translate("OstrovUtil.20"), formatValue(property, Localization.translate("YellowPanel.jLabel26.text")));
            }
            property = product.getProperties().get("\u0423\u0440\u043e\u0432\u0435\u043d\u044c \u0437\u0432\u0443\u043a\u043e\u0432\u043e\u0433\u043e \u0434\u0430\u0432\u043b\u0435\u043d\u0438\u044f, \u0434\u0411(\u0410)");
            if (property == null) {
                property = product.getProperties().get("\u0423\u0440\u043e\u0432\u0435\u043d\u044c \u0437\u0432\u0443\u043a\u043e\u0432\u043e\u0433\u043e \u0434\u0430\u0432\u043b\u0435\u043d\u0438\u044f");
            }
            if (property != null) {
                text.append("L").append("<sub>p</sub>").append("=").append(Localization.translateValue(property.getValue())).append("  ").append(getUnitText(property)).append(" ");
                appendRow(tooltip, Localization.translate("OstrovUtil.22"), formatValue(property, Localization.translate("OstrovUtil.23"))); // L
            }

        } else if (serial.equals("RV") || serial.equals("RH")) { // V
            // RV and RH show a single V item and row, both with the unit from the property header.
            ProductProperty property = product.getProperties().get("\u041e\u0431\u044a\u0435\u043c \u0436\u0438\u0434\u043a\u043e\u0441\u0442\u043d\u043e\u0433\u043e \u0440\u0435\u0441\u0438\u0432\u0435\u0440\u0430, \u043b");
            if (property == null) {
                property = product.getProperties().get("\u041e\u0431\u044a\u0435\u043c \u0436\u0438\u0434\u043a\u043e\u0441\u0442\u043d\u043e\u0433\u043e \u0440\u0435\u0441\u0438\u0432\u0435\u0440\u0430"); // V
            }
            if (property != null) {
                text.append("V").append("=").append(Localization.translateValue(property.getValue())).append("  ").append(getUnitText(property)).append(" ");
                appendRow(tooltip, Localization.translate("OstrovUtil.24"), formatValueWithUnit(property)); // V
            }
        } else if (serial.equals("EEB") || serial.equals("EAPV") || serial.equals("EAM-V")) {
            // EEB, EAPV and EAM-V show two current items: the one from appendCompressorCurrent,
            // ending in "; ", then one read here under OstrovUtil.25 and ending in a space. The
            // EXC branch reads the same key with the same translation keys and ends that item in
            // "; " because more items follow.
            appendCompressorCurrent(product, text, tooltip);

            ProductProperty property = product.getProperties().get("\u0422\u043e\u043a \u043e\u0434\u043d\u043e\u0433\u043e \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0430 \u0437\u0430\u0449\u0438\u0442\u044b \u043a\u043e\u043c\u043f\u0440\u0435\u0441\u0441\u043e\u0440\u0430");
            if (property != null) {
                text.append("I").append(Localization.translate("OstrovUtil.25")).append("=").append(Localization.translateValue(property.getValue())).append("  ").append(getUnitText(property)).append(" ");
                appendRow(tooltip, Localization.translate("OstrovUtil.26"), formatAmpere(property)); // I
            }
        } else if (serial.equals("EBO")) {
            // EBO shows the air-cooler fan items from appendAirCoolerFans, then one more current
            // read from the key the EXC branch reads last.
            appendAirCoolerFans(product, text, tooltip);

            final ProductProperty property = product.getProperties().get("\u0422\u043e\u043a \u043e\u0434\u043d\u043e\u0433\u043e \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0430 \u0437\u0430\u0449\u0438\u0442\u044b \u0422\u042d\u041d\u043e\u0432 \u043e\u0442\u0442\u0430\u0439\u043a\u0438 \u0432\u043e\u0437\u0443\u0445\u043e\u043e\u0445\u043b\u0430\u0434\u0438\u0442\u0435\u043b\u044f");
            if (property != null) {
                text.append("I").append(Localization.translate("OstrovUtil.27")).append("=").append(Localization.translateValue(property.getValue())).append("  ").append(getUnitText(property)).append(" ");
                appendRow(tooltip, Localization.translate("OstrovUtil.28"), formatAmpere(property)); // I
            }
        } else if (serial.equals("EBO-FFC")) {
            // EBO-FFC writes a bare value and unit with no symbol in front; the tooltip value
            // takes its unit text from OstrovUtil.30.
            ProductProperty property = product.getProperties().get("\u041a\u043e\u043b\u0438\u0447\u0435\u0441\u0442\u0432\u043e \u043a\u0430\u043d\u0430\u043b\u043e\u0432 \u0443\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u0438\u044f");
            if (property != null) {
                text.append(Localization.translateValue(property.getValue())).append("  ").append(getUnitText(property)).append(" ");
                appendRow(tooltip, Localization.translate("OstrovUtil.29"), formatValue(property, Localization.translate("OstrovUtil.30")));
            }
        } else if (serial.equals("EKB-M") || serial.equals("EKB-S")) {
            // Both properties must exist for anything to appear; the text shows the channel count,
            // an x, then the per-channel current. This uses the keys and translations of
            // appendCondenserFans, except that the item ends in a space instead of "; ".
            ProductProperty channels = product.getProperties().get("\u041a\u043e\u043b\u0438\u0447\u0435\u0441\u0442\u0432\u043e \u043a\u0430\u043d\u0430\u043b\u043e\u0432 \u0443\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u0438\u044f \u0432\u0435\u043d\u0442\u0438\u043b\u044f\u0442\u043e\u0440\u0430\u043c\u0438 \u043a\u043e\u043d\u0434\u0435\u043d\u0441\u0430\u0442\u043e\u0440\u0430");
            ProductProperty curr = product.getProperties().get("\u0422\u043e\u043a \u043e\u0434\u043d\u043e\u0433\u043e \u043a\u0430\u043d\u0430\u043b\u0430 \u0443\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u0438\u044f \u0432\u0435\u043d\u0442\u0438\u043b\u044f\u0442\u043e\u0440\u0430 \u043a\u043e\u043d\u0434\u0435\u043d\u0441\u0430\u0442\u043e\u0440\u0430");

            if (channels != null && curr != null) {
                text.append("I").append(Localization.translate("OstrovUtil.31")).append("=").append(Localization.translateValue(channels.getValue())).append("x")
                        .append(Localization.translateValue(curr.getValue())).append("  ").append(getUnitText(curr)).append(" ");
                appendRow(tooltip, Localization.translate("OstrovUtil.32"), formatValue(channels, Localization.translate("OstrovUtil.30")));
                appendRow(tooltip, Localization.translate("OstrovUtil.34"), formatAmpere(curr)); // I
            }
        } else if (serial.equals("EIB")) {
            ProductProperty property = product.getProperties().get("\u041a\u043e\u043b\u0438\u0447\u0435\u0441\u0442\u0432\u043e \u0438\u0441\u043f\u0430\u0440\u0438\u0442\u0435\u043b\u044c\u043d\u044b\u0445 \u0441\u0435\u043a\u0446\u0438\u0439");
            if (property != null) {
                text.append("n").append("=").append(Localization.translateValue(property.getValue())).append("  ").append(getUnitText(property)).append(" ");
                appendRow(tooltip, Localization.translate("OstrovUtil.35"), formatValue(property, Localization.translate("OstrovUtil.30"))); // n
            }
            property = product.getProperties().get("\u0422\u043e\u043a \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0430 \u0437\u0430\u0449\u0438\u0442\u044b \u0434\u0432\u0438\u0433\u0430\u0442\u0435\u043b\u044f \u043e\u0434\u043d\u043e\u0439 \u0432\u043e\u0437\u0434\u0443\u0445\u043e\u0434\u0443\u0432\u043a\u0438");
            if (property != null) {
                text.append("I").append(Localization.translate("OstrovUtil.38")).append("=").append(Localization.translateValue(property.getValue())).append("  ").append(getUnitText(property)).append("; ");
                appendRow(tooltip, Localization.translate("OstrovUtil.37"), formatAmpere(property)); // I
            }
        } else if (serial.equals("EXC")) {
            // EXC builds its summary in call order: appendCompressorCurrent, the OstrovUtil.25
            // current, appendCondenserFans, appendAirCoolerFans and the key EBO also reads; all
            // but the last end in "; ".
            appendCompressorCurrent(product, text, tooltip);

            ProductProperty property = product.getProperties().get("\u0422\u043e\u043a \u043e\u0434\u043d\u043e\u0433\u043e \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0430 \u0437\u0430\u0449\u0438\u0442\u044b \u043a\u043e\u043c\u043f\u0440\u0435\u0441\u0441\u043e\u0440\u0430");
            if (property != null) {
                text.append("I").append(Localization.translate("OstrovUtil.25")).append("=").append(Localization.translateValue(property.getValue())).append("  ").append(getUnitText(property)).append("; ");
                appendRow(tooltip, Localization.translate("OstrovUtil.26"), formatAmpere(property)); // I
            }

            appendCondenserFans(product, text, tooltip);
            appendAirCoolerFans(product, text, tooltip);

            property = product.getProperties().get("\u0422\u043e\u043a \u043e\u0434\u043d\u043e\u0433\u043e \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0430 \u0437\u0430\u0449\u0438\u0442\u044b \u0422\u042d\u041d\u043e\u0432 \u043e\u0442\u0442\u0430\u0439\u043a\u0438 \u0432\u043e\u0437\u0443\u0445\u043e\u043e\u0445\u043b\u0430\u0434\u0438\u0442\u0435\u043b\u044f");
            if (property != null) {
                text.append("I").append(Localization.translate("OstrovUtil.27")).append("=").append(Localization.translateValue(property.getValue())).append("  ").append(getUnitText(property)).append(" ");
                appendRow(tooltip, Localization.translate("OstrovUtil.28"), formatAmpere(property)); // I
            }
        } else if (serial.equals("EAK")) {
            // Ток одного контактора компрессора
            ProductProperty property = product.getProperties().get("\u0422\u043e\u043a \u043e\u0434\u043d\u043e\u0433\u043e \u043a\u043e\u043d\u0442\u0430\u043a\u0442\u043e\u0440\u0430 \u043a\u043e\u043c\u043f\u0440\u0435\u0441\u0441\u043e\u0440\u0430");
            // EAK writes its items inline rather than through the helpers. This first item reads
            // the key appendCompressorCurrent reads, with the same OstrovUtil.43 symbol, but
            // labels the row OstrovUtil.44 instead of OstrovUtil.72.
            if (property != null) {
                text.append("I").append(Localization.translate("OstrovUtil.43")).append("=").append(Localization.translateValue(property.getValue())).append("  ").append(getUnitText(property)).append("; ");
                appendRow(tooltip, Localization.translate("OstrovUtil.44"), formatAmpere(property)); // I
            }

            // Ток одного автомата защиты компрессора
            property = product.getProperties().get("\u0422\u043e\u043a \u043e\u0434\u043d\u043e\u0433\u043e \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0430 \u0437\u0430\u0449\u0438\u0442\u044b \u043a\u043e\u043c\u043f\u0440\u0435\u0441\u0441\u043e\u0440\u0430");
            // Reads the same key as the OstrovUtil.25 item in the EEB and EXC branches but labels
            // the row OstrovUtil.46.
            if (property != null) {
                text.append("I").append(Localization.translate("OstrovUtil.25")).append("=").append(Localization.translateValue(property.getValue())).append("  ").append(getUnitText(property)).append("; ");
                appendRow(tooltip, Localization.translate("OstrovUtil.46"), formatAmpere(property)); // I
            }

            // Количество каналов управления вентиляторами конденсатора
            ProductProperty cfanChannels = product.getProperties().get("\u041a\u043e\u043b\u0438\u0447\u0435\u0441\u0442\u0432\u043e \u043a\u0430\u043d\u0430\u043b\u043e\u0432 \u0443\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u0438\u044f \u0432\u0435\u043d\u0442\u0438\u043b\u044f\u0442\u043e\u0440\u0430\u043c\u0438 \u043a\u043e\u043d\u0434\u0435\u043d\u0441\u0430\u0442\u043e\u0440\u0430");
            // Ток одного канала управления вентилятора конденсатора
            ProductProperty cfanCurrent = product.getProperties().get("\u0422\u043e\u043a \u043e\u0434\u043d\u043e\u0433\u043e \u043a\u0430\u043d\u0430\u043b\u0430 \u0443\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u0438\u044f \u0432\u0435\u043d\u0442\u0438\u043b\u044f\u0442\u043e\u0440\u0430 \u043a\u043e\u043d\u0434\u0435\u043d\u0441\u0430\u0442\u043e\u0440\u0430");

            // Same keys and translations as appendCondenserFans; the differences are the trailing
            // space and the channels row, which joins value and OstrovUtil.30 with no space, where
            // formatValue would put one.
            if (cfanChannels != null && cfanCurrent != null) {
                text.append("I").append(Localization.translate("OstrovUtil.31")).append("=").append(Localization.translateValue(cfanChannels.getValue())).append("x")
                        .append(Localization.translateValue(cfanCurrent.getValue())).append("  ").append(getUnitText(cfanCurrent)).append(" ");
                appendRow(tooltip, Localization.translate("OstrovUtil.32"), Localization.translateValue(cfanChannels.getValue()) + Localization.translate("OstrovUtil.30"));
                appendRow(tooltip, Localization.translate("OstrovUtil.34"), formatAmpere(cfanCurrent)); // I
            }
        } else if (serial.equals("EAMES")) {
            // EAMES shows four current items, each with its own symbol and label keys from
            // OstrovUtil.51 to OstrovUtil.58 and each ending in "; ", then the condenser fan
            // items.
            ProductProperty property = product.getProperties().get("\u0422\u043e\u043a \u043e\u0434\u043d\u043e\u0433\u043e \u043a\u043e\u043d\u0442\u0430\u043a\u0442\u043e\u0440\u0430 \u0441\u0440\u0435\u0434\u043d\u0435\u0442\u0435\u043c\u043f\u0435\u0440\u0430\u0442\u0443\u0440\u043d\u043e\u0433\u043e \u043a\u043e\u043c\u043f\u0440\u0435\u0441\u0441\u043e\u0440\u0430");
            if (property != null) {
                text.append("I").append(Localization.translate("OstrovUtil.51")).append("=").append(Localization.translateValue(property.getValue())).append("  ").append(getUnitText(property)).append("; ");
                appendRow(tooltip, Localization.translate("OstrovUtil.52"), formatAmpere(property)); // I
            }

            property = product.getProperties().get("\u0422\u043e\u043a \u043e\u0434\u043d\u043e\u0433\u043e \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0430 \u0437\u0430\u0449\u0438\u0442\u044b \u0441\u0440\u0435\u0434\u043d\u0435\u0442\u0435\u043c\u043f\u0435\u0440\u0430\u0442\u0443\u0440\u043d\u043e\u0433\u043e \u043a\u043e\u043c\u043f\u0440\u0435\u0441\u0441\u043e\u0440\u0430");
            if (property != null) {
                text.append("I").append(Localization.translate("OstrovUtil.53")).append("=").append(Localization.translateValue(property.getValue())).append("  ").append(getUnitText(property)).append("; ");
                appendRow(tooltip, Localization.translate("OstrovUtil.54"), formatAmpere(property)); // I
            }

            property = product.getProperties().get("\u0422\u043e\u043a \u043e\u0434\u043d\u043e\u0433\u043e \u043a\u043e\u043d\u0442\u0430\u043a\u0442\u043e\u0440\u0430 \u043d\u0438\u0437\u043a\u043e\u0442\u0435\u043c\u043f\u0435\u0440\u0430\u0442\u0443\u0440\u043d\u043e\u0433\u043e \u043a\u043e\u043c\u043f\u0440\u0435\u0441\u0441\u043e\u0440\u0430");
            if (property != null) {
                text.append("I").append(Localization.translate("OstrovUtil.55")).append("=").append(Localization.translateValue(property.getValue())).append("  ").append(getUnitText(property)).append("; ");
                appendRow(tooltip, Localization.translate("OstrovUtil.56"), formatAmpere(property)); // I
            }

            property = product.getProperties().get("\u0422\u043e\u043a \u043e\u0434\u043d\u043e\u0433\u043e \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0430 \u0437\u0430\u0449\u0438\u0442\u044b \u043d\u0438\u0437\u043a\u043e\u0442\u0435\u043c\u043f\u0435\u0440\u0430\u0442\u0443\u0440\u043d\u043e\u0433\u043e \u043a\u043e\u043c\u043f\u0440\u0435\u0441\u0441\u043e\u0440\u0430");
            if (property != null) {
                text.append("I").append(Localization.translate("OstrovUtil.57")).append("=").append(Localization.translateValue(property.getValue())).append("  ").append(getUnitText(property)).append("; ");
                appendRow(tooltip, Localization.translate("OstrovUtil.58"), formatAmpere(property)); // I
            }

            // Количество каналов управления вентиляторами конденсатора
            appendCondenserFans(product, text, tooltip);
        }

        // The wrappers are closed only after the branch, so an untouched builder equals its bare
        // skeleton; the comparisons below turn those skeletons into null, letting callers tell
        // that nothing was found.
        text.append("</html>");
        tooltip.append("</table>");
        tooltip.append("</html>");

        result[0] = text.toString().equals("<html></html>") ? null : text.toString();
        result[1] = tooltip.toString().equals("<html><table></table></html>") ? null : tooltip.toString();
        result[2] = desc.equals("<html></html>") ? null : desc;

        return result;
    }

    /**
     * Translates the unit recorded in the property's header; every text item uses this, while some
     * tooltip rows replace it with a fixed or translated unit.
     */
    public static String getUnitText(ProductProperty property) {
        return Localization.translateUnit(property.getHeader().getUnit());
    }

    /**
     * Superheat and subcooling rows use a literal K regardless of the header unit.
     */
    private static String formatKelvin(ProductProperty property) {
        return formatValue(property, "K");
    }

    private static String formatCelsius(ProductProperty property) {
        // "&deg;" is an HTML entity, so this text renders correctly only inside the HTML tooltip.
        return formatValue(property, "&deg;C");
    }

    /**
     * Every current row uses a literal A regardless of the header unit.
     */
    private static String formatAmpere(ProductProperty property) {
        return formatValue(property, "A");
    }

    /**
     * Joins the translated value, one space and the given unit text; a value 5 with unit K gives
     * "5 K" when translateValue returns 5 unchanged.
     */
    private static String formatValue(final ProductProperty property, final String unit) {
        return Localization.translateValue(property.getValue()) + " " + unit;
    }

    /**
     * Same as formatValue with the unit taken from the property header through getUnitText.
     */
    private static String formatValueWithUnit(final ProductProperty property) {
        return Localization.translateValue(property.getValue()) + " " + getUnitText(property);
    }

    /**
     * Adds the M and Q items of the accumulator serials. sep ends the Q item, after its unit. Both
     * lookups fall back to the same bare key, so when neither suffixed key exists, one
     * property fills both rows.
     */
    private static void appendAccumulator(Product product, StringBuilder text, StringBuilder tooltip, String sep) throws DataAccessException {

        // The M item always ends in "; " because a Q item may follow; its tooltip row uses the
        // unit text from OstrovUtil.60.
        ProductProperty property = product.getProperties().get("\u0410\u043a\u043a\u0443\u043c\u0443\u043b\u0438\u0440\u0443\u044e\u0449\u0430\u044f \u0441\u043f\u043e\u0441\u043e\u0431\u043d\u043e\u0441\u0442\u044c, \u043a\u0433 \u043b\u044c\u0434\u0430");
        if (property == null) {
            property = product.getProperties().get("\u0410\u043a\u043a\u0443\u043c\u0443\u043b\u0438\u0440\u0443\u044e\u0449\u0430\u044f \u0441\u043f\u043e\u0441\u043e\u0431\u043d\u043e\u0441\u0442\u044c");
        }
        if (property != null) {
            text.append("\u041c").append("=").append(Localization.translateValue(property.getValue())).append("  ").append(getUnitText(property)).append("; ");
            appendRow(tooltip, Localization.translate("OstrovUtil.59"), formatValue(property, Localization.translate("OstrovUtil.60")));
        }
        // Both rows share the label OstrovUtil.59; only the unit text differs, OstrovUtil.60 above
        // and YellowPanel.jLabel40.text below.
        property = product.getProperties().get("\u0410\u043a\u043a\u0443\u043c\u0443\u043b\u0438\u0440\u0443\u044e\u0449\u0430\u044f \u0441\u043f\u043e\u0441\u043e\u0431\u043d\u043e\u0441\u0442\u044c, \u043a\u0412\u0442*\u0447");
        if (property == null) {
            property = product.getProperties().get("\u0410\u043a\u043a\u0443\u043c\u0443\u043b\u0438\u0440\u0443\u044e\u0449\u0430\u044f \u0441\u043f\u043e\u0441\u043e\u0431\u043d\u043e\u0441\u0442\u044c");
        }
        if (property != null) {
            text.append("Q").append("=").append(Localization.translateValue(property.getValue())).append("  ").append(getUnitText(property)).append(sep);
            appendRow(tooltip, Localization.translate("OstrovUtil.59"), formatValue(property, Localization.translate("YellowPanel.jLabel40.text")));
        }

    }

    /**
     * Adds an item and two rows only when both the channel count and the per-channel current
     * exist; with either missing, nothing is added. The text shows count x current, e.g. 4 and 1.2
     * become =4x1.2 before the unit, and ends in "; ".
     */
    private static void appendAirCoolerFans(Product product, StringBuilder text, StringBuilder tooltip) throws DataAccessException {
        ProductProperty channels = product.getProperties().get("\u041a\u043e\u043b\u0438\u0447\u0435\u0441\u0442\u0432\u043e \u043a\u0430\u043d\u0430\u043b\u043e\u0432 \u0443\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u0438\u044f \u0432\u0435\u043d\u0442\u0438\u043b\u044f\u0442\u043e\u0440\u0430\u043c\u0438 \u0432\u043e\u0437\u0434\u0443\u0445\u043e\u043e\u0445\u043b\u0430\u0434\u0438\u0442\u0435\u043b\u044f");
        ProductProperty curr = product.getProperties().get("\u0422\u043e\u043a \u043e\u0434\u043d\u043e\u0433\u043e \u043a\u0430\u043d\u0430\u043b\u0430 \u0443\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u0438\u044f \u0432\u0435\u043d\u0442\u0438\u043b\u044f\u0442\u043e\u0440\u0430 \u0432\u043e\u0437\u0434\u0443\u0445\u043e\u043e\u0445\u043b\u0430\u0434\u0438\u0442\u0435\u043b\u044f");

        if (channels != null && curr != null) {
            text.append("I").append(Localization.translate("OstrovUtil.63")).append("=").append(Localization.translateValue(channels.getValue())).append("x")
                    .append(Localization.translateValue(curr.getValue())).append("  ").append(getUnitText(curr)).append("; ");
            appendRow(tooltip, Localization.translate("OstrovUtil.64"), formatValue(channels, Localization.translate("OstrovUtil.30")));
            appendRow(tooltip, Localization.translate("OstrovUtil.66"), formatAmpere(curr)); // I
        }
    }

    /**
     * Same shape as appendAirCoolerFans with the condenser keys and OstrovUtil.31, .32 and .34;
     * the EKB-M, EKB-S and EAK branches repeat it inline with a different ending.
     */
    private static void appendCondenserFans(Product product, StringBuilder text, StringBuilder tooltip) throws DataAccessException {
        ProductProperty channels = product.getProperties().get("\u041a\u043e\u043b\u0438\u0447\u0435\u0441\u0442\u0432\u043e \u043a\u0430\u043d\u0430\u043b\u043e\u0432 \u0443\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u0438\u044f \u0432\u0435\u043d\u0442\u0438\u043b\u044f\u0442\u043e\u0440\u0430\u043c\u0438 \u043a\u043e\u043d\u0434\u0435\u043d\u0441\u0430\u0442\u043e\u0440\u0430");
        ProductProperty curr = product.getProperties().get("\u0422\u043e\u043a \u043e\u0434\u043d\u043e\u0433\u043e \u043a\u0430\u043d\u0430\u043b\u0430 \u0443\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u0438\u044f \u0432\u0435\u043d\u0442\u0438\u043b\u044f\u0442\u043e\u0440\u0430 \u043a\u043e\u043d\u0434\u0435\u043d\u0441\u0430\u0442\u043e\u0440\u0430");

        if (channels != null && curr != null) {
            text.append("I").append(Localization.translate("OstrovUtil.31")).append("=").append(Localization.translateValue(channels.getValue())).append("x")
                    .append(Localization.translateValue(curr.getValue())).append("  ").append(getUnitText(curr)).append("; ");
            appendRow(tooltip, Localization.translate("OstrovUtil.32"), formatValue(channels, Localization.translate("OstrovUtil.30")));
            appendRow(tooltip, Localization.translate("OstrovUtil.34"), formatAmpere(curr)); // I
        }
    }

    private static void appendCompressorCurrent(Product product, StringBuilder text, StringBuilder tooltip) throws DataAccessException {
        ProductProperty property = product.getProperties().get("\u0422\u043e\u043a \u043e\u0434\u043d\u043e\u0433\u043e \u043a\u043e\u043d\u0442\u0430\u043a\u0442\u043e\u0440\u0430 \u043a\u043e\u043c\u043f\u0440\u0435\u0441\u0441\u043e\u0440\u0430");
        if (property != null) {
            text.append("I").append(Localization.translate("OstrovUtil.43")).append("=").append(Localization.translateValue(property.getValue())).append("  ").append(getUnitText(property)).append("; ");
            appendRow(tooltip, Localization.translate("OstrovUtil.72"), formatAmpere(property)); // I
        }
    }

    /**
     * Tooltip-only helper: tries the longer key, then its prefix, and adds a Celsius row under
     * OstrovUtil.73 when either is found; nothing is written to the summary text.
     */
    private static void appendHeatCarrierOutletTemp(Product product, StringBuilder tooltip) throws DataAccessException {
        ProductProperty property = product.getProperties().get("\u0422\u0435\u043c\u043f\u0435\u0440\u0430\u0442\u0443\u0440\u0430 \u0442\u0435\u043f\u043b\u043e\u043d\u043e\u0441\u0438\u0442\u0435\u043b\u044f \u043d\u0430 \u0432\u044b\u0445\u043e\u0434\u0435 \u0438\u0437 \u043a\u043e\u043d\u0434\u0435\u043d\u0441\u0430\u0442\u043e\u0440\u0430, \u0421");
        if (property == null) {
            property = product.getProperties().get("\u0422\u0435\u043c\u043f\u0435\u0440\u0430\u0442\u0443\u0440\u0430 \u0442\u0435\u043f\u043b\u043e\u043d\u043e\u0441\u0438\u0442\u0435\u043b\u044f \u043d\u0430 \u0432\u044b\u0445\u043e\u0434\u0435 \u0438\u0437 \u043a\u043e\u043d\u0434\u0435\u043d\u0441\u0430\u0442\u043e\u0440\u0430");
        }
        if (property != null) {
            appendRow(tooltip, Localization.translate("OstrovUtil.73"), formatCelsius(property));
        }
    }

    /**
     * Mirrors appendHeatCarrierOutletTemp with its own pair of keys and the OstrovUtil.74 label;
     * the AB and CB branches call it just before the outlet row.
     */
    private static void appendHeatCarrierInletTemp(Product product, StringBuilder tooltip) throws DataAccessException {
        ProductProperty property = product.getProperties().get("\u0422\u0435\u043c\u043f\u0435\u0440\u0430\u0442\u0443\u0440\u0430 \u0442\u0435\u043f\u043b\u043e\u043d\u043e\u0441\u0438\u0442\u0435\u043b\u044f \u043d\u0430 \u0432\u0445\u043e\u0434\u0435 \u0432 \u043a\u043e\u043d\u0434\u0435\u043d\u0441\u0430\u0442\u043e\u0440, \u0421");
        if (property == null) {
            property = product.getProperties().get("\u0422\u0435\u043c\u043f\u0435\u0440\u0430\u0442\u0443\u0440\u0430 \u0442\u0435\u043f\u043b\u043e\u043d\u043e\u0441\u0438\u0442\u0435\u043b\u044f \u043d\u0430 \u0432\u0445\u043e\u0434\u0435 \u0432 \u043a\u043e\u043d\u0434\u0435\u043d\u0441\u0430\u0442\u043e\u0440");
        }
        if (property != null) {
            appendRow(tooltip, Localization.translate("OstrovUtil.74"), formatCelsius(property));
        }
    }

    /**
     * Single key with no fallback; the row shows the translated value with no unit, as
     * appendRefrigerant does.
     */
    private static void appendHeatCarrier(Product product, StringBuilder tooltip) throws DataAccessException {
        ProductProperty property = product.getProperties().get("\u0422\u0435\u043f\u043b\u043e\u043d\u043e\u0441\u0438\u0442\u0435\u043b\u044c");
        if (property != null) {
            appendRow(tooltip, Localization.translate("OstrovUtil.75"), Localization.translateValue(property.getValue()));
        }
    }

    /**
     * Two independent lookups, each with its own fallback, so either row can appear without the
     * other; the OstrovUtil.76 row always precedes the OstrovUtil.77 row.
     */
    private static void appendCoolantTemps(Product product, StringBuilder tooltip) throws DataAccessException {
        ProductProperty property = product.getProperties().get("\u0422\u0435\u043c\u043f\u0435\u0440\u0430\u0442\u0443\u0440\u0430 \u0445\u043b\u0430\u0434\u043e\u043d\u043e\u0441\u0438\u0442\u0435\u043b\u044f \u043d\u0430 \u0432\u0445\u043e\u0434\u0435 \u0432 \u0438\u0441\u043f\u0430\u0440\u0438\u0442\u0435\u043b\u044c, \u0421");
        if (property == null) {
            property = product.getProperties().get("\u0422\u0435\u043c\u043f\u0435\u0440\u0430\u0442\u0443\u0440\u0430 \u0445\u043b\u0430\u0434\u043e\u043d\u043e\u0441\u0438\u0442\u0435\u043b\u044f \u043d\u0430 \u0432\u0445\u043e\u0434\u0435 \u0432 \u0438\u0441\u043f\u0430\u0440\u0438\u0442\u0435\u043b\u044c");
        }

        if (property != null) {
            appendRow(tooltip, Localization.translate("OstrovUtil.76"), formatCelsius(property));
        }
        property = product.getProperties().get("\u0422\u0435\u043c\u043f\u0435\u0440\u0430\u0442\u0443\u0440\u0430 \u0445\u043b\u0430\u0434\u043e\u043d\u043e\u0441\u0438\u0442\u0435\u043b\u044f \u043d\u0430 \u0432\u044b\u0445\u043e\u0434\u0435 \u0438\u0437 \u0438\u0441\u043f\u0430\u0440\u0438\u0442\u0435\u043b\u044f, \u0421");
        if (property == null) {
            property = product.getProperties().get("\u0422\u0435\u043c\u043f\u0435\u0440\u0430\u0442\u0443\u0440\u0430 \u0445\u043b\u0430\u0434\u043e\u043d\u043e\u0441\u0438\u0442\u0435\u043b\u044f \u043d\u0430 \u0432\u044b\u0445\u043e\u0434\u0435 \u0438\u0437 \u0438\u0441\u043f\u0430\u0440\u0438\u0442\u0435\u043b\u044f");
        }
        if (property != null) {
            appendRow(tooltip, Localization.translate("OstrovUtil.77"), formatCelsius(property));
        }
    }

    /**
     * Celsius row under OstrovUtil.78, read from the longer key or its prefix; the AK, CB, IKH and
     * IS-F branches do not call it.
     */
    private static void appendCondensationTemp(Product product, StringBuilder tooltip) throws DataAccessException {
        ProductProperty property = product.getProperties().get("\u0422\u0435\u043c\u043f\u0435\u0440\u0430\u0442\u0443\u0440\u0430 \u043a\u043e\u043d\u0434\u0435\u043d\u0441\u0430\u0446\u0438\u0438, \u0421");
        if (property == null) {
            property = product.getProperties().get("\u0422\u0435\u043c\u043f\u0435\u0440\u0430\u0442\u0443\u0440\u0430 \u043a\u043e\u043d\u0434\u0435\u043d\u0441\u0430\u0446\u0438\u0438");
        }
        if (property != null) {
            appendRow(tooltip, Localization.translate("OstrovUtil.78"), formatCelsius(property));
        }
    }

    /**
     * Shown in kelvin through formatKelvin, whatever unit the property header records.
     */
    private static void appendSubcooling(Product product, StringBuilder tooltip) throws DataAccessException {
        ProductProperty property = product.getProperties().get("\u041f\u0435\u0440\u0435\u043e\u0445\u043b\u0430\u0436\u0434\u0435\u043d\u0438\u0435, \u041a");
        if (property == null) {
            property = product.getProperties().get("\u041f\u0435\u0440\u0435\u043e\u0445\u043b\u0430\u0436\u0434\u0435\u043d\u0438\u0435");
        }
        if (property != null) {
            appendRow(tooltip, Localization.translate("OstrovUtil.79"), formatKelvin(property));
        }
    }

    /**
     * Same pattern as appendSubcooling with its own keys and the OstrovUtil.80 label.
     */
    private static void appendSuperheat(Product product, StringBuilder tooltip) throws DataAccessException {
        ProductProperty property = product.getProperties().get("\u041f\u0435\u0440\u0435\u0433\u0440\u0435\u0432, \u041a");
        if (property == null) {
            property = product.getProperties().get("\u041f\u0435\u0440\u0435\u0433\u0440\u0435\u0432");
        }
        if (property != null) {
            appendRow(tooltip, Localization.translate("OstrovUtil.80"), formatKelvin(property)); // OVERHEAT
        }
    }

    /**
     * Celsius row under OstrovUtil.81, read from the longer key or its prefix.
     */
    private static void appendBoilingTemp(Product product, StringBuilder tooltip) throws DataAccessException {
        ProductProperty property = product.getProperties().get("\u0422\u0435\u043c\u043f\u0435\u0440\u0430\u0442\u0443\u0440\u0430 \u043a\u0438\u043f\u0435\u043d\u0438\u044f, \u0421");
        if (property == null) {
            property = product.getProperties().get("\u0422\u0435\u043c\u043f\u0435\u0440\u0430\u0442\u0443\u0440\u0430 \u043a\u0438\u043f\u0435\u043d\u0438\u044f");
        }
        if (property != null) {
            appendRow(tooltip, Localization.translate("OstrovUtil.81"), formatCelsius(property));
        }
    }

    /**
     * Single key with no fallback, translated value with no unit; in each branch that calls it, it
     * comes right after the N item.
     */
    private static void appendRefrigerant(Product product, StringBuilder tooltip) throws DataAccessException {
        ProductProperty property = product.getProperties().get("\u0425\u043b\u0430\u0434\u0430\u0433\u0435\u043d\u0442");
        if (property != null) {
            appendRow(tooltip, Localization.translate("OstrovUtil.82"), Localization.translateValue(property.getValue())); // HLADAGENT
        }
    }

    /**
     * Picks the consumed-power property by the ECO flag and adds the N<sub>e</sub> item and an
     * OstrovUtil.17 row. An ECO product tries only the two ECO keys, so it gets no N item when
     * those are missing even if plain keys exist; a non-ECO product tries four keys in order and
     * the first found wins. The item ends in a single space.
     */
    private static void appendConsumedPower(Product product, StringBuilder text, StringBuilder tooltip) throws DataAccessException {
        ProductProperty power;
        if (product.isEco()) {
            // ECO product
            power = product.getProperties().get("\u041f\u043e\u0442\u0440\u0435\u0431\u043b\u044f\u0435\u043c\u0430\u044f \u043c\u043e\u0449\u043d\u043e\u0441\u0442\u044c ECO, \u043a\u0412\u0442");
            if (power == null) {
                power = product.getProperties().get("\u041f\u043e\u0442\u0440\u0435\u0431\u043b\u044f\u0435\u043c\u0430\u044f \u043c\u043e\u0449\u043d\u043e\u0441\u0442\u044c ECO");
            }
        } else {
            // simple product
            power = product.getProperties().get("\u041f\u043e\u0442\u0440\u0435\u0431\u043b\u044f\u0435\u043c\u0430\u044f \u043c\u043e\u0449\u043d\u043e\u0441\u0442\u044c, \u043a\u0412\u0442");
            if (power == null) {
                power = product.getProperties().get("\u041f\u043e\u0442\u0440\u0435\u0431\u043b\u044f\u0435\u043c\u0430\u044f \u043c\u043e\u0449\u043d\u043e\u0441\u0442\u044c");
                if (power == null) {
                    power = product.getProperties().get("\u041f\u043e\u0442\u0440\u0435\u0431\u043b\u044f\u0435\u043c\u0430\u044f \u043c\u043e\u0449\u043d\u043e\u0441\u0442\u044c \u043a\u043e\u043c\u043f\u0440\u0435\u0441\u0441\u043e\u0440\u0430, \u043a\u0412\u0442"); // N
                    if (power == null) {
                        power = product.getProperties().get("\u041f\u043e\u0442\u0440\u0435\u0431\u043b\u044f\u0435\u043c\u0430\u044f \u043c\u043e\u0449\u043d\u043e\u0441\u0442\u044c \u043a\u043e\u043c\u043f\u0440\u0435\u0441\u0441\u043e\u0440\u0430");
                    }
                }
            }
        }
        if (power != null) {
            text.append("N").append("<sub>e</sub>").append("=").append(Localization.translateValue(power.getValue())).append("  ").append(getUnitText(power)).append(" ");
            appendRow(tooltip, Localization.translate("OstrovUtil.17"), formatValueWithUnit(power)); // N
        }
    }

    /**
     * Picks the cold-productivity property with two keys for ECO products and two others for the
     * rest, with no cross fallback, and adds the Q<sub>0</sub> item ending in "; " plus an
     * OstrovUtil.6 row. With N following, the summary reads Q<sub>0</sub>=value  unit;
     * N<sub>e</sub>=value  unit.
     */
    private static void appendColdProductivity(Product product, StringBuilder text, StringBuilder tooltip) throws DataAccessException {
        ProductProperty property;
        if (product.isEco()) {
            // ECO product
            property = product.getProperties().get("\u0425\u043e\u043b\u043e\u0434\u043e\u043f\u0440\u043e\u0438\u0437\u0432\u043e\u0434\u0438\u0442\u0435\u043b\u044c\u043d\u043e\u0441\u0442\u044c ECO, \u043a\u0412\u0442");
            if (property == null) {
                property = product.getProperties().get("\u0425\u043e\u043b\u043e\u0434\u043e\u043f\u0440\u043e\u0438\u0437\u0432\u043e\u0434\u0438\u0442\u0435\u043b\u044c\u043d\u043e\u0441\u0442\u044c ECO");
            }
        } else {
            // simple product
            property = product.getProperties().get("\u0425\u043e\u043b\u043e\u0434\u043e\u043f\u0440\u043e\u0438\u0437\u0432\u043e\u0434\u0438\u0442\u0435\u043b\u044c\u043d\u043e\u0441\u0442\u044c, \u043a\u0412\u0442");
            if (property == null) {
                property = product.getProperties().get("\u0425\u043e\u043b\u043e\u0434\u043e\u043f\u0440\u043e\u0438\u0437\u0432\u043e\u0434\u0438\u0442\u0435\u043b\u044c\u043d\u043e\u0441\u0442\u044c");
            }
        }
        if (property != null) {
            text.append("Q").append("<sub>0</sub>").append("=").append(Localization.translateValue(property.getValue())).append("  ").append(getUnitText(property)).append("; ");
            appendRow(tooltip, Localization.translate("OstrovUtil.6"), formatValueWithUnit(property)); // Q
        }
    }

    /**
     * Copies the file at src into dst in 256-byte chunks, creating dst's parent folders and the
     * file itself when dst does not exist. A missing src returns at once and leaves dst untouched.
     * FileOutputStream truncates an existing dst, so its old content is replaced entirely.
     */
    public static void copyFile(File dst, String src) throws java.io.IOException {
        int bytecount = 0;
        byte[] buf = new byte[256];
        final int EOF = -1;

        File srcFile = new File(src);
        if (!srcFile.exists()) {
            return;
        }

        FileOutputStream out = null;
        FileInputStream in = null;

        try {
            // Parent folders are made before the file, since createNewFile needs its folder to
            // exist.
            if (!dst.exists()) {
                File dstFolder = dst.getParentFile();
                dstFolder.mkdirs();
                dst.createNewFile();
            }
            out = new FileOutputStream(dst);
            in = new FileInputStream(srcFile);

            // read returns -1 at end of stream, ending the loop; only the bytes actually read are
            // written, so the last partial chunk is not padded.
            while ((bytecount = in.read(buf)) > EOF) {
                out.write(buf, 0, bytecount);
            }
        } catch (Exception e) {
            // Errors while opening or copying are logged and passed on to the caller as an
            // IOException.
            log.error(e.getMessage(), e);
            throw new IOException(e.getMessage(), e);
        } finally {

            // Output is closed first; each close has its own try, so a failure closing one stream
            // still lets the other close and never replaces an exception from the copy.
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
            }

            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
            }
        }
    }

    /**
     * Builds a CalculationProduct from a kit: options are rebuilt as new Option objects, optional
     * kits go through copy(), and null entries in either list are skipped. The model's properties
     * are then loaded from the database, and the uuid and the given serial title are set after
     * construction.
     */
    public static CalculationProduct createCalculationProduct(Kit kit, String serialTitle) throws DataAccessException {
        List<Option> options = new ArrayList<Option>();
        for (Option option : kit.getOptions()) {
            if (option != null) {
                // The group slot takes option.getGroup(), where buildOptions passes the group
                // display name.
                options.add(new Option(option.getTitle(), option.isSelect(), option.isDefaultOption(),
                        option.getControl(), option.getCost(), option.isMust(),
                        option.getDescription(), option.getGroup()));

            }
        }
        List<OptionalKit> optionalKits = new ArrayList<OptionalKit>();
        for (OptionalKit optionalKit : kit.getOptionalKits()) {
            if (optionalKit != null) {
                optionalKits.add(optionalKit.copy());
            }
        }

        // The serial id is unboxed with intValue, so the kit must hold one; a DataAccessException
        // from findProperties passes to the caller.
        final CalculationProduct calculationProduct = new CalculationProduct(kit.getSerialId().intValue(), kit.getModel(), kit.getDiscount(),
                options, optionalKits, new JdbcProductDao().findProperties(kit.getModel()));
        calculationProduct.setUuid(kit.getUuid());
        calculationProduct.setKitTitle(serialTitle);
        return calculationProduct;
    }

    /**
     * Writes a CSV of the kits to the fixed path ../../data/data_csv.txt, resolved against the
     * working directory and overwritten on each call, and returns that path. Each kit writes one
     * row per product bean, followed by one row per optional product bean of that bean, or a
     * single placeholder row when it has no product beans. Every row repeats the kit title, and
     * the last column is the kit's running total up to and including that row.
     */
    public static String exportCsv(List<KitBean> kitBeans) throws IOException, DataAccessException {
        String path = "../../data/data_csv.txt";
        FileOutputStream fileOutput = new FileOutputStream(path);
        PrintWriter writer = new PrintWriter(fileOutput);
        try {

        StringBuilder builder = new StringBuilder();
        String header = "\"number\", " +
                        "\"kitName\", " +
                        "\"serial\", " +
                        "\"product\", " +
                        "\"count\", " +
                        "\"discount\", " +
                        "\"cost\", " +
                        "\"total\"\n";
        builder.append(header);

        // The header is written on its own, so it reaches the file even if the product query below
        // throws and the finally block closes the writer.
        writer.write(builder.toString());

        // Catalog products for all beans are fetched in one query and looked up by model in the
        // loop below.
        Map<String, Product> products = new JdbcProductDao().mapProductsByModel(kitBeans);
        // The discount column uses the default locale with exactly two decimals, so a discount of
        // 5 is written as 5.00 in a locale using a point.
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.getDefault());
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setMinimumFractionDigits(2);
        for (KitBean bean : kitBeans) {
            builder = new StringBuilder();
            String title = bean.getTitle();

            // Money is kept in hundredths. Catalog rows take calculateCost, and bean costs get the
            // same rule without options, as in the kit table: a bean cost of 1500 with discount 10
            // and count 2 adds 270000. The total starts again at zero for every kit.
            Long total = 0L;
            // rows are numbered within each kit
            int i = 1;

            // An empty product bean list leads to the placeholder row, which still takes number 1
            // and shows a zero total.
            if (bean.getProductBeans().size() != 0) {
                for (ProductBean productBean : bean.getProductBeans()) {
                    // A bean whose model is found gets a catalog row with serial and
                    // option-decorated model; otherwise the row shows an empty serial and the
                    // bean's raw model.
                    Product product = products.get(productBean.getModel());
                    if (product != null) {
                        builder.append(i).append(", \"").append(title).append("\", ");

                        String cost = Localization.translate("Global.costRequest");
                        // The bean's own cost decides whether an amount is shown at all, but the
                        // amount comes from calculateCost on the catalog product with the bean's
                        // options, count and discount; a null from calculateCost keeps the request
                        // text and leaves total unchanged.
                        if (!CoreUtils.isNull(productBean.getCost())) {
                            Long costVal = calculateCost(product, productBean.getOptionBeans(), productBean.getCount(), productBean.getDiscount());
                            if (costVal != null) {
                                cost = new MoneyFormatter(costVal).format();
                                total += costVal;
                            }
                        }
                        // The serial title is passed through Localization.translate as a key, and
                        // the model title gets the bean's option titles appended by
                        // buildModelTitle.
                        String serialTitle = Localization.translate(product.getSerial().getTitle());
                        builder
                                .append("\"").append(serialTitle).append("\", ")
                                .append("\"").append(buildModelTitle(product.getTitle(), productBean.getOptionBeans())).append("\", ")
                                .append("\"").append(productBean.getCount()).append("\", ")
                                .append("\"").append(numberFormat.format(productBean.getDiscount())).append("\", ")
                                .append("\"").append(cost).append("\", ")
                                .append("\"").append(new MoneyFormatter(total.longValue()).format()).append("\",\n");
                        i++;
                    } else {
                        builder.append(i).append(", \"").append(title).append("\", ");

                        String cost = Localization.translate("Global.costRequest");
                        if (!CoreUtils.isNull(productBean.getCost())) {
                            // The arithmetic runs in double and is rounded once, after scaling to
                            // hundredths, so no intermediate rounding adds up across rows.
                            Long costVal = Math.round((productBean.getCost() - productBean.getCost() * productBean.getDiscount() / 100)
                                    * productBean.getCount() * 100);
                            cost = new MoneyFormatter(costVal).format();
                            total += costVal;
                        }
                        builder
                                .append("\"\", ")
                                .append("\"").append(productBean.getModel()).append("\", ")
                                .append("\"").append(productBean.getCount()).append("\", ")
                                .append("\"").append(numberFormat.format(productBean.getDiscount())).append("\", ")
                                .append("\"").append(cost).append("\", ")
                                .append("\"").append(new MoneyFormatter(total.longValue()).format()).append("\",\n");
                        i++;
                    }

                    // Each optional product bean becomes its own row right after its parent bean's
                    // row, numbered on from i; the map key is written as the serial column.
                    for (String serial : productBean.getOptionalProductBeans().keySet()) {
                        OptionalProductBean optionalProductBean = productBean.getOptionalProductBeans().get(serial);
                        String cost = Localization.translate("Global.costRequest");
                        // Same discount arithmetic as a bean without a catalog product; a null
                        // cost shows the request text and adds nothing to total.
                        if (!CoreUtils.isNull(optionalProductBean.getCost())) {
                            Long costVal = Math.round((optionalProductBean.getCost() - optionalProductBean.getCost() * optionalProductBean.getDiscount() / 100)
                                    * optionalProductBean.getCount() * 100);
                            cost = new MoneyFormatter(costVal).format();
                            total += costVal;
                        }

                        builder.append(i)
                                .append(", \"").append(title).append("\", ")
                                .append("\"").append(serial).append("\", ")
                                .append("\"").append(buildModelTitle(optionalProductBean.getModel(), new ArrayList<String>())).append("\", ")
                                .append("\"").append(optionalProductBean.getCount()).append("\", ")
                                .append("\"").append(numberFormat.format(optionalProductBean.getDiscount())).append("\", ")
                                .append("\"").append(cost).append("\", ")
                                .append("\"").append(new MoneyFormatter(total.longValue()).format()).append("\",\n");

                        i++;
                    }
                }
            } else {
                // The placeholder row fills the five middle columns with empty quotes and formats
                // a zero total.
                builder.append(i).append(", \"").append(title).append("\", \"\", \"\", \"\", \"\", \"\", \"")
                        .append(new MoneyFormatter(0L).format()).append("\"\n");
            }

            writer.write(builder.toString());
        }
        } finally {
            // PrintWriter.close flushes and closes fileOutput too; the second close then runs on
            // an already closed FileOutputStream, which accepts it.
            writer.close();
            fileOutput.close();
        }
        return path;
    }

    /**
     * Parses a typed money amount into hundredths and reformats it with MoneyFormatter; text it
     * cannot read comes back unchanged. Commas become the locale's decimal separator, spaces and
     * non-breaking spaces are removed, and the rest is split on that separator. With a point
     * locale, "1 234,5" becomes "1234.5", parts 1234 and 5, so 123400 + 5 * 10 = 123450;
     * "1,234.50" becomes "1.234.50", has three parts and is returned as typed.
     */
    public static String formatCostString(String value) {
        try {
            DecimalFormat frmt = (DecimalFormat) NumberFormat.getInstance(Locale.getDefault());
            DecimalFormatSymbols smbls = frmt.getDecimalFormatSymbols();
            String val = value.replace(',', smbls.getDecimalSeparator());
            val = val.replaceAll("\\s|\\xa0", "");
            // The separator is escaped so split treats it literally; a bare point would match any
            // character.
            String[] parts = val.split("\\" + smbls.getDecimalSeparator());

            // More than one separator cannot be a single amount, so the input is returned
            // untouched.
            if (parts.length > 2) {
                return value;
            }
            Long longVal = null;
            if (parts.length == 1) { // число без копеек
                // With no separator the whole cleaned text is parsed and scaled to hundredths.
                longVal = parseStrict(val, frmt).longValue() * 100;
            } else if (parts.length == 2) { // число с копейками
                longVal = parseStrict(parts[0], frmt).longValue() * 100;
                // A two-digit fraction counts as hundredths directly and a one-digit fraction as
                // tenths, so ",5" adds 50 and ",05" adds 5; three or more fraction digits return
                // the input.
                if (parts[1].length() == 2) { // сотни копеек
                    longVal += parseStrict(parts[1], frmt).longValue();
                } else if (parts[1].length() == 1) // десятки копеек
                {
                    longVal += parseStrict(parts[1], frmt).longValue() * 10;
                } else {
                    return value;
                }
            }


            // longVal stays null only when split returns no parts, as for a string made of just
            // the separator, such as "," in a point locale.
            if (longVal == null) {
                return value;
            }

            return new MoneyFormatter(longVal).format();
        } catch (NumberFormatException e) {
            // parseStrict reports unreadable parts with ParseException; both catches map a failure
            // to returning the original text.
            return value;
        } catch (ParseException e) {
            return value;
        }
    }

    /**
     * NumberFormat.parse with a ParsePosition stops at the first character it cannot use without
     * failing, so the end index is checked too: "12a" parses 12 but ends at index 2 of 3 and is
     * rejected, as is text that does not start with a number.
     */
    private static Number parseStrict(String val, NumberFormat numberFormat) throws ParseException {
        ParsePosition pos = new ParsePosition(0);
        Number result = numberFormat.parse(val, pos);
        if (result == null || pos.getErrorIndex() != -1 || pos.getIndex() != val.length()) {
            throw new ParseException("Unparseable number", pos.getIndex());
        }
        return result;
    }

    /**
     * Builds a display title: the model's first word, then a dash and the option titles joined
     * with nothing between them, then a non-breaking space and the rest of the model. "M1 extra"
     * with options X and Y gives "M1-XY", a non-breaking space and "extra"; a model with no
     * options and no space is returned unchanged.
     */
    public static String buildModelTitle(String model, List<String> optionList) {
        String[] title = model.split(" ", 2);
        StringBuilder optionalTitle = new StringBuilder(title[0]);

        // The dash is written once, before the first option, and only when at least one option
        // exists.
        boolean dashAdded = false;
        for (String s : optionList) {
            if (!dashAdded) {
                optionalTitle.append("-");
                dashAdded = true;
            }
            optionalTitle.append(s);

        }
        // A model without a space has no remainder to append.
        if (title.length == 1) {
            return optionalTitle.toString();
        }
        return optionalTitle.toString() + "\u00a0" + title[1];
    }

    /**
     * Returns the cost in hundredths: price plus the selected option costs, less the discount
     * percent, times count, times 100, rounded to a long. Price 1000, one selected option
     * costing 200, discount 10 and count 2 give (1200 - 120) * 2 * 100 = 216000. Options with a
     * null cost add nothing, and a null price returns null.
     */
    public static Long calculateCost(Product product, List<String> optionList, Integer count, Double discount) {
        // A null catalog price returns null, and exportCsv then keeps its Global.costRequest text.
        if (product.getCost() != null) {
            long optionsCost = 0;

            // Only options defined on the product count, and only when optionList names them; a
            // title in optionList that the product lacks adds nothing, and each product option is
            // counted once however often its title repeats in optionList.
            for (ProductOption option : product.getOptions()) {
                if (option != null && optionList.contains(option.getTitle())) {
                    if (option.getCost() != null)
                        optionsCost += option.getCost();
                }
            }

            // count and discount are unboxed here, so both must be non-null; the discount applies
            // to the whole sum, options included, before scaling to hundredths.
            Double discountedCost = (product.getCost() + optionsCost - (product.getCost() + optionsCost) * discount / 100) * count * 100;
            return Math.round(discountedCost);
        }

        return null;
    }
}
