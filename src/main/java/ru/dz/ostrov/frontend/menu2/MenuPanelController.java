package ru.dz.ostrov.frontend.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.JToggleButton;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.calculation.product.CalculationProduct;
import ru.dz.ostrov.frontend.core.annotations.Subscribe;
import ru.dz.ostrov.frontend.core.base.Controller;
import ru.dz.ostrov.frontend.core.base.ControllerBinding;
import ru.dz.ostrov.frontend.core.components.autocomplete.AutoComplete;
import ru.dz.ostrov.frontend.core.components.autocomplete.Converter;
import ru.dz.ostrov.frontend.core.components.autocomplete.SuggestionListener;
import ru.dz.ostrov.frontend.core.util.Dialogs;
import ru.dz.ostrov.frontend.core.util.KitUtil;
import ru.dz.ostrov.frontend.dataaccess.beans.Product;
import ru.dz.ostrov.frontend.dataaccess.beans.ProductProperty;
import ru.dz.ostrov.frontend.dataaccess.database.JdbcProductDao;
import ru.dz.ostrov.frontend.events2.EmptyEvent;
import ru.dz.ostrov.frontend.events2.FlagEvent;
import ru.dz.ostrov.frontend.events2.ModelChangedEvent;
import ru.dz.ostrov.frontend.events2.ProgressEvent;
import ru.dz.ostrov.frontend.kit.beans.Option;
import ru.dz.ostrov.frontend.kit.beans.OptionalKit;
import ru.dz.ostrov.frontend.settings.AboutModule;
import ru.dz.ostrov.frontend.settings.HelpModule;
import ru.dz.ostrov.frontend.settings.SettingsModule;

/**
 * Status bar controller: opens the settings, help and about dialogs, switches the language,
 * searches products by model name and shows the busy indicator while an update runs.
 */
@ControllerBinding(uiClass = MenuPanel.class)
public class MenuPanelController extends Controller<MenuPanel> {

    private static Log log = LogFactory.getLog(MenuPanelController.class);

    private MenuPanel ui;
    /**
     * The suggestion the search text matches, or null when it matches none. The search button
     * opens it.
     */
    private Product foundProduct;

    @Override
    public void init(MenuPanel ui_) {
        this.ui = ui_;
        ui.configLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                new SettingsModule().createAndShow(getRootUI(), true);
            }
        });
        ui.helpLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                new HelpModule().createAndShow(getRootUI(), true);
            }
        });
        ui.infoLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                new AboutModule().createAndShow(getRootUI(), true);
            }
        });
        for (final JToggleButton button : ui.languageButtons) {
            button.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // The toggles share no ButtonGroup, so only the clicked one is left selected
                    // here, also when it was clicked while already selected.
                    for (JToggleButton other : ui.languageButtons) {
                        other.setSelected(other == button);
                    }
                    try {
                        Localization.changeLanguage(getRootUI(), new Locale(button.getText()));
                    } catch (Exception ex) {
                        Dialogs.showError(getRootUI(), ex);
                    }
                }
            });
        }
        // The indicator is shown only while an update reports progress. A click on it shows the
        // hidden update progress window again.
        ui.extraPanel.setVisible(false);
        ui.extraPanel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                fireEvent(new EmptyEvent());
            }
        });
        initSearch();
    }

    /**
     * Suggests up to ten products whose model name contains the typed text. Choosing one fills the
     * field, and the search button opens it in the calculation tab.
     */
    private void initSearch() {
        final AutoComplete<Product> autoComplete = new AutoComplete<Product>();
        autoComplete.bind(ui.searchField);
        autoComplete.setConverter(new Converter<Product>() {
            @Override
            public String convert(Product product) {
                return product.getTitle();
            }
        });
        autoComplete.addListener(new SuggestionListener<Product>() {
            @Override
            public List<Product> suggest(String pattern) {
                try {
                    return new JdbcProductDao().findProductsByName(pattern);
                } catch (Exception ex) {
                    log.error(ex.getMessage(), ex);
                    return null;
                }
            }

            @Override
            public void onSelect(Product product) {
                foundProduct = product;
            }

            @Override
            public void onConfirm(Product product) {
                if (product != null) {
                    openProduct(product);
                }
            }
        });
        ui.searchButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                autoComplete.choose(foundProduct);
            }
        });
        // The field starts with the translated hint, which is cleared before typing.
        ui.searchField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                if (ui.searchField.getText().equals(Localization.translate("MenuPanelController.default"))) {
                    ui.searchField.setText("");
                }
            }
        });
    }

    /**
     * Loads the whole product and opens it in the calculation tab, as a model click in the results
     * table does.
     */
    private void openProduct(Product found) {
        try {
            Product product = new JdbcProductDao().getProductById(found.getProductId());
            Double discount = KitUtil.getProductDiscount(product);
            List<Option> defaultOptions = KitUtil.buildOptions(product);
            List<OptionalKit> defaultOptionalKits = KitUtil.buildOptionalKits(product);
            Map<String, ProductProperty> properties = product.getProperties();
            fireEvent(new ModelChangedEvent(new CalculationProduct(product.getSerial().getSerialId().intValue(),
                    product.getTitle(), discount, defaultOptions, defaultOptionalKits, properties.values())));
        } catch (Exception ex) {
            Dialogs.showError(getRootUI(), ex);
        }
    }

    /**
     * Progress below 100 means an update is running.
     */
    @Subscribe
    public void onUpdateProgress(ProgressEvent event) {
        ui.extraPanel.setVisible(event.getData() < 100);
    }

    /**
     * The indicator stops while the update is paused.
     */
    @Subscribe
    public void onUpdatePaused(FlagEvent event) {
        ui.extraPanel.setBusy(!event.getData());
    }
}
