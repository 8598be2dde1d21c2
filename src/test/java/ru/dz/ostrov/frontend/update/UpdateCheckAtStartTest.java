/*
 * Starts the program with the update server pointed at a closed port and checks that the start-up
 * update check fails quietly. The main window still appears, the start-up controller's logger
 * receives exactly one event, at ERROR level, and no updates dialog opens. An appender added
 * before Main.main collects every event of that logger, whatever its level. The wait for the
 * UpdateChecker manager comes before the count, so the check has had its chance to log.
 */
package ru.dz.ostrov.frontend.update;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ru.dz.ostrov.frontend.Main;
import ru.dz.ostrov.frontend.StartupController;
import ru.dz.ostrov.frontend.update.ui.UpdatesView;
import ru.dz.ostrov.frontend.update2.UpdateServerFixture;

/**
 * The update check at start with the update server down: the failure is logged and the program
 * goes on.
 */
public class UpdateCheckAtStartTest {

    private static UpdateServerFixture fixture;

    @BeforeAll
    public static void startServer() throws Exception {
        fixture = UpdateServerFixture.start();
        fixture.pointAtClosedPort();
    }

    @AfterAll
    public static void restore() throws Exception {
        fixture.restore();
    }

    @Test
    public void failedCheckAtStartIsLoggedAndTheProgramGoesOn() throws Exception {
        // Synchronized because the appender may be called on the thread that logs while the test
        // thread reads the list.
        final List<LoggingEvent> errors = Collections.synchronizedList(new ArrayList<LoggingEvent>());
        Logger.getLogger(StartupController.class).addAppender(new AppenderSkeleton() {
            @Override
            protected void append(LoggingEvent event) {
                errors.add(event);
            }

            @Override
            public void close() {
            }

            @Override
            public boolean requiresLayout() {
                // Events are stored as they come, so no layout is needed.
                return false;
            }
        });
        Main.main(new String[0]);
        assertNotNull(UpdateServerFixture.waitForWindow(Main.class, 120000));
        UpdateServerFixture.waitForManager("UpdateChecker");
        assertEquals(1, errors.size());
        assertEquals(Level.ERROR, errors.get(0).getLevel());
        assertNull(UpdateServerFixture.waitForWindow(UpdatesView.class, 1000));
    }
}
