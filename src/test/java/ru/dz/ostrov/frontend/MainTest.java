/*
 * Each test starts the application through start(), which polls the open windows for a newly shown
 * Main, and then checks that window through its fields. The second test closes the window by
 * calling its window listeners directly. It checks that the tab index and the kit file were
 * written, then starts again to see both restored. cleanUp sets the stored tab index back to 0 and
 * deletes the kit file once all tests have run.
 */
package ru.dz.ostrov.frontend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

import ru.dz.ostrov.frontend.config.Config;
import ru.dz.ostrov.frontend.config.Option;
import ru.dz.ostrov.frontend.dataaccess.beans.Product;
import ru.dz.ostrov.frontend.dataaccess.database.JdbcProductDao;
import ru.dz.ostrov.frontend.kit.ui.KitsPanel;

/**
 * Starts the program as the user does, through Main.main, in the install's working folder.
 */
public class MainTest {

    /**
     * Both paths are relative to the working folder. Closing the window writes the kits to
     * KIT_TMP, and a file found at KIT_TMP_COPY is read by the next start and then removed.
     */
    private static final File KIT_TMP = new File("../../data/kitTmp.ost");
    private static final File KIT_TMP_COPY = new File("../../data/kitTmpCopy.ost");

    /** Runs Main.main and waits up to 60 s for its window to show. */
    static Main start() throws InterruptedException {
        // The windows open before the call are kept, so that a Main still open from an earlier
        // start is not taken for the new one.
        List<Window> before = Arrays.asList(Window.getWindows());
        Main.main(new String[0]);
        for (int i = 0; i < 1200; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof Main && w.isShowing() && !before.contains(w)) {
                    return (Main) w;
                }
            }
            Thread.sleep(50);
        }
        // No new Main showed within the 1200 polls; callers assert the result is not null.
        return null;
    }

    /**
     * Searches depth first, starting with c itself, and returns the first JTable that is showing;
     * tables that are not showing are passed over.
     */
    static JTable findTable(Component c) {
        if (c instanceof JTable && c.isShowing()) {
            return (JTable) c;
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                JTable found = findTable(child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @AfterAll
    static void cleanUp() {
        // The stored tab index is reset so that later starts open on the first tab, and the kit
        // file written by closing is removed.
        Config.getInstance().setValue(Option.tab_index, 0);
        KIT_TMP.delete();
    }

    @Test
    public void startShowsTabsStatusBarAndApsProducts() throws Exception {
        Main ui = start();
        assertNotNull(ui, "the main window did not show");
        assertEquals(3, ui.tabbedPane.getTabCount());
        assertTrue(ui.tabbedPane.getTitleAt(0).contains(Localization.translate("Main.tabs.select")));
        assertTrue(ui.tabbedPane.getTitleAt(2).contains(Localization.translate("Main.tabs.kit")));
        // The status bar is placed on the window's glass pane, not in the content pane.
        assertSame(ui.getGlassPane(), ui.statusBar.getParent());
        assertTrue(ui.statusBar.isShowing());

        JTable results = findTable(ui.choiceView);
        assertNotNull(results);
        assertTrue(results.getRowCount() > 0);
        // Every row of the first column names APS, so only APS products are listed at start.
        for (int row = 0; row < results.getRowCount(); row++) {
            assertTrue(String.valueOf(results.getValueAt(row, 0)).contains("APS"));
        }
        ui.dispose();
    }

    @Test
    public void closeStoresTabAndKitsAndTheNextStartRestoresThem() throws Exception {
        final Main ui = start();
        assertNotNull(ui);
        // Takes the first product found by the name APS and loads it again by its id.
        final Product product = new JdbcProductDao().getProductById(
                new JdbcProductDao().findProductsByName("APS").get(0).getProductId());
        // All UI steps run in one task on the event dispatch thread, and the test waits for them
        // to finish.
        SwingUtilities.invokeAndWait(() -> {
            ui.tabbedPane.setSelectedIndex(2);
            KitsPanel kitsPanel = (KitsPanel) ui.kitView.getUIComponent();
            kitsPanel.buttonsPanel.titleKitField.setText("MainTest");
            kitsPanel.buttonsPanel.addKitButton.doClick();
            ui.kitView.addKit(product, "MainTest");
        });
        List<String> kits = ui.kitView.getKitNames();
        assertTrue(kits.contains("MainTest"));
        // The kit file is removed first, so that finding it after the close proves the close wrote
        // it.
        KIT_TMP.delete();
        // Each window listener is called directly with a WINDOW_CLOSING event, so the close
        // handling runs on the test thread and is done before the next line.
        for (WindowListener listener : ui.getWindowListeners()) {
            listener.windowClosing(new WindowEvent(ui, WindowEvent.WINDOW_CLOSING));
        }
        assertTrue(KIT_TMP.isFile());
        // The selected kit tab, index 2, is stored as the string "2".
        assertEquals("2", Config.getInstance().getString(Option.tab_index));
        ui.dispose();

        // a kit file left as kitTmpCopy.ost while the program was closed is taken in at start
        assertTrue(KIT_TMP.renameTo(KIT_TMP_COPY));
        Main next = start();
        assertNotNull(next);
        assertEquals(2, next.tabbedPane.getSelectedIndex());
        // The restored kit names must match the earlier list in the same order.
        assertEquals(kits, next.kitView.getKitNames());
        assertFalse(KIT_TMP_COPY.exists());
        next.dispose();
    }
}
