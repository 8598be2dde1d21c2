/*
 * Checks that AutoComplete.main opens a new frame whose first content component is a text field,
 * then disposes it.
 */
package ru.dz.ostrov.frontend.core.components.autocomplete;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import ru.dz.ostrov.frontend.core.ShownWindow;

public class AutoCompleteTest {

    @Test
    public void mainShowsFrameWithBoundField() throws Exception {
        // ShownWindow.of returns null if no new JFrame shows within about five seconds.
        JFrame frame = ShownWindow.of(JFrame.class, () -> AutoComplete.main(new String[0]));
        assertNotNull(frame);
        assertTrue(frame.getContentPane().getComponent(0) instanceof JTextField);
        frame.dispose();
    }
}
