package ru.dz.ostrov.frontend.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.Main;
import ru.dz.ostrov.frontend.bluepanel.ContentPanel;
import ru.dz.ostrov.frontend.core.AppContext;
import ru.dz.ostrov.frontend.core.base.PackageScanner;
import ru.dz.ostrov.frontend.core.components.table.RowTableModel;
import ru.dz.ostrov.frontend.core.event.CoreListener;
import ru.dz.ostrov.frontend.core.module.ModuleInitializer;
import ru.dz.ostrov.frontend.dataaccess.beans.Product;
import ru.dz.ostrov.frontend.menu.MenuChoicePanel;
import ru.dz.ostrov.frontend.panels2.ParametersPanel;
import ru.dz.ostrov.frontend.updatetable.UpdateTablePanel;

/**
 * One main window per test run, joined to its context the way StartupController does it (without
 * the update check), with accessors for the selection tab's parts.
 */
public class SelectionFixture {

	private static Main main;

	public static synchronized Main main() throws Exception {
		if (main == null) {
			Localization.loadConfig();
			// Main builds its window off the EDT, on its start thread.
			Thread start = new Thread(() -> {
				Main ui = new Main();
				AppContext core = new AppContext();
				core.setEventManager(new CoreListener());
				AppContext.register(ui, core);
				core.setRootUI(ui);
				new ModuleInitializer(core).initModules(ui);
				new PackageScanner(core).scan("ru.dz.ostrov.frontend", ui, null);
				ui.setSize(1400, 900);
				ui.setVisible(true);
				main = ui;
			});
			start.start();
			start.join();
			settle();
		}
		return main;
	}

	/** Lets the EDT run everything queued so far, including what those tasks queue in turn. */
	public static void settle() throws Exception {
		for (int i = 0; i < 4; i++) {
			SwingUtilities.invokeAndWait(() -> { });
		}
	}

	public static void edt(Runnable task) throws Exception {
		SwingUtilities.invokeAndWait(task);
		settle();
	}

	public static CoreListener bus() {
		return AppContext.find(main).getEventManager();
	}

	public static ParametersPanel page() {
		return (ParametersPanel) main.choiceView.getUIComponent();
	}

	public static MenuChoicePanel menu() {
		return (MenuChoicePanel) page().diagramPanel.getUIComponent();
	}

	public static ContentPanel filters() {
		return (ContentPanel) page().parameterView.getUIComponent();
	}

	public static UpdateTablePanel results() {
		return (UpdateTablePanel) page().footerPanel.getUIComponent();
	}

	/** The products of the table, in view (sorted) order. */
	@SuppressWarnings("unchecked")
	public static List<Product> rows() {
		JTable table = results().table;
		RowTableModel<Product> model = (RowTableModel<Product>) table.getModel();
		List<Product> out = new ArrayList<Product>();
		for (int i = 0; i < table.getRowCount(); i++) {
			out.add(model.getRow(table.convertRowIndexToModel(i)));
		}
		return out;
	}

	public static List<String> titles() {
		List<String> out = new ArrayList<String>();
		for (Product product : rows()) {
			out.add(product.getTitle() + (product.isEco() ? "-E1" : ""));
		}
		return out;
	}

	/** Chooses a serial as the menu does on a click, starting from that serial's category. */
	public static void choose(String serial) throws Exception {
		edt(() -> page().diagramPanel.addSerial(serial));
	}

	/** The first component named name under root, or null. */
	public static Component find(Container root, String name) {
		for (Component c : root.getComponents()) {
			if (name.equals(c.getName())) {
				return c;
			}
			if (c instanceof Container) {
				Component found = find((Container) c, name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public static void click(JComponent target, int x, int y) {
		for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
			target.dispatchEvent(new MouseEvent(target, id, System.currentTimeMillis(), 0, x, y, 1, false,
					MouseEvent.BUTTON1));
		}
	}
}
