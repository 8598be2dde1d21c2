/*
 * Keeps the product chosen for calculation and its CalculationProduct together, and shows them on
 * an AddingKitPanel as a display name and a price. Callers hand data in through updateProduct,
 * applyCalculation and updateIfMatching. Each of these stores the calculation, and the labels are
 * re-rendered once both the product and the calculation are present. The kit name comes from
 * updateProduct, NameEvent or clear, and it decides the icon label text and which popup actions
 * are offered. Every kit-name change disables the update button; it is enabled again when a
 * same-serial product or a new calculation arrives while a kit is named. Icon clicks, button
 * presses and discount resets are turned into events that carry the current product state.
 */
package ru.dz.ostrov.frontend.calculation;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPopupMenu;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;
import ru.dz.ostrov.frontend.events.NameEvent;
import ru.dz.ostrov.frontend.events.ProductUpdateEvent;
import ru.dz.ostrov.frontend.kitpanels.AddingKitPanel;
import ru.dz.ostrov.frontend.calculation.product.CalculationProduct;
import ru.dz.ostrov.frontend.core.base.Controller;
import ru.dz.ostrov.frontend.core.base.ControllerBinding;
import ru.dz.ostrov.frontend.core.components.helper.AddingKitPopup;
import ru.dz.ostrov.frontend.core.components.helper.AvailableActionType;
import ru.dz.ostrov.frontend.core.annotations.Subscribe;
import ru.dz.ostrov.frontend.core.util.CoreUtils;
import ru.dz.ostrov.frontend.core.util.KitUtil;
import ru.dz.ostrov.frontend.core.util.MoneyFormatter;
import ru.dz.ostrov.frontend.dataaccess.beans.Product;
import ru.dz.ostrov.frontend.events2.CursorChangedEvent;
import ru.dz.ostrov.frontend.events2.ResetEvent;
import ru.dz.ostrov.frontend.kit.beans.Option;
import ru.dz.ostrov.frontend.kit.beans.OptionalKit;
import ru.dz.ostrov.frontend.kit.events.ObjectListPresenter;
import ru.dz.ostrov.frontend.kit.events.ObjectListViewPresenter;

/**
 * Controller responsible for handling selected product for calculation
 * also collects and stores information about options, documents and properties
 */
@ControllerBinding(uiClass = AddingKitPanel.class)
public class ProductPanelController extends Controller implements ResourceAware {
    AddingKitPanel view;

    /**
     * Popup builder, attached to the application context in bindView before any popup is created
     * from it.
     */
    AddingKitPopup menuHelper = new AddingKitPopup();

    Product product = null;
    CalculationProduct calculationProduct = null;

    /**
     * Null means no kit is named: the popup then offers only adding, and the icon label shows the
     * plain add text.
     */
    String kitName = null;

    //product and kit last sent for calculation
    Product productCopy = null;

    /**
     * Must run before anything that updates labels, since those methods dereference view; clear()
     * comes after view is assigned so that it can reset the labels and kit name.
     */
    public void bindView(final AddingKitPanel ui) {
        view = ui;
        menuHelper.attach(appContext);

        view.iconLabel.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseMoved(MouseEvent arg0) {
                fireEvent(new CursorChangedEvent(new Cursor(Cursor.HAND_CURSOR)));
            }
        });

        view.iconLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (product != null && calculationProduct != null) {
                    // With no kit named, only adding from the calculation is allowed; with a kit
                    // named, the full set of calculation actions is offered.
                    final AvailableActionType actionType = kitName == null ? AvailableActionType.ONLY_ADD_FROM_CALCULATION : AvailableActionType.ACTION_FROM_CALCULATION;
                    final JPopupMenu menuPopup = menuHelper.createPopup(actionType);
                    // Receivers get the values in this order: helper, product, kit name, options,
                    // optional kits. The event is fired before the popup becomes visible.
                    ArrayList<Object> eventObjectList = new ArrayList<>();
                    eventObjectList.add(menuHelper);
                    eventObjectList.add(product);
                    eventObjectList.add(kitName);
                    eventObjectList.add(calculationProduct.getOptions());
                    eventObjectList.add(calculationProduct.getOptionalKits());
                    fireEvent(new ObjectListPresenter(eventObjectList));
                    menuPopup.show(e.getComponent(), e.getX(), e.getY());
                }
            }

            @Override
            public void mouseExited(MouseEvent arg0) {
                fireEvent(new CursorChangedEvent(new Cursor(Cursor.DEFAULT_CURSOR)));
            }
        });
        clear();
        view.updateKitButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                // Only a named kit can be updated; productCopy is the product held before the last
                // same-serial replacement, or null.
                if (product != null && kitName != null) {
                    List<Object> eventObjectList = new ArrayList<>();
                    eventObjectList.add(product);
                    eventObjectList.add(kitName);
                    eventObjectList.add(calculationProduct.getOptions());
                    eventObjectList.add(calculationProduct.getOptionalKits());
                    eventObjectList.add(productCopy);
                    fireEvent(new ObjectListViewPresenter(eventObjectList));
                    // Stays disabled after sending until updateProduct or applyCalculation enables
                    // it again.
                    view.updateKitButton.setEnabled(false);
                }
            }

        });
    }

    /**
     * Example: with kit "A" named and the old and new products both of serial "S", productCopy
     * keeps the old product and the new calculation gets kit title "A". With a different serial,
     * the kit name is taken from the new calculation instead, which may be null.
     */
    public void updateProduct(Product product_, CalculationProduct calculation_) {
        // Same serial while a kit is named: the old product is copied before the assignment below
        // replaces it, and the kit title moves to the new calculation.
        if (kitName != null && product != null && product.getSerial().getTitle().equals(product_.getSerial().getTitle())) {
            this.productCopy = new Product(product.getUuid(), product.getSerial(), product.getProductId(), product.getTitle(), product.getCost(),
                    product.getDescription(), product.getAmount(),
                    product.getProperties(), product.getOptions(),
                    product.getRecommendations(), product.getDocuments(), product.isEco());
            if (calculation_ != null) calculation_.setKitTitle(this.kitName);
            this.view.updateKitButton.setEnabled(true);
        } else {
            this.productCopy = null;
            if (calculation_ != null) {
                setKitName(calculation_.getKitTitle());
            }
        }
        this.product = product_;
        // Here product is already the new one; if it has no uuid, it takes the calculation's uuid
        // so that later updateIfMatching calls can match by uuid.
        if (product != null && CoreUtils.isBlank(product.getUuid()) && calculation_ != null)
            product.setUuid(calculation_.getUuid());
        // Stored after the product is assigned, so refreshView sees both halves.
        storeCalculationProduct(calculation_);
    }

    @Override
    public void applyResources() {
        // Re-rendering picks up the translated cost-request text for the current language.
        refreshView();
    }

    private void storeCalculationProduct(CalculationProduct calculationProduct_) {
        this.calculationProduct = calculationProduct_;
        refreshView();
    }

    private void refreshView() {
        // The view is left as it is until a product and a calculation product have been stored.
        if (calculationProduct == null || product == null) return;

        view.kitNameLabel.setText(calculationProduct.buildDisplayName());

        // A null cost means the price is on request and is shown as translated text; otherwise the
        // scaled cost is formatted and the euro sign is appended.
        Long cost = calculateCost();
        if (CoreUtils.isNull(cost)) {
            view.priceLabel.setText(Localization.translate("Global.costRequest"));
        } else {
            view.priceLabel.setText(new MoneyFormatter(cost).format() + " €");
        }
    }

    /**
     * Returns null when the product has no cost. Otherwise cost 1000, selected options 200 and
     * discount 10 give (1200 - 120) * 100 = 108000. The result is scaled by 100 and rounded to
     * the nearest whole number, and the discount must be non-null.
     */
    private Long calculateCost() {
        Long price = product.getCost();
        if (product.getCost() != null) {
            long optionsCost = 0;
            // Unselected options, null entries and options without a cost add nothing.
            for (Option option_ : calculationProduct.getOptions()) {
                if (option_ != null && option_.isSelect()) {
                    if (option_.getCost() != null) {
                        optionsCost += option_.getCost();
                    }
                }
            }
            // discount is a percentage of the cost including selected options
            double doublePrice = (price + optionsCost - (((price + optionsCost) * calculationProduct.getDiscount()) / 100)) * 100;
            // Math.round on a double yields a long, which is boxed back into price.
            price = Math.round(doublePrice);
        }
        return price;
    }


    /**
     * Forgets the product but keeps calculationProduct, so refreshView does nothing until a new
     * product is set.
     */
    public void clear() {
        product = null;
        view.kitNameLabel.setText("");
        view.priceLabel.setText("");
        setKitName(null);
    }


    @Subscribe
    public void onKitSelected(NameEvent e_) {
        setKitName(e_.getData());
    }

    @Subscribe
    private void onDiscountsReset(ResetEvent event) {
        if (kitName == null && product != null && calculationProduct != null) {
            calculationProduct.setDiscount(KitUtil.getSerialDiscount(product.getSerial().getTitle()));

            for (OptionalKit optionalKit : calculationProduct.getOptionalKits()) {
                optionalKit.setDiscount(KitUtil.getSerialDiscount(optionalKit.getSerialName()));
            }

            storeCalculationProduct(calculationProduct);
            fireEvent(new ProductUpdateEvent(calculationProduct));
        }
    }

    private void setKitName(String kitName_) {
        this.kitName = kitName_;
        if (kitName_ == null) {
            this.view.iconLabel.setText(Localization.translate("AddingKitPanel.addLabel.text"));
        } else {
            this.view.iconLabel.setText(Localization.translate("AddingKitPanelController.addLabel2") + " " + kitName_);
        }
        // Every kit-name change disables the button; callers that want it enabled set it
        // afterwards.
        this.view.updateKitButton.setEnabled(false);
    }

    /**
     * The update button is enabled only when a kit is named, and only after the new calculation
     * has been rendered.
     */
    public void applyCalculation(CalculationProduct calculationProduct) {
        storeCalculationProduct(calculationProduct);
        if (kitName != null) {
            this.view.updateKitButton.setEnabled(true);
        }
    }

    /**
     * @param calculationProduct_
     * @return true if the given product belongs to the current product and was stored,
     * null if its model is blank, false otherwise
     */
    public Boolean updateIfMatching(CalculationProduct calculationProduct_) {
        // There is nothing to match against before updateProduct has set a product.
        if (this.product == null) {
            return false;
        }

        if (calculationProduct_.getUuid().equals(product.getUuid())) {
            // A blank model is reported as null without storing anything, so the caller can tell
            // it apart from a uuid mismatch.
            if (CoreUtils.isBlank(calculationProduct_.getModel())) {
                return null;
            }
            storeCalculationProduct(calculationProduct_);
            return true;
        }

        return false;
    }

    public Product getProduct() {
        return product;
    }

    public CalculationProduct getCalculationProduct() {
        return calculationProduct;
    }


    @Override
    public void init(Object view_) {
        // The cast requires an AddingKitPanel, the class named in ControllerBinding.
        bindView((AddingKitPanel) view_);
    }
}
