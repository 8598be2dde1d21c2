/*
 * Each test builds a fresh frame holding a SimplePanel with its own AppContext and event manager,
 * runs module setup and the package scan, then takes the tab's controllers and panels from it.
 * Tests act on the UI only through edt, click and press, each followed by flush, so that
 * assertions on the test thread see a settled UI. Probe records every event posted in the context,
 * and last() searches those events newest first. Discount settings changed by a test are restored
 * in finally blocks, because Config and DiscountInfo are reached through getInstance and are
 * therefore seen by the other tests.
 */
package ru.dz.ostrov.frontend.calculation;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.bluepanel.ContentPanel;
import ru.dz.ostrov.frontend.calculation.product.CalculationProduct;
import ru.dz.ostrov.frontend.calculation2.SimplePanel;
import ru.dz.ostrov.frontend.config.Config;
import ru.dz.ostrov.frontend.config.Option;
import ru.dz.ostrov.frontend.core.AppContext;
import ru.dz.ostrov.frontend.core.annotations.Subscribe;
import ru.dz.ostrov.frontend.core.base.PackageScanner;
import ru.dz.ostrov.frontend.core.components.panels.DividerPanel;
import ru.dz.ostrov.frontend.core.components.panels.GradientPanel;
import ru.dz.ostrov.frontend.core.components.panels.collapsible.CollapsibleView;
import ru.dz.ostrov.frontend.core.event.CoreListener;
import ru.dz.ostrov.frontend.core.event.Event;
import ru.dz.ostrov.frontend.core.module.ModuleInitializer;
import ru.dz.ostrov.frontend.core.util.MoneyFormatter;
import ru.dz.ostrov.frontend.dataaccess.beans.Product;
import ru.dz.ostrov.frontend.events.NameEvent;
import ru.dz.ostrov.frontend.events2.IndexChangedEvent;
import ru.dz.ostrov.frontend.events2.ModelChangedEvent;
import ru.dz.ostrov.frontend.events2.ResetEvent;
import ru.dz.ostrov.frontend.kit.events.ObjectListPresenter;
import ru.dz.ostrov.frontend.kit.events.ObjectListViewPresenter;
import ru.dz.ostrov.frontend.menu.MenuChoicePanel;
import ru.dz.ostrov.frontend.settings.discount.DiscountInfo;

/**
 * The calculation tab jobs, driven through SimplePanel placed in a
 * frame the way Main places it, against the database built from the shipped SQL.
 */
class CalculationTabTest {

    private JFrame frame;
    private AppContext context;
    /**
     * These four are set in openTab: main comes from the tab, and the other three are reached
     * through main.ui.
     */
    private CalculationMainController main;
    private ProductPanelController header;
    private ContentPanel parameters;
    private MenuChoicePanel menu;
    /**
     * Probe adds to this list during event handling while the test thread reads it. The list only
     * grows within a test, so the indexes last() walks stay valid.
     */
    private final List<Event<?>> events = new CopyOnWriteArrayList<Event<?>>();

    /** Receives every event posted in the tab's context. */
    public class Probe {
        /**
         * Probe is an inner class, so it fills the events list of the test instance that
         * registered it.
         */
        @Subscribe
        public void onEvent(Event<?> event) {
            events.add(event);
        }
    }

    @BeforeAll
    static void loadDictionary() throws Exception {
        Localization.loadConfig();
    }

    @BeforeEach
    void openTab() throws Exception {
        // A one-element array lets the lambda on the event dispatch thread hand the new panel back
        // to the test thread.
        final SimplePanel[] tab = new SimplePanel[1];
        SwingUtilities.invokeAndWait(() -> {
            frame = new JFrame();
            GradientPanel holder = new GradientPanel();
            holder.setLayout(new BorderLayout());
            tab[0] = new SimplePanel();
            holder.add(tab[0]);
            frame.getContentPane().add(holder);
            frame.setSize(1007, 900);
            context = new AppContext();
            context.setEventManager(new CoreListener());
            AppContext.register(frame, context);
            context.setRootUI(frame);
            new ModuleInitializer(context).initModules(frame);
            new PackageScanner(context).scan("ru.dz.ostrov.frontend", frame, null);
            // Probe is registered after setup, so events posted while modules start and the scan
            // runs are not recorded.
            context.getEventManager().register(new Probe());
            frame.setVisible(true);
        });
        // Lets the work queued during setup and setVisible run before the controllers are read.
        flush();
        main = (CalculationMainController) tab[0].getController(CalculationMainController.class);
        header = (ProductPanelController) main.ui.headerPanel.getController(ProductPanelController.class);
        parameters = (ContentPanel) main.ui.splitPanel.listView.getUIComponent();
        menu = (MenuChoicePanel) main.ui.splitPanel.headerPanel.getUIComponent();
    }

    @AfterEach
    void closeTab() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The frame's context is unregistered before the frame is disposed, so each test
            // starts with a new context.
            AppContext.unregister(frame);
            frame.dispose();
        });
    }

    @Test
    void opensWithApsAndChoosingCategoryLoadsItsModels() throws Exception {
        assertTrue(find(menu, AbstractButton.class, "APS").isSelected());
        assertTrue(models().size() > 0);
        for (Product product : models()) {
            assertEquals("APS", product.getSerial().getTitle());
        }
        // The kit name is the first model's title followed by "-" and more text.
        assertTrue(header.view.kitNameLabel.getText().startsWith(models().get(0).getTitle() + "-"));

        // chillers: an APS scheme image still loading must not land under the new category
        edt(() -> menu.coolingWaterButton.doClick());
        assertTrue(find(menu, AbstractButton.class, "CPS").isSelected());
        // chillers have no low temperature level: it is hidden and the last offered one is chosen
        assertFalse(radio("Температурный уровень", "L").isVisible());
        assertTrue(radio("Температурный уровень", "M").isSelected());
        // Waits 500 ms so that an APS scheme image still loading can finish, then flushes. An
        // empty scheme row then shows that the late image was not added under CPS.
        Thread.sleep(500);
        flush();
        assertEquals(0, main.ui.schemeRow.contentPanel.getComponentCount());

        edt(() -> menu.blocksButton.doClick());
        assertTrue(find(menu, AbstractButton.class, "RV").isSelected());
        // Choosing blocks lists exactly these three RV models, and the kit name is the first
        // model's title alone.
        assertEquals(List.of("RV-010", "RV-016", "RV-025"), titles());
        assertEquals("RV-010", header.view.kitNameLabel.getText());
    }

    @Test
    void radioGroupsNarrowModelsAndAddedSerialOffersModelToChoose() throws Exception {
        click(radio("Количество компрессоров", "2"));
        click(radio("Температурный уровень", "M"));
        click(radio("Хладагент", "R404A"));
        // The three radio choices narrow the model list to one model.
        assertEquals(List.of("APS-115M"), titles());
        assertTrue(header.view.kitNameLabel.getText().startsWith("APS-115M"));

        // another serial of the same row adds its models, unchecking it takes them away
        click(find(menu, AbstractButton.class, "APH"));
        // Checking the APH serial appends its matching model after the APS one.
        assertEquals(List.of("APS-115M", "APH-130M"), titles());
        JComboBox<?> combo = parameters.indexPanel.combo;
        edt(() -> combo.setSelectedIndex(1));
        // Choosing the second model in the combo moves both the header label and the header's
        // product to APH-130M.
        assertTrue(header.view.kitNameLabel.getText().startsWith("APH-130M"));
        assertEquals("APH-130M", header.product.getTitle());

        // A second click unchecks APH, which takes its model out of the list again.
        click(find(menu, AbstractButton.class, "APH"));
        assertEquals(List.of("APS-115M"), titles());
    }

    @Test
    void optionsChangeNameAndPriceAfterDiscount() throws Exception {
        Config.getInstance().setValue(Option.use_discount_map, "true");
        DiscountInfo.getInstance().getDiscountsMap().put("APS", 10.0);
        try {
            loadApsWithTwoCompressors();
            // APS-115M costs 10980, the preselected P1 costs 0: 10980 - 10% = 9882
            assertEquals("APS-115M-P1", header.view.kitNameLabel.getText());
            assertEquals(price(988200), header.view.priceLabel.getText());

            click(option("S4"));
            assertEquals("APS-115M-P1S4", header.view.kitNameLabel.getText());
            // S4 adds 8100 cents after the discount (996300 − 988200), and the S4 button shows the
            // same amount.
            assertEquals(price(996300), header.view.priceLabel.getText());
            assertTrue(option("S4").getText().contains(new MoneyFormatter(8100).format()));

            click(option("P2"));
            assertFalse(option("P1").isSelected());
            assertEquals("APS-115M-P2S4", header.view.kitNameLabel.getText());
            // Choosing P2 turns P1 off. The price rises by 13500 cents to 1009800, which is P2's
            // discounted price, since P1 costs 0.
            assertEquals(price(1009800), header.view.priceLabel.getText());
        } finally {
            // Restored so that other tests see undiscounted prices; discountResetRepricesHeader,
            // for one, expects 1098000 before it sets its own discount.
            DiscountInfo.getInstance().getDiscountsMap().remove("APS");
            Config.getInstance().setValue(Option.use_discount_map, "false");
        }
    }

    @Test
    void compatibilityRuleRefusesIncompatibleOption() throws Exception {
        loadApsWithTwoCompressors();
        click(option("E1"));
        assertTrue(header.view.kitNameLabel.getText().contains("E1"));

        // E1 is offered only while P3 is not chosen: choosing P3 turns E1 off and locks it
        click(option("P3"));
        assertFalse(option("E1").isSelected());
        assertFalse(option("E1").isEnabled());
        assertEquals("APS-115M-P3", header.view.kitNameLabel.getText());
        // Clicking the locked E1 leaves it off.
        click(option("E1"));
        assertFalse(option("E1").isSelected());

        // Choosing P1 in place of P3 unlocks E1 again.
        click(option("P1"));
        assertTrue(option("E1").isEnabled());
    }

    @Test
    void accessoryToggleAddsOptionalProduct() throws Exception {
        loadApsWithTwoCompressors();
        JToggleButton receiver = find(main.ui.accessoriesRow, JToggleButton.class, "RV-016");
        // The first click selects an optional kit of model RV-016. The second click leaves no
        // optional kit selected.
        click(receiver);
        assertTrue(header.calculationProduct.getOptionalKits().stream()
                .anyMatch(kit -> kit.getModel().equals("RV-016") && kit.isSelect()));
        click(receiver);
        assertFalse(header.calculationProduct.getOptionalKits().stream().anyMatch(kit -> kit.isSelect()));
    }

    @Test
    void specificationListsProductProperties() throws Exception {
        loadApsWithTwoCompressors();
        List<String> cells = new ArrayList<String>();
        for (JTable table : all(main.ui.specificationRow.contentPanel, JTable.class)) {
            for (int row = 0; row < table.getRowCount(); row++) {
                // Each row is collected as "name=value" across all tables of the section. Values
                // are shown with a decimal comma, as in "15,2".
                cells.add(table.getValueAt(row, 0) + "=" + table.getValueAt(row, 1));
            }
        }
        assertTrue(cells.contains("Холодопроизводительность, кВт=15,2"), cells.toString());
        assertTrue(cells.contains("Масса, кг=240"), cells.toString());
        // YELLOW filter values are not part of the specification
        assertFalse(cells.toString().contains("Тип компрессора"));
    }

    @Test
    void schemeImageShowsAndIsSaved() throws Exception {
        loadApsWithTwoCompressors();
        // Polls up to 400 times at 50 ms, about 20 s, until the image loaded in the background has
        // placed its DividerPanel.
        for (int i = 0; i < 400 && all(main.ui.schemeRow.contentPanel, DividerPanel.class).isEmpty(); i++) {
            Thread.sleep(50);
            flush();
        }
        assertEquals(1, all(main.ui.schemeRow.contentPanel, DividerPanel.class).size());

        File target = new File(Files.createTempDirectory("scheme").toFile(), "saved.png");
        JLabel saveLabel = all(main.ui.schemeRow.extrasPanel, JLabel.class).get(0);
        chooseInDialog(saveLabel, target);
        // The saved file must be byte for byte the shipped APS scheme image.
        assertArrayEquals(Files.readAllBytes(new File("../../files/aps/aps_scheme.png").toPath()),
                Files.readAllBytes(target.toPath()));

        // a dot in a folder name, as in a home folder of a dotted user name, stays in the path
        File dotted = new File(Files.createTempDirectory("user.name").toFile(), "saved.png");
        chooseInDialog(saveLabel, dotted);
        assertTrue(dotted.isFile());
    }

    @Test
    void documentsAreListedAndSavedToFolder() throws Exception {
        loadApsWithTwoCompressors();
        List<String> links = new ArrayList<String>();
        for (JLabel label : all(main.ui.documentsRow.contentPanel, JLabel.class)) {
            links.add(label.getText());
        }
        assertTrue(links.toString().contains("Техническое описание"), links.toString());

        File folder = Files.createTempDirectory("documents").toFile();
        // The first label of the documents extras panel saves all documents into the chosen
        // folder: both the scheme image and the description PDF.
        JLabel saveAll = all(main.ui.documentsRow.extrasPanel, JLabel.class).get(0);
        chooseInDialog(saveAll, folder);
        assertTrue(new File(folder, "aps_scheme.png").isFile());
        assertArrayEquals(Files.readAllBytes(new File("../../files/aps/aps_description.pdf").toPath()),
                Files.readAllBytes(new File(folder, "aps_description.pdf").toPath()));
    }

    @Test
    void sectionsCollapseAndExpand() throws Exception {
        for (CollapsibleView row : new CollapsibleView[] { main.ui.menuRow, main.ui.specificationRow, main.ui.optionsRow,
                main.ui.accessoriesRow, main.ui.schemeRow, main.ui.documentsRow }) {
            assertTrue(row.contentPanel.isVisible());
            // A click on a row's title label hides its content, and a click on its arrow label
            // shows the content again; this is checked for each of the six rows.
            press(row.titleLabel, MouseEvent.MOUSE_CLICKED);
            assertFalse(row.contentPanel.isVisible());
            press(row.arrowLabel, MouseEvent.MOUSE_CLICKED);
            assertTrue(row.contentPanel.isVisible());
        }
    }

    @Test
    void addToKitOpensPopupAndUpdateInKitPostsEvent() throws Exception {
        loadApsWithTwoCompressors();
        press(header.view.iconLabel, MouseEvent.MOUSE_CLICKED);
        // Clicking the header icon posts a request whose data holds the current product at index
        // 1.
        List<?> request = last(ObjectListPresenter.class).getData();
        assertEquals("APS-115M", ((Product) request.get(1)).getTitle());
        // A lightweight popup is placed in the frame's layered pane, and a heavyweight one in a
        // window of its own, so either counts.
        assertTrue(all(frame.getLayeredPane(), JPopupMenu.class).stream().anyMatch(Component::isShowing)
                || isPopupWindowShowing());

        assertFalse(header.view.updateKitButton.isEnabled());
        edt(() -> context.getEventManager().post(this, new NameEvent("Комплект 1")));
        click(option("S1"));
        // The update button is enabled only after a kit name has been posted and an option has
        // changed. After the update it is disabled again.
        assertTrue(header.view.updateKitButton.isEnabled());
        click(header.view.updateKitButton);
        List<?> update = last(ObjectListViewPresenter.class).getData();
        // The update event carries the product at index 0 and the kit name at index 1.
        assertEquals("APS-115M", ((Product) update.get(0)).getTitle());
        assertEquals("Комплект 1", update.get(1));
        assertFalse(header.view.updateKitButton.isEnabled());
    }

    @Test
    void modelFromAnotherTabShowsHere() throws Exception {
        final CalculationProduct chosen = new CalculationProduct(20, "CPS-035M", 0.0,
                new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        edt(() -> context.getEventManager().post(this, new ModelChangedEvent(chosen)));
        assertTrue(find(menu, AbstractButton.class, "CPS").isSelected());
        assertEquals("CPS-035M", ((Product) parameters.indexPanel.combo.getSelectedItem()).getTitle());
        assertEquals("CPS-035M", header.view.kitNameLabel.getText());
        // A model chosen on another tab switches this tab to CPS, selects CPS-035M in the combo
        // and prices it at 2290000 cents.
        assertEquals(price(2290000), header.view.priceLabel.getText());
        assertEquals(Integer.valueOf(1), last(IndexChangedEvent.class).getData());
    }

    @Test
    void discountResetRepricesHeader() throws Exception {
        loadApsWithTwoCompressors();
        assertEquals(price(1098000), header.view.priceLabel.getText());
        Config.getInstance().setValue(Option.use_discount_map, "true");
        DiscountInfo.getInstance().getDiscountsMap().put("APS", 15.0);
        try {
            edt(() -> context.getEventManager().post(this, new ResetEvent()));
            // The ResetEvent reprices the header with the new 15% discount: 1098000 × 0.85 =
            // 933300.
            assertEquals(price(933300), header.view.priceLabel.getText());
            // the options section is rebuilt with discounted option prices
            assertTrue(option("S4").getText().contains(new MoneyFormatter(7650).format()));
        } finally {
            DiscountInfo.getInstance().getDiscountsMap().remove("APS");
            Config.getInstance().setValue(Option.use_discount_map, "false");
        }
    }

    // --- helpers ---

    private void loadApsWithTwoCompressors() throws Exception {
        // These are the same three choices that leave only APS-115M in
        // radioGroupsNarrowModelsAndAddedSerialOffersModelToChoose.
        click(radio("Количество компрессоров", "2"));
        click(radio("Температурный уровень", "M"));
        click(radio("Хладагент", "R404A"));
        assertEquals("APS-115M", header.product.getTitle());
    }

    private List<Product> models() {
        List<Product> list = new ArrayList<Product>();
        // Lists the items of the model combo in their order.
        for (int i = 0; i < parameters.indexPanel.combo.getItemCount(); i++) {
            list.add((Product) parameters.indexPanel.combo.getItemAt(i));
        }
        return list;
    }

    private List<String> titles() {
        List<String> list = new ArrayList<String>();
        for (Product product : models()) {
            list.add(product.getTitle());
        }
        return list;
    }

    private AbstractButton radio(String group, String value) {
        for (Container panel : all(parameters, Container.class)) {
            // Only a showing container whose component name equals the group is searched, and a
            // button is matched by its component name, not by its text.
            if (group.equals(panel.getName()) && panel.isShowing()) {
                for (Component button : panel.getComponents()) {
                    if (value.equals(button.getName())) {
                        return (AbstractButton) button;
                    }
                }
            }
        }
        throw new AssertionError("no radio " + group + "/" + value);
    }

    private JToggleButton option(String title) {
        for (JToggleButton button : all(main.ui.optionsRow.contentPanel, JToggleButton.class)) {
            // Options are matched by component name; their text also holds the price.
            if (title.equals(button.getName())) {
                return button;
            }
        }
        throw new AssertionError("no option " + title);
    }

    private static String price(long cents) {
        // The header shows the formatted amount followed by " €", and cents are hundredths, so
        // 988200 stands for 9882.00.
        return new MoneyFormatter(cents).format() + " €";
    }

    @SuppressWarnings("unchecked")
    private <E extends Event<?>> E last(Class<E> type) {
        // Walks from the end so that the most recent event of the type is returned.
        for (int i = events.size() - 1; i >= 0; i--) {
            if (type.isInstance(events.get(i))) {
                return (E) events.get(i);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " posted");
    }

    private static boolean isPopupWindowShowing() {
        for (Window window : Window.getWindows()) {
            // Finds a heavyweight popup, which is shown in a window of its own.
            if (window.isShowing() && !all(window, JPopupMenu.class).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** Clicks the label on the EDT and answers the file chooser it opens with the given file. */
    private void chooseInDialog(final JLabel label, final File answer) throws Exception {
        // invokeLater, not invokeAndWait, lets the test thread go on to find and answer the
        // chooser while the click is being handled on the event dispatch thread.
        SwingUtilities.invokeLater(() -> label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), 0, 1, 1, 1, false, MouseEvent.BUTTON1)));
        JFileChooser chooser = null;
        // Polls up to 100 times at 50 ms, about 5 s, for a showing window that holds a
        // JFileChooser.
        for (int i = 0; i < 100 && chooser == null; i++) {
            Thread.sleep(50);
            for (Window window : Window.getWindows()) {
                if (window.isShowing() && !all(window, JFileChooser.class).isEmpty()) {
                    chooser = all(window, JFileChooser.class).get(0);
                }
            }
        }
        assertNotNull(chooser);
        final JFileChooser dialog = chooser;
        SwingUtilities.invokeAndWait(() -> {
            dialog.setSelectedFile(answer);
            // Approving the selection on the event dispatch thread closes the chooser with the
            // given file, as if the user had picked it.
            dialog.approveSelection();
        });
        flush();
    }

    private static void click(final AbstractButton button) throws Exception {
        edt(() -> button.doClick());
    }

    private static void press(final JComponent component, final int id) throws Exception {
        // Sends one left-button mouse event of the given id at (1, 1) straight to the component,
        // without going through the event queue.
        edt(() -> component.dispatchEvent(new MouseEvent(component, id, System.currentTimeMillis(), 0, 1, 1,
                1, false, MouseEvent.BUTTON1)));
    }

    private static void edt(Runnable task) throws Exception {
        SwingUtilities.invokeAndWait(task);
        flush();
    }

    private static void flush() throws Exception {
        for (int i = 0; i < 3; i++) {
            // Each empty invokeAndWait returns only after the tasks queued before it have run.
            // Three rounds also let tasks queued by those tasks run, up to two levels deep.
            SwingUtilities.invokeAndWait(() -> { });
        }
    }

    private static <C extends Component> C find(Container root, Class<C> type, String text) {
        for (C component : all(root, type)) {
            String shown = component instanceof AbstractButton ? ((AbstractButton) component).getText()
                    : ((JLabel) component).getText();
            // A component matches on exact text, or when its text contains the value between a
            // space and an "x"; "APH", for example, matches a text containing " APHx". Labels are
            // cast, so any other component type fails here.
            if (shown != null && (shown.equals(text) || shown.contains(" " + text + "x"))) {
                return component;
            }
        }
        throw new AssertionError("nothing shows " + text);
    }

    private static <C extends Component> List<C> all(Container root, Class<C> type) {
        List<C> found = new ArrayList<C>();
        // Searches depth first through all nested containers. The root itself is not included.
        for (Component child : root.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(all((Container) child, type));
            }
        }
        return found;
    }
}
