/*
 * Runs the whole program against the stub update server and steps through the update dialogs in a
 * fixed order, each test picking up the windows and state the previous one left. First comes the
 * updates dialog opened by the check at start, then a download that is paused, resumed, hidden,
 * shown again and stopped, then a full download and install started from the settings dialog, and
 * last a check that finds nothing newer. The database's version date is read once before any
 * download, so a later test can prove that a stopped download changed nothing. Helpers tick every
 * offered check box, press Download and poll the progress bar.
 */
package ru.dz.ostrov.frontend.update;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.dz.ostrov.frontend.update2.UpdateServerFixture.answerFirst;
import static ru.dz.ostrov.frontend.update2.UpdateServerFixture.click;
import static ru.dz.ostrov.frontend.update2.UpdateServerFixture.waitForOptionPane;
import static ru.dz.ostrov.frontend.update2.UpdateServerFixture.waitForWindow;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.WindowEvent;
import java.io.File;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.util.Date;
import java.util.concurrent.ExecutionException;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.Main;
import ru.dz.ostrov.frontend.dataaccess.Constants;
import ru.dz.ostrov.frontend.dataaccess.database.JdbcLanguageDao;
import ru.dz.ostrov.frontend.dataaccess.database.JdbcProductDao;
import ru.dz.ostrov.frontend.dataaccess.db.ConnectionManager;
import ru.dz.ostrov.frontend.settings.ui.AboutDialog;
import ru.dz.ostrov.frontend.settings.ui.SettingsDialog1;
import ru.dz.ostrov.frontend.update.ui.UpdateProgressView;
import ru.dz.ostrov.frontend.update.ui.UpdatesView;
import ru.dz.ostrov.frontend.update2.FtpUpdateManagerTest;
import ru.dz.ostrov.frontend.update2.UpdateServerFixture;
import ru.dz.ostrov.stubs.UpdateData;

/**
 * The update jobs through the running program (Main.main) against the stub update server on this
 * machine: the check at start, choosing and downloading with pause, re-show and stop, the check
 * from the settings with install, and the check with nothing newer.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class UpdatesDialogFlowTest {

    private static UpdateServerFixture fixture;
    private static Main main;
    /**
     * Version date of the database as shipped, read in startProgram before any update could be
     * installed.
     */
    private static Date shippedDate;

    @BeforeAll
    public static void startProgram() throws Exception {
        fixture = UpdateServerFixture.start();
        Main.main(new String[0]);
        main = waitForWindow(Main.class, 120000);
        shippedDate = new JdbcLanguageDao().getVersionDate();
    }

    @AfterAll
    public static void restore() throws Exception {
        fixture.restore();
    }

    @Test
    @Order(1)
    public void checkAtStartOpensTheUpdatesDialog() throws Exception {
        UpdatesView view = waitForWindow(UpdatesView.class, 60000);
        assertNotNull(view);
        assertEquals(2, view.partsPanel.getComponentCount());
        assertTrue(view.descriptionLabel.getText().contains(UpdateData.DATA_DATE));
    }

    /**
     * A check while the download runs is refused. The progress view, closed by the user, comes
     * back from the status bar's indicator; Stop, confirmed, ends the download and installs nothing.
     */
    @Test
    @Order(2)
    public void downloadPausesResumesAndStops() throws Exception {
        final UpdateProgressView progress = download(waitForWindow(UpdatesView.class, 60000));
        // Waiting for at least 1 percent makes sure the transfer is running before Pause is
        // pressed.
        waitForProgress(progress, 1);
        click(progress.pauseButton);
        // The first sleep lets any transfer under way settle; the bar is then read and must not
        // move over the next second and a half.
        Thread.sleep(500);
        int held = progress.progressBar.getValue();
        Thread.sleep(1500);
        assertEquals(held, progress.progressBar.getValue());
        // the check at start has left its dialog, while the download started there goes on
        UpdateServerFixture.waitForManager("UpdateChecker");
        // FtpUpdateManagerTest.check starts a second check directly on the manager; with the
        // download active it must fail with the already-started text.
        ExecutionException refused = assertThrows(ExecutionException.class, FtpUpdateManagerTest::check);
        assertEquals(Localization.translate("Update.alwaysStarted"), refused.getCause().getMessage());
        click(progress.pauseButton);
        // After Pause is pressed again, the bar must pass the held value, which shows the download
        // resumed.
        waitForProgress(progress, held + 1);

        // Closing the progress window as the user would, on the event thread, hides it while the
        // download stays active, so the status bar can bring it back.
        SwingUtilities.invokeAndWait(() -> progress.dispatchEvent(new WindowEvent(progress, WindowEvent.WINDOW_CLOSING)));
        assertFalse(progress.isShowing());
        click(main.statusBar.extraPanel);
        assertNotNull(waitForWindow(UpdateProgressView.class, 5000));

        click(progress.stopButton);
        JOptionPane confirm = waitForOptionPane();
        assertEquals(Localization.translate("UpdateProgressController.loadStop"), confirm.getMessage());
        // The first answer confirms the stop; the installer manager is awaited so the checks below
        // see its final effect.
        answerFirst(confirm);
        UpdateServerFixture.waitForManager("UpdateInstaller");
        assertFalse(progress.isShowing());
        assertFalse(fixture.installed(UpdateData.DOCUMENT_EN));
        // Neither the EN document nor the database date changed, so nothing from the stopped
        // download was installed.
        assertEquals(shippedDate, new JdbcLanguageDao().getVersionDate());
    }

    /**
     * After the install the program shows the new data without a restart: the About dialog's
     * database date and the changed product's price.
     */
    @Test
    @Order(3)
    public void checkFromTheSettingsInstallsTheUpdate() throws Exception {
        click(main.statusBar.configLabel);
        SettingsDialog1 settings = waitForWindow(SettingsDialog1.class, 10000);
        // invokeLater leaves the test thread free to wait for the windows the click opens, instead
        // of waiting for the click to return.
        SwingUtilities.invokeLater(settings.checkUpdate::doClick);
        download(waitForWindow(UpdatesView.class, 30000));
        JOptionPane done = waitForOptionPane();
        assertEquals(Localization.translate("UpdateProgressController.setupComplete"), done.getMessage());
        answerFirst(done);

        click(main.statusBar.infoLabel);
        AboutDialog about = waitForWindow(AboutDialog.class, 10000);
        // The expected text is the update's data date, parsed with the program's date format and
        // printed in the default locale's medium form.
        String date = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Constants.DATE_FORMAT.parse(UpdateData.DATA_DATE));
        assertEquals(Localization.translateFormat("Dialogs.aboutDb", date), about.versionValue1.getText());
        SwingUtilities.invokeAndWait(about::dispose);
        // Without a restart, the cost read for the lowest product id must equal the changed cost
        // from the update data.
        assertEquals(Long.valueOf(UpdateData.CHANGED_COST), new JdbcProductDao().getProductById(lowestProductId()).getCost());
        assertTrue(fixture.installed(UpdateData.DOCUMENT_RU));
        assertTrue(fixture.installed(UpdateData.DOCUMENT_EN));
        // The install must leave a directory whose name starts with backup- holding a copy of the
        // database properties; the first match is checked.
        File[] backups = new File(Constants.ROOT_DIR).listFiles((dir, name) -> name.startsWith("backup-"));
        assertTrue(new File(backups[0], "system/db/service.properties").exists());
    }

    @Test
    @Order(4)
    public void checkWithNothingNewerSaysSo() throws Exception {
        // The settings dialog the previous test left open is found again and reused.
        SettingsDialog1 settings = waitForWindow(SettingsDialog1.class, 10000);
        SwingUtilities.invokeLater(settings.checkUpdate::doClick);
        JOptionPane last = waitForOptionPane();
        assertEquals(Localization.translate("SettingsModuleController.last"), last.getMessage());
        answerFirst(last);
    }

    /**
     * Ticks every part and language, and presses Download.
     */
    private static UpdateProgressView download(final UpdatesView view) throws Exception {
        // Ticking and pressing Download run in one event-thread task, so the download starts with
        // every box already ticked.
        SwingUtilities.invokeAndWait(() -> {
            tickAll(view.partsPanel);
            view.downloadButton.doClick();
        });
        return waitForWindow(UpdateProgressView.class, 10000);
    }

    /**
     * doClick flips each box, so a box that starts ticked ends up unticked; nested panels are
     * searched recursively, with check boxes tested before the Container case.
     */
    private static void tickAll(Container container) {
        for (Component component : container.getComponents()) {
            if (component instanceof JCheckBox) {
                ((JCheckBox) component).doClick();
            } else if (component instanceof Container) {
                tickAll((Container) component);
            }
        }
    }

    private static int lowestProductId() throws Exception {
        // Reads the smallest product id with a plain query on the program's shared connection;
        // next() moves to the single row that MIN returns.
        ResultSet resultSet = ConnectionManager.getInstance().getConnection().createStatement()
                .executeQuery("SELECT MIN(ID_PRODUCT) FROM PRODUCT");
        resultSet.next();
        return resultSet.getInt(1);
    }

    private static void waitForProgress(UpdateProgressView progress, int value) throws InterruptedException {
        // Polls every 100 ms, at most 300 times (about 30 seconds), then fails if the bar has not
        // reached the value.
        for (int i = 0; i < 300 && progress.progressBar.getValue() < value; i++) {
            Thread.sleep(100);
        }
        assertTrue(progress.progressBar.getValue() >= value);
    }
}
