/*
 * Drives the selection tab of one running main window, started once before all tests, through its
 * menu toggles, filter panels and result table, and checks the listed titles, the panels shown and
 * the events posted after each step. All tests share that window, so state left by one test is
 * seen by the next. The class runs its tests in method-name order, and most tests begin by
 * choosing a serial and level so they start from a known listing. Small helpers find controls by
 * caption, name or text, and send key events so fields change as they would under typing.
 */
package ru.dz.ostrov.frontend.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.dz.ostrov.frontend.ui.SelectionFixture.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.Main;
import ru.dz.ostrov.frontend.core.annotations.Subscribe;
import ru.dz.ostrov.frontend.core.base.Controller;
import ru.dz.ostrov.frontend.dataaccess.beans.Product;
import ru.dz.ostrov.frontend.dataaccess.beans.ProductOption;
import ru.dz.ostrov.frontend.events2.ModelChangedEvent;
import ru.dz.ostrov.frontend.kit.events.ObjectListPresenter;
import ru.dz.ostrov.frontend.menu.MenuChoicePanel;
import ru.dz.ostrov.frontend.pages.filters.ParametersController;

/**
 * The selection tab jobs, driven through the main window's real modules and
 * controllers against the database built from the shipped SQL.
 */
@TestMethodOrder(MethodOrderer.MethodName.class)
public class SelectionTabTest {

	/**
	 * The one window every test works on; it is assigned only in start.
	 */
	static Main ui;

	@BeforeAll
	static void start() throws Exception {
		ui = main();
	}

	/** The first check box, radio or field with the given text/name inside the named filter panel. */
	static <T extends Component> T control(Container panel, String panelName, Class<T> type, String text) {
		// Only the direct children of the named group are searched below, so a control nested
		// deeper is not found; assertNotNull fails with the panel name as message when the group
		// itself is absent.
		Container group = (Container) find(panel, panelName);
		assertNotNull(group, panelName);
		for (Component c : group.getComponents()) {
			// A component matches by its name, or, for buttons, also by its label, so a check box
			// is found by its visible text such as "1" or "R507A" and a field by the name "value"
			// or "deviation".
			if (type.isInstance(c) && (text.equals(c.getName())
					|| (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())))) {
				return type.cast(c);
			}
		}
		// Reaching here means no child matched; the error names both the text and the panel.
		throw new AssertionError(text + " not in " + panelName);
	}

	/** Types text into a field key by key, as the user does. */
	static void type(JTextField field, String text) throws Exception {
		edt(() -> {
			for (char ch : text.toCharArray()) {
				long now = System.currentTimeMillis();
				// Each character gets a KEY_TYPED, which the text field turns into an insert or
				// rejects (see s05_numberFieldRefusesLetters), then a KEY_RELEASED carrying the
				// same char, so listeners that react to key releases see the text after every
				// character.
				field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, now, 0, KeyEvent.VK_UNDEFINED, ch));
				field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, now, 0, KeyEvent.VK_A, ch));
			}
		});
	}

	/** Clears the field as with backspace, then types text. */
	static void retype(JTextField field, String text) throws Exception {
		edt(() -> {
			// setText alone sends no key event, so a backspace release follows to let key
			// listeners see the emptied field.
			field.setText("");
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
					KeyEvent.VK_BACK_SPACE, '\b'));
		});
		// Typing runs after the clearing block, since type sends its own events; with an empty
		// text the field is just left cleared.
		type(field, text);
	}

	/**
	 * Returns the child named "value" of a row in the thermal panel, or null when there is none,
	 * in which case yellowValue fails with a NullPointerException.
	 */
	static JLabel yellowLabel(String row) {
		for (Component c : ((Container) find(filters().thermalPanel, row)).getComponents()) {
			if ("value".equals(c.getName())) {
				return (JLabel) c;
			}
		}
		return null;
	}

	static String yellowValue(String row) {
		return yellowLabel(row).getText();
	}

	/**
	 * A row of the blue panel holds two fields, told apart by name: the target value and the
	 * allowed deviation in percent.
	 */
	static JTextField valueField(String panel) {
		return control(filters().bluePanel, panel, JTextField.class, "value");
	}

	static JTextField deviationField(String panel) {
		return control(filters().bluePanel, panel, JTextField.class, "deviation");
	}

	static void apsAtLevel(String level) throws Exception {
		choose("APS");
		// Any level other than "M" or "H" falls back to the low radio, so "L" and an unknown
		// string behave alike.
		JToggleButton radio = "M".equals(level) ? filters().temperaturePanel.mediumRadio
				: "H".equals(level) ? filters().temperaturePanel.highRadio : filters().temperaturePanel.lowRadio;
		edt(() -> radio.doClick());
	}

	@Test
	public void s00_startChoosesApsAndListsItsProducts() {
		MenuChoicePanel menu = menu();
		// Relies on running first in name order: it checks the state the window starts in, before
		// any other test has clicked.
		assertTrue(menu.aggregateButton.isSelected());
		assertTrue(menu.type1Aggregates.togglePanel.apsButton.isSelected());
		// the level radios start at L, so the L products of APS are listed
		assertEquals(Arrays.asList("APS-110L", "APS-110L-E1"), titles());
		assertTrue(results().isVisible());
		// each ContentPanel gets only its own tab's controller
		assertNotNull(Controller.get(filters(), ParametersController.class, false));
		// The fully qualified name picks the other class named ParametersController, from the
		// calculation package, which must not be attached to this tab.
		assertNull(Controller.get(filters(), ru.dz.ostrov.frontend.calculation.ParametersController.class, false));
	}

	@Test
	public void s01_eachCategoryShowsItsButtonsAndDefaultSerial() throws Exception {
		MenuChoicePanel menu = menu();
		// Pairs each category button with the serial that must be selected and shown once it is
		// pressed.
		Object[][] categories = {
				{ menu.aggregateButton, menu.type1Aggregates.togglePanel.apsButton },
				{ menu.coolingWaterButton, menu.type2CoolingWater.cpsButton },
				{ menu.type3Button, menu.type3IceAccumulators.ikhButton },
				{ menu.blocksButton, menu.type4Blocks.rvButton },
				{ menu.type5Button, menu.type5Pumps.ahoButton },
				{ menu.type6Button, menu.type6Refrigerators.kaButton },
				{ menu.type7Button, menu.type7Cabinets.eakButton } };
		for (Object[] category : categories) {
			AbstractButton serial = (AbstractButton) category[1];
			edt(() -> ((AbstractButton) category[0]).doClick());
			assertTrue(serial.isSelected(), serial.getText());
			assertTrue(serial.isShowing(), serial.getText());
			// Every listed product must belong to the default serial; the loop ends on the last
			// pair, so the count checked after it is that of the type-7 serial.
			for (Product product : rows()) {
				assertEquals(serial.getText(), product.getSerial().getTitle());
			}
		}
		// the serials without a level filter list all their products
		assertEquals(4, rows().size());
	}

	@Test
	public void s02_secondSerialAddsProductsAndDeselectRemovesThem() throws Exception {
		apsAtLevel("M");
		// with no capacity entered, each product with an ECO capacity also gets its ECO row
		List<String> aps = Arrays.asList("APS-108M", "APS-108M-E1", "APS-115M", "APS-115M-E1", "APS-122M",
				"APS-122M-E1");
		assertEquals(aps, titles());
		JToggleButton aph = menu().type1Aggregates.togglePanel.aphButton;
		// Toggling APH adds its products without removing the APS ones; toggling it back must
		// restore exactly the APS list in its old order.
		edt(() -> aph.doClick());
		assertTrue(titles().containsAll(Arrays.asList("APS-108M", "APH-130M", "APH-145M")), titles().toString());
		edt(() -> aph.doClick());
		assertEquals(aps, titles());
	}

	@Test
	public void s03_rowIconSelectsTheWholeRow() throws Exception {
		apsAtLevel("M");
		// A click inside the row icon selects every serial of that row except AMS, giving 8
		// products at level M.
		edt(() -> click(menu().type1Aggregates.togglePanel.compressorIcon, 5, 5));
		for (JToggleButton b : Arrays.asList(menu().type1Aggregates.togglePanel.apsButton,
				menu().type1Aggregates.togglePanel.aphButton, menu().type1Aggregates.togglePanel.apeButton,
				menu().type1Aggregates.togglePanel.apvButton)) {
			assertTrue(b.isSelected(), b.getText());
		}
		assertFalse(menu().type1Aggregates.togglePanel.amsButton.isSelected());
		assertEquals(8, rows().size(), titles().toString());
		// the two-level row: AMS-S starts disabled, so each AME-S product is listed once
		edt(() -> click(menu().type1Aggregates.togglePanel.compressorVariousIcon, 5, 5));
		assertEquals(Arrays.asList("AME-S-18-20", "AME-S-26-35", "AME-S-40-50"), titles());
	}

	@Test
	public void s04_filterPanelIsBuiltPerSerialAndFiltersTheTable() throws Exception {
		apsAtLevel("M");
		JCheckBox one = control(filters().flagPanel, "Количество компрессоров", JCheckBox.class, "1");
		edt(() -> one.doClick());
		assertEquals(Arrays.asList("APS-108M", "APS-108M-E1"), titles());
		// Each filter is turned off again before the next is tried, so each assertion sees one
		// filter alone.
		edt(() -> one.doClick());
		JCheckBox r507 = control(filters().countPanel, "Хладагент", JCheckBox.class, "R507A");
		edt(() -> r507.doClick());
		assertEquals(Arrays.asList("APS-122M", "APS-122M-E1"), titles());
		edt(() -> r507.doClick());
		// 15 +-20%: APS-115M (15,2) and its ECO capacity (17,4)
		type(valueField("Холодопроизводительность, кВт"), "15");
		assertEquals(Arrays.asList("APS-115M", "APS-115M-E1"), titles());

		// another serial gets its own panel: the coolant check boxes of CPS, no ECO field
		choose("CPS");
		assertNotNull(find(filters().countPanel, "Хладоноситель"));
		assertEquals(null, find(filters().countPanel, "Холодопроизводительность ECO, кВт"));
	}

	@Test
	public void s04_twoLevelPanelsForAmeS() throws Exception {
		choose("AME-S");
		// medium level on the left, low level on the right, each with its value fields and rows
		assertNotNull(find(filters().leftColumn, "Холодопроизводительность (среднетемпературный уровень), кВт"));
		assertNotNull(find(filters().rightColumn, "Холодопроизводительность (низкотемпературный уровень), кВт"));
		assertTrue(find(filters().humidityPanel, "Температура кипения (среднетемпературный уровень)").isShowing());
		assertTrue(find(filters().pressurePanel, "Температура кипения (низкотемпературный уровень)").isShowing());
		// The two-level serial gets a wider table: 8 columns here against 6 for APS at level M in
		// s06.
		assertEquals(8, results().table.getColumnCount());
	}

	@Test
	public void s04_twoLevelPanelsOfAmeSFilterTheTable() throws Exception {
		choose("AME-S");
		assertEquals(Arrays.asList("AME-S-18-20", "AME-S-26-35", "AME-S-40-50"), titles());
		// low level: a count box of the right column
		JCheckBox two = control(filters().rightColumn, "Количество низкотемпературных компрессоров", JCheckBox.class,
				"2");
		edt(() -> two.doClick());
		assertEquals(Arrays.asList("AME-S-40-50"), titles());
		// Unchecking restores the full list before the capacity field is tried.
		edt(() -> two.doClick());
		// medium level: 20 +-20% holds only the 20,2 kW of AME-S-18-20
		type(control(filters().leftColumn, "Холодопроизводительность (среднетемпературный уровень), кВт",
				JTextField.class, "value"), "20");
		assertEquals(Arrays.asList("AME-S-18-20"), titles());
	}

	@Test
	public void s05_yellowRowsShowTheFirstMatchingProduct() throws Exception {
		apsAtLevel("L");
		assertEquals("-35", yellowValue("Температура кипения"));
		edt(() -> filters().temperaturePanel.mediumRadio.doClick());
		// Switching the radio from L to M changes the shown temperature to that of the first
		// product at the new level.
		assertEquals("-10", yellowValue("Температура кипения"));
		assertTrue(find(filters().thermalPanel, "Перегрев").isVisible());
		assertFalse(find(filters().thermalPanel, "Тип ресивера").isVisible());
		// CPS has more rows, filled after the panel was sized; its last row still shows its value
		choose("CPS");
		String last = "Температура хладоносителя на выходе из испарителя";
		assertEquals("-7", yellowValue(last));
		// The label's actual height must equal its preferred height, so the last row, filled after
		// sizing, is not squeezed.
		assertEquals(yellowLabel(last).getPreferredSize().height, yellowLabel(last).getHeight());
	}

	@Test
	public void s05_numberFieldRefusesLetters() throws Exception {
		apsAtLevel("M");
		JTextField value = valueField("Холодопроизводительность, кВт");
		// The letter is dropped as it is typed, leaving "15", which then filters as in s04.
		type(value, "1x5");
		assertEquals("15", value.getText());
		assertEquals(Arrays.asList("APS-115M", "APS-115M-E1"), titles());
	}

	@Test
	public void s06_tableShowsSerialColumnsAndEcoRows() throws Exception {
		apsAtLevel("M");
		JTable table = results().table;
		assertEquals(6, table.getColumnCount());
		// Column 1 carries the localized header of the blue panel's label.
		assertEquals(Localization.translate("BluePanel.jLabel2.text"), table.getColumnName(1));
		// 9,6 +-5% misses APS-108M (8,4) but holds its ECO capacity (9,6): an ECO row is added
		retype(deviationField("Холодопроизводительность, кВт"), "5");
		type(valueField("Холодопроизводительность, кВт"), "9,6");
		assertEquals(Arrays.asList("APS-108M-E1"), titles());
		Product eco = rows().get(0);
		assertEquals("APS-108M-E1", table.getValueAt(0, 0));
		List<String> defaults = new ArrayList<String>();
		// Gathers only the options marked default; the ECO row must carry exactly E1 as its
		// default.
		for (ProductOption option : eco.getOptions()) {
			if (option.isDefaultOption()) {
				defaults.add(option.getTitle());
			}
		}
		assertEquals(Arrays.asList("E1"), defaults);
	}

	@Test
	public void s07_filterFieldNarrowsTheTable() throws Exception {
		apsAtLevel("M");
		// The filter field is clicked to focus it before typing, as a user would.
		edt(() -> click(results().filterField, 3, 3));
		type(results().filterField, "115");
		assertEquals(Arrays.asList("APS-115M", "APS-115M-E1"), titles());
		// Emptying the filter brings back all 6 products of APS at level M.
		retype(results().filterField, "");
		assertEquals(6, rows().size());
	}

	@Test
	public void s08_sortingOrdersNumbersAndText() throws Exception {
		apsAtLevel("H");
		// APH is added on top of APS, so the list spans two serials before the level changes.
		edt(() -> menu().type1Aggregates.togglePanel.aphButton.doClick());
		// default order: cost ascending, a price on request after the prices
		assertEquals(Arrays.asList("APS-318H", "APH-290H"), titles());
		edt(() -> filters().temperaturePanel.mediumRadio.doClick());
		// 7 450 before 10 980 although "1" < "7" as text
		assertEquals(Arrays.asList("APS-108M", "APS-108M-E1", "APS-115M", "APS-115M-E1", "APS-122M",
				"APS-122M-E1", "APH-130M", "APH-145M"), titles());
		// capacity column, descending: 45,8 30,5 25,3 22,1 17,4 15,2 9,6 8,4
		edt(() -> results().table.getRowSorter().toggleSortOrder(1));
		edt(() -> results().table.getRowSorter().toggleSortOrder(1));
		assertEquals(Arrays.asList("APH-145M", "APH-130M", "APS-122M-E1", "APS-122M", "APS-115M-E1", "APS-115M",
				"APS-108M-E1", "APS-108M"), titles());
	}

	@Test
	public void s09_firstColumnTooltipDescribesTheRowProduct() throws Exception {
		apsAtLevel("M");
		edt(() -> menu().type1Aggregates.togglePanel.aphButton.doClick());
		JTable table = results().table;
		for (int row = 0; row < table.getRowCount(); row++) {
			final int r = row;
			// A one-element array carries the tooltip out of the lambda, which may not assign a
			// local variable.
			String[] tip = new String[1];
			// The renderer is prepared on the event thread; the tooltip of column 0 must name the
			// product of the same row.
			SwingUtilities.invokeAndWait(() -> tip[0] = ((JComponent) table.prepareRenderer(
					table.getCellRenderer(r, 0), r, 0)).getToolTipText());
			assertTrue(tip[0].contains(rows().get(row).getTitle()), tip[0]);
		}
	}

	/**
	 * Subscriber that records every ModelChangedEvent and ObjectListPresenter posted while it is
	 * registered, in arrival order, so a test can count and inspect them.
	 */
	public static class Catcher {
		List<Object> events = new ArrayList<Object>();

		@Subscribe
		public void onModel(ModelChangedEvent e) {
			events.add(e);
		}

		@Subscribe
		public void onKitPicker(ObjectListPresenter e) {
			events.add(e);
		}
	}

	@Test
	public void s10_clickingAModelOpensItInCalculation() throws Exception {
		apsAtLevel("M");
		Catcher catcher = new Catcher();
		// Registered only around the click, so events from other steps are not counted.
		bus().register(catcher);
		JTable table = results().table;
		// The click lands a few pixels inside the first cell of the second row.
		Rectangle cell = table.getCellRect(1, 0, true);
		edt(() -> click(table, cell.x + 5, cell.y + 5));
		bus().unregister(catcher);
		assertEquals(1, catcher.events.size());
		assertEquals(rows().get(1).getTitle(), ((ModelChangedEvent) catcher.events.get(0)).getData().getModel());
		// The model must open on tab 1; the tab is switched back so later tests work on the
		// selection tab again.
		assertEquals(1, ui.tabbedPane.getSelectedIndex());
		edt(() -> ui.tabbedPane.setSelectedIndex(0));
	}

	@Test
	public void s11_plusOpensTheAddToKitPopup() throws Exception {
		apsAtLevel("M");
		Catcher catcher = new Catcher();
		bus().register(catcher);
		JTable table = results().table;
		// The last column holds the add button; clicking it must post one presenter whose data
		// list has the row's product at index 1.
		Rectangle cell = table.getCellRect(0, table.getColumnCount() - 1, true);
		edt(() -> click(table, cell.x + 5, cell.y + 5));
		bus().unregister(catcher);
		assertEquals(1, catcher.events.size());
		assertEquals(rows().get(0), ((ObjectListPresenter) catcher.events.get(0)).getData().get(1));
		JPopupMenu popup = null;
		// Every open window is searched, and the first showing popup found is kept.
		for (Window w : Window.getWindows()) {
			popup = popup != null ? popup : showingPopup(w);
		}
		assertNotNull(popup);
		final JPopupMenu shown = popup;
		// The popup is hidden so it does not stay open for the tests that follow.
		edt(() -> shown.setVisible(false));
	}

	/**
	 * Depth-first search of the component tree for a showing JPopupMenu; returns the first found,
	 * or null when none is showing.
	 */
	static JPopupMenu showingPopup(Container root) {
		for (Component c : root.getComponents()) {
			if (c instanceof JPopupMenu && c.isShowing()) {
				return (JPopupMenu) c;
			}
			if (c instanceof Container) {
				JPopupMenu found = showingPopup((Container) c);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void s12_tabGrowsWithRowsAndWheelScrollsThePage() throws Exception {
		apsAtLevel("M");
		edt(() -> click(menu().type1Aggregates.togglePanel.compressorIcon, 5, 5));
		// Expected height: 560, plus the part of the filter view over 395 with 120 added, plus 30
		// for each row past the second. With the 8 rows of this icon and a filter view of 395 or
		// less, that is 560 + 0 + 30 * 6 = 740; a 400-high filter view would add 400 - 395 + 120 =
		// 125.
		int filters = page().parameterView.getPreferredSize().height;
		int grown = filters > 395 ? filters - 395 + 120 : 0;
		assertEquals(560 + grown + 30 * (rows().size() - 2), ui.choiceContent.getPreferredSize().height);

		// A 600-high window leaves the page room to scroll, and the view starts at the top, so any
		// scroll shows as a y above zero.
		edt(() -> ui.setSize(1024, 600));
		edt(() -> ui.choiceScrollPane.getViewport().setViewPosition(new java.awt.Point(0, 0)));
		JTable table = results().table;
		// A wheel event of 3 units aimed at the table must move the outer page, not only the
		// table.
		edt(() -> table.dispatchEvent(new MouseWheelEvent(table, MouseWheelEvent.MOUSE_WHEEL,
				System.currentTimeMillis(), 0, 5, 5, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, 3)));
		assertTrue(ui.choiceScrollPane.getViewport().getViewPosition().y > 0);
		// The window goes back to 1400 by 900 for the tests that follow.
		edt(() -> ui.setSize(1400, 900));
	}

	@Test
	public void t01_levelRadiosOfMissingLevelsHideAndTheLastShownIsChosen() throws Exception {
		choose("CPS");
		// CPS lacks low-level products, so the low radio hides, the high one stays, and medium
		// ends selected.
		assertFalse(filters().temperaturePanel.lowRadio.isVisible());
		assertTrue(filters().temperaturePanel.highRadio.isVisible());
		assertTrue(filters().temperaturePanel.mediumRadio.isSelected());
		assertEquals(Arrays.asList("CPS-020M", "CPS-025M", "CPS-035M"), titles());
	}

	@Test
	public void t02_deviationIsPercentOfTheValueAndEmptyMeansExact() throws Exception {
		apsAtLevel("M");
		// With the deviation emptied, the value must match exactly, so only 15,2 itself is kept.
		retype(deviationField("Холодопроизводительность, кВт"), "");
		type(valueField("Холодопроизводительность, кВт"), "15,2");
		assertEquals(Arrays.asList("APS-115M"), titles());
		// 7,6 .. 22,8: the ECO capacity 25,3 of APS-122M is out
		type(deviationField("Холодопроизводительность, кВт"), "50");
		assertEquals(Arrays.asList("APS-108M", "APS-108M-E1", "APS-115M", "APS-115M-E1", "APS-122M"), titles());
	}

	@Test
	public void t03_countsKeepProductsWithAnyCheckedCount() throws Exception {
		apsAtLevel("M");
		// With only box 2 checked, the two-compressor products are kept.
		edt(() -> control(filters().flagPanel, "Количество компрессоров", JCheckBox.class, "2").doClick());
		assertEquals(Arrays.asList("APS-115M", "APS-115M-E1", "APS-122M", "APS-122M-E1"), titles());
		// Checking 1 as well keeps products matching either count, so all 6 return.
		edt(() -> control(filters().flagPanel, "Количество компрессоров", JCheckBox.class, "1").doClick());
		assertEquals(6, rows().size());
	}
}
