/*
 * Drives one kit panel. Its table holds a flat list of rows: each Kit row is followed by rows for
 * the optional kits selected in it. Cell editors, clicks on the icon columns and the options popup
 * change these row beans in place. Each change then calls refreshTotals to rewrite the per-row
 * cost cells and the total, and most changes fire a ModelUpdateEvent so the rest of the
 * application sees the altered kit. bindView, reached through init, must run before any other
 * method, because they all go through panel. loadSuite and insertKit turn a Suite into rows, and
 * buildSuite folds the rows back into a Suite.
 */
package ru.dz.ostrov.frontend.kit.controller;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableCellRenderer;

import ru.dz.ostrov.frontend.ResourceAware;
import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.calculation.product.CalculationProduct;
import ru.dz.ostrov.frontend.core.base.Controller;
import ru.dz.ostrov.frontend.core.base.ControllerBinding;
import ru.dz.ostrov.frontend.core.components.spinner.SpinnerCellEditor;
import ru.dz.ostrov.frontend.core.components.table.ColumnExtractor;
import ru.dz.ostrov.frontend.core.components.table.RowTableModel;
import ru.dz.ostrov.frontend.core.components.table.TableScroller;
import ru.dz.ostrov.frontend.core.components.helper.AddingKitPopup;
import ru.dz.ostrov.frontend.core.components.helper.AvailableActionType;
import ru.dz.ostrov.frontend.core.components.helper.KitOptionsListener;
import ru.dz.ostrov.frontend.core.components.helper.OptionsPanelHelper;
import ru.dz.ostrov.frontend.core.components.helper.PropertiesTooltipHelper;
import ru.dz.ostrov.frontend.core.util.CoreUtils;
import ru.dz.ostrov.frontend.core.util.Dialogs;
import ru.dz.ostrov.frontend.core.util.IconLoader;
import ru.dz.ostrov.frontend.core.util.KitUtil;
import ru.dz.ostrov.frontend.core.util.MoneyFormatter;
import ru.dz.ostrov.frontend.dataaccess.database.JdbcProductDao;
import ru.dz.ostrov.frontend.dataaccess.db.DataDao;
import ru.dz.ostrov.frontend.dataaccess.beans.Product;
import ru.dz.ostrov.frontend.events2.CursorChangedEvent;
import ru.dz.ostrov.frontend.events2.ModelChangedEvent;
import ru.dz.ostrov.frontend.events2.ModelUpdateEvent;
import ru.dz.ostrov.frontend.table.render.WrappingRenderer;
import ru.dz.ostrov.frontend.kit.KitEditorModule;
import ru.dz.ostrov.frontend.kit.beans.Kit;
import ru.dz.ostrov.frontend.kit.beans.Option;
import ru.dz.ostrov.frontend.kit.beans.OptionalKit;
import ru.dz.ostrov.frontend.kit.beans.Suite;
import ru.dz.ostrov.frontend.kit.beans.forXml.KitBean;
import ru.dz.ostrov.frontend.kit.beans.forXml.ProductBean;
import ru.dz.ostrov.frontend.kit.events.EditorPresenter;
import ru.dz.ostrov.frontend.kit.events.EditorStatePresenter;
import ru.dz.ostrov.frontend.kit.events.ObjectListPresenter;
import ru.dz.ostrov.frontend.kit.events.StringListPresenter;
import ru.dz.ostrov.frontend.kit.events.VoidPresenter;
import ru.dz.ostrov.frontend.kit.table.KitTableCellRenderer;
import ru.dz.ostrov.frontend.kit.ui.KitPanel;
import ru.dz.ostrov.frontend.kit.ui.RenameDialog;
import ru.dz.ostrov.frontend.settings.discount.DiscountInfo;

/**
 * The column indices used throughout are fixed by the extractor below: 0 options menu, 1 display
 * name, 2 actions menu, 3 up, 4 down, 5 parameters, 6 minus, 7 count, 8 plus, 9 discount, 10 cost,
 * 11 remove. Code that reorders the extracted columns must also change every numeric index in this
 * class.
 */
@ControllerBinding(uiClass = KitPanel.class)
public class KitPanelController extends Controller implements ResourceAware {
    /**
     * Assigned only in bindView; until then every method that touches the table or labels would
     * fail on a null panel.
     */
    KitPanel panel;

    /**
     * Attached to appContext in bindView, used to build the column 2 actions popup, and passed
     * along in the ObjectListPresenter data.
     */
    AddingKitPopup actionMenus = new AddingKitPopup();
    /**
     * Shared by every options popup. Each click on column 0 rebuilds its panels and replaces its
     * listener, so only the most recently opened kit receives option and optional-kit toggles.
     */
    OptionsPanelHelper optionsMenuHelper = new OptionsPanelHelper();

    /**
     * Used only by loadKitBean, to build a Kit from a saved bean together with the database
     * product.
     */
    DataDao dataAccess = new JdbcProductDao();
    /** Модель таблицы наборов. */
    RowTableModel<OptionalKit> kitTableModel = new RowTableModel<OptionalKit>(new
            ColumnExtractor<OptionalKit>() {
                // Produces the twelve cells for one row in the column order listed on the class.
                // Only Kit rows get parameter text, and the count and discount come straight from
                // the bean. The cost cell gets the scaled long from calculateCost, which
                // refreshTotals later overwrites with formatted text.
                @Override
                public Object[] extractColumns(OptionalKit ob) throws Throwable {
                    String params = "";
                    if (ob instanceof Kit) {
                        params = ((Kit) ob).getParameters();
                    }
                    Long obCost = calculateCost(ob);
                    return new Object[]{
                            "",
                            buildDisplayName(ob), // model
                            "",
                            "", // up
                            "", // down
                            params, // params
                            "", // minus
                            ob.getCount(), // count
                            "", // plus
                            ob.getDiscount(),
                            obCost,
                            ""
                    };
                }
            },
            "",
            "ModelPanel.jLabel1.text",
            "",
            "",
            "",
            "KitPanelController.table.parameters",
            "",
            "Global.amount",
            "",
            "KitPanelController.table.discount",
            "KitPanelController.table.cost",
            "") {
        // Rows whose type is null are read-only. Other rows allow editing only of count (7) and
        // discount (9); the remaining columns react to clicks instead of editors.
        @Override
        public boolean isCellEditable(int row, int column) {
            if (getRows().get(row).getType() != null) {
                if (column == 9 || column == 7) { // Можно редактировать скидку и количество
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * The two arrow icons that setExpanded swaps on collapseLabel to show whether the table is
     * open.
     */
    Icon collapsedIcon = IconLoader.load("/images/arrow-uncollapce.png");
    Icon expandedIcon = IconLoader.load("/images/arrow-collapce.png");

    /**
     * Returns the row cost scaled by 100 and rounded to a long, or null when the base cost is
     * null. Selected options are added to the base before the discount percent is applied.
     * Example: cost 1000, options 200, discount 10, count 2 gives (1200 - 120) * 2 * 100 = 216000.
     */
    private Long calculateCost(OptionalKit ob) {
        // A null base cost yields null. refreshTotals then shows the translated cost-request text
        // for the row and leaves it out of the sum.
        if (ob.getCost() != null) {
            long optionsCost = 0L;
            if (ob instanceof Kit) { // for kits add cost of every selected option
                for (Option option : ((Kit)ob).getOptions()) {
                    if (option != null && option.isSelect() && option.getCost() != null) {
                        optionsCost += option.getCost();
                    }
                }
            }
            // The discount is unboxed in the arithmetic below, so a row with a non-null cost must
            // also carry a non-null discount.
            Double discount = ob.getDiscount();
            Double cost = ((ob.getCost() + optionsCost) -
                    (ob.getCost() + optionsCost) * discount / 100)
                    * ob.getCount() * 100;
            return Math.round(cost);
        }
        return null;
    }

    /**
     * Wires the panel in a fixed order. The header is bound to the table, the model is installed,
     * renderers are set per column of the new model, editors and widths follow, and listeners come
     * after those. applyResources runs last, so headers and totals exist only once the model is in
     * place.
     */
    public void bindView(KitPanel ui) {
        panel = ui;
        optionsMenuHelper.attach(appContext);
        actionMenus.attach(appContext);

        // The separate header component shares the table's column model, so column widths and
        // moves apply to both.
        panel.tableHeader.setColumnModel(panel.partsTable.getColumnModel());
        panel.tableHeader.setTable(panel.partsTable);
        TableCellRenderer renderer = panel.tableHeader.getDefaultRenderer();
        panel.tableHeader.setDefaultRenderer(new WrappingRenderer(renderer, 1));
        // наборная панель использует собственную модель
        panel.partsTable.setModel(kitTableModel);
        // установка рендеров колонок
        for (int i = 0; i < panel.partsTable.getColumnCount(); i++) {
            panel.partsTable.getColumnModel().getColumn(i).setCellRenderer(
                    new KitTableCellRenderer(panel.partsTable.getRowHeight(i)));
        }
        panel.partsTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Complements the isCellEditable override, which still limits editing to typed rows and to
        // columns 7 and 9.
        kitTableModel.setColumnEditable(true, 9); // Product Discount

        // редактирование ячеек таблицы - скидка наборов и их количество
        panel.partsTable.getDefaultEditor(Object.class).addCellEditorListener(
                new CellEditorListener() {

                    @Override
                    public void editingStopped(ChangeEvent e) {
                        // Handles the end of an edit in the default text editor. The text in
                        // column 9 of the selected row is parsed with the default locale. Values
                        // of 100 or more, or -100 or less, are turned into a NumberFormatException
                        // so that the handler below restores the bean's old discount. For example,
                        // 15 is stored and 120 is rolled back.
                        OptionalKit optionalKit = kitTableModel.getRow(
                                panel.partsTable.getSelectedRow());
                        try {
                            String valueAt = panel.partsTable.getValueAt(panel.partsTable.getSelectedRow(),
                                    9).toString();
                            // NumberFormat.parse reads the longest leading number, so input such
                            // as 12abc is stored as 12, while text with no leading number raises
                            // ParseException.
                            NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
                            Double value = nf.parse(valueAt).doubleValue();
                            if (value >= 100 || value <= -100) {
                                throw new NumberFormatException();
                            }
                            optionalKit.setDiscount(value);
                            // Totals are recomputed before the event fires, so the table already
                            // shows the new cost when listeners react.
                            refreshTotals();

                            // Only Kit rows are sent on as calculation products; an optional-kit
                            // row changes only this table.
                            if (optionalKit instanceof Kit) {
                                try {
                                    fireEvent(new ModelUpdateEvent(KitUtil.createCalculationProduct(
                                            (Kit) optionalKit, getTitle())));
                                } catch (Exception e1) {
                                    // Building the calculation product can fail, and this is
                                    // reported with the database error title while the new
                                    // discount stays in the row.
                                    Dialogs.showErrorWithTitle(getRootUI(),
                                            Localization.translate("Global.dbError"), e1);
                                }
                            }
                        } catch (ParseException ex) {
                            // сбрасываем ошибочное значение
                            panel.partsTable.setValueAt(optionalKit.getDiscount(),
                                    panel.partsTable.getSelectedRow(), 9);
                            refreshTotals();
                        } catch (NumberFormatException ex) {
                            panel.partsTable.setValueAt(optionalKit.getDiscount(),
                                    panel.partsTable.getSelectedRow(), 9);
                            refreshTotals();
                        }
                    }

                    // Cancelling copies the bean's discount back into column 9 of the selected
                    // row, so any partly typed text is dropped.
                    @Override
                    public void editingCanceled(ChangeEvent e) {
                        // сбрасываем ошибочное значение
                        Double discount = kitTableModel.getRow(panel.partsTable.getSelectedRow()).
                                getDiscount();
                        panel.partsTable.setValueAt(discount, panel.partsTable.getSelectedRow(), 9);
                        refreshTotals();
                    }
                });

        // Column 7 editor. Each spinner step already writes the count into the bean, the count
        // cell and the display name, so the cost and total change while the user is still
        // spinning.
        final SpinnerCellEditor spinnerEditor = new SpinnerCellEditor();
        spinnerEditor.getSpinner().addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                OptionalKit optionalKit = kitTableModel.getRow(panel.partsTable.getSelectedRow());
                // The cast assumes the spinner model holds Integer values.
                Integer count = (Integer) spinnerEditor.getSpinner().getValue();
                optionalKit.setCount(count);
                panel.partsTable.setValueAt(count, panel.partsTable.getSelectedRow(), 7);
                // The name column is refreshed as well, because buildDisplayName appends the count
                // to optional-kit names.
                panel.partsTable.setValueAt(buildDisplayName(optionalKit), panel.partsTable.getSelectedRow(), 1);
                refreshTotals();
            }
        });
        spinnerEditor.addCellEditorListener(new CellEditorListener() {
            @Override
            public void editingStopped(ChangeEvent e) {
                OptionalKit optionalKit = kitTableModel.getRow(panel.partsTable.getSelectedRow());
                // Repeats the write from the change listener for the final value. Any exception
                // from it is swallowed, but refreshTotals below still runs.
                try {
                    Integer count = (Integer) spinnerEditor.getSpinner().getValue();
                    optionalKit.setCount(count);
                    panel.partsTable.setValueAt(count, panel.partsTable.getSelectedRow(), 7);
                    panel.partsTable.setValueAt(buildDisplayName(optionalKit), panel.partsTable.getSelectedRow(), 1);
                } catch (Exception e1) {
                }
                refreshTotals();
            }

            @Override
            public void editingCanceled(ChangeEvent e) {
                // Cancelling does not roll the count back: the change listener has already stored
                // each spinner step, so only the totals are recomputed.
                refreshTotals();
            }
        });
        panel.partsTable.getColumnModel().getColumn(7).setCellEditor(spinnerEditor);

        // The icon columns 0, 2, 3, 4 and 11 are pinned to 30 pixels by equal min, preferred and
        // max widths.
        panel.partsTable.getColumnModel().getColumn(0).setMinWidth(30);
        panel.partsTable.getColumnModel().getColumn(0).setPreferredWidth(30);
        panel.partsTable.getColumnModel().getColumn(0).setMaxWidth(30);

        panel.partsTable.getColumnModel().getColumn(1).setResizable(true);
        panel.partsTable.getColumnModel().getColumn(1).setPreferredWidth(250);

        panel.partsTable.getColumnModel().getColumn(2).setMinWidth(30);
        panel.partsTable.getColumnModel().getColumn(2).setPreferredWidth(30);
        panel.partsTable.getColumnModel().getColumn(2).setMaxWidth(30);

        panel.partsTable.getColumnModel().getColumn(3).setMinWidth(30);
        panel.partsTable.getColumnModel().getColumn(3).setPreferredWidth(30);
        panel.partsTable.getColumnModel().getColumn(3).setMaxWidth(30);

        panel.partsTable.getColumnModel().getColumn(4).setResizable(false);
        panel.partsTable.getColumnModel().getColumn(4).setMinWidth(30);
        panel.partsTable.getColumnModel().getColumn(4).setPreferredWidth(30);
        panel.partsTable.getColumnModel().getColumn(4).setMaxWidth(30);

        panel.partsTable.getColumnModel().getColumn(5).setResizable(false);
        panel.partsTable.getColumnModel().getColumn(5).setPreferredWidth(200);

        // Zero min, preferred and max widths hide the minus column; the plus column 8 below is
        // hidden the same way, although the click handler still reacts to both.
        panel.partsTable.getColumnModel().getColumn(6).setMinWidth(0);
        panel.partsTable.getColumnModel().getColumn(6).setPreferredWidth(0);
        panel.partsTable.getColumnModel().getColumn(6).setMaxWidth(0);

        // Count, discount and cost get fixed widths of 90, 80 and 85, so only the name and
        // parameter columns take spare width.
        panel.partsTable.getColumnModel().getColumn(7).setMinWidth(90);
        panel.partsTable.getColumnModel().getColumn(7).setPreferredWidth(90);
        panel.partsTable.getColumnModel().getColumn(7).setMaxWidth(90);

        panel.partsTable.getColumnModel().getColumn(8).setMinWidth(0);
        panel.partsTable.getColumnModel().getColumn(8).setPreferredWidth(0);
        panel.partsTable.getColumnModel().getColumn(8).setMaxWidth(0);

        panel.partsTable.getColumnModel().getColumn(9).setMinWidth(80);
        panel.partsTable.getColumnModel().getColumn(9).setPreferredWidth(80);
        panel.partsTable.getColumnModel().getColumn(9).setMaxWidth(80);

        panel.partsTable.getColumnModel().getColumn(10).setMinWidth(85);
        panel.partsTable.getColumnModel().getColumn(10).setPreferredWidth(85);
        panel.partsTable.getColumnModel().getColumn(10).setMaxWidth(85);

        panel.partsTable.getColumnModel().getColumn(11).setMinWidth(30);
        panel.partsTable.getColumnModel().getColumn(11).setPreferredWidth(30);
        panel.partsTable.getColumnModel().getColumn(11).setMaxWidth(30);

        // The summary amount and currency labels are meant for the collapsed state; they start
        // hidden and only setExpanded(false) shows them.
        panel.amountLabel.setVisible(false);
        panel.currencyLabel.setVisible(false);

        panel.collapseLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent e) {
                boolean visible = panel.tablePanel.isVisible();
                // The current visibility of the table panel is the toggle state; no separate flag
                // is kept.
                setExpanded(!visible);
            }
        });
        panel.removeLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // After confirmation, each Kit row is announced as a CalculationProduct carrying
                // only its uuid, and then the whole editor is notified. The cast requires the
                // panel's parent to be a KitEditorModule.
                if(Dialogs.confirmMessage(getRootUI(),
                        Localization.translate("KitPanelController.deleteQuestion"))) {
                    for (OptionalKit ob : kitTableModel.getRows()) {
                        if (ob instanceof Kit) {
                            CalculationProduct calculationProduct = new CalculationProduct();
                            calculationProduct.setUuid(((Kit)ob).getUuid());
                            fireEvent(new ModelUpdateEvent(calculationProduct));
                        }
                    }
                    fireEvent(new EditorStatePresenter((KitEditorModule) panel.getParent()));
                }
            }
        });
        panel.copyLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Copying is delegated through an event carrying the parent editor; the same
                // KitEditorModule parent is required as for removal.
                fireEvent(new EditorPresenter((KitEditorModule) panel.getParent()));
            }
        });
        panel.editLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // The dialog is prefilled with the current title. The controller does not rename
                // itself here: it only fires a StringListPresenter holding the old title and the
                // new one, in that order, and it does so only when the text changed.
                RenameDialog dialog = new RenameDialog(getRootUI(), true);
                dialog.nameField.setText(getTitle());
                dialog.okButton.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        String title = dialog.nameField.getText();
                        if (!getTitle().equals(title)) {
                            List<String> titles = new ArrayList<>();
                            titles.add(getTitle());
                            titles.add(title);
                            fireEvent(new StringListPresenter(titles));
                        }
                    }
                });
                Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
                Dimension windowSize = dialog.getSize();
                // Centres the dialog on the screen and clamps it at 0 when it is larger than the
                // screen. Example: a 1920 by 1080 screen and a 400 by 200 dialog give 760 and 440.
                int windowX = Math.max(0, (screenSize.width - windowSize.width) / 2);
                int windowY = Math.max(0, (screenSize.height - windowSize.height) / 2);
                dialog.setLocation(windowX, windowY);
                dialog.setVisible(true);
            }
        });
        panel.resetLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                reloadDiscounts();
            }
        });
        panel.partsTable.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseMoved(MouseEvent e) {
                Point p = e.getPoint();
                int column = panel.partsTable.columnAtPoint(p);
                int row = panel.partsTable.rowAtPoint(p);
                JLabel label = getCellLabel(column, row);
                // A default cursor is shown over plain cells, meaning cells whose rendered label
                // has no icon, outside the name and hidden plus/minus columns. Icon cells and
                // columns 1, 6 and 8 get a hand cursor. getCellLabel supplies an empty label when
                // a renderer is not a JLabel.
                if (panel.partsTable.getCellRect(row, column, false).contains(e.getPoint()) &&
                        label.getIcon() == null && column != 1 && column != 6 && column != 8) {
                    fireEvent(new CursorChangedEvent(new Cursor(Cursor.DEFAULT_CURSOR)));
                } else {
                    fireEvent(new CursorChangedEvent(new Cursor(Cursor.HAND_CURSOR)));
                }
            }
        });

        panel.partsTable.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Every failure in the click dispatch, including cast or lookup errors, ends in a
                // generic error dialog instead of escaping to Swing.
                try {
                    Point p = e.getPoint();
                    int column = panel.partsTable.columnAtPoint(p);
                    int row = panel.partsTable.rowAtPoint(p);

                    // The count cell may hold an Integer, from the extractor or spinner, or a
                    // String, when set from text, so both forms are accepted. A non-numeric string
                    // fails here and reaches the catch.
                    Integer value = panel.partsTable.getValueAt(row, 7) instanceof Integer ?
                            (Integer) panel.partsTable.getValueAt(row, 7) :
                            Integer.valueOf((String) panel.partsTable.getValueAt(row, 7));
                    final OptionalKit optionalKit = kitTableModel.getRow(row);
                    // Column actions apply only to rows with a type; the remove column at the end
                    // is checked after this block and works for every row.
                    if (optionalKit.getType() != null) {
                        if (column == 0) { // options menu
                            if (optionalKit instanceof Kit) {
                                final List<Option> options = ((Kit) optionalKit).getOptions();
                                final List<OptionalKit> optionalKits =
                                        ((Kit) optionalKit).getOptionalKits();
                                // The popup holds a close icon at the top right, followed by the
                                // option panels. Those panels are sized 20 pixels narrower than
                                // the table and receive the row discount and the series id.
                                final JPopupMenu popupMenu = new JPopupMenu();
                                Box box = Box.createHorizontalBox();
                                box.add(Box.createHorizontalGlue());
                                final JLabel label = new JLabel(" ", IconLoader.load("/images/gtk_close.png"),
                                        SwingConstants.CENTER);
                                label.setCursor(new Cursor(Cursor.HAND_CURSOR));
                                label.addMouseListener(new MouseAdapter() {
                                    @Override
                                    public void mouseClicked(MouseEvent e) {
                                        popupMenu.setVisible(false);
                                        fireEvent(new CursorChangedEvent(new Cursor(Cursor.DEFAULT_CURSOR)));
                                    }

                                    @Override
                                    public void mouseEntered(MouseEvent e) {
                                        fireEvent(new CursorChangedEvent(new Cursor(Cursor.HAND_CURSOR)));
                                    }

                                    @Override
                                    public void mouseExited(MouseEvent e) {
                                        fireEvent(new CursorChangedEvent(new Cursor(Cursor.DEFAULT_CURSOR)));
                                    }
                                });
                                box.add(label);
                                popupMenu.add(box);

                                optionsMenuHelper.buildPanels(popupMenu, options, optionalKits,
                                        panel.partsTable.getWidth() - 20, optionalKit.getDiscount(),
                                        ((Kit) optionalKit).getSerialId().intValue());
                                box.revalidate();
                                box.repaint();
                                box.doLayout();
                                popupMenu.doLayout();
                                // слушатель изменений опций и дополнительных комплектов в меню
                                optionsMenuHelper.setListener(new KitOptionsListener() {
                                    @Override
                                    public void onKitToggled(OptionalKit ok, boolean selected) {
                                        // Finds the optional kit by model name among this kit's
                                        // list. It sets the count to the catalog amount, raised to
                                        // 1 when the amount is 0, so a newly selected optional kit
                                        // never costs zero by count alone.
                                        OptionalKit selectedOK = null;
                                        // находим переданную опцию
                                        for (OptionalKit opt : optionalKits) {
                                            if (opt != null && opt.getModel().equals(ok.getModel())) {
                                                selectedOK = opt;
                                                Integer count = selectedOK.getAmount();
                                                if (count == 0) {
                                                    count = 1;
                                                }
                                                selectedOK.setCount(count);
                                            }
                                        }
                                        if (selectedOK != null) {
                                            // ставим/снимаем выбор
                                            selectedOK.setSelect(selected);
                                            // On deselection, only the rows between this kit and
                                            // the next Kit row are scanned, and the first row with
                                            // the same model is removed.
                                            if (!selectedOK.isSelect()) { // if kit was unselected
                                                // удаляем строку
                                                for (int i = row + 1; !(kitTableModel.getRow(i) instanceof Kit) &&
                                                        i < kitTableModel.getRows().size(); i++) {
                                                    if (kitTableModel.getRow(i).getModel().equals(selectedOK.getModel())) {
                                                        kitTableModel.removeRow(i);
                                                        break;
                                                    }

                                                }
                                            } else {
                                                // A selected optional kit goes directly below its
                                                // kit row, so the latest selection appears first in
                                                // the block.
                                                kitTableModel.insertRow(row+1, selectedOK);
                                            }
                                            refreshTotals();

                                            try {
                                                fireEvent(new ModelUpdateEvent(KitUtil.createCalculationProduct((Kit) optionalKit, getTitle())));
                                            } catch (Exception e1) {
                                                Dialogs.showErrorWithTitle(getRootUI(),
                                                        Localization.translate("Global.dbError"), e1);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onOptionsChanged(List<Option> opts) {
                                        Option option = null;
                                        // находим опцию
                                        for (Option opt : options) {
                                            if (opt != null) {
                                                for (Option op : opts) {
                                                    if (opt.getTitle().equals(op.getTitle())) {
                                                        option = opt;
                                                        opt.setSelect(op.isSelect());
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        if (option != null) {
                                            Kit kit = ((Kit) optionalKit);
                                            String newDisplayName = buildDisplayName(optionalKit);
                                            // The old display name is read from column 1 before
                                            // setValueAt overwrites it, because the description
                                            // text is rewritten by replacing that old name with
                                            // the new one.
                                            kit.setDescription(PropertiesTooltipHelper.replaceDisplayName(
                                                    kit.getDescription(),
                                                    (String) panel.partsTable.getValueAt(row, 1),
                                                    newDisplayName));
                                            panel.partsTable.setValueAt(newDisplayName, row, 1);
                                            refreshTotals();

                                            try {
                                                fireEvent(new ModelUpdateEvent(KitUtil.createCalculationProduct((Kit) optionalKit, getTitle())));
                                            } catch (Exception e1) {
                                                Dialogs.showErrorWithTitle(getRootUI(),
                                                        Localization.translate("Global.dbError"), e1);
                                            }
                                        }
                                    }
                                });

                                // The popup appears only when the kit has options or optional
                                // kits, half a row plus 4 pixels below the click.
                                if (!CoreUtils.isEmpty(options) || !CoreUtils.isEmpty(optionalKits)) {
                                    popupMenu.show(panel.partsTable, e.getPoint().x,
                                            e.getPoint().y + panel.partsTable.getRowHeight() / 2 + 4);
                                }
                            }
                        } else if (column == 1) {
                            // Clicking a Kit name fires a ModelChangedEvent for the kit rather
                            // than a ModelUpdateEvent.
                            if (optionalKit instanceof Kit) {
                                try {
                                    ModelChangedEvent event = new ModelChangedEvent(KitUtil.createCalculationProduct((Kit) optionalKit, getTitle()));
                                    fireEvent(event);
                                } catch (Exception e1) {
                                    Dialogs.showErrorWithTitle(getRootUI(),
                                            Localization.translate("Global.dbError"), e1);
                                }
                            }
                        } else if (column == 2) { // actions menu
                            if (optionalKit instanceof Kit) {
                                // The actions popup is created first, and its data — the popup
                                // helper, the kit and the suite title, in that order — is
                                // published before the menu is shown at the click point.
                                JPopupMenu menu = actionMenus.createPopup(AvailableActionType.ACTION_FROM_KITS);
                                ArrayList<Object> data = new ArrayList<>();
                                data.add(actionMenus);
                                data.add(optionalKit);
                                data.add(getTitle());
                                fireEvent(new ObjectListPresenter(data));
                                menu.show(e.getComponent(), e.getX(), e.getY());
                            }
                        } else if (column == 3 && row > 0) {
                            if (optionalKit instanceof Kit) {
                                // Move kits rows up
                                moveKitUp(row);
                            }
                        } else if (column == 4 && row < panel.partsTable.getRowCount() - 1) {
                            if (optionalKit instanceof Kit) {
                                // Move kits rows down
                                moveKitDown(row);
                            }
                        } else if (column == 6 && value > 0) {
                            optionalKit.setCount(value - 1);
                            refreshTotals();
                            panel.partsTable.setValueAt(optionalKit.getCount(), row, 7);
                        } else if (column == 8) {
                            optionalKit.setCount(value + 1);
                            refreshTotals();
                            panel.partsTable.setValueAt(optionalKit.getCount(), row, 7);
                        }
                    }
                    // The last column removes the row, together with its optional-kit rows when it
                    // is a Kit. A Kit is then announced by uuid alone, the same signal used when
                    // the whole suite is removed.
                    if (column == panel.partsTable.getColumnCount() - 1) { // remove
                        removeRow(row);
                        if (optionalKit instanceof Kit) {
                            CalculationProduct calculationProduct = new CalculationProduct();
                            calculationProduct.setUuid(((Kit)optionalKit).getUuid());
                            fireEvent(new ModelUpdateEvent(calculationProduct));
                        }
                    }
                } catch (Exception e1) {
                    Dialogs.showError(getRootUI(), e1);
                }
            }

            @Override
            public void mouseExited(MouseEvent e) {
                // Leaving the table resets the cursor, since mouseMoved only updates it while over
                // the table.
                fireEvent(new CursorChangedEvent(new Cursor(Cursor.DEFAULT_CURSOR)));
            }
        });
        applyResources();
    }

    /**
     * true shows the table and the remove, copy, rename and discount-reset buttons and hides the
     * collapsed summary amount; false does the opposite and switches the arrow icon to match.
     */
    public void setExpanded(boolean visible) {
        panel.tablePanel.setVisible(visible);
        panel.amountLabel.setVisible(!visible);
        panel.currencyLabel.setVisible(!visible);
        panel.removeLabel.setVisible(visible); // remove kit button
        panel.copyLabel.setVisible(visible); // copy kit button
        panel.editLabel.setVisible(visible); // rename kit button
        panel.resetLabel.setVisible(visible); // Refresh discount button

        if (visible) {
            panel.collapseLabel.setIcon(expandedIcon);
        } else {
            panel.collapseLabel.setIcon(collapsedIcon);
        }
        // Fires after every toggle, including one that does not change the state.
        fireEvent(new VoidPresenter());
    }

    /** Удаляем строку таблицы: для кита - вместе со строками его дополнительных комплектов,
     * для дополнительного комплекта - снимаем его выбор в ките */
    private void removeRow(int row) {
        // Collects indices and then removes them in reverse, highest first, so earlier indices
        // stay valid. Example: a Kit at 2 with optional kits at 3 and 4 and the next Kit at 5
        // collects [2, 3, 4] and removes 4, 3, 2.
        OptionalKit optionalKit = kitTableModel.getRow(row);
        List<Integer> rows = new ArrayList<>();
        rows.add(row);
        if (optionalKit instanceof Kit) {
            for (int i = row + 1; i < kitTableModel.getRows().size() &&
                    !(kitTableModel.getRow(i) instanceof Kit); i++) {
                rows.add(i);
            }
        } else {
            // For an optional-kit row, the owning Kit is found by walking upward. The matching
            // optional kit in it is deselected, so buildSuite keeps it in the kit as an unselected
            // choice.
            for (int i = row - 1; row >= 0; i--) {
                if (kitTableModel.getRow(i) instanceof Kit) {
                    Kit kit = (Kit) kitTableModel.getRow(i);
                    for (OptionalKit ok : kit.getOptionalKits()) {
                        if (ok != null && ok.getModel().equals(optionalKit.getModel())){
                            ok.setSelect(false);
                            break;
                        }
                    }
                    break;
                }
            }
        }
        Collections.reverse(rows);
        for (Integer ind : rows) {
            kitTableModel.removeRow(ind);
        }

        panel.partsTable.revalidate();
        panel.partsTable.repaint();
        refreshTotals();
    }

    /** Строит отображаемое имя для строки таблицы
     * @return модель с выбранными опциями, для дополнительного комплекта - с количеством */
    private String buildDisplayName(OptionalKit optionalKit) {
        // Kit rows get a title built from the model and the titles of selected options.
        // Optional-kit rows get the model, a count suffix when the catalog amount is non-zero, and
        // an indent of ten HTML non-breaking spaces. Example: model A with amount 2 and count 3
        // gives Ax3 after the indent.
        String title = optionalKit.getModel();
        if (optionalKit instanceof Kit) {
            List<String> options = new ArrayList<>();
            for (Option opt : ((Kit)optionalKit).getOptions()) {
                if (opt != null) {
                    if (opt.isSelect()) {
                        options.add(opt.getTitle());
                    }
                }
            }
            title = KitUtil.buildModelTitle(title, options);
            return title;
        } else {
            if (optionalKit.getAmount() != 0) {
                title += "x" + String.valueOf(optionalKit.getCount());
            }
            title = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + title;
        }
        return title;
    }

    /**
     * Renders the cell as the table would and returns the label, so callers can check whether that
     * cell shows an icon. Any non-JLabel component is replaced by an empty label.
     */
    private JLabel getCellLabel(int column, int row) {
        try {
            return (JLabel)panel.partsTable.getCellRenderer(row, column).
                    getTableCellRendererComponent(panel.partsTable, panel.partsTable.getValueAt(row, column),
                            panel.partsTable.isCellSelected(row, column), panel.partsTable.hasFocus(), row, column);
        } catch (ClassCastException e) {
            return new JLabel();
        }
    }

    /**
     * Moves Kit-products down on kit table
     * @param row - row of kit
     */
    private void moveKitDown(int row) {
        // Moves the clicked kit's block below the following kit's block. newIndex ends at the
        // first row of the next block and ind at the last row of that block. The loop then removes
        // the row at index and inserts it at ind once per row of the clicked block. Example: K1,
        // o, K2, o, K3 with K1 at 0 gives newIndex 2 and ind 3, and two moves give K2, o, K1, o,
        // K3.
        int index = panel.partsTable.convertRowIndexToModel(row);
        if(!(kitTableModel.getRow(index) instanceof Kit)) {
            return;
        }
        int newIndex = index;
        for (int i = 1;index + i < panel.partsTable.getRowCount() &&
                !(kitTableModel.getRow(index + i) instanceof Kit); i++) {
            newIndex = index + i;
        }
        newIndex++;
        if (newIndex >= panel.partsTable.getRowCount()) {
            return;
        }
        int ind = newIndex;
        for (int i = 1;newIndex + i < panel.partsTable.getRowCount() &&
                !(kitTableModel.getRow(newIndex + i) instanceof Kit); i++) {
            ind++;
        }
        // взять строки от index до newIndex
        for (int i = index; i < newIndex; i++) {
            kitTableModel.insertRow(ind, kitTableModel.removeRow(index));
        }
        panel.partsTable.revalidate();
        panel.partsTable.repaint();
        // Scrolls view to the moved kit
        TableScroller.scrollToRow(panel.partsTable, index + ind - newIndex + 1);
    }

    /**
     * Moves Kit-products up on kit table
     * @param row - row of kit
     */
    private void moveKitUp(int row) {
        // Moving up is done by moving the previous kit's block down below the clicked kit's block.
        // index is first shifted to that previous Kit, and the same block move as moveKitDown
        // follows. Example: clicking K2 at 2 in K1, o, K2, o, K3 moves K1's block and leaves K2 at
        // 0.
        int index = panel.partsTable.convertRowIndexToModel(row);
        if(!(kitTableModel.getRow(index) instanceof Kit)) {
            return;
        }
        for (int i = index - 1;i >= 0; i--) {
            if (kitTableModel.getRow(i) instanceof Kit) {
                index = i;
                break;
            }
        }
        int newIndex = index;
        for (int i = 1; index + i < panel.partsTable.getRowCount() &&
                !(kitTableModel.getRow(index + i) instanceof Kit); i++) {
            newIndex = index + i;
        }
        newIndex++;
        if (newIndex >= panel.partsTable.getRowCount()) {
            return;
        }
        int ind = newIndex;
        for (int i = 1;newIndex + i < panel.partsTable.getRowCount() &&
                !(kitTableModel.getRow(newIndex + i) instanceof Kit); i++) {
            ind++;
        }
        // взять строки от index до newIndex
        for (int i = index; i < newIndex; i++) {
            kitTableModel.insertRow(ind, kitTableModel.removeRow(index));
        }
        panel.partsTable.revalidate();
        panel.partsTable.repaint();
        // Scrolls view to the moved kit
        TableScroller.scrollToRow(panel.partsTable, index);
    }

    /**
     * The suite title is stored only as the selection checkbox text; getTitle reads it back from
     * there.
     */
    public void setTitle(String title) {
        panel.selectCheckBox.setText(title);
    }

    public String getTitle() {
        return panel.selectCheckBox.getText();
    }

    public void clearTable() {
        // Removes from the last row down, so each index is still valid when it is removed.
        for (int i = panel.partsTable.getRowCount() - 1; i >= 0; i--) {
            kitTableModel.removeRow(i);
        }
        refreshTotals();
    }

    /** Пересчитывает таблицу, и итоги */
    public void refreshTotals() {
        // Sums the scaled costs of rows that have a cost. Each row's column 10 gets its scaled
        // long formatted with exactly two fraction digits, or the cost-request text when the cost
        // is null. Example: rows costing 216000 and null give a total of 216000 and a text cell
        // for the second row.
        Long cost = 0L;
        for (int i = 0; i < panel.partsTable.getRowCount(); i++) {
            OptionalKit ob = kitTableModel.getRow(i);
            Long obCost = calculateCost(ob);
            NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
            nf.setMaximumFractionDigits(2);
            nf.setMinimumFractionDigits(2);
            panel.partsTable.setValueAt(obCost == null ? Localization.translate("Global.costRequest") : nf.format(obCost), i, 10);
            if (obCost != null) {
                cost += obCost;
            }
        }
        panel.partsTable.revalidate();
        panel.partsTable.repaint();
        // The same formatted total goes to the table footer label and to the summary label shown
        // when collapsed.
        String rubString = new MoneyFormatter(cost).format();
        panel.totalAmountLabel.setText(rubString);
        panel.amountLabel.setText(rubString);
    }

    /**
     * Appends the suite's kits after any rows already present; it does not clear the table first.
     */
    public void loadSuite(Suite suite) {
        setTitle(suite.getTitle());
        for (Kit kit : suite.getKits()) {
            addKit(kit);
        }
        refreshTotals();
    }

    /** Adds kits to table model. And its optional kits if exists
     *
     * @param kit - catalog product
     * @return uuid of product
     */
    private String addKit(Kit kit) {
        // Appending is inserting at the current row count, so a kit's selected optional kits
        // follow it at the end.
        return insertKit(kit, kitTableModel.getRows().size());
    }

    /**
     * Inserts kit into table model. And its optional kits if exists
     * @param kit - catalog product
     * @param i - row to add to
     * @return uuid of product
     */
    private String insertKit(Kit kit, int i) {
        // Each call gives the kit a fresh random uuid, so the same catalog product added twice
        // gets two distinct rows for uuid lookups.
        String uuid = CoreUtils.randomId();
        // создаём копии кит-объектов вместо тех, что пришли
        ArrayList<OptionalKit> optionalKits = new ArrayList<>();
        // Null entries are kept so the copied lists keep the same positions as the source kit's
        // lists.
        for (OptionalKit optionalKit : kit.getOptionalKits()) {
            if (optionalKit != null) {
                optionalKits.add(optionalKit.copy());
            } else {
                optionalKits.add(null);
            }
        }
        ArrayList<Option> options = new ArrayList<>();
        for (Option option : kit.getOptions()) {
            if (option != null) {
                options.add(new Option(option.getTitle(), option.isSelect(),
                        option.isDefaultOption(), option.getControl(),
                        option.getCost(), option.isMust(), option.getDescription(),
                        option.getGroup()));
            } else {
                options.add(null);
            }
        }
        // The inserted kit and its selected optional-kit rows are built from these copied lists,
        // not from the lists of the kit that was passed in.
        Kit nKit = kit.copy(optionalKits, options);
        // новый UUID для добавленного кита
        nKit.setUuid(uuid);

        kitTableModel.insertRow(i, nKit);
        // работаем с отмеченными переключателями
        if (!CoreUtils.isEmpty(nKit.getOptionalKits())) {
            for (OptionalKit optionalKit : optionalKits) {
                if (optionalKit == null) {
                    continue;
                }
                // Добавляем все отмеченные
                if (optionalKit.isSelect()) {
                    if (optionalKit.getCount() == 0) {
                        optionalKit.setCount(1); // set count
                    }
                    // Pre-incrementing places each selected optional kit after the previous one,
                    // directly below the kit, in list order.
                    kitTableModel.insertRow(++i, optionalKit);
                }
            }
            return uuid;
        }
        return uuid;
    }

    /**
     * Mutates each Kit row in place: its optional-kit list is reduced to non-null unselected
     * entries, and every following non-Kit row is appended to the most recent kit. The first row
     * must therefore be a Kit, since a leading optional-kit row has no kit to attach to.
     */
    public Suite buildSuite() {
        List<Kit> kits = new ArrayList<>();
        for (OptionalKit optionalKit : kitTableModel.getRows()) {
            if (optionalKit instanceof Kit) {
                Kit kit = (Kit) optionalKit;
                List<OptionalKit> list = new ArrayList<>(kit.getOptionalKits());
                kit.getOptionalKits().clear();
                // inside the kit keep only unselected optional kits
                for (OptionalKit ok : list) {
                    if (ok != null && !ok.isSelect()) {
                        kit.getOptionalKits().add(ok);
                    }
                }
                kits.add(kit);
            } else {
                kits.get(kits.size() - 1).getOptionalKits().add(optionalKit);
            }
        }

        // The suite's selected flag is the checkbox state, and its title is the checkbox text.
        return new Suite(getTitle(), panel.selectCheckBox.isSelected(), kits);
    }

    /**
     * A Product is turned into a Kit. The new uuid is written back into the product and announced
     * in a CalculationProduct built from the product's series, discount, options, optional kits
     * and properties. A Kit gets its uuid written back directly. Any failure shows a database
     * error dialog.
     */
    public void addItem(Object object) {
        try {
            if (object instanceof Product) {
                Product product = (Product) object;
                Kit kit = Kit.create(product);
                product.setUuid(addKit(kit));
                CalculationProduct calculationProduct = new CalculationProduct(product.getSerial()
                        .getSerialId().intValue(),
                        product.getTitle(),
                        KitUtil.getProductDiscount(product),
                        KitUtil.buildOptions(product),
                        KitUtil.buildOptionalKits(product),
                        product.getProperties().values());
                calculationProduct.setUuid(product.getUuid());
                fireEvent(new ModelUpdateEvent(calculationProduct));
            } else if (object instanceof Kit) {
                Kit kit = (Kit) object;
                kit.setUuid(addKit(kit));
                fireEvent(new ModelUpdateEvent(KitUtil.createCalculationProduct(kit, getTitle())));
            }
            refreshTotals();
        } catch (Exception e1) {
            Dialogs.showErrorWithTitle(getRootUI(), Localization.translate("Global.dbError"), e1);
        }
    }

    /**
     * Like the Product branch of addItem, but with options and optional kits given by the caller.
     * The announced calculation product also carries this suite's title.
     */
    public void addProduct(Product product, List<Option> options,
                           List<OptionalKit> optionalKits) {
        try {
            Kit kit = Kit.create(product, options, optionalKits);
            product.setUuid(addKit(kit));
            refreshTotals();
            CalculationProduct calculationProduct = new CalculationProduct(product.getSerial()
                    .getSerialId().intValue(),
                    product.getTitle(),
                    KitUtil.getProductDiscount(product),
                    options,
                    optionalKits,
                    product.getProperties().values());
            calculationProduct.setUuid(product.getUuid());
            calculationProduct.setKitTitle(getTitle());
            fireEvent(new ModelUpdateEvent(calculationProduct));
        } catch (Exception e1) {
            Dialogs.showErrorWithTitle(getRootUI(), Localization.translate("Global.dbError"), e1);
        }
    }

    /** Finds row with product in table and updates it */
    public void updateProduct(Product product, List<Option> options,
                              List<OptionalKit> optionalKits) {
        // Finds the Kit row whose uuid matches the product, removes its block, and inserts a
        // rebuilt kit at the same index. The new uuid is written back into the product. When no
        // row matches, nothing changes.
        try {
            for (int i = 0; i < panel.partsTable.getRowCount(); i++) {
                OptionalKit ob = kitTableModel.getRow(i);
                if (ob instanceof Kit) {
                    if (((Kit) ob).getUuid() != null
                            && ((Kit) ob).getUuid().equals(product.getUuid())) {
                        removeRow(i);

                        Kit kit = Kit.create(product, options, optionalKits);
                        product.setUuid(insertKit(kit, i));
                        refreshTotals();
                        return;
                    }
                }
            }
        } catch (Exception e1) {
            Dialogs.showErrorWithTitle(getRootUI(), Localization.translate("Global.dbError"), e1);
        }
    }

    /** Удалить строку с переданным обьектом(для продукта ориентируемся на uuid)
     * @param product - строка, содержащая переданный обьект
     */
    public void removeItem(Object product) {
        // A Kit is matched with equals against every row; a Product is matched by uuid against Kit
        // rows only. Only the first match is removed, and other argument types are ignored.
        if (product instanceof Kit) {
            for (int i = 0; i < panel.partsTable.getRowCount(); i++) {
                OptionalKit ob = kitTableModel.getRow(i);
                if (ob.equals(product)) {
                    removeRow(i);
                    return;
                }
            }
        } else if (product instanceof Product) {
            for (int i = 0; i < panel.partsTable.getRowCount(); i++) {
                OptionalKit ob = kitTableModel.getRow(i);
                if (ob instanceof Kit) {
                    if (((Kit) ob).getUuid() != null
                            && ((Kit) ob).getUuid().equals(((Product) product).getUuid())) {
                        removeRow(i);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Each saved product is matched by model name. When the database has no such product, the kit
     * is rebuilt from the saved bean alone. A kit whose database build fails is reported and left
     * out, so the suite can load with fewer kits. The suite always starts unselected.
     */
    public void loadKitBean(KitBean kitBean, Map<String, Product> productMap) {
        List<Kit> kits = new ArrayList<>();
        for (ProductBean productBean : kitBean.getProductBeans()) {
            Product product = productMap.get(productBean.getModel());
            if (product == null) { // если не нашли такой продукт в базе - грузим как есть
                kits.add(Kit.create(productBean));
            } else {
                try {
                    kits.add(Kit.create(dataAccess, productBean, product));
                } catch (Exception e) {
                    Dialogs.showError(getRootUI(), e);
                }
            }
        }

        // и регистируем набор
        loadSuite(new Suite(kitBean.getTitle(), false, kits));
    }

    public void setSelectedState(boolean selected) {
        panel.selectCheckBox.setSelected(selected);
    }

    public boolean isSelected() {
        return panel.selectCheckBox.isSelected();
    }

    /**
     * Only rows whose current discount equals the map value for their series get the current
     * discount from DiscountInfo, so discounts the user edited by hand are kept. Example: a map
     * value of 5 replaces a row discount of 5 but leaves 7 untouched.
     */
    public void applyDiscounts(Map<String, Double> map) {
        DiscountInfo discountInfo = DiscountInfo.getInstance();
        for (OptionalKit optionalKit : kitTableModel.getRows()) {
            if (optionalKit.getDiscount().equals(map.get(optionalKit.getSerialName()))) {
                optionalKit.setDiscount(discountInfo.getDiscountBySerial(optionalKit.getSerialName()));
                // меняем скидку в ячейке таблицы
                panel.partsTable.setValueAt(optionalKit.getDiscount(),
                        kitTableModel.getRows().indexOf(optionalKit), 9);
                if (optionalKit instanceof Kit) { // for kits notify about the changed calculation
                    try {
                        fireEvent(new ModelUpdateEvent(KitUtil.createCalculationProduct(
                                (Kit)optionalKit, getTitle())));
                    } catch (Exception e1) {
                        Dialogs.showErrorWithTitle(getRootUI(),
                                Localization.translate("Global.dbError"), e1);
                    }
                }
            }
        }
        refreshTotals();
    }

    /**
     * With no known discounts, the rows are left as they are. Otherwise every row, including
     * hand-edited ones, gets its series discount from DiscountInfo, and typed Kit rows are
     * announced.
     */
    public void reloadDiscounts() {
        DiscountInfo discountInfo = DiscountInfo.getInstance();
        if (discountInfo.getDiscountsMap().isEmpty()) {
            return;
        }

        for (OptionalKit optionalKit : kitTableModel.getRows()) {
            optionalKit.setDiscount(discountInfo.getDiscountBySerial(optionalKit.getSerialName()));
            // меняем скидку в ячейке таблицы
            panel.partsTable.setValueAt(optionalKit.getDiscount(),
                    kitTableModel.getRows().indexOf(optionalKit), 9);
            if (optionalKit instanceof Kit) { // for kits notify about the changed calculation
                try {
                    if (optionalKit.getType() != null) {
                        // обновляем все модели с измененным китом
                        fireEvent(new ModelUpdateEvent(
                                KitUtil.createCalculationProduct(
                                        (Kit) optionalKit, getTitle())));
                    }
                } catch (Exception e1) {
                    Dialogs.showErrorWithTitle(getRootUI(),
                            Localization.translate("Global.dbError"), e1);
                }
            }
        }
        refreshTotals();
    }

    @Override
    public void applyResources() {
        // Headers are read from the model's column names and applied to the same column indices in
        // the table.
        for (int i = 0; i < kitTableModel.getColumnCount(); i++) {
            panel.partsTable.getColumnModel().getColumn(i).setHeaderValue(kitTableModel.getColumnName(i));
        }
        for (OptionalKit kit : kitTableModel.getRows()) {
            kit.applyResources();
        }
        // Totals are recomputed last, after each row bean has applied its resources, so the
        // cost-request text for rows without a cost is refreshed too.
        refreshTotals();
    }

    /**
     * The argument must be a KitPanel, as the ControllerBinding on this class declares.
     */
    @Override
    public void init(Object o) {
        bindView((KitPanel) o);
    }
}
