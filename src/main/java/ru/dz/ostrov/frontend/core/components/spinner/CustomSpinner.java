/*
 * Provides a JSpinner that installs a SpinnerUi in both constructors and asks that UI to reapply
 * orientation whenever the component orientation changes.
 */
package ru.dz.ostrov.frontend.core.components.spinner;

import java.awt.ComponentOrientation;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class CustomSpinner extends JSpinner {
    public CustomSpinner() {
        setUI(new SpinnerUi());
    }

    public CustomSpinner(SpinnerNumberModel model) {
        super(model);
        setUI(new SpinnerUi());
    }

    @Override
    public void setComponentOrientation(ComponentOrientation o) {
        super.setComponentOrientation(o);
        // Skips the call when a different UI is installed, for example after another setUI or a
        // look-and-feel change.
        if(super.getUI() instanceof SpinnerUi)
            ((SpinnerUi)super.getUI()).applyOrientation();
    }

    @Override
    public void applyComponentOrientation(ComponentOrientation o) {
        super.applyComponentOrientation(o);
        if(super.getUI() instanceof SpinnerUi)
            ((SpinnerUi)super.getUI()).applyOrientation();
    }
}
