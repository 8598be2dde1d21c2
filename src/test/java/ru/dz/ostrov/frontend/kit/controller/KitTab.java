/*
 * Builds a visible JFrame that holds a KitFileModule and is tied to a fresh AppContext whose
 * CoreListener delivers every event to this fixture's record method. Tests run UI work through
 * edt, which runs it on the Swing event thread and rethrows its exception on the test thread.
 * Actions that open a modal dialog go through later, after which answer, yes, no, ok or choose
 * find the dialog from the test thread and close it. The accessors reach the kits panel, its
 * controller, the kit editors and their tables by casting. close disposes the frame with any
 * windows it owns and unregisters it.
 */
package ru.dz.ostrov.frontend.kit.controller;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.core.AppContext;
import ru.dz.ostrov.frontend.core.annotations.Subscribe;
import ru.dz.ostrov.frontend.core.base.Controller;
import ru.dz.ostrov.frontend.core.event.CoreListener;
import ru.dz.ostrov.frontend.core.event.Event;
import ru.dz.ostrov.frontend.dataaccess.beans.Product;
import ru.dz.ostrov.frontend.dataaccess.database.JdbcProductDao;
import ru.dz.ostrov.frontend.kit.KitEditorModule;
import ru.dz.ostrov.frontend.kit.KitFileModule;
import ru.dz.ostrov.frontend.kit.beans.OptionalKit;
import ru.dz.ostrov.frontend.kit.ui.KitPanel;
import ru.dz.ostrov.frontend.kit.ui.KitsPanel;

/**
 * Test fixture: the kit tab placed in a JFrame that is registered with an AppContext the way
 * StartupController does it, with helpers that click it and answer its modal dialogs.
 */
public class KitTab {

    public final JFrame frame = new JFrame();
    public final AppContext context = new AppContext();
    public KitFileModule module;
    /** Every event posted in this context, in order. */
    public final List<Event<?>> events = new ArrayList<Event<?>>();

    /**
     * Lets edt take lambdas that throw checked exceptions, which Runnable does not allow.
     */
    public interface Action {
        void run() throws Exception;
    }

    public static KitTab open() throws Exception {
        Localization.loadConfig();
        final KitTab tab = new KitTab();
        // The event manager is set and this fixture is subscribed before the module is built, so
        // events posted while the module is built are already in events.
        edt(() -> {
            tab.context.setEventManager(new CoreListener());
            tab.context.getEventManager().register(tab);
            AppContext.register(tab.frame, tab.context);
            tab.context.setRootUI(tab.frame);
            tab.module = new KitFileModule();
            tab.frame.getContentPane().add(tab.module);
            // A real size and visibility give components laid-out bounds, which click and
            // clickCell turn into coordinates and which waitFor needs for isShowing to be true.
            tab.frame.setSize(1100, 700);
            tab.frame.setVisible(true);
        });
        return tab;
    }

    @Subscribe
    public void record(Event<?> event) {
        events.add(event);
    }

    /**
     * Owned windows are disposed first so a dialog left open by a failed test does not outlive the
     * frame.
     */
    public void close() throws Exception {
        edt(() -> {
            for (Window w : frame.getOwnedWindows()) {
                w.dispose();
            }
            frame.dispose();
            AppContext.unregister(frame);
        });
    }

    public KitsPanel ui() {
        // Throws ClassCastException if the module's UI component is not a KitsPanel.
        return (KitsPanel) module.getUIComponent();
    }

    public KitController controller() {
        return Controller.get(ui(), KitController.class, true);
    }

    /** Kit editors from top to bottom. */
    public List<KitEditorModule> kits() {
        List<KitEditorModule> kits = new ArrayList<KitEditorModule>();
        // Only direct children of kitsBox are looked at, in container order, and any child that is
        // not a KitEditorModule is skipped.
        for (Component c : controller().kitsBox.getComponents()) {
            if (c instanceof KitEditorModule) {
                kits.add((KitEditorModule) c);
            }
        }
        return kits;
    }

    public static KitPanelController panel(KitEditorModule kit) {
        return Controller.get(kit.getUIComponent(), KitPanelController.class, true);
    }

    public static JTable table(KitEditorModule kit) {
        return ((KitPanel) kit.getUIComponent()).partsTable;
    }

    public static List<OptionalKit> rows(KitEditorModule kit) {
        return panel(kit).kitTableModel.getRows();
    }

    public static Product product(int id) throws Exception {
        return new JdbcProductDao().getProductById(id);
    }

    /** Creates a kit with the toolbar: typed title (null keeps the placeholder) and the add button. */
    public KitEditorModule newKit(final String title) throws Exception {
        edt(() -> {
            if (title != null) {
                ui().buttonsPanel.titleKitField.setText(title);
            }
            ui().buttonsPanel.addKitButton.doClick();
        });
        // Returns the top editor, taking it as the one just added; if no editor exists this throws
        // IndexOutOfBoundsException.
        return kits().get(0);
    }

    /** Adds a catalogue product the way KitFileModule.addKit does. */
    public void add(final String kitTitle, final int productId) throws Exception {
        // The product is read from the database on the calling thread; only module.addKit runs on
        // the event thread.
        final Product product = product(productId);
        edt(() -> module.addKit(product, kitTitle));
    }

    /**
     * Must be called off the event thread, since invokeAndWait throws an Error when called on it.
     * A lambda cannot throw a checked exception out of invokeAndWait, so any Exception is kept in
     * the one-element array and rethrown here. An Error such as AssertionError is not caught and
     * reaches the caller wrapped in InvocationTargetException.
     */
    public static void edt(final Action action) throws Exception {
        final Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                action.run();
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    /** Starts an action that opens a modal dialog; the caller answers it. */
    public static void later(Runnable action) {
        // Returns at once; inside edt a modal dialog would block invokeAndWait until it closed, so
        // the test thread could never answer it.
        SwingUtilities.invokeLater(action);
    }

    /** A mouse click (press, release, click) in the middle of the rectangle of the component. */
    public static void click(Component c, Rectangle r) {
        // For a rectangle at (0, 0) with width 100 and height 20 the events land at (50, 10). They
        // are dispatched straight to the component with modifiers 0, and all three share one
        // timestamp.
        int x = r.x + r.width / 2;
        int y = r.y + r.height / 2;
        long now = System.currentTimeMillis();
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, now, 0, x, y, 1, false, MouseEvent.BUTTON1));
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, now, 0, x, y, 1, false, MouseEvent.BUTTON1));
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, now, 0, x, y, 1, false, MouseEvent.BUTTON1));
    }

    public static void click(Component c) {
        // A component with no size still gets a 1x1 rectangle, so the click lands at (0, 0).
        click(c, new Rectangle(0, 0, Math.max(c.getWidth(), 1), Math.max(c.getHeight(), 1)));
    }

    public static void clickCell(JTable table, int row, int column) {
        // With includeSpacing false the rectangle is the cell without its grid gap, in the table's
        // own coordinates.
        click(table, table.getCellRect(row, column, false));
    }

    /** Waits up to 5 s for a showing window of the given type or a showing component of it. */
    public static <T extends Component> T waitFor(Class<T> type) throws Exception {
        // Meant for the test thread, since it sleeps; run on the event thread it would stop the
        // dialog it waits for from appearing. A window is checked itself first, then its
        // descendants if it shows, and the first match in Window.getWindows order is returned.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
                if (w.isShowing()) {
                    for (T found : findAll((Container) w, type)) {
                        if (found.isShowing()) {
                            return found;
                        }
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("nothing showing of " + type.getSimpleName());
    }

    /**
     * Answers the showing option pane with the button of the given text (null: its first button)
     * and returns its message.
     */
    public static String answer(String buttonText) throws Exception {
        // The wait happens on the calling thread while the action queued by later shows the pane.
        // String.valueOf gives "null" for a null message.
        final JOptionPane pane = waitFor(JOptionPane.class);
        final String message = String.valueOf(pane.getMessage());
        edt(() -> {
            // Buttons are tried in depth-first component order; with null the first one found is
            // clicked.
            for (AbstractButton b : findAll(pane, AbstractButton.class)) {
                if (buttonText == null || buttonText.equals(b.getText())) {
                    b.doClick();
                    return;
                }
            }
            // Thrown on the event thread, so edt lets it reach the caller wrapped in
            // InvocationTargetException.
            throw new AssertionError("no button " + buttonText + " in " + Arrays.toString(pane.getOptions()));
        });
        return message;
    }

    public static String yes() throws Exception {
        // Buttons are matched by translated text, so this depends on the language loaded by
        // Localization.loadConfig.
        return answer(Localization.translate("ConfirmDialog.okButton.text"));
    }

    public static String no() throws Exception {
        return answer(Localization.translate("InitStorageDialog.exitB.text"));
    }

    /** Closes the showing message pane (warning, error) and returns its message. */
    public static String ok() throws Exception {
        return answer(null);
    }

    /** Picks the file in the showing file chooser and approves it. */
    public static void choose(final File file) throws Exception {
        final JFileChooser chooser = waitFor(JFileChooser.class);
        edt(() -> {
            // approveSelection closes the chooser with its approve result, as if the user had
            // confirmed the file.
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
    }

    public static <T> T find(Container root, Class<T> type) {
        List<T> all = findAll(root, type);
        // The first match in depth-first order, or null when there is none.
        return all.isEmpty() ? null : all.get(0);
    }

    /**
     * Walks depth first, with each match listed before the matches inside it; root itself is never
     * included.
     */
    public static <T> List<T> findAll(Container root, Class<T> type) {
        List<T> out = new ArrayList<T>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                out.add(type.cast(c));
            }
            if (c instanceof Container) {
                out.addAll(findAll((Container) c, type));
            }
        }
        return out;
    }
}
