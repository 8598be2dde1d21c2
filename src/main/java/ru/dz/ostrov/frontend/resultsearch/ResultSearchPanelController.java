/*
 * Swing controller that fills a sortable product table for the chosen serial, filters it, and
 * turns row clicks into application events. A serial event picks a column-key set, rebuilds the
 * table model and row sorter, loads products through the data-access layer, and shows them on the
 * event thread. The products field keeps every loaded product, while the table model holds only
 * the rows that pass the filters map and the search text, plus any ECO copies that filtering
 * creates. Filter events and the search field both rebuild the model from that list. Each rebuild
 * also publishes the YELLOW-typed properties of the matching products.
 */
package ru.dz.ostrov.frontend.resultsearch;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableRowSorter;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;
import ru.dz.ostrov.frontend.calculation.product.CalculationProduct;
import ru.dz.ostrov.frontend.core.base.Controller;
import ru.dz.ostrov.frontend.core.base.ControllerBinding;
import ru.dz.ostrov.frontend.core.annotations.Subscribe;
import ru.dz.ostrov.frontend.core.components.helper.AddingKitPopup;
import ru.dz.ostrov.frontend.core.components.helper.AvailableActionType;
import ru.dz.ostrov.frontend.core.components.table.ColumnExtractor;
import ru.dz.ostrov.frontend.core.components.table.RowTableModel;
import ru.dz.ostrov.frontend.core.util.CoreUtils;
import ru.dz.ostrov.frontend.core.util.Dialogs;
import ru.dz.ostrov.frontend.core.util.KitUtil;
import ru.dz.ostrov.frontend.core.util.MoneyFormatter;
import ru.dz.ostrov.frontend.dataaccess.beans.ColorType;
import ru.dz.ostrov.frontend.dataaccess.beans.Product;
import ru.dz.ostrov.frontend.dataaccess.beans.ProductOption;
import ru.dz.ostrov.frontend.dataaccess.beans.ProductProperty;
import ru.dz.ostrov.frontend.dataaccess.beans.ProductSerial;
import ru.dz.ostrov.frontend.dataaccess.beans.PropertyHeader;
import ru.dz.ostrov.frontend.dataaccess.callbacks.ProgressListener;
import ru.dz.ostrov.frontend.dataaccess.db.LanguageDao;
import ru.dz.ostrov.frontend.dataaccess.database.ProductDataAccess;
import ru.dz.ostrov.frontend.events2.CountChangedEvent;
import ru.dz.ostrov.frontend.events2.CursorChangedEvent;
import ru.dz.ostrov.frontend.events2.ModelChangedEvent;
import ru.dz.ostrov.frontend.events2.MouseWheelEvent2;
import ru.dz.ostrov.frontend.events2.ResetEvent;
import ru.dz.ostrov.frontend.kit.beans.Option;
import ru.dz.ostrov.frontend.kit.beans.OptionalKit;
import ru.dz.ostrov.frontend.kit.events.ObjectListPresenter;
import ru.dz.ostrov.frontend.values.ItemListValue;
import ru.dz.ostrov.frontend.values.StringListValue;
import ru.dz.ostrov.frontend.values.StringValue;
import ru.dz.ostrov.frontend.values.TextValue;
import ru.dz.ostrov.frontend.values.VoidValue;
import ru.dz.ostrov.frontend.table.MixedValueComparator;
import ru.dz.ostrov.frontend.table.model.BeanMapModel;
import ru.dz.ostrov.frontend.table.render.ColumnCellRenderer;
import ru.dz.ostrov.frontend.table.render.WrappingRenderer;
import ru.dz.ostrov.frontend.updatetable.UpdateTablePanel;

/**
 * Binds to UpdateTablePanel and acts as the ColumnExtractor for its row models, so every row's
 * cell values come from extractColumns. It is set up only through init, which must run before any
 * event handler because those handlers use the view and table fields.
 */
@ControllerBinding(uiClass = UpdateTablePanel.class)
public class ResultSearchPanelController extends Controller implements
		ResourceAware, ColumnExtractor<Product> {

	/**
	 * The panel passed to bindView; its table, scroll pane and filter field are reused by every
	 * handler.
	 */
	UpdateTablePanel view;
	JTable table;
	AddingKitPopup actionMenuHelper = new AddingKitPopup();
	/**
	 * Every product loaded for the current serial, whether or not it passes the filters;
	 * refreshTable rebuilds the visible rows from this list.
	 */
	List<Product> products = new ArrayList<Product>();
	LanguageDao productLoader = new ProductDataAccess();
	final int rowHeight = 30;
	final int defaultColumnWidth = 70;

	/**
	 * Filter key to accepted values. For range filters the list holds a target value and a percent
	 * deviation; otherwise any listed value is accepted, and an empty list accepts everything.
	 */
	Map<String, List<String>> filters = new HashMap<String, List<String>>();

	/**
	 * Each key array fixes the columns for a group of serials. Its length and order must match
	 * what extractColumns returns for those serials, and the last two keys are always cost and the
	 * action column.
	 */
	String[] columnKeysDefault = new String[] {
			"ResultSearchPanelController.0",
			"BluePanel.jLabel2.text",
			"ResultSearchPanelController.16",
			"OptionsPanel.jLabel6.text",
			"KitPanelController.table.cost",
			"ResultSearchPanelController.102" };
	String[] columnKeysAmsS = new String[] {
			"ResultSearchPanelController.0",
			"ResultSearchPanelController.7",
			"ResultSearchPanelController.8",
			"ResultSearchPanelController.9",
			"ResultSearchPanelController.10",
			"OptionsPanel.jLabel6.text",
			"KitPanelController.table.cost",
			"ResultSearchPanelController.102" };
	String[] columnKeysIkh = new String[] { "ResultSearchPanelController.0",
			"BluePanel.jLabel2.text", "ResultSearchPanelController.16",
			"OptionsPanel.jLabel6.text", "BluePanel.jLabel5.text",
			"BluePanel.jLabel6.text", "KitPanelController.table.cost",
			"ResultSearchPanelController.102" };
	String[] columnKeysIb = new String[] { "ResultSearchPanelController.0",
			"ResultSearchPanelController.23", "BluePanel.jLabel5.text",
			"KitPanelController.table.cost", "ResultSearchPanelController.102" };
	String[] columnKeysIsF = new String[] { "ResultSearchPanelController.0",
			"BluePanel.jLabel2.text", "OptionsPanel.jLabel6.text",
			"KitPanelController.table.cost", "ResultSearchPanelController.102" };

	String[] columnKeysAho = new String[] { "ResultSearchPanelController.0",
			"ResultSearchPanelController.33", "BluePanel.jLabel9.text",
			"ResultSearchPanelController.16", "OrangePanel.jLabel7.text",
			"KitPanelController.table.cost", "ResultSearchPanelController.102" };
	String[] columnKeysKa = new String[] { "ResultSearchPanelController.0",
			"ResultSearchPanelController.40", "ResultSearchPanelController.41",
			"OptionsPanel.jLabel6.text", "KitPanelController.table.cost",
			"ResultSearchPanelController.102" };

	String[] columnKeysRh = new String[] { "ResultSearchPanelController.0",
			"BluePanel.jLabel11.text", "KitPanelController.table.cost",
			"ResultSearchPanelController.102" };

	String[] columnKeysEeb = new String[] { "ResultSearchPanelController.0",
			"ResultSearchPanelController.112",
			"ResultSearchPanelController.100", "KitPanelController.table.cost",
			"ResultSearchPanelController.102" };

	String[] columnKeysEbo = new String[] { "ResultSearchPanelController.0",
			"ResultSearchPanelController.104",
			"ResultSearchPanelController.56", "ResultSearchPanelController.57",
			"ResultSearchPanelController.58", "KitPanelController.table.cost",
			"ResultSearchPanelController.102" };

	String[] columnKeysEboFfc = new String[] { "ResultSearchPanelController.0",
			"ResultSearchPanelController.104",
			"ResultSearchPanelController.63", "KitPanelController.table.cost",
			"ResultSearchPanelController.102" };

	String[] columnKeysEkbM = new String[] { "ResultSearchPanelController.0",
			"ResultSearchPanelController.104",
			"ResultSearchPanelController.56", "ResultSearchPanelController.57",
			"KitPanelController.table.cost", "ResultSearchPanelController.102" };

	/**
	 * Same columns as EKB-M, because extractColumns serves both serials from one branch.
	 */
	String[] columnKeysEkbS = new String[] { "ResultSearchPanelController.0",
			"ResultSearchPanelController.104",
			"ResultSearchPanelController.56", "ResultSearchPanelController.57",
			"KitPanelController.table.cost", "ResultSearchPanelController.102" };

	String[] columnKeysEib = new String[] { "ResultSearchPanelController.0",
			"ResultSearchPanelController.79", "ResultSearchPanelController.80",
			"KitPanelController.table.cost", "ResultSearchPanelController.102" };
	String[] columnKeysExc = new String[] { "ResultSearchPanelController.0",
			"ResultSearchPanelController.104",
			"ResultSearchPanelController.85", "ResultSearchPanelController.86",
			"ResultSearchPanelController.87", "ResultSearchPanelController.58",
			"KitPanelController.table.cost", "ResultSearchPanelController.102" };
	String[] columnKeysEak = new String[] { "ResultSearchPanelController.0",
			"ResultSearchPanelController.104",
			"ResultSearchPanelController.85", "ResultSearchPanelController.94",
			"KitPanelController.table.cost",
			"ResultSearchPanelController.102" };
	String[] columnKeysEapv = new String[] {
			"ResultSearchPanelController.0", "ResultSearchPanelController.104",
			"ResultSearchPanelController.112",
			"ResultSearchPanelController.100", "KitPanelController.table.cost",
			"ResultSearchPanelController.102" };
	String[] columnKeysEames = new String[] {
			"ResultSearchPanelController.0", "ResultSearchPanelController.104",
			"ResultSearchPanelController.105",
			"ResultSearchPanelController.106",
			"ResultSearchPanelController.107", "KitPanelController.table.cost",
			"ResultSearchPanelController.102" };
	String[] columnKeysEamV = new String[] { "ResultSearchPanelController.0",
			"ResultSearchPanelController.104",
			"ResultSearchPanelController.112",
			"ResultSearchPanelController.100", "KitPanelController.table.cost",
			"ResultSearchPanelController.102" };

	/**
	 * Replaced with a new model whenever the serial changes, so code must read this field each
	 * time rather than keep a reference to an older model.
	 */
	RowTableModel<Product> productTableModel = new RowTableModel<Product>(this);
	/**
	 * Rebuilt along with the model, because a TableRowSorter is tied to the model it was given.
	 */
	TableRowSorter<RowTableModel<Product>> rowSorter;
	/**
	 * Client property on the filter field; a non-null value marks that the field is showing the
	 * localized placeholder rather than user text.
	 */
	private static final String DEFAULT_TEXT_KEY = ResultSearchPanelController.class
			.getName() + "defaultString";

	/**
	 * Wires the table, header and filter field listeners. Must run once before any serial event
	 * arrives, since onSerialChanged relies on the table field being set.
	 */
	public void bindView(UpdateTablePanel _view) {
		view = _view;

		// Sets the placeholder and its marker before the focus and key listeners are added, so the
		// first click or focus clears it.
		hideAndResetSearch();
		actionMenuHelper.attach(appContext);

		table = view.table;

		table.getTableHeader().setReorderingAllowed(false);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		javax.swing.table.JTableHeader header = table.getTableHeader();
		TableCellRenderer oldR = header.getDefaultRenderer();
		// Each pass replaces the header's default renderer, so once the loop ends the header uses
		// the WrappingRenderer built with the last column index.
		for (int i = 0; i < table.getColumnCount(); i++) {

			table.getColumnModel().getColumn(i)
					.setCellRenderer(new ColumnCellRenderer());
			header.setDefaultRenderer(new WrappingRenderer(oldR, i));
		}

		table.setRowHeight(rowHeight);

		table.setFocusable(false);
		table.setAutoscrolls(true);

		table.addMouseWheelListener(new MouseWheelListener() {

			@Override
			public void mouseWheelMoved(final MouseWheelEvent e) {

				// With 15 or fewer rows the event goes to subscribers as MouseWheelEvent2, in line
				// with the row count that fireRowCountEvent caps at 15; larger tables hand the
				// wheel to the scroll pane's own first listener so they scroll internally.
				if (table.getModel().getRowCount() <= 15) {
					fireEvent(new MouseWheelEvent2(e));
				} else {
					if (view.tableScroll.getMouseWheelListeners().length > 0)
						view.tableScroll
								.getMouseWheelListeners()[0]
								.mouseWheelMoved(e);
				}

			}
		});

		// The header always passes wheel events outward, whatever the row count.
		header.addMouseWheelListener(new MouseAdapter() {
			@Override
			public void mouseWheelMoved(MouseWheelEvent e) {

				fireEvent(new MouseWheelEvent2(e));
			}
		});

		table.getTableHeader().setPreferredSize(
				new Dimension(table.getPreferredSize().width, 50));

		table.addMouseMotionListener(new MouseMotionAdapter() {
			@Override
			public void mouseMoved(MouseEvent e) {
				Point p = e.getPoint();
				int col = table.columnAtPoint(p);
				int row = table.rowAtPoint(p);

				// The hand cursor marks the two clickable columns (title and action) only over
				// real rows; rowAtPoint gives -1 below the last row.
				if ((col == 0 || col == table.getColumnCount() - 1)
						&& row != -1) {
					fireEvent(new CursorChangedEvent(new Cursor(
							Cursor.HAND_CURSOR)));
				} else {
					fireEvent(new CursorChangedEvent(new Cursor(
							Cursor.DEFAULT_CURSOR)));
				}
			}
		});

		view.filterField.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				// The table is rebuilt on every key release, so each keystroke re-runs
				// matchesFilters for all loaded products.
				refreshTable();
			}
		});

		view.filterField.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				clearSearchText();

			}
		});

		view.filterField.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				// Leaving the field empty or whitespace-only brings the placeholder back, which
				// matchesFilters then treats as no search text.
				if (CoreUtils.isBlank(view.filterField.getText())) {
					showSearchPlaceholder();
				}
			}

			public void focusGained(FocusEvent e) {
				clearSearchText();
			}
		});

		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				Point p = e.getPoint();
				int col = table.columnAtPoint(p);
				int row = table.rowAtPoint(p);
				if (row == -1) {
					return;
				}
				// The view row index is converted because the row sorter may show rows in a
				// different order from the model.
				Product product = productTableModel
						.getRow(table.convertRowIndexToModel(row));

				// The last column is the empty action cell produced by extractColumns.
				if (col == (table.getColumnCount() - 1) && row != -1) {

					// The popup is built before the event fires so subscribers receiving the
					// helper can act on it before the menu is shown.
					JPopupMenu menu = actionMenuHelper
							.createPopup(AvailableActionType.ONLY_ADD_FROM_CHOICE);
					// Payload order is helper, clicked product, then a null third entry;
					// subscribers to ObjectListPresenter read it by position.
					ArrayList<Object> data = new ArrayList<Object>();
					data.add(actionMenuHelper);
					data.add(product);
					data.add(null);

					fireEvent(new ObjectListPresenter(data));
					menu.show(e.getComponent(), e.getX(), e.getY());

				} else if (col == 0 && row != -1) {
					// A click on the title column turns the product into a CalculationProduct with
					// its serial id, title, discount, default options, optional kits and property
					// values. Any failure, such as a missing serial, is shown in an error dialog
					// instead of leaving the handler.
					try {
						ProductSerial serial = product.getSerial();
						Double discount = KitUtil.getProductDiscount(product);
						List<Option> defaultOptions = KitUtil
								.buildOptions(product);
						List<OptionalKit> defaultOptionalKits = KitUtil
								.buildOptionalKits(product);
						Map<String, ProductProperty> properties = product
								.getProperties();
						CalculationProduct calculationProduct = new CalculationProduct(
								serial.getSerialId().intValue(),
								product.getTitle(), discount,
								defaultOptions, defaultOptionalKits,
								properties.values());

						fireEvent(new ModelChangedEvent(calculationProduct));

					} catch (Exception ex) {
						Dialogs.showError(getRootUI(), ex);
					}
				}
			}

			@Override
			public void mouseExited(MouseEvent e) {
				fireEvent(new CursorChangedEvent(new Cursor(
						Cursor.DEFAULT_CURSOR)));
			}
		});
	}

	/**
	 * Does nothing when the field already holds user text, so clicking or refocusing never erases
	 * a typed search.
	 */
	private void clearSearchText() {
		if (view.filterField.getClientProperty(DEFAULT_TEXT_KEY) != null) {
			view.filterField.setText("");
			view.filterField.setForeground(new java.awt.Color(0, 0, 0));
			view.filterField.putClientProperty(DEFAULT_TEXT_KEY, null);
		}

	}

	private void showSearchPlaceholder() {
		view.filterField.setText(Localization
				.translate("ResultSearchPanelController.searchDefault"));

		view.filterField.setForeground(new java.awt.Color(187, 188, 186));
		view.filterField.setBackground(new java.awt.Color(255, 255, 255));

		// The marker value is only tested for null; its text has no other use.
		view.filterField.putClientProperty(DEFAULT_TEXT_KEY, "defaultString");
	}

	/**
	 * Runs on the event thread and rebuilds the rows from the full products list. matchesFilters
	 * may add an ECO row for a product before that product's own row is added.
	 */
	private void refreshTable() {
		invokeInEDT(new Runnable() {

			@Override
			public void run() {
				productTableModel.clearRows();
				for (Product bean : products) {
					if (matchesFilters(bean)) {
						productTableModel.addRow(bean);
					}
				}
				table.revalidate();
				table.repaint();
				fireRowCountEvent();
			}
		});
	}

	/**
	 * Caps the reported count at 15. For example, 20 rows report 15, while 7 rows report 7.
	 */
	private void fireRowCountEvent() {
		int rowCount = productTableModel.getRows().size();
		if (rowCount >= 15) {
			fireEvent(new CountChangedEvent(15));
		} else {
			fireEvent(new CountChangedEvent(rowCount));
		}
	}

	/**
	 * Hides the panel until loadProducts shows it again, and resets the search field to the
	 * placeholder.
	 */
	private void hideAndResetSearch() {
		view.setVisible(false);
		showSearchPlaceholder();
	}

	/**
	 * Handles a new serial: resets the panel, picks the column set, installs a new model and
	 * sorter, then loads products with clean set so earlier rows are dropped.
	 */
	@Subscribe
	public void onSerialChanged(final TextValue event) {
		hideAndResetSearch();

		final String serial = event.getData();
		// A null serial only clears the current rows and leaves the panel hidden.
		if (serial == null) {
			productTableModel.clearRows();
			return;
		}

		try {
			// The chosen key array fixes the column count, and it must match what extractColumns
			// returns for the loaded products' serial; unknown serials use the default set.
			if (serial.equals("IKH") || serial.equals("IKE")) {
				productTableModel = new RowTableModel<>(this, columnKeysIkh);
			} else if (serial.equals("IB-CT") || serial.equals("IB-RT")
					|| serial.equals("IS")) {
				productTableModel = new RowTableModel<>(this, columnKeysIb);
			} else if (serial.equals("IS-F")) {
				productTableModel = new RowTableModel<>(this, columnKeysIsF);
			} else if (serial.equals("AHO") || serial.equals("AHC")) {
				productTableModel = new RowTableModel<>(this, columnKeysAho);
			} else if (serial.equals("KA") || serial.equals("CRS")) {
				productTableModel = new RowTableModel<>(this, columnKeysKa);
			} else if (serial.equals("RH") || serial.equals("RV")) {
				productTableModel = new RowTableModel<>(this, columnKeysRh);
			} else if (serial.equals("AMS-S") || serial.equals("AME-S")) {
				productTableModel = new RowTableModel<>(this, columnKeysAmsS);
			} else if (serial.equals("EEB")) {
				productTableModel = new RowTableModel<>(this, columnKeysEeb);
			} else if (serial.equals("EBO")) {
				productTableModel = new RowTableModel<>(this, columnKeysEbo);
			} else if (serial.equals("EBO-FFC")) {
				productTableModel = new RowTableModel<>(this, columnKeysEboFfc);
			} else if (serial.equals("EKB-M")) {
				productTableModel = new RowTableModel<>(this, columnKeysEkbM);
			} else if (serial.equals("EKB-S")) {
				productTableModel = new RowTableModel<>(this, columnKeysEkbS);
			} else if (serial.equals("EIB")) {
				productTableModel = new RowTableModel<>(this, columnKeysEib);
			} else if (serial.equals("EXC")) {
				productTableModel = new RowTableModel<>(this, columnKeysExc);
			} else if (serial.equals("EAK")) {
				productTableModel = new RowTableModel<>(this, columnKeysEak);
			} else if (serial.equals("EAPV")) {
				productTableModel = new RowTableModel<>(this, columnKeysEapv);
			} else if (serial.equals("EAMES")) {
				productTableModel = new RowTableModel<>(this, columnKeysEames);
			} else if (serial.equals("EAMES")) {
				productTableModel = new RowTableModel<>(this, columnKeysEames);
			} else if (serial.equals("EAM-V")) {
				productTableModel = new RowTableModel<>(this, columnKeysEamV);
			} else {
				productTableModel = new RowTableModel<>(this, columnKeysDefault);
			}

			// setModel rebuilds the table's columns from the new model, so the sorter, widths and
			// cell renderers have to be applied again after it.
			table.setModel(productTableModel);
			rowSorter = createRowSorter();
			table.setRowSorter(rowSorter);
			applyColumnWidths(serial);

			// Any exception from model setup or loading is shown in a dialog; on a failure before
			// loading, the panel stays hidden.
			loadProducts(serial, true);
		} catch (Exception e) {
			Dialogs.showError(getRootUI(), e);
		}
	}

	/**
	 * Sets widths by serial group on the columns setModel just created. The last two columns (cost
	 * and action) are usually fixed at 100 pixels.
	 */
	private void applyColumnWidths(final String serial) {
		int columnCount = table.getColumnCount();

		// IKH/IKE have eight columns. Index 0 gets 50, index 3 is capped at 70, indices 2 and 4
		// start at width 1, index 5 gets 54, and indices 6 and 7 get 100.
		if (serial.equals("IKH") || serial.equals("IKE")) {

			for (int i = 0; i < columnCount; i++) {
				table.getColumnModel().getColumn(i)
						.setPreferredWidth(defaultColumnWidth);
				if (i == 0) {
					table.getColumnModel().getColumn(i).setPreferredWidth(50);
				} else if (i == 3) {
					table.getColumnModel().getColumn(i)
							.setPreferredWidth(defaultColumnWidth);
					table.getColumnModel().getColumn(i).setMaxWidth(70);
				} else if (i == 2 || i == 4) {
					table.getColumnModel().getColumn(i).setPreferredWidth(1);
				} else if (i == 5) {
					table.getColumnModel().getColumn(i).setPreferredWidth(54);
				} else if (i == columnCount - 1 || i == columnCount - 2) {
					table.getColumnModel().getColumn(i).setPreferredWidth(100);
					table.getColumnModel().getColumn(i).setMaxWidth(100);
				}

			}

		} else if (serial.equals("AMS-S") || serial.equals("AME-S")) {
			// AMS-S/AME-S widths touch only the last three columns, which for their eight keys are
			// indices 5, 6 and 7.
			for (int i = columnCount - 3; i < columnCount; i++) {
				table.getColumnModel().getColumn(i).setPreferredWidth(100);
				table.getColumnModel().getColumn(i).setMaxWidth(100);
			}

		} else if (serial.equals("AHO") || serial.equals("AHC")
				|| serial.equals("KA") || serial.equals("CRS")) {
			for (int i = 0; i < columnCount; i++) {
				table.getColumnModel().getColumn(i)
						.setPreferredWidth(defaultColumnWidth);
				if (i == columnCount - 1 || i == columnCount - 2) {
					table.getColumnModel().getColumn(i).setPreferredWidth(100);
					table.getColumnModel().getColumn(i).setMaxWidth(100);
				}
			}
		} else {
			for (int i = 0; i < columnCount; i++) {
				table.getColumnModel().getColumn(i)
						.setPreferredWidth(defaultColumnWidth);
				// Because i == 3 is checked first, in a four-column table such as RH the last
				// column gets width 10 and no 100 cap.
				if (i == 3) {
					table.getColumnModel().getColumn(i).setPreferredWidth(10);
				} else if (i == columnCount - 1 || i == columnCount - 2) {
					table.getColumnModel().getColumn(i).setPreferredWidth(100);
					table.getColumnModel().getColumn(i).setMaxWidth(100);
				}
			}
		}
		// The renderers must be set again because setModel replaced the column objects that
		// bindView configured.
		for (int i = 0; i < table.getColumnCount(); i++) {

			table.getColumnModel().getColumn(i)
					.setCellRenderer(new ColumnCellRenderer());
		}
	}

	/**
	 * Appends the products of another serial to the current model without rebuilding it; the
	 * columns stay those of the last serial change.
	 */
	@Subscribe
	public void onProductsRequested(final StringValue event) {
		final String serial = event.getData();
		if (serial == null) {
			return;
		}

		try {
			loadProducts(serial, false);
		} catch (Exception e) {
			Dialogs.showError(getRootUI(), e);
		}
	}

	/**
	 * Keeps only products whose serial title is not in the list and shows them as a fresh set; an
	 * empty or null list changes nothing.
	 */
	@Subscribe
	public void onExcludeSerials(final ItemListValue event) {
		final List<String> serial = event.getData();
		// This local list shadows the field. It is a separate list, so the products.clear() inside
		// showProducts does not empty the data being shown.
		final List<Product> products = new ArrayList<Product>();
		if (CoreUtils.isEmpty(serial)) {
			return;
		}

		for (Product product : this.products) {
			if (!serial.contains(product.getSerial().getTitle())) {
				products.add(product);
			}
		}

		showProducts(products, true);
	}

	/**
	 * The first list element is the filter key and the rest are its values. For example, a list of
	 * a capacity key, "12" and "10" stores a range of 12 ± 10 percent.
	 */
	@Subscribe
	public void onFilterSet(final StringListValue event) {
		final List<String> list = event.getData();
		if (CoreUtils.isEmpty(list)) {
			return;
		}

		String key = list.get(0);
		List<String> values = new ArrayList<String>();
		for (int i = 1; i < list.size(); i++) {
			values.add(list.get(i));
		}

		// A blank key stores nothing and skips the refresh, but the YELLOW properties are still
		// published.
		if (!CoreUtils.isBlank(key)) {
			filters.put(key, values);
			refreshTable();
		}

		publishYellowProperties();
	}

	/**
	 * Loads synchronously on the calling thread and shows the panel once the products are queued
	 * for display. Despite the declared exceptions, every failure is caught here and shown in a
	 * dialog.
	 */
	private void loadProducts(final String serial, final boolean clean)
			throws ClassNotFoundException, SQLException,
			IllegalAccessException, InstantiationException {
		try {

			// The progress callbacks are empty, so there is no progress feedback while the query
			// runs.
			final List<Product> list = productLoader.findProductsBySerial(
					serial, new ProgressListener() {
						@Override
						public void onProgress(final int all) {
						}

						@Override
						public void onFinish() {

						}
					});
			showProducts(list, clean);
			view.setVisible(true);
		} catch (Exception e1) {
			Dialogs.showError(getRootUI(), e1);
		}
	}

	/**
	 * Runs on the event thread. With clean set it first drops both the stored products and the
	 * rows. Every product is stored, but only those passing the filters become rows.
	 */
	private void showProducts(final List<Product> list, final boolean clean) {
		invokeInEDT(new Runnable() {

			@Override
			public void run() {
				if (clean) {
					products.clear();
					productTableModel.clearRows();
				}
				for (Product bean : list) {
					products.add(bean);
					if (matchesFilters(bean)) {
						productTableModel.addRow(bean);
					}
				}
				table.revalidate();
				table.repaint();
				fireRowCountEvent();
				publishYellowProperties();
			}
		});
	}

	/**
	 * Adds an ECO copy of a product as its own row. The copy is added only when the search text is
	 * blank, the placeholder, or contained (case-insensitive) in the name with the E1 suffix, and
	 * only when no ECO row with the same title is already in the model.
	 */
	private void addEcoProduct(final Product product) {
		final String displayName = appendE1Suffix(product.getTitle());
		final String text = view.filterField.getText();

		if (Localization.translate("ResultSearchPanelController.searchDefault")
				.equals(text)
				|| CoreUtils.isBlank(text)
				|| displayName.toUpperCase().contains(text.toUpperCase())) {
			// This check matters because matchesFilters, and so this method, also runs from
			// publishYellowProperties, which would otherwise add the copy a second time.
			if (!containsEcoTitle(product.getTitle())) {
				Product productECO = new Product();
				productECO.setSerial(product.getSerial());
				productECO.setEco(true);
				productECO.setTitle(product.getTitle());
				productECO.setProperties(product.getProperties());
				productECO.setAmount(product.getAmount());
				productECO.setProductId(product.getProductId());

				List<ProductOption> options = new ArrayList<ProductOption>();
				Long cost = 0L;
				for (ProductOption option : product.getOptions()) {
					ProductOption newOption = new ProductOption();
					newOption.setGroupDisplayName(option.getGroupDisplayName());
					newOption.setOptionId(option.getOptionId());
					newOption.setCost(option.getCost());
					newOption.setTitle(option.getTitle());
					// The option titled E1 becomes the default and its cost is added to the copy;
					// other options keep their must flag. For example, a base cost of 5000 with an
					// E1 option costing 700 gives 5700.
					if (option.getTitle().equals("E1")) {
						newOption.setDefaultOption(true);
						cost = option.getCost();
					} else
						newOption.setMust(option.isMust());
					options.add(newOption);
				}

				productECO.setOptions(options);
				// A product without a cost keeps a null cost on the ECO copy, which extractColumns
				// then shows as a price-on-request text.
				if (product.getCost() != null) {
					productECO.setCost(product.getCost() + cost);
				}
				productTableModel.addRow(productECO);
			}
		}
	}

	/**
	 * Searches only the rows currently in the model, not the full products list.
	 */
	private boolean containsEcoTitle(String title) {

		for (Product product : productTableModel.getRows()) {
			if (product.isEco() && (product.getTitle().equals(title))) {
				return true;
			}
		}
		return false;

	}

	/**
	 * Checks a product against every stored filter and the search text. As a side effect, it adds
	 * an ECO row when the ECO capacity fits the capacity range. Filter keys the product lacks,
	 * even after the unit-suffix fallback, are ignored.
	 */
	private boolean matchesFilters(final Product product) {
		boolean matches = true;
		boolean ecoProduct = false;
		Map<String, ProductProperty> propertyMap = product.getProperties();
		for (final String key : filters.keySet()) {
			final ProductProperty property = findProperty(propertyMap, key);
			if (property != null) {
				List<String> values = filters.get(key);
				PropertyHeader header = property.getHeader();
				ColorType type = header.getType();
				// For serials starting with "E", a header whose title starts with that prefix is
				// treated as BLUE, so its filter is checked as a range.
				if (product.getSerial().getTitle().startsWith("E")
						&& header.getTitle().startsWith("Ток")) {
					type = ColorType.BLUE;
				}
				// Range checks apply to BLUE headers, and to LIGHT_ORANGE headers with that title
				// when exactly two values are given. A failed range only clears matches and the
				// loop continues, so later filters can still flag the ECO variant. A failed
				// value-list filter returns false at once, which skips the ECO row.
				if (ColorType.BLUE.equals(type)
						|| (ColorType.LIGHT_ORANGE.equals(type)
								&& header.getTitle().contains(
										"Аккумулирующая способность") && values
								.size() == 2)) {
					// For the capacity key, the product's ECO capacity is tested against the same
					// range. The ECO row can be added even if the base capacity fails the range.
					if ("Холодопроизводительность, кВт".equals(key)) {
						ProductProperty pr = propertyMap
								.get("Холодопроизводительность ECO, кВт");
						if (pr != null && (valueInRange(pr, values))) {
							ecoProduct = true;
						}
					}
					if (!valueInRange(property, values)) {
						matches = false;
					}

				} else if (!CoreUtils.isEmpty(values)
						&& !values.contains(property.getValue())) {
					return false;
				}
			}
		}
		// The ECO row is added before the search text is checked, so its display is governed by
		// the text test inside addEcoProduct on the suffixed name.
		if (ecoProduct) {
			addEcoProduct(product);
		}
		// The search is a case-insensitive substring test on the title; a blank field or the
		// placeholder text skips it.
		String text = view.filterField.getText();

		if ((!Localization.translate(
				"ResultSearchPanelController.searchDefault").equals(text)
				&& !CoreUtils.isBlank(text) && !product.getTitle()
				.toUpperCase().contains(text.toUpperCase()))) {

			matches = false;
		}

		return matches;
	}

	/**
	 * Returns whether the property value lies within the first value plus or minus the second
	 * value taken as a percent. The list must hold at least two entries.
	 */
	private boolean valueInRange(ProductProperty property, List<String> values) {
		Float val = null;
		Float dev = null;
		String valStr = values.get(0);
		String devStr = values.get(1);

		DecimalFormat nf = (DecimalFormat) NumberFormat
				.getInstance(Locale.getDefault());
		DecimalFormatSymbols dfs = nf.getDecimalFormatSymbols();
		// Both '.' and ',' are mapped to the locale's decimal separator, so "1.5" and "1,5" parse
		// alike in any default locale.
		valStr = valStr.replace('.', dfs.getDecimalSeparator());
		valStr = valStr.replace(',', dfs.getDecimalSeparator());
		devStr = devStr.replace('.', dfs.getDecimalSeparator());
		devStr = devStr.replace(',', dfs.getDecimalSeparator());
		// Both numbers are parsed in one try. If the target fails, val stays null and the filter
		// accepts the product; if only the deviation fails, an exact match is required.
		try {
			val = nf.parse(valStr).floatValue();
			dev = nf.parse(devStr).floatValue();
		} catch (ParseException e1) {
			// ignored
		}
		if (val != null) {

			try {
				Float value = null;
				try {
					String propertyValue = property.getValue();
					propertyValue = propertyValue.replace(',',
							dfs.getDecimalSeparator());
					// Ordinary and non-breaking spaces are removed so that grouped numbers parse.
					// NumberFormat.parse reads a leading number, so trailing unit text is ignored,
					// while a value that does not start with a number rejects the product.
					propertyValue = propertyValue.replaceAll("\\s|\\xa0", "");
					value = nf.parse(propertyValue).floatValue();
				} catch (ParseException e1) {
					return false;
				}

				// Example: target 10 with deviation 20 gives 10 * 20 / 100 = 2, which accepts
				// values from 8 through 12.
				if (dev != null) {
					// deviation is given in percent of the value
					dev = val * dev / 100;
					if (value > val + dev || value < val - dev) {
						return false;
					}
				} else {
					// Without a deviation the float values must be exactly equal.
					if (!value.equals(val)) {
						return false;
					}
				}
			} catch (NumberFormatException e) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Builds the cell values for one row from the product's own serial. The array length must
	 * match the column keys of the current model. The first element is the title, the second to
	 * last is the cost text, and the last is the empty string that forms the clickable action
	 * column. Missing properties give null cells.
	 */
	@Override
	public Object[] extractColumns(final Product product) throws Throwable {
		String serial = product.getSerial().getTitle();
		Map<String, ProductProperty> properties = product.getProperties();
		String cost = null;
		if (product.getCost() != null) {
			// Discount is a percent, and the result is scaled by 100 and rounded.
			// Example: cost 1000 with discount 15 gives 850, which is passed as 85000.
			Double doubleCost = (product.getCost() - product.getCost()
					* KitUtil.getSerialDiscount(product.getSerial().getTitle())
					/ 100.0) * 100.0;
			cost = new MoneyFormatter(Math.round(doubleCost)).format();
		} else {
			cost = Localization.translate("Global.costRequest");
		}
		String empty = "";
		String title = product.getTitle();
		// ProductProperty objects are returned as they are, and ColumnCellRenderer is left to
		// display them.
		if (serial.equals("EEB")) {
			return new Object[] {
					title,
					properties
							.get("Ток одного контактора компрессора"),
					properties
							.get("Ток одного автомата защиты компрессора"),
					cost, empty };
		} else if (serial.equals("EBO")) {
			return new Object[] {
					title,
					properties.get("Блок управления"),
					properties
							.get("Количество каналов управления вентиляторами воздухоохладителя"),
					properties
							.get("Ток одного канала управления вентилятора воздухоохладителя"),
					properties
							.get("Ток одного автомата защиты ТЭНов оттайки возухоохладителя"),
					cost, empty };
		} else if (serial.equals("EBO-FFC")) {
			return new Object[] {
					title,
					properties.get("Блок управления"),
					properties
							.get("Количество каналов управления"), cost, empty };
		} else if (serial.equals("EKB-M") || serial.equals("EKB-S")) {
			return new Object[] {
					title,
					properties.get("Блок управления"),
					properties
							.get("Количество каналов управления вентиляторами конденсатора"),
					properties
							.get("Ток одного канала управления вентилятора конденсатора"),
					cost, empty };
		} else if (serial.equals("EIB")) {
			return new Object[] {
					title,
					properties
							.get("Ток автомата защиты двигателя одной воздуходувки"),
					properties
							.get("Количество испарительных секций"), cost,
					empty };
		} else if (serial.equals("EXC")) {
			// joinPropertyValues combines two properties into one cell, using "-" for any that are
			// missing.
			return new Object[] {
					title,
					properties.get("Блок управления"),
					joinPropertyValues(
							properties,
							"Ток одного контактора компрессора",
							"Ток одного автомата защиты компрессора"),
					joinPropertyValues(
							properties,
							"Количество каналов управления вентиляторами конденсатора",
							"Ток одного канала управления вентилятора конденсатора"),
					joinPropertyValues(
							properties,
							"Количество каналов управления вентиляторами воздухоохладителя",
							"Ток одного канала управления вентилятора воздухоохладителя"),
					properties
							.get("Ток одного автомата защиты ТЭНов оттайки возухоохладителя"),
					cost, empty };
		} else if (serial.equals("EAK")) {
			return new Object[] {
					title,
					properties.get("Блок управления"),
					joinPropertyValues(
							properties,
							"Ток одного контактора компрессора",
							"Ток одного автомата защиты компрессора"),
					joinPropertyValues(
							properties,
							"Количество каналов управления вентиляторами конденсатора",
							"Ток одного канала управления вентилятора конденсатора"),
					cost, empty };
		} else if (serial.equals("EAPV") || serial.equals("EAM-V")) {
			return new Object[] {
					title,
					properties.get("Блок управления"),
					properties.get("Ток одного контактора компрессора"),
					properties
							.get("Ток одного автомата защиты компрессора"),
					cost, empty };
		} else if (serial.equals("EAMES")) {
			return new Object[] {
					title,
					properties.get("Блок управления"),
					joinPropertyValues(
							properties,
							"Ток одного контактора среднетемпературного компрессора",
							"Ток одного автомата защиты среднетемпературного компрессора"),
					joinPropertyValues(
							properties,
							"Ток одного контактора низкотемпературного компрессора",
							"Ток одного автомата защиты низкотемпературного компрессора"),
					joinPropertyValues(
							properties,
							"Количество каналов управления вентиляторами конденсатора",
							"Ток одного канала управления вентилятора конденсатора"),
					cost, empty };
		} else if (serial.equals("IKH") || serial.equals("IKE")) {
			// ECO rows replace the title with the E1 form and use the ECO capacity and power
			// properties instead of the regular ones.
			ProductProperty power = findPowerProperty(product);
			ProductProperty capacity = properties.get("Холодопроизводительность, кВт");
			if (product.isEco()) {
				title = appendE1Suffix(product.getTitle());
				power = properties.get("Потребляемая мощность ECO, кВт");
				capacity = properties.get("Холодопроизводительность ECO, кВт");
			}

			return new Object[] { title, capacity, power,
					properties.get("Хладагент"),
					properties.get("Аккумулирующая способность, кг льда"),
					properties.get("Время намораживания льда, ч"), cost, empty };
		} else if (serial.equals("IB-CT") || serial.equals("IB-RT")
				|| serial.equals("IS")) {
			return new Object[] {
					title,
					properties
							.get("Аккумулирующая способность, кВт*ч"),
					properties.get("Аккумулирующая способность, кг льда"),
					cost, empty };
		} else if (serial.equals("IS-F")) {
			ProductProperty capacity = properties.get("Холодопроизводительность, кВт");
			if (product.isEco()) {
				title = appendE1Suffix(product.getTitle());
				capacity = properties.get("Холодопроизводительность ECO, кВт");
			}
			return new Object[] { title, capacity,
					properties.get("Хладагент"), cost, empty };
		} else if (serial.equals("AHO") || serial.equals("AHC")) {
			return new Object[] {
					title,
					properties
							.get("Расход хладоносителя, м3/ч"),
					properties.get("Напор насоса, м"),
					properties.get("Потребляемая мощность, кВт"),
					properties.get("Хладоноситель"), cost, empty };
		} else if (serial.equals("KA") || serial.equals("CRS")) {
			// The capacity is looked up first under the key with a unit suffix, then under the key
			// without it.
			ProductProperty capacity = properties.get("Производительность конденсатора, кВт");
			if (capacity == null) {
				capacity = properties.get("Производительность конденсатора");
			}
			return new Object[] { title, capacity,
					properties.get("Уровень звукового давления, дБ(А)"),
					properties.get("Хладагент"), cost, empty };
		} else if (serial.equals("RH") || serial.equals("RV")) {
			return new Object[] { title,
					properties.get("Объем жидкостного ресивера, л"), cost,
					empty };
		} else if (serial.equals("AME-S") || serial.equals("AMS-S")) {
			ProductProperty capacityAv = properties
					.get("Холодопроизводительность (среднетемпературный уровень), кВт");
			ProductProperty capacityLow = properties
					.get("Холодопроизводительность (низкотемпературный уровень), кВт");
			ProductProperty powerAv = properties
					.get("Потребляемая мощность (среднетемпературный уровень), кВт");
			ProductProperty powerLow = properties
					.get("Потребляемая мощность (низкотемпературный уровень), кВт");
			return new Object[] { title, capacityAv, capacityLow, powerAv,
					powerLow, properties.get("Хладагент"), cost, empty };
		} else {
			ProductProperty capacity = properties
					.get("Холодопроизводительность, кВт");
			ProductProperty power = findPowerProperty(product);
			if (product.isEco()) {
				title = appendE1Suffix(product.getTitle());
				capacity = properties.get("Холодопроизводительность ECO, кВт");
				power = properties.get("Потребляемая мощность ECO, кВт");
			}

			return new Object[] { title, capacity, power,
					properties.get("Хладагент"), cost, empty };
		}
	}

	/**
	 * Joins two property values as "first / second". For example, 16 and a missing key give "16 /
	 * -". A property whose value is null shows as "null".
	 */
	private String joinPropertyValues(final Map<String, ProductProperty> properties,
			final String key1, final String key2) {
		final String split = " / ";

		String s1 = properties.get(key1) != null ? properties.get(key1)
				.getValue() : "-";

		String s2 = properties.get(key2) != null ? properties.get(key2)
				.getValue() : "-";

		return new StringBuilder(String.valueOf(s1)).append(split).append(s2).toString();
	}

	/**
	 * Gathers the YELLOW-typed properties of all stored products that pass the filters and
	 * publishes them as a BeanMapModel. For a key shared by several products, the first product
	 * met keeps it. Because matchesFilters runs here, this call can also add ECO rows.
	 */
	public void publishYellowProperties() {
		HashMap<String, ProductProperty> map = new HashMap<String, ProductProperty>();
		for (Product product : products) {
			if (matchesFilters(product)) {

				Map<String, ProductProperty> pMap = product.getProperties();
				for (String key : pMap.keySet()) {
					ProductProperty property = pMap.get(key);
					if (ColorType.YELLOW.equals(property.getHeader().getType())
							&& !map.containsKey(key)) {
						map.put(key, property);
					}
				}
			}
		}
		fireEvent(new BeanMapModel(map));
	}

	/**
	 * Picks a property whose key contains the power phrase but not its ECO form. A blank value is
	 * replaced by a later match, so a non-blank one is preferred. Which match wins among several
	 * non-blank ones follows the map's key iteration order.
	 */
	private ProductProperty findPowerProperty(final Product product) {
		ProductProperty property = null;
		for (final String key : product.getProperties().keySet()) {
			if (key.contains("Потребляемая мощность")
					&& !key.contains("Потребляемая мощность ECO")
					&& (property == null || CoreUtils.isBlank(property
							.getValue()))) {
				property = product.getProperties().get(key);
			}
		}
		return property;
	}

	/**
	 * Builds a sorter bound to the current productTableModel, so it must be recreated after the
	 * model is replaced.
	 */
	protected TableRowSorter<RowTableModel<Product>> createRowSorter() {
		final TableRowSorter<RowTableModel<Product>> s = new TableRowSorter<RowTableModel<Product>>();
		s.setModel(productTableModel);
		final List<RowSorter.SortKey> sortKeys = new ArrayList<RowSorter.SortKey>();

		// The action column, which is always last, gets no comparator or sort key; every other
		// column is compared with MixedValueComparator.
		for (int i = 0; i < productTableModel.getColumnCount() - 1; i++) {
			s.setComparator(i, new MixedValueComparator());
			sortKeys.add(new RowSorter.SortKey(i, SortOrder.DESCENDING));
		}
		s.setSortKeys(sortKeys);
		// The cost column is second to last. Since it is not the primary key, toggleSortOrder
		// moves it to the front in ascending order, and the list is trimmed to the sorter's
		// maximum number of sort keys, three by default.
		s.toggleSortOrder(productTableModel.getColumnCount() - 2);
		// Rows added later through addRow are sorted straight away, so ECO rows and appended
		// products fall into place.
		s.setSortsOnUpdates(true);
		return s;
	}

	/**
	 * Only empties the filter map. The rows stay as they are until something calls refreshTable,
	 * for example a ResetEvent.
	 */
	@Subscribe
	public void onFiltersCleared(final VoidValue event) {
		filters.clear();
	}

	/**
	 * Inserts "-E1" after the first space-separated word. For example, "IKH 100 A" becomes "IKH-E1
	 * 100 A", and a single word "X" becomes "X-E1".
	 */
	private String appendE1Suffix(final String title) {
		StringBuilder name;
		String[] parts = title.split(" ", 2);
		name = new StringBuilder(parts[0]);
		name.append("-E1");
		if (parts.length == 1)
			return name.toString();
		return new StringBuilder(name.toString()).append(" ").append(parts[1])
				.toString();

	}

	/**
	 * Looks up the exact key first. Otherwise, when the key has exactly one comma, it uses the
	 * part before the comma, so a key like "Name, unit" also finds "Name". Keys with no comma or
	 * with several commas return null.
	 */
	private ProductProperty findProperty(
			final Map<String, ProductProperty> propertyMap, final String key) {
		if (propertyMap.containsKey(key)) {
			return propertyMap.get(key);
		}

		// fall back to the key without its unit suffix
		String[] strings = key.split(",");
		String alternateKey = null;
		if (strings.length == 2) {
			alternateKey = strings[0];
		}

		if (alternateKey != null) {
			return propertyMap.get(alternateKey);
		} else
			return null;
	}

	/**
	 * Reapplies the current filters and search text to all stored products.
	 */
	@Subscribe
	private void onRefreshEvent(ResetEvent event) {
		refreshTable();
	}

	/**
	 * Reloads column header names from the model, so they follow a language change. The search
	 * placeholder is translated again only while it is the text being shown, and the table is then
	 * rebuilt.
	 */
	@Override
	public void applyResources() {
		for (int i = 0; i < productTableModel.getColumnCount(); i++) {
			view.table.getColumnModel().getColumn(i)
					.setHeaderValue(productTableModel.getColumnName(i));
		}
		if (view.filterField.getClientProperty(DEFAULT_TEXT_KEY) != null)
			view.filterField.setText(Localization
					.translate("ResultSearchPanelController.searchDefault"));
		refreshTable();
	}

	/**
	 * Entry point for the controller framework; the argument must be the bound UpdateTablePanel.
	 */
	@Override
	public void init(Object uiArg) {
		bindView((UpdateTablePanel) uiArg);
	}
}
