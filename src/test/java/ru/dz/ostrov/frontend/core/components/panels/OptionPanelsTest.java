/*
 * Checks that OptionPanels.main opens a new frame whose content pane holds no components, then
 * disposes the frame.
 */
package ru.dz.ostrov.frontend.core.components.panels;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

import ru.dz.ostrov.frontend.core.ShownWindow;

public class OptionPanelsTest {

    @Test
    public void mainShowsEmptyFrame() throws Exception {
        // A null result means no new frame showed within about five seconds.
        JFrame frame = ShownWindow.of(JFrame.class, () -> OptionPanels.main(new String[0]));
        assertNotNull(frame);
        assertEquals(0, frame.getContentPane().getComponentCount());
        frame.dispose();
    }
}
