package ru.dz.ostrov.frontend.update2;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ru.dz.ostrov.frontend.config.Config;
import ru.dz.ostrov.frontend.config.Option;
import ru.dz.ostrov.frontend.core.util.FileUtils;
import ru.dz.ostrov.frontend.dataaccess.Constants;
import ru.dz.ostrov.frontend.dataaccess.db.ConnectionManager;
import ru.dz.ostrov.stubs.UpdateServer;

/**
 * Test support, not a test: starts the stub update server on a free port of this machine and
 * points config.xml at it, and puts the run folder back afterwards (the installs of the tests
 * replace the database and documents and record installed parts). Also finds and clicks the
 * windows of the update flow.
 */
public class UpdateServerFixture {

    private static final File DB = new File(Constants.DB_DIR);
    private static final File FILES = new File(Constants.FILES_DIR);

    public final UpdateServer server;
    public final File served;
    private final File saved;
    private final String savedUrl;

    private UpdateServerFixture(UpdateServer server, File served, File saved, String savedUrl) {
        this.server = server;
        this.served = served;
        this.saved = saved;
        this.savedUrl = savedUrl;
    }

    /**
     * Call with the database closed (before the program opens it, or after shutting it down).
     */
    public static UpdateServerFixture start() throws Exception {
        File saved = Files.createTempDirectory("ostrov-saved").toFile();
        FileUtils.copy(DB, new File(saved, "db"));
        FileUtils.copy(FILES, new File(saved, "files"));
        File served = Files.createTempDirectory("ostrov-updates").toFile();
        UpdateServer server = UpdateServer.start(0, served, 0);
        String savedUrl = Config.getInstance().getString(Option.updates_url);
        Config.getInstance().setValue(Option.updates_url, server.getUrl());
        return new UpdateServerFixture(server, served, saved, savedUrl);
    }

    /**
     * Points config.xml at a port of this machine where nothing listens.
     */
    public void pointAtClosedPort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            Config.getInstance().setValue(Option.updates_url, "localhost:" + socket.getLocalPort());
        }
    }

    public void restore() throws Exception {
        server.stop();
        ConnectionManager.getInstance().shutdown();
        FileUtils.delete(DB);
        FileUtils.copy(new File(saved, "db"), DB);
        FileUtils.delete(FILES);
        FileUtils.copy(new File(saved, "files"), FILES);
        for (File file : new File(Constants.ROOT_DIR).listFiles()) {
            if (file.getName().startsWith("backup-") || file.getName().equals("updates-tmp")) {
                FileUtils.delete(file);
            }
        }
        Config config = Config.getInstance();
        config.setValue(Option.updates_url, savedUrl);
        config.setValue("update:data-update", "24.01.2012 18:00:00");
        config.setValue("update:files-update:RU", "");
        config.setValue("update:files-update:EN", "");
        FileUtils.delete(saved);
        FileUtils.delete(served);
    }

    /**
     * @return whether the served file of the descriptor's clientPath is in place under the
     *         install root
     */
    public boolean installed(String clientPath) throws Exception {
        File file = new File(Constants.ROOT_DIR + clientPath);
        return file.exists() && Arrays.equals(Files.readAllBytes(new File(served, clientPath).toPath()),
                Files.readAllBytes(file.toPath()));
    }

    /**
     * Waits for the threads of FtpUpdateManager of the class (UpdateChecker, UpdateInstaller) to
     * end, so that the next run is not refused as "already running".
     */
    public static void waitForManager(String threadClass) throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getSimpleName().equals(threadClass)) {
                thread.join(60000);
            }
        }
    }

    /**
     * @return the showing window of the type, waiting up to the timeout; null if none shows
     */
    public static <T extends Window> T waitForWindow(Class<T> type, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        do {
            for (Window window : Window.getWindows()) {
                if (type.isInstance(window) && window.isShowing()) {
                    return type.cast(window);
                }
            }
            Thread.sleep(100);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    /**
     * @return the option pane of the showing message or confirm dialog, waiting up to 30 s
     */
    public static JOptionPane waitForOptionPane() throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        do {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()
                        && ((JDialog) window).getContentPane().getComponentCount() > 0
                        && ((JDialog) window).getContentPane().getComponent(0) instanceof JOptionPane) {
                    return (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
                }
            }
            Thread.sleep(100);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    /**
     * Answers an option pane with its first option (OK), which closes its dialog.
     */
    public static void answerFirst(final JOptionPane pane) throws Exception {
        SwingUtilities.invokeAndWait(() -> pane.setValue(
                pane.getOptions() != null ? pane.getOptions()[0] : Integer.valueOf(JOptionPane.OK_OPTION)));
    }

    /**
     * A mouse click as the mouse listeners of labels and buttons get it; posted, so that a modal
     * dialog it opens doesn't hold the caller.
     */
    public static void click(final Component component) {
        SwingUtilities.invokeLater(() -> component.dispatchEvent(new MouseEvent(component,
                MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 2, 2, 1, false)));
    }
}
