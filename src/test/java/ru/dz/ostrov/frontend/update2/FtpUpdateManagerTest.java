/*
 * Calls the update manager directly, without the program's windows, against the stub update
 * server. check turns the manager's callback into a CompletableFuture, so a failed check surfaces
 * as an ExecutionException whose cause holds the message. One test holds a download suspended to
 * show that a second check is refused while it runs, then lets it finish and compares the
 * installed files and data. Another test points the descriptor path at a missing file. Handler
 * records the end of a download on a latch and keeps any error.
 */
package ru.dz.ostrov.frontend.update2;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.config.Config;
import ru.dz.ostrov.frontend.config.Option;
import ru.dz.ostrov.frontend.dataaccess.Constants;
import ru.dz.ostrov.frontend.dataaccess.database.JdbcLanguageDao;
import ru.dz.ostrov.frontend.dataaccess.db.ConnectionManager;
import ru.dz.ostrov.stubs.UpdateData;

/**
 * Rules of FtpUpdateManager against the stub update server on this machine: languages of a
 * "files" part, binary transfer, one run at a time, a missing descriptor.
 */
public class FtpUpdateManagerTest {

    private static UpdateServerFixture fixture;

    @BeforeAll
    public static void startServer() throws Exception {
        Localization.loadConfig();
        ConnectionManager.getInstance().shutdown();
        fixture = UpdateServerFixture.start();
    }

    @AfterAll
    public static void restore() throws Exception {
        fixture.restore();
    }

    /**
     * A "files" part installed for EN only is offered again for RU alone; the database arrives
     * byte for byte. While the download runs, a check is refused with the text the settings
     * dialog tells apart.
     */
    @Test
    public void partInstalledForOneLanguageIsOfferedForTheOthers() throws Exception {
        Handler handler = new Handler();
        // Suspended before the download starts, so the download is still running when the second
        // check is made.
        handler.setSuspended(true);
        Map<UpdatePartDescriptor, List<String>> parts = new HashMap<UpdatePartDescriptor, List<String>>();
        UpdateGroup group = check();
        for (UpdatePartDescriptor part : group.getParts()) {
            // Package parts get an empty language list; every other part is asked for EN only.
            parts.put(part, UpdateSettings.isPackagePart(part) ? new ArrayList<String>() : List.of("EN"));
        }
        FtpUpdateManager.getInstance().downloadUpdates(parts, group.getDescriptionToLocales(), handler);
        ExecutionException refused = null;
        try {
            check();
        } catch (ExecutionException e) {
            refused = e;
        }
        assertEquals(Localization.translate("Update.alwaysStarted"), refused.getCause().getMessage());
        handler.setSuspended(false);
        // Resuming lets the download end; the latch falls on completion or error, and error must
        // stay null.
        assertTrue(handler.done.await(60, TimeUnit.SECONDS));
        assertNull(handler.error);

        File seg0 = new File(fixture.served, "data/db/seg0");
        // Every file the server holds under data/db/seg0 must match the installed copy byte for
        // byte.
        for (String name : seg0.list()) {
            assertArrayEquals(Files.readAllBytes(new File(seg0, name).toPath()),
                    Files.readAllBytes(new File(Constants.DB_DIR, "seg0/" + name).toPath()), name);
        }
        assertEquals(UpdateData.DATA_DATE, Constants.DATE_FORMAT.format(new JdbcLanguageDao().getVersionDate()));
        assertTrue(fixture.installed(UpdateData.DOCUMENT_EN));
        assertFalse(fixture.installed(UpdateData.DOCUMENT_RU));
        // A new check offers only the files part again: EN is installed, so its size is 0, while
        // RU still costs the full size of the served RU document.
        UpdateGroup again = check();
        assertEquals(1, again.getParts().size());
        assertEquals("files-update", again.getParts().get(0).getId());
        assertEquals(0L, again.getParts().get(0).getSize("EN"));
        assertEquals(new File(fixture.served, UpdateData.DOCUMENT_RU).length(), again.getParts().get(0).getSize("RU"));
    }

    @Test
    public void missingDescriptorFailsTheCheck() throws Exception {
        String path = Config.getInstance().getString(Option.updates_path);
        // The descriptor path is swapped for a name the server does not hold; finally puts the old
        // path back whether the check fails, succeeds or times out.
        Config.getInstance().setValue(Option.updates_path, "missing.xml");
        try {
            check();
        } catch (ExecutionException e) {
            assertEquals(Localization.translate("HttpUpdateManager.6"), e.getCause().getMessage());
            return;
        } finally {
            Config.getInstance().setValue(Option.updates_path, path);
        }
        // Reached only if check returned normally.
        throw new AssertionError("the check did not fail");
    }

    public static UpdateGroup check() throws Exception {
        // The future hands the callback's result or its UpdateException to the calling thread.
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
        try {
            // Waits at most 30 seconds; a timeout throws TimeoutException, not ExecutionException.
            return result.get(30, TimeUnit.SECONDS);
        } finally {
            // Runs even on failure, so the caller goes on only after the wait for the
            // UpdateChecker manager.
            UpdateServerFixture.waitForManager("UpdateChecker");
        }
    }

    /**
     * Download callback that ignores progress and start; completion and error each count down the
     * latch.
     */
    private static class Handler extends UpdateHandler {
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * volatile so the test thread sees an error written by the thread that reports it.
         */
        volatile UpdateException error;

        @Override
        public void onProgress(int percents) {
        }

        @Override
        public void onStart() {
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
