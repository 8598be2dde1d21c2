package ru.dz.ostrov.frontend.theme;

import javax.swing.UIManager;
import javax.swing.plaf.nimbus.NimbusLookAndFeel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Nimbus look and feel for the application.
 */
public class NimbusTheme {

    private static Log log = LogFactory.getLog(NimbusTheme.class);

    private NimbusTheme() {
    }

    /**
     * Installs Nimbus. A failure is only logged and the default look and feel stays.
     */
    public static void applyNimbus() {
        try {
            UIManager.setLookAndFeel(new NimbusLookAndFeel());
        } catch (Exception e) {
            log.error("can't apply Nimbus", e);
        }
    }
}
