/*
 * Writes an option's title, discounted price and translated description into a button as HTML. The
 * constructor builds the text once, and applyResources rebuilds it in the current language.
 */
package ru.dz.ostrov.frontend.core.components.helper;

import javax.swing.AbstractButton;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;
import ru.dz.ostrov.frontend.core.util.MoneyFormatter;
import ru.dz.ostrov.frontend.kit.beans.Option;

class OptionPriceText implements ResourceAware {
    private final Option option;
    /**
     * Percent discount; it is unboxed in the price formula, so it must be non-null whenever the
     * option has a cost.
     */
    private final Double discount;
    private final AbstractButton button;

    public OptionPriceText(final Option option, final Double discount, final AbstractButton control) {
        this.option = option;
        this.discount = discount;
        this.button = control;
        applyResources();
    }

    public void applyResources() {
        Long optionCost = option.getCost();
        // An option with a null cost shows this translated request text instead of a price.
        String cost = Localization.translate("Global.costRequest");
        if (optionCost != null) {
            // Cost 200 with discount 10 gives (200 - 20) * 100 = 18000 for the formatter.
            // Math.round takes the nearest whole cent.
            Double doubleCost = (optionCost - optionCost * discount / 100) * 100;
            optionCost = Math.round(doubleCost);
            cost = new MoneyFormatter(optionCost).format() + " \u20ac";
        }
        // A null description adds nothing; otherwise it is translated and appended after "; ".
        final String description = option.getDescription() == null ? "" : "; " + Localization.translateLabel(option.getDescription());
        String text = "<html> " + option.getTitle() + "; " + cost + description + "</html>";
        button.setText(text);
    }
}
