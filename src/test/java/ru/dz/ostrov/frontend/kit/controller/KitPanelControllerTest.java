/*
 * Exercises one kit panel. Each test opens a tab with kit A holding product 101, APS-108M at 7450,
 * clicks the panel's labels or table cells on the event thread, and checks rows, titles, totals
 * and the events the tab records. Table columns are addressed by index as the tests use them: 0
 * options, 1 model, 2 package, 3 up, 4 down, 6 minus, 7 count, 8 plus, 9 discount and 11 remove.
 * Totals are compared as MoneyFormatter text of amounts in hundredths, so 7450 is 745000.
 */
package ru.dz.ostrov.frontend.kit.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.dz.ostrov.frontend.kit.controller.KitTab.click;
import static ru.dz.ostrov.frontend.kit.controller.KitTab.clickCell;
import static ru.dz.ostrov.frontend.kit.controller.KitTab.edt;
import static ru.dz.ostrov.frontend.kit.controller.KitTab.later;
import static ru.dz.ostrov.frontend.kit.controller.KitTab.rows;
import static ru.dz.ostrov.frontend.kit.controller.KitTab.table;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.core.util.KitUtil;
import ru.dz.ostrov.frontend.core.util.MoneyFormatter;
import ru.dz.ostrov.frontend.dataaccess.beans.Product;
import ru.dz.ostrov.frontend.events2.ModelChangedEvent;
import ru.dz.ostrov.frontend.events2.ModelUpdateEvent;
import ru.dz.ostrov.frontend.kit.KitEditorModule;
import ru.dz.ostrov.frontend.kit.beans.Kit;
import ru.dz.ostrov.frontend.kit.beans.OptionalKit;
import ru.dz.ostrov.frontend.kit.events.ObjectListViewPresenter;
import ru.dz.ostrov.frontend.kit.ui.KitPanel;
import ru.dz.ostrov.frontend.kit.ui.RenameDialog;
import ru.dz.ostrov.frontend.settings.discount.DiscountInfo;

/**
 * Jobs of one kit panel, driven through its KitEditorModule, KitPanel and KitPanelController.
 */
public class KitPanelControllerTest {

    /**
     * The tab, its one kit A and A's panel are rebuilt before each test.
     */
    private KitTab tab;
    private KitEditorModule kit;
    private KitPanel view;

    @BeforeEach
    public void open() throws Exception {
        tab = KitTab.open();
        kit = tab.newKit("A");
        view = (KitPanel) kit.getUIComponent();
        tab.add("A", 101);
    }

    @AfterEach
    public void close() throws Exception {
        tab.close();
    }

    /**
     * Model of each row in table order, optional rows included.
     */
    private List<String> models(KitEditorModule module) {
        return rows(module).stream().map(OptionalKit::getModel).collect(Collectors.toList());
    }

    @Test
    public void checkMarksTheKitForSaving() throws Exception {
        edt(() -> view.selectCheckBox.doClick());
        assertTrue(kit.isSelected());
        assertTrue(kit.getSuite().isSelect());
    }

    @Test
    public void collapseHidesTheTableAndShowsTheTotal() throws Exception {
        edt(() -> click(view.collapseLabel));
        assertFalse(view.tablePanel.isVisible());
        assertTrue(view.amountLabel.isVisible());
        // 745000 hundredths is 7450, the one APS-108M at count 1 with no discount.
        assertEquals(new MoneyFormatter(745000L).format(), view.amountLabel.getText());
        edt(() -> click(view.collapseLabel));
        assertTrue(view.tablePanel.isVisible());
        assertFalse(view.amountLabel.isVisible());
    }

    @Test
    public void deleteRemovesTheKitAfterConfirmAndReleasesItsProducts() throws Exception {
        // The uuid is read first, since the kit and its rows are gone after the deletion.
        String uuid = ((Kit) rows(kit).get(0)).getUuid();
        later(() -> click(view.removeLabel));
        assertEquals(Localization.translate("KitPanelController.deleteQuestion"), KitTab.yes());
        edt(() -> { });
        assertTrue(tab.kits().isEmpty());
        // A ModelUpdateEvent carrying the removed row's uuid is the release of that product.
        assertTrue(tab.events.stream().anyMatch(e -> e instanceof ModelUpdateEvent
                && uuid.equals(((ModelUpdateEvent) e).getData().getUuid())));
    }

    @Test
    public void copyPlacesANumberedCopyAfterTheKit() throws Exception {
        tab.newKit("B");
        edt(() -> click(view.copyLabel));
        edt(() -> click(view.copyLabel));
        String copy = "A - " + Localization.translate("KitController.copy") + " ";
        // Each copy goes right after A, so the second copy lands ahead of the first: B, A, copy 2,
        // copy 1.
        assertEquals(Arrays.asList("B", "A", copy + "2", copy + "1"), tab.module.getKitNames());
        // Index 3 is copy 1, which carries A's product.
        assertEquals(Arrays.asList("APS-108M"), models(tab.kits().get(3)));
    }

    /**
     * Opens the dialog with later because it blocks, checks it starts on the current title, then
     * types and confirms, again with later because a refused title shows a modal message.
     */
    private void rename(String title) throws Exception {
        later(() -> click(view.editLabel));
        RenameDialog dialog = KitTab.waitFor(RenameDialog.class);
        assertEquals("A", dialog.nameField.getText());
        // sized with its captions, so the label and buttons are not cut
        assertEquals(dialog.getPreferredSize(), dialog.getSize());
        later(() -> {
            dialog.nameField.setText(title);
            dialog.okButton.doClick();
        });
    }

    @Test
    public void renameRefusesATakenTitle() throws Exception {
        tab.newKit("B");
        rename("B");
        assertEquals(Localization.translate("KitController.kitNameExist"), KitTab.ok());
        // Lets the refused rename finish before the title is read.
        edt(() -> { });
        assertEquals("A", kit.getTitle());
        rename("C");
        edt(() -> { });
        assertEquals("C", kit.getTitle());
    }

    @Test
    public void refreshDiscountsTakesTheDiscountOfTheSerial() throws Exception {
        // Product 501 is RV-010, so the kit has rows of two serials, each taking its own serial's
        // discount.
        tab.add("A", 501);
        DiscountInfo.getInstance().getDiscountsMap().put("APS", 5.0);
        DiscountInfo.getInstance().getDiscountsMap().put("RV", 3.0);
        try {
            edt(() -> click(view.resetLabel));
        } finally {
            DiscountInfo.getInstance().getDiscountsMap().remove("APS");
            DiscountInfo.getInstance().getDiscountsMap().remove("RV");
        }
        // APS-108M takes 5; 7450 less 5 % is 7077.50, the 707750 in the total below.
        assertEquals(5.0, rows(kit).get(0).getDiscount());
        // RV-010: 640 less 3 % is 620.80, which the floating-point product misses by a hair
        assertEquals(new MoneyFormatter(707750L + 62080L).format(), view.totalAmountLabel.getText());
    }

    private void typeDiscount(String text) throws Exception {
        // Selects row 0, opens the column 9 editor, types the text and commits it, all in one
        // event-thread step.
        JTable table = table(kit);
        edt(() -> {
            table.setRowSelectionInterval(0, 0);
            table.editCellAt(0, 9);
            ((JTextField) table.getEditorComponent()).setText(text);
            table.getCellEditor().stopCellEditing();
        });
    }

    @Test
    public void discountIsTakenOnlyStrictlyBetweenMinusAndPlusHundred() throws Exception {
        typeDiscount("100");
        // 100 is outside the open range, so the discount stays 0.
        assertEquals(0.0, rows(kit).get(0).getDiscount());
        typeDiscount("10");
        assertEquals(10.0, rows(kit).get(0).getDiscount());
        // (7450 - 10 %) * 1, in hundredths
        assertEquals(new MoneyFormatter(670500L).format(), view.totalAmountLabel.getText());
    }

    @Test
    public void countChangesWithTheSpinnerAndTheMinusAndPlusCells() throws Exception {
        JTable table = table(kit);
        edt(() -> {
            table.editCellAt(0, 7);
            ((JSpinner) table.getEditorComponent()).setValue(3);
        });
        assertEquals(Integer.valueOf(3), rows(kit).get(0).getCount());
        // A count of 3 gives 3 × 7450 = 22350, or 2235000 in hundredths.
        assertEquals(new MoneyFormatter(2235000L).format(), view.totalAmountLabel.getText());

        edt(() -> {
            // the minus and plus columns are kept at zero width; widen them to click them
            for (int column : new int[] {6, 8}) {
                table.getColumnModel().getColumn(column).setMaxWidth(30);
                table.getColumnModel().getColumn(column).setPreferredWidth(30);
            }
            table.doLayout();
        });
        edt(() -> clickCell(table, 0, 6));
        // Minus takes 3 down to 2, and the two plus clicks below bring it to 4.
        assertEquals(Integer.valueOf(2), rows(kit).get(0).getCount());
        edt(() -> clickCell(table, 0, 8));
        edt(() -> clickCell(table, 0, 8));
        assertEquals(Integer.valueOf(4), rows(kit).get(0).getCount());
    }

    @Test
    public void optionsPopupAddsOptionsAndOptionalProductsAndReprices() throws Exception {
        JTable table = table(kit);
        // Column 0 opens the options popup; the box whose text holds E1; is the option, and RV-010
        // is the optional product.
        edt(() -> clickCell(table, 0, 0));
        JPopupMenu popup = KitTab.waitFor(JPopupMenu.class);
        edt(() -> {
            for (JCheckBox box : KitTab.findAll(popup, JCheckBox.class)) {
                if (box.getText().contains("E1;") || box.getText().contains("RV-010")) {
                    box.doClick();
                }
            }
            // Closes the popup once both boxes are ticked.
            MenuSelectionManager.defaultManager().clearSelectedPath();
        });
        assertEquals(Arrays.asList("APS-108M", "RV-010"), models(kit));
        assertTrue(((String) table.getValueAt(0, 1)).contains("E1"));
        // 7450 + E1 650 for the product, 640 for the receiver
        assertEquals(new MoneyFormatter(874000L).format(), view.totalAmountLabel.getText());
    }

    @Test
    public void modelCellOpensTheProductInTheCalculationTab() throws Exception {
        edt(() -> clickCell(table(kit), 0, 1));
        // The model click posts a ModelChangedEvent carrying the model and the kit title.
        ModelChangedEvent opened = (ModelChangedEvent) tab.events.stream()
                .filter(e -> e instanceof ModelChangedEvent).findFirst().orElse(null);
        assertNotNull(opened);
        assertEquals("APS-108M", opened.getData().getModel());
        assertEquals("A", opened.getData().getKitTitle());
    }

    @Test
    public void arrowsMoveAProductBlockUpAndDown() throws Exception {
        tab.add("A", 102);
        JTable table = table(kit);
        edt(() -> clickCell(table, 1, 3));
        // Row 1 moved up puts APS-115M first; row 0 moved down then restores the order.
        assertEquals(Arrays.asList("APS-115M", "APS-108M"), models(kit));
        edt(() -> clickCell(table, 0, 4));
        assertEquals(Arrays.asList("APS-108M", "APS-115M"), models(kit));
    }

    @Test
    public void packageCellMovesTheProductToAnotherOrANewKit() throws Exception {
        KitEditorModule other = tab.newKit("B");
        // Column 2 opens the package menu; clicking B moves the row out of A.
        edt(() -> clickCell(table(kit), 0, 2));
        JPopupMenu menu = KitTab.waitFor(JPopupMenu.class);
        edt(() -> {
            for (JLabel label : KitTab.findAll(menu, JLabel.class)) {
                if ("B".equals(label.getText())) {
                    click(label);
                }
            }
        });
        assertTrue(rows(kit).isEmpty());
        assertEquals(Arrays.asList("APS-108M"), models(other));

        edt(() -> MenuSelectionManager.defaultManager().clearSelectedPath());
        edt(() -> clickCell(table(other), 0, 2));
        JPopupMenu next = KitTab.waitFor(JPopupMenu.class);
        edt(() -> {
            KitTab.find(next, JTextField.class).setText("New");
            KitTab.find(next, javax.swing.JButton.class).doClick();
        });
        // The move empties B, and the new kit goes first in the list.
        assertTrue(rows(other).isEmpty());
        assertEquals("New", tab.module.getKitNames().get(0));
        assertEquals(Arrays.asList("APS-108M"), models(tab.kits().get(0)));
    }

    @Test
    public void updateFromTheCalculationKeepsATickedAccessoryUnderItsProduct() throws Exception {
        tab.add("A", 102);
        Product product = KitTab.product(101);
        // The calculated product gets the uuid of A's first row, which ties the update to that
        // row.
        product.setUuid(((Kit) rows(kit).get(0)).getUuid());
        List<OptionalKit> optionalKits = KitUtil.buildOptionalKits(product);
        optionalKits.get(0).setSelect(true);
        List<Object> update = Arrays.asList(product, "A", KitUtil.buildOptions(product), optionalKits, null);
        edt(() -> tab.context.getEventManager().post(this, new ObjectListViewPresenter(update)));
        // The ticked accessory goes straight under APS-108M, ahead of APS-115M, which was added
        // after it.
        assertEquals(Arrays.asList("APS-108M", optionalKits.get(0).getModel(), "APS-115M"), models(kit));
    }

    @Test
    public void removeCellDropsAnOptionalRowOrAProductWithItsOptionalRows() throws Exception {
        Product product = KitTab.product(102);
        List<OptionalKit> optionalKits = KitUtil.buildOptionalKits(product);
        optionalKits.get(0).setSelect(true);
        edt(() -> kit.addProductKit(product, KitUtil.buildOptions(product), optionalKits));
        // Product 102 is APS-115M, and its ticked first optional product, RV-016, follows it as a
        // row of its own.
        assertEquals(Arrays.asList("APS-108M", "APS-115M", "RV-016"), models(kit));
        JTable table = table(kit);

        // Removing row 2 drops only RV-016 and unticks it in its product's optional list.
        edt(() -> clickCell(table, 2, 11));
        assertEquals(Arrays.asList("APS-108M", "APS-115M"), models(kit));
        assertFalse(((Kit) rows(kit).get(1)).getOptionalKits().get(0).isSelect());

        edt(() -> clickCell(table, 0, 11));
        // Removing row 0 drops APS-108M, so only APS-115M remains.
        assertEquals(Arrays.asList("APS-115M"), models(kit));
    }
}
