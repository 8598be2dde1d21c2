/*
 * Runs SplashDialog.main, takes the splash window it shows, checks the preferred width of its
 * image panel, then disposes the splash and its owner window.
 */
package ru.dz.ostrov.frontend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.junit.jupiter.api.Test;

import ru.dz.ostrov.frontend.core.ShownWindow;

public class SplashDialogTest {

    @Test
    public void mainShowsSplashWithStartImage() throws Exception {
        SplashDialog splash = ShownWindow.of(SplashDialog.class, () -> SplashDialog.main(new String[0]));
        assertNotNull(splash);
        assertEquals(467, splash.imagePanel.getPreferredSize().width);
        splash.dispose();
        splash.getOwner().dispose();
    }
}
