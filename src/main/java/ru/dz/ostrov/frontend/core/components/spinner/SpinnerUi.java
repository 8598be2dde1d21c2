package ru.dz.ostrov.frontend.core.components.spinner;

import javax.swing.plaf.basic.BasicSpinnerUI;

/**
 * Spinner UI whose layout follows the spinner's component orientation.
 */
public class SpinnerUi extends BasicSpinnerUI {

    /**
     * Lays the editor and the arrow buttons out again for the current orientation.
     */
    public void applyOrientation() {
        spinner.revalidate();
        spinner.repaint();
    }
}
