/*
 * Drives the kit tab end to end through the KitTab helper. Each test opens a fresh tab, makes
 * kits, adds products by id, clicks toolbar buttons and answers the dialogs that follow. It then
 * checks kit names, table rows or the files written. A click that opens a modal dialog is started
 * with later, leaving the test thread free to answer with yes, no, ok or choose. An empty edt call
 * then waits for the job the answer starts. Files go to a JUnit temporary folder. The DiscountInfo
 * map is shared state, so tests that change it restore it in finally.
 */
package ru.dz.ostrov.frontend.kit.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.dz.ostrov.frontend.kit.controller.KitTab.edt;
import static ru.dz.ostrov.frontend.kit.controller.KitTab.later;
import static ru.dz.ostrov.frontend.kit.controller.KitTab.rows;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.core.components.helper.AddingKitPopup;
import ru.dz.ostrov.frontend.core.components.helper.AvailableActionType;
import ru.dz.ostrov.frontend.core.util.KitUtil;
import ru.dz.ostrov.frontend.core.util.XmlSerializer;
import ru.dz.ostrov.frontend.dataaccess.beans.Product;
import ru.dz.ostrov.frontend.kit.KitEditorModule;
import ru.dz.ostrov.frontend.kit.beans.Kit;
import ru.dz.ostrov.frontend.kit.beans.Option;
import ru.dz.ostrov.frontend.kit.beans.OptionalKit;
import ru.dz.ostrov.frontend.kit.beans.forXml.ContainerBean;
import ru.dz.ostrov.frontend.kit.events.ObjectListPresenter;
import ru.dz.ostrov.frontend.kit.events.ObjectListViewPresenter;
import ru.dz.ostrov.frontend.kit.ui.KitPanel;
import ru.dz.ostrov.frontend.kit.ui.SaveDialog;
import ru.dz.ostrov.frontend.panels2.ProgressDialog;
import ru.dz.ostrov.frontend.settings.discount.DiscountInfo;

/**
 * Jobs of the kit tab toolbar, of the .ost files and of the other tabs adding to kits, driven
 * through KitFileModule and KitController.
 */
public class KitControllerTest {

    /**
     * Opened before and closed after each test, so kits never carry over between tests.
     */
    private KitTab tab;

    /**
     * JUnit temporary folder for the saved .ost files and the createTKP output.
     */
    @TempDir
    File dir;

    @BeforeEach
    public void open() throws Exception {
        tab = KitTab.open();
    }

    @AfterEach
    public void close() throws Exception {
        tab.close();
    }

    /**
     * Kit names in display order, newest first, as the assertions below show.
     */
    private List<String> titles() {
        return tab.module.getKitNames();
    }

    @Test
    public void newKitTakesTheDefaultOrTypedNameAndRefusesATakenOne() throws Exception {
        String byDefault = Localization.translate("AddingKitPopupContentHelper.newComplect");
        tab.newKit(null);
        tab.newKit("");
        tab.newKit("Office");
        // Null and the empty string both take the default name, and the second default gets the
        // suffix (1). Newest first, the list reads Office, default (1), default.
        assertEquals(Arrays.asList("Office", byDefault + " (1)", byDefault), titles());

        // Started with later because the refusal is a modal message; KitTab.ok closes it and
        // returns its text.
        later(() -> {
            tab.ui().buttonsPanel.titleKitField.setText("Office");
            tab.ui().buttonsPanel.addKitButton.doClick();
        });
        assertEquals(Localization.translate("KitController.kitNameExist"), KitTab.ok());
        // The refused name adds no kit, so three remain.
        assertEquals(3, titles().size());
    }

    @Test
    public void selectAllChecksAndUnchecksEveryKit() throws Exception {
        tab.newKit("A");
        tab.newKit("B");
        edt(() -> tab.ui().buttonsPanel.checkBox.doClick());
        assertTrue(tab.kits().get(0).isSelected() && tab.kits().get(1).isSelected());
        edt(() -> tab.ui().buttonsPanel.checkBox.doClick());
        assertFalse(tab.kits().get(0).isSelected() || tab.kits().get(1).isSelected());
    }

    @Test
    public void deleteRemovesTheCheckedKitsOnlyAfterConfirm() throws Exception {
        tab.newKit("A");
        tab.newKit("B").setSelected(true);
        tab.newKit("C").setSelected(true);
        // C holds product 101 while B stays empty, so both a filled and an empty checked kit are
        // deleted below.
        tab.add("C", 101);

        later(() -> tab.ui().buttonsPanel.delButton.doClick());
        // Answering no keeps all three; the empty edt call lets the click's handling finish before
        // counting.
        KitTab.no();
        edt(() -> { });
        assertEquals(3, titles().size());

        later(() -> tab.ui().buttonsPanel.delButton.doClick());
        // Yes deletes only the checked B and C, leaving A.
        KitTab.yes();
        edt(() -> { });
        assertEquals(Arrays.asList("A"), titles());

        // a checked kit without products is deleted too
        tab.kits().get(0).setSelected(true);
        later(() -> tab.ui().buttonsPanel.delButton.doClick());
        KitTab.yes();
        edt(() -> { });
        assertTrue(titles().isEmpty());
    }

    @Test
    public void collapseAndExpandActOnCheckedKits() throws Exception {
        KitEditorModule a = tab.newKit("A");
        KitEditorModule b = tab.newKit("B");
        b.setSelected(true);
        // Only the checked B hides its table; the unchecked A keeps its table visible.
        edt(() -> tab.ui().buttonsPanel.colButton.doClick());
        assertFalse(((KitPanel) b.getUIComponent()).tablePanel.isVisible());
        assertTrue(((KitPanel) a.getUIComponent()).tablePanel.isVisible());
        edt(() -> tab.ui().buttonsPanel.uncolButton.doClick());
        assertTrue(((KitPanel) b.getUIComponent()).tablePanel.isVisible());
    }

    @Test
    public void resetDiscountsGivesCheckedKitsTheDiscountsOfTheFile() throws Exception {
        KitEditorModule a = tab.newKit("A");
        tab.add("A", 101);
        tab.newKit("B");
        tab.add("B", 102);
        a.setSelected(true);
        // The APS discount goes into the shared map and is removed in finally, so other tests see
        // the map unchanged.
        DiscountInfo.getInstance().getDiscountsMap().put("APS", 12.0);
        try {
            later(() -> tab.ui().buttonsPanel.resetButton.doClick());
            // the progress dialog closes itself when the worker is through
            for (int i = 0; i < 100 && (rows(tab.kits().get(1)).get(0).getDiscount() != 12.0 || progressShowing()); i++) {
                Thread.sleep(50);
            }
            edt(() -> { });
            assertFalse(progressShowing());
        } finally {
            DiscountInfo.getInstance().getDiscountsMap().remove("APS");
        }
        // Index 1 is the checked A, which takes the APS discount of 12; the unchecked B at index 0
        // keeps 0.
        assertEquals(12.0, rows(tab.kits().get(1)).get(0).getDiscount());
        assertEquals(0.0, rows(tab.kits().get(0)).get(0).getDiscount());
    }

    /**
     * True while any application window that is a ProgressDialog is still showing.
     */
    private static boolean progressShowing() {
        for (Window w : Window.getWindows()) {
            if (w instanceof ProgressDialog && w.isShowing()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void saveWritesTheCheckedKitsToTheChosenOstFile() throws Exception {
        tab.newKit("A");
        tab.add("A", 101);
        tab.newKit("B").setSelected(true);
        tab.add("B", 201);

        later(() -> tab.ui().buttonsPanel.saveKitsButton.doClick());
        // With A unchecked, the click first asks the notSelectedKitsWarning question. Yes moves on
        // to the file chooser, which gets a name without extension.
        assertEquals(Localization.translate("KitController.notSelectedKitsWarning"), KitTab.yes());
        KitTab.choose(new File(dir, "mine"));
        edt(() -> { });

        ContainerBean saved = new XmlSerializer<ContainerBean>(ContainerBean.class)
                .fromXml(new FileInputStream(new File(dir, "mine.ost")));
        assertEquals(1, saved.getKitBeans().size());
        assertEquals("B", saved.getKitBeans().get(0).getTitle());
        assertEquals("CPS-020M", saved.getKitBeans().get(0).getProductBeans().get(0).getModel());
    }

    @Test
    public void openReplacesTheKitsWithThoseOfTheFileAfterConfirm() throws Exception {
        tab.newKit("Saved");
        tab.add("Saved", 101);
        File file = new File(dir, "saved.ost");
        // Saved straight through the module with no dialog; the second kit is made afterwards so
        // the load has something to replace.
        tab.module.saveFile(file);
        tab.newKit("Other");

        later(() -> tab.ui().buttonsPanel.downloadButton.doClick());
        assertEquals(Localization.translate("KitController.loadFileConfirm"), KitTab.yes());
        KitTab.choose(file);
        edt(() -> { });
        // Other is gone, because loading replaces the kits rather than adding to them.
        assertEquals(Arrays.asList("Saved"), titles());
        assertEquals("APS-108M", rows(tab.kits().get(0)).get(0).getModel());
    }

    @Test
    public void createTkpWritesOstDocAndDocumentsIntoTheChosenFolder() throws Exception {
        // The documents step copies this scheme for APS-108M. When the files folder lacks it, a
        // resource image is copied there under that name and deleted when the JVM exits.
        File scheme = new File("../../files/aps/aps_scheme.png");
        if (!scheme.exists()) {
            scheme.getParentFile().mkdirs();
            Files.copy(getClass().getResourceAsStream("/images/plus.png"), scheme.toPath());
            scheme.deleteOnExit();
        }
        tab.newKit("Shop").setSelected(true);
        tab.add("Shop", 101);

        later(() -> tab.ui().buttonsPanel.createTKPButton.doClick());
        SaveDialog dialog = KitTab.waitFor(SaveDialog.class);
        // Every checkbox of the options panel is ticked, so all outputs are written.
        edt(() -> {
            for (JCheckBox box : KitTab.findAll(dialog.optionsPanel, JCheckBox.class)) {
                box.setSelected(true);
            }
        });
        later(() -> dialog.saveButton.doClick());
        KitTab.choose(dir);
        edt(() -> { });

        List<String> names = new ArrayList<String>(Arrays.asList(dir.list()));
        // Three entries: the complete_ .ost and .doc files and the Shop folder, which holds the
        // copied documents under one subfolder per model.
        assertEquals(3, names.size(), names.toString());
        assertTrue(names.stream().anyMatch(n -> n.startsWith("complete_") && n.endsWith(".ost")), names.toString());
        assertTrue(names.stream().anyMatch(n -> n.startsWith("complete_") && n.endsWith(".doc")), names.toString());
        // The copy is named by the translated document type, an underscore and the model, with the
        // extension upper-cased.
        String copy = Localization.translate("Структурная схема") + "_APS-108M.PNG";
        assertTrue(new File(dir, "Shop/APS-108M/" + copy).isFile());
    }

    @Test
    public void savedFileLoadsBackWithCountsDiscountsAndOptions() throws Exception {
        tab.newKit("Round");
        Product product = KitTab.product(101);
        List<Option> options = KitUtil.buildOptions(product);
        for (Option option : options) {
            // E1 is turned on, and any option already selected stays selected.
            option.setSelect(option.getTitle().equals("E1") || option.isSelect());
        }
        List<OptionalKit> optionalKits = KitUtil.buildOptionalKits(product);
        optionalKits.get(0).setSelect(true);
        // The first optional product is ticked, so the kit gets two rows: the product and that
        // optional row.
        edt(() -> tab.kits().get(0).addProductKit(product, options, optionalKits));
        Kit kit = (Kit) rows(tab.kits().get(0)).get(0);
        kit.setCount(3);
        kit.setDiscount(7.5);
        // Row 1 is the optional product row, which keeps a discount of its own.
        rows(tab.kits().get(0)).get(1).setDiscount(7.0);
        File file = new File(dir, "round.ost");
        tab.module.saveFile(file);

        // A separate tab loads the file, so the values checked come from the file and not from the
        // first tab's objects.
        KitTab other = KitTab.open();
        try {
            other.module.loadFile(file);
            edt(() -> { });
            List<OptionalKit> rows = rows(other.kits().get(0));
            assertEquals(2, rows.size());
            Kit loaded = (Kit) rows.get(0);
            assertEquals(Integer.valueOf(3), loaded.getCount());
            assertEquals(7.5, loaded.getDiscount());
            assertTrue(loaded.getOptions().stream().anyMatch(o -> o.getTitle().equals("E1") && o.isSelect()));
            assertEquals(optionalKits.get(0).getModel(), rows.get(1).getModel());
            assertEquals(7.0, rows.get(1).getDiscount());
        } finally {
            other.close();
        }
    }

    /** Posts what the selection tab posts for its "add to kit" cell. */
    private JPopupMenu askForKit(Object product, List<Object> extra, AvailableActionType type) throws Exception {
        // The helper is attached to the tab's context before its popup is built for the given
        // action type.
        AddingKitPopup helper = new AddingKitPopup();
        helper.attach(tab.context);
        // One-element array so the lambda can hand the popup back to the calling thread.
        JPopupMenu[] menu = new JPopupMenu[1];
        edt(() -> {
            menu[0] = helper.createPopup(type);
            // The list is the helper, the product, a null, then the extras; the calculation case
            // passes its options and optional kits as the extras.
            List<Object> data = new ArrayList<Object>(Arrays.asList(helper, product, null));
            data.addAll(extra);
            tab.context.getEventManager().post(this, new ObjectListPresenter(data));
        });
        return menu[0];
    }

    private static void pick(JPopupMenu menu, String kitTitle) throws Exception {
        // Clicks each label in the menu whose text equals the kit title, on the event thread.
        edt(() -> {
            for (JLabel label : KitTab.findAll(menu, JLabel.class)) {
                if (kitTitle.equals(label.getText())) {
                    KitTab.click(label);
                }
            }
        });
    }

    @Test
    public void productFromTheSelectionTabLandsInTheChosenOrANewKit() throws Exception {
        tab.newKit("A");
        tab.newKit("B");
        JPopupMenu menu = askForKit(KitTab.product(101), new ArrayList<Object>(), AvailableActionType.ONLY_ADD_FROM_CHOICE);
        pick(menu, "A");
        // A sits at index 1 because newest kits come first; it gets the product, and B at index 0
        // stays empty.
        assertEquals("APS-108M", rows(tab.kits().get(1)).get(0).getModel());
        assertTrue(rows(tab.kits().get(0)).isEmpty());

        JPopupMenu next = askForKit(KitTab.product(201), new ArrayList<Object>(), AvailableActionType.ONLY_ADD_FROM_CHOICE);
        edt(() -> {
            // The popup's text field and button make a new kit named Fresh, which takes product
            // 201 and goes first in the list.
            KitTab.find(next, JTextField.class).setText("Fresh");
            KitTab.find(next, JButton.class).doClick();
        });
        assertEquals("Fresh", titles().get(0));
        assertEquals("CPS-020M", rows(tab.kits().get(0)).get(0).getModel());
    }

    @Test
    public void calculatedProductLandsWithItsOptionsAndUpdateInKitReplacesIt() throws Exception {
        tab.newKit("Calc");
        Product first = KitTab.product(101);
        List<Option> options = KitUtil.buildOptions(first);
        List<OptionalKit> optionalKits = KitUtil.buildOptionalKits(first);
        optionalKits.get(1).setSelect(true);
        pick(askForKit(first, Arrays.asList(options, optionalKits), AvailableActionType.ONLY_ADD_FROM_CALCULATION), "Calc");
        List<OptionalKit> rows = rows(tab.kits().get(0));
        // The second optional kit was ticked, so it follows the product as the kit's second row.
        assertEquals(Arrays.asList("APS-108M", optionalKits.get(1).getModel()),
                Arrays.asList(rows.get(0).getModel(), rows.get(1).getModel()));

        Product second = KitTab.product(102);
        // The update list gives the new product, the kit title, its options, its optional kits and
        // the product it replaces.
        List<Object> update = Arrays.asList(second, "Calc", KitUtil.buildOptions(second),
                KitUtil.buildOptionalKits(second), first);
        edt(() -> tab.context.getEventManager().post(this, new ObjectListViewPresenter(update)));
        rows = rows(tab.kits().get(0));
        // The old product and its optional row give way to a single row for APS-115M, the model of
        // product 102.
        assertEquals(1, rows.size());
        assertEquals("APS-115M", rows.get(0).getModel());
    }
}
