package ru.dz.ostrov.frontend.update2;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.config.Config;
import ru.dz.ostrov.frontend.config.Option;
import ru.dz.ostrov.frontend.core.util.FileUtils;
import ru.dz.ostrov.frontend.dataaccess.Constants;
import ru.dz.ostrov.frontend.dataaccess.database.JdbcLanguageDao;
import ru.dz.ostrov.frontend.dataaccess.database.JdbcProductDao;
import ru.dz.ostrov.frontend.dataaccess.db.ConnectionManager;
import ru.dz.ostrov.stubs.UpdateData;
import ru.dz.ostrov.stubs.UpdateServer;

/**
 * Check, download and install through FtpUpdateManager against the stub update server on this
 * machine. The install changes the run folder, so the database, the documents and the update
 * records are put back afterwards.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class FtpUpdateManagerTest {

    private static final File DB = new File("../db");
    private static final File FILES = new File("../../files");

    private static UpdateServer server;
    private static File served;
    private static File saved;
    private static String savedUrl;

    @BeforeAll
    public static void startServer() throws Exception {
        Localization.loadConfig();
        ConnectionManager.getInstance().shutdown();
        saved = Files.createTempDirectory("ostrov-saved").toFile();
        FileUtils.copy(DB, new File(saved, "db"));
        FileUtils.copy(FILES, new File(saved, "files"));
        served = Files.createTempDirectory("ostrov-updates").toFile();
        server = UpdateServer.start(0, served, 0);
        savedUrl = Config.getInstance().getString(Option.updates_url);
        Config.getInstance().setValue(Option.updates_url, server.getUrl());
    }

    @AfterAll
    public static void restore() throws Exception {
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

    @Test
    @Order(1)
    public void checkFindsTheDataAndFilesParts() throws Exception {
        UpdateGroup group = check();
        assertEquals(List.of("data-update", "files-update"), ids(group));
        UpdatePartDescriptor files = group.getParts().get(1);
        assertEquals(new File(served, UpdateData.DOCUMENT_EN).length(), files.getSize("EN"));
        assertTrue(group.getDescriptionToLocales().get("EN").contains("Update of"));
    }

    @Test
    @Order(2)
    public void checkWithTheServerDownFails() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Config.getInstance().setValue(Option.updates_url, "localhost:" + port);
        try {
            ExecutionException e = assertThrows(ExecutionException.class, () -> check());
            assertTrue(e.getCause() instanceof UpdateException);
        } finally {
            Config.getInstance().setValue(Option.updates_url, server.getUrl());
        }
    }

    /**
     * Stop sets the handler suspended and then cancels it; the paused download must wake up, stop
     * and install nothing.
     */
    @Test
    @Order(3)
    public void cancelOfAPausedDownloadInstallsNothing() throws Exception {
        Handler handler = new Handler();
        handler.setSuspended(true);
        download(check(), List.of("RU", "EN"), handler);
        Thread.sleep(500);
        assertTrue(handler.progress.isEmpty());
        handler.cancel();
        waitForInstaller();
        assertFalse(handler.started);
        assertNull(handler.error);
        assertFalse(installed(UpdateData.DOCUMENT_RU));
        assertFalse(UpdateData.DATA_DATE.equals(Constants.DATE_FORMAT.format(new JdbcLanguageDao().getVersionDate())));
    }

    /**
     * A paused download holds until resumed; then the data part replaces the database (the old one
     * kept as a backup) and the files part brings the EN document. Installed parts are not
     * offered again; the RU document, not chosen, still is.
     */
    @Test
    @Order(4)
    public void resumedDownloadInstallsDataAndFiles() throws Exception {
        Handler handler = new Handler();
        handler.setSuspended(true);
        download(check(), List.of("EN"), handler);
        Thread.sleep(300);
        assertTrue(handler.progress.isEmpty());
        handler.setSuspended(false);
        assertTrue(handler.done.await(60, TimeUnit.SECONDS));
        assertNull(handler.error);
        assertTrue(handler.started);
        assertEquals(100, (int) handler.progress.get(handler.progress.size() - 1));

        // binary files arrive unchanged, so the database opens
        File seg0 = new File(served, "data/db/seg0");
        for (String name : seg0.list()) {
            assertArrayEquals(Files.readAllBytes(new File(seg0, name).toPath()),
                    Files.readAllBytes(new File(DB, "seg0/" + name).toPath()), name);
        }
        assertEquals(UpdateData.DATA_DATE, Constants.DATE_FORMAT.format(new JdbcLanguageDao().getVersionDate()));
        assertEquals(Long.valueOf(UpdateData.CHANGED_COST), new JdbcProductDao().getTextItemById(lowestProductId()).getCost());
        File[] backups = new File(Constants.ROOT_DIR).listFiles((dir, name) -> name.startsWith("backup-"));
        assertEquals(1, backups.length);
        assertTrue(new File(backups[0], "system/db/service.properties").exists());

        assertTrue(installed(UpdateData.DOCUMENT_EN));
        assertFalse(installed(UpdateData.DOCUMENT_RU));
        UpdateGroup again = check();
        assertEquals(List.of("files-update"), ids(again));
        assertEquals(0L, again.getParts().get(0).getSize("EN"));
        assertTrue(again.getParts().get(0).getSize("RU") > 0);
        assertTrue(UpdateSettings.getDescription().contains(UpdateData.DATA_DATE));
    }

    /**
     * @return whether the served file is in place under the install root
     */
    private static boolean installed(String clientPath) throws Exception {
        File file = new File(Constants.ROOT_DIR + clientPath);
        return file.exists() && Arrays.equals(Files.readAllBytes(new File(served, clientPath).toPath()),
                Files.readAllBytes(file.toPath()));
    }

    private static int lowestProductId() throws Exception {
        ResultSet resultSet = ConnectionManager.getInstance().getConnection().createStatement()
                .executeQuery("SELECT MIN(ID_PRODUCT) FROM PRODUCT");
        resultSet.next();
        return resultSet.getInt(1);
    }

    private static UpdateGroup check() throws Exception {
        CompletableFuture<UpdateGroup> result = new CompletableFuture<UpdateGroup>();
        FtpUpdateManager.getInstance().fetchUpdates(new UpdateCallback() {
            @Override
            public void onSuccess(UpdateGroup descriptor) {
                result.complete(descriptor);
            }

            @Override
            public void onFailure(UpdateException e) {
                result.completeExceptionally(e);
            }
        });
        UpdateGroup group = result.get(30, TimeUnit.SECONDS);
        waitForChecker();
        return group;
    }

    /**
     * Every part of the group; "files" parts with the given languages.
     */
    private static void download(UpdateGroup group, List<String> languages, Handler handler) {
        Map<UpdatePartDescriptor, List<String>> parts = new HashMap<UpdatePartDescriptor, List<String>>();
        for (UpdatePartDescriptor part : group.getParts()) {
            parts.put(part, UpdateSettings.isPackagePart(part) ? new ArrayList<String>() : languages);
        }
        FtpUpdateManager.getInstance().downloadUpdates(parts, group.getDescriptionToLocales(), handler);
    }

    private static List<String> ids(UpdateGroup group) {
        List<String> ids = new ArrayList<String>();
        for (UpdatePartDescriptor part : group.getParts()) {
            ids.add(part.getId());
        }
        return ids;
    }

    /** The manager takes one run at a time; its threads end just after their last callback. */
    private static void waitForChecker() throws InterruptedException {
        waitForThread("UpdateChecker");
    }

    private static void waitForInstaller() throws InterruptedException {
        waitForThread("UpdateInstaller");
    }

    private static void waitForThread(String className) throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getSimpleName().equals(className)) {
                thread.join(30000);
            }
        }
    }

    private static class Handler extends UpdateHandler {
        final List<Integer> progress = Collections.synchronizedList(new ArrayList<Integer>());
        final CountDownLatch done = new CountDownLatch(1);
        volatile boolean started;
        volatile UpdateException error;

        @Override
        public void onProgress(int percents) {
            progress.add(percents);
        }

        @Override
        public void onStart() {
            started = true;
        }

        @Override
        public void onComplete() {
            done.countDown();
        }

        @Override
        public void onError(UpdateException e) {
            error = e;
            done.countDown();
        }
    }
}
