/*
 * Writes an optional kit's discounted total price, translated type, model and count into a toggle
 * button as HTML. It is built once in the constructor and rebuilt by applyResources.
 */
package ru.dz.ostrov.frontend.core.components.helper;

import javax.swing.JToggleButton;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;
import ru.dz.ostrov.frontend.core.util.MoneyFormatter;
import ru.dz.ostrov.frontend.kit.beans.OptionalKit;

public class OptionalKitPriceText
        implements ResourceAware{
    private final OptionalKit kit;
    private final JToggleButton toggle;

    public OptionalKitPriceText(final OptionalKit optionalKit, final JToggleButton button) {
        this.kit = optionalKit;
        this.toggle = button;
        applyResources();
    }

    public void applyResources() {
        String title = kit.getModel();
        // A nonzero amount appends the count: model "M" with count 3 becomes "Mx3". A zero amount
        // leaves the model alone.
        if (kit.getAmount().intValue()!=0) title += "x"+kit.getCount();
        Long optionCost = kit.getCost();
        // A null cost shows the translated request text instead of a price.
        String cost = Localization.translate("Global.costRequest");
        if (optionCost != null) {
            // Cost 50, discount 20, count 3 gives (50 - 10) * 3 * 100 = 12000 for the formatter.
            // Math.round takes the nearest whole cent.
            Double doubleCost = (optionCost - optionCost * kit.getDiscount() / 100.0) * kit.getCount().intValue() * 100.0;
            optionCost = Math.round(doubleCost);
            cost = new MoneyFormatter(optionCost).format() + " \u20ac";
        }
        // The price comes first, then the translated type and the title, for example "<html>price;
        // type Mx3</html>".
        String text = "<html>" + cost + "; " + Localization.translateSecondary(kit.getType()) + " " + title + "</html>";
        toggle.setText(text);
    }
}
