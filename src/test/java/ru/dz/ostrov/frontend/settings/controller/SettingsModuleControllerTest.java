/*
 * Opens the SettingsModule's dialog over a frame registered with a fresh AppContext and checks
 * that its controls write through to UpdateSettings, Config and DiscountInfo. It also checks the
 * config.xml and discounts.xml files in the data folder, read relative to the working directory.
 * The frame and context are set up once for the class, and each test opens a new module. The tests
 * change stored settings, so each one puts the values back at its end for later tests of the run.
 */
package ru.dz.ostrov.frontend.settings.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.config.Config;
import ru.dz.ostrov.frontend.config.Option;
import ru.dz.ostrov.frontend.core.AppContext;
import ru.dz.ostrov.frontend.core.annotations.Subscribe;
import ru.dz.ostrov.frontend.core.event.CoreListener;
import ru.dz.ostrov.frontend.events2.ResetEvent;
import ru.dz.ostrov.frontend.settings.SettingsModule;
import ru.dz.ostrov.frontend.settings.discount.DiscountInfo;
import ru.dz.ostrov.frontend.settings.ui.SettingsDialog1;
import ru.dz.ostrov.frontend.update2.UpdateSettings;

/**
 * The settings module opened over a registered window, against the built database and the data
 * folder of the run.
 */
public class SettingsModuleControllerTest {

    private static JFrame frame;
    private static AppContext context;

    @BeforeAll
    public static void registerWindow() throws Exception {
        Localization.loadConfig();
        frame = new JFrame();
        context = new AppContext();
        context.setEventManager(new CoreListener());
        context.setRootUI(frame);
        AppContext.register(frame, context);
    }

    @AfterAll
    public static void unregisterWindow() {
        AppContext.unregister(frame);
        frame.dispose();
    }

    private static SettingsDialog1 open() throws Exception {
        final SettingsModule module = new SettingsModule();
        // getDialogUI is read only after invokeAndWait returns, when the dialog has been created
        // and shown.
        SwingUtilities.invokeAndWait(() -> module.createDialog(frame, false).setVisible(true));
        return module.getDialogUI();
    }

    private static String dataFile(String name) throws Exception {
        // The path is relative to the working directory and the bytes are decoded as UTF-8.
        return new String(Files.readAllBytes(Paths.get("../../data", name)), StandardCharsets.UTF_8);
    }

    @Test
    public void updatesTabStoresAutoUpdateAndLanguageFlags() throws Exception {
        SettingsDialog1 dialog = open();
        // The checkbox index follows the order of the available languages; if EN is missing,
        // indexOf gives -1 and the array access throws.
        JCheckBox en = dialog.localeCheckBoxes[Localization.getAvailableLanguages().indexOf("EN")];
        assertTrue(dialog.updatePanel.isVisible());
        assertTrue(dialog.jCheckBox1.isSelected());
        assertTrue(en.isEnabled() && en.isSelected());

        SwingUtilities.invokeAndWait(en::doClick);
        assertFalse(UpdateSettings.isLocaleEnabled("EN"));
        SwingUtilities.invokeAndWait(dialog.jCheckBox1::doClick);
        assertFalse(UpdateSettings.isAutoUpdate());
        // the language flags apply only to automatic updates
        assertFalse(en.isEnabled());
        // \s* allows any whitespace or line breaks between the tags, and find matches anywhere in
        // the file.
        assertTrue(Pattern.compile("<key>autoUpdate</key>\\s*<value>false</value>").matcher(dataFile("config.xml")).find());

        // Auto-update is turned back on first because EN is disabled while it is off, and doClick
        // on a disabled button does nothing.
        SwingUtilities.invokeAndWait(dialog.jCheckBox1::doClick);
        SwingUtilities.invokeAndWait(en::doClick);
        assertTrue(UpdateSettings.isAutoUpdate() && UpdateSettings.isLocaleEnabled("EN"));
        SwingUtilities.invokeAndWait(dialog::dispose);
    }

    @Test
    public void discountsRefuseOutOfRangeAndAreSavedOnClose() throws Exception {
        final SettingsDialog1 dialog = open();
        final List<ResetEvent> resets = new ArrayList<ResetEvent>();
        Object pricePanel = new Object() {
            @Subscribe
            public void onReset(ResetEvent event) {
                resets.add(event);
            }
        };
        context.getEventManager().register(pricePanel);
        // Clicking the label switches the dialog from the updates panel to the discount panel.
        SwingUtilities.invokeAndWait(() -> dialog.discountMapLabel.dispatchEvent(new MouseEvent(dialog.discountMapLabel,
                MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 2, 2, 1, false)));
        assertTrue(dialog.discountMapPanel.isVisible());
        assertFalse(dialog.updatePanel.isVisible());

        SwingUtilities.invokeAndWait(dialog.jCheckBox2::doClick);
        assertEquals("true", Config.getInstance().getString(Option.use_discount_map));

        // Both typed and expected values are formatted in the default locale with at least one
        // fraction digit, giving -12.5 as "-12.5" or "-12,5" depending on the locale, so the field
        // can parse what is typed.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMinimumFractionDigits(1);
        final String typed = nf.format(-12.5);
        SwingUtilities.invokeAndWait(() -> {
            dialog.cps.setText("100");
            // postActionEvent fires the field's action listeners as pressing Enter would.
            dialog.cps.postActionEvent();
        });
        // 100 is out of range: the field falls back to 0.0, as it has no accepted value yet
        assertEquals(nf.format(0.0), dialog.cps.getText());
        SwingUtilities.invokeAndWait(() -> {
            dialog.cps.setText(typed);
            dialog.cps.postActionEvent();
        });
        assertEquals(typed, dialog.cps.getText());
        // No ResetEvent is posted while values are only typed in.
        assertTrue(resets.isEmpty());

        // a field before CPS is still being edited, and holds no number, when the dialog closes
        SwingUtilities.invokeAndWait(() -> dialog.abs.setText(""));
        // WINDOW_CLOSING is sent in place of dispose so the dialog's own close handling runs;
        // isDisplayable being false then shows that it disposed itself.
        SwingUtilities.invokeAndWait(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
        assertFalse(dialog.isDisplayable());
        // The CPS value is saved even though the empty ABS field holds no number.
        assertEquals(-12.5, DiscountInfo.getInstance().getDiscountsMap().get("CPS"));
        assertTrue(Pattern.compile("<serialName>CPS</serialName>\\s*<value>-12.5</value>").matcher(dataFile("discounts.xml")).find());
        assertEquals(1, resets.size());
        context.getEventManager().unregister(pricePanel);
        // later tests of the run price without the map
        Config.getInstance().setValue(Option.use_discount_map, "false");
        DiscountInfo.getInstance().getDiscountsMap().put("CPS", 0.0);
        DiscountInfo.getInstance().saveDiscountMap();
    }
}
