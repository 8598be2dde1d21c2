/*
 * Shows a MenuPanel in a frame of its own, with an AppContext on a CoreListener, and binds it with
 * PackageScanner. Tests then drive its labels, language toggles, search field and progress
 * handling with synthetic events and check what follows. One frame, context and bar serve every
 * test in the class, so each test disposes the dialogs it opens. The language test sets RU back
 * and the search test unregisters its subscriber. A modal dialog is opened through invokeLater
 * inside ShownWindow.of, which leaves the test thread free to check it and close it.
 */
package ru.dz.ostrov.frontend.menu2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.calculation.product.CalculationProduct;
import ru.dz.ostrov.frontend.config.Config;
import ru.dz.ostrov.frontend.core.AppContext;
import ru.dz.ostrov.frontend.core.ShownWindow;
import ru.dz.ostrov.frontend.core.annotations.Subscribe;
import ru.dz.ostrov.frontend.core.base.Controller;
import ru.dz.ostrov.frontend.core.base.PackageScanner;
import ru.dz.ostrov.frontend.core.event.CoreListener;
import ru.dz.ostrov.frontend.dataaccess.beans.Product;
import ru.dz.ostrov.frontend.events2.ModelChangedEvent;
import ru.dz.ostrov.frontend.events2.ProgressEvent;
import ru.dz.ostrov.frontend.settings.controller.SettingsModuleController;
import ru.dz.ostrov.frontend.settings.ui.AboutDialog;
import ru.dz.ostrov.frontend.settings.ui.HelpDialog;
import ru.dz.ostrov.frontend.settings.ui.SettingsDialog1;

/**
 * The status bar in a window of its own, bound the way Main binds it, against the built database.
 */
public class MenuPanelControllerTest {

    /**
     * Shared by all tests and set on the event thread in showStatusBar.
     */
    private static JFrame frame;
    private static AppContext context;
    private static MenuPanel bar;

    @BeforeAll
    public static void showStatusBar() throws Exception {
        Localization.loadConfig();
        SwingUtilities.invokeAndWait(() -> {
            frame = new JFrame();
            context = new AppContext();
            context.setEventManager(new CoreListener());
            context.setRootUI(frame);
            AppContext.register(frame, context);
            bar = new MenuPanel();
            frame.add(bar);
            frame.pack();
            frame.setVisible(true);
            // The scan runs once the bar is in a shown frame, and is rooted at the bar.
            new PackageScanner(context).scan("ru.dz.ostrov.frontend", bar, null);
        });
    }

    @AfterAll
    public static void closeWindow() {
        AppContext.unregister(frame);
        frame.dispose();
    }

    /** Clicks the label; the modal dialog it opens is returned while it shows. */
    private static <D extends JDialog> D click(JComponent label, Class<D> type) throws InterruptedException {
        // Only a MOUSE_CLICKED event at (2, 2) is sent. It is queued with invokeLater because the
        // modal dialog's setVisible does not return until the dialog closes.
        return ShownWindow.of(type, () -> SwingUtilities.invokeLater(() -> label.dispatchEvent(
                new MouseEvent(label, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 2, 2, 1, false))));
    }

    private static void close(JDialog dialog) throws Exception {
        // Disposing on the event thread closes the modal dialog and lets the event thread go on
        // past its setVisible call.
        SwingUtilities.invokeAndWait(dialog::dispose);
    }

    @Test
    public void cogOpensSettingsWithItsController() throws Exception {
        SettingsDialog1 dialog = click(bar.configLabel, SettingsDialog1.class);
        assertNotNull(dialog);
        assertTrue(dialog.isModal());
        assertNotNull(Controller.get(dialog, SettingsModuleController.class, false));
        assertTrue(dialog.updatePanel.isVisible());
        close(dialog);
    }

    @Test
    public void infoOpensAboutWithVersionAndDataDate() throws Exception {
        AboutDialog dialog = click(bar.infoLabel, AboutDialog.class);
        assertNotNull(dialog);
        // INFO holds 20.06.2012
        String date = DateFormat.getDateInstance(DateFormat.MEDIUM).format(new GregorianCalendar(2012, 5, 20).getTime());
        assertEquals(Localization.translateFormat("Dialogs.aboutDb", date), dialog.versionValue1.getText());
        assertTrue(dialog.versionLabel2.getText().contains("1.1"), dialog.versionLabel2.getText());
        close(dialog);
    }

    @Test
    public void helpShowsHelpText() throws Exception {
        HelpDialog dialog = click(bar.helpLabel, HelpDialog.class);
        assertNotNull(dialog);
        assertEquals(Localization.translate("HelpDialog.this.title"), dialog.getTitle());
        // Reads the whole document, from offset 0 for its full length.
        String text = dialog.helpPane.getDocument().getText(0, dialog.helpPane.getDocument().getLength());
        assertTrue(text.length() > 100, text);
        // The dialog's keys begin with HelpDialog, so that word in the text means a key was shown
        // in place of its translation.
        assertFalse(text.contains("HelpDialog"), text);
        close(dialog);
    }

    private static JToggleButton toggle(String lang) {
        for (JToggleButton button : bar.languageButtons) {
            // Matched by exact text; a missing toggle fails with AssertionError.
            if (button.getText().equals(lang)) {
                return button;
            }
        }
        throw new AssertionError("no toggle " + lang);
    }

    @Test
    public void languageToggleRelabelsStoresAndStaysTheOnlyOneSelected() throws Exception {
        JToggleButton en = toggle("EN");
        JToggleButton ru = toggle("RU");
        // The finally block sets RU back even if an assertion fails, because the choice is stored
        // in Config and would affect later tests and runs.
        try {
            SwingUtilities.invokeAndWait(en::doClick);
            assertTrue(en.isSelected());
            assertFalse(ru.isSelected());
            assertEquals("Settings", bar.configLabel.getToolTipText());
            assertEquals("Find a model", bar.searchField.getText());
            // The click stores the language in Config at once, not just in the UI.
            assertEquals("EN", Config.getInstance().getString("lang", "RU", ""));
            // a click on the selected toggle leaves it selected
            SwingUtilities.invokeAndWait(en::doClick);
            assertTrue(en.isSelected());
            // the next start reads the stored language
            Localization.loadConfig();
            assertEquals("Selection", Localization.translate("Main.tabs.select"));
        } finally {
            // The toggles are exclusive, so selecting RU deselects EN.
            SwingUtilities.invokeAndWait(ru::doClick);
        }
        assertFalse(en.isSelected());
        assertEquals("Настройки", bar.configLabel.getToolTipText());
    }

    /**
     * Scans every window, popups included, and returns the first showing JList, or null when none
     * shows.
     */
    private static JList<?> shownList() {
        for (Window window : Window.getWindows()) {
            JList<?> list = findList(window);
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    private static JList<?> findList(Component c) {
        // Only the JList itself has to be showing; containers are searched whatever their state.
        if (c instanceof JList && c.isShowing()) {
            return (JList<?>) c;
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                JList<?> list = findList(child);
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    @Test
    public void searchListsMatchesAndOpensTheChosenOne() throws Exception {
        final List<CalculationProduct> opened = new ArrayList<CalculationProduct>();
        // Stands in for the calculation tab and collects the product of each ModelChangedEvent.
        Object calculationTab = new Object() {
            @Subscribe
            public void onModelChanged(ModelChangedEvent event) {
                opened.add(event.getData());
            }
        };
        context.getEventManager().register(calculationTab);
        SwingUtilities.invokeAndWait(() -> {
            bar.searchField.dispatchEvent(new FocusEvent(bar.searchField, FocusEvent.FOCUS_GAINED));
            // Gaining focus clears the placeholder text that the language test checks.
            assertEquals("", bar.searchField.getText());
            bar.searchField.setText("ps-");
            // setText fires no key listeners, so a KEY_RELEASED for '-' is sent to start the
            // search.
            bar.searchField.dispatchEvent(new KeyEvent(bar.searchField, KeyEvent.KEY_RELEASED,
                    System.currentTimeMillis(), 0, KeyEvent.VK_MINUS, '-'));
        });
        JList<?> list = null;
        // The popup shows up later, so this polls up to 60 times at 50 ms, about 3 s in all.
        for (int i = 0; i < 60 && list == null; i++) {
            Thread.sleep(50);
            list = shownList();
        }
        assertNotNull(list);
        final JList<?> popup = list;
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < popup.getModel().getSize(); i++) {
            // The list entries are taken to be Product objects; any other type fails the cast.
            names.add(((Product) popup.getModel().getElementAt(i)).getTitle());
        }
        // the APS and CPS models, by name
        assertTrue(names.size() > 1 && names.size() <= 10, names.toString());
        List<String> sorted = new ArrayList<String>(names);
        // A null comparator sorts by natural String order, so the assertion checks that the popup
        // is already in that order.
        sorted.sort(null);
        assertEquals(sorted, names);
        for (String name : names) {
            assertTrue(name.contains("PS-"), name);
        }
        final String chosen = names.get(0);

        SwingUtilities.invokeAndWait(() -> {
            popup.setSelectedIndex(0);
            // The row is selected and then a MOUSE_RELEASED is sent, which should copy its title
            // into the field without opening anything yet.
            popup.dispatchEvent(new MouseEvent(popup, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 2, 2, 1, false));
        });
        assertEquals(chosen, bar.searchField.getText());
        assertTrue(opened.isEmpty());
        // Only the search button posts the ModelChangedEvent, so exactly one product arrives.
        SwingUtilities.invokeAndWait(bar.searchButton::doClick);
        assertEquals(1, opened.size());
        CalculationProduct product = opened.get(0);
        assertEquals(chosen, product.getModel());
        assertFalse(product.getOptions().isEmpty());
        assertFalse(product.getProperties().isEmpty());
        context.getEventManager().unregister(calculationTab);
    }

    @Test
    public void busyIndicatorShowsOnlyWhileAnUpdateRuns() throws Exception {
        assertFalse(bar.extraPanel.isVisible());
        // Posting on the event thread lets the bar change its visibility there before isVisible is
        // read.
        SwingUtilities.invokeAndWait(() -> context.getEventManager().post(this, new ProgressEvent(40)));
        assertTrue(bar.extraPanel.isVisible());
        // A progress value of 40 shows the indicator and 100 hides it again.
        SwingUtilities.invokeAndWait(() -> context.getEventManager().post(this, new ProgressEvent(100)));
        assertFalse(bar.extraPanel.isVisible());
    }
}
