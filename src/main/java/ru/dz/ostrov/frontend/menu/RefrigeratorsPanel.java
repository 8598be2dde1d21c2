/*
 * Shows two toggle buttons labelled KA and CRS side by side in a single row, built by
 * initComponents from the constructor and given localized tooltips by applyResources at the end of
 * that setup.
 */
package ru.dz.ostrov.frontend.menu;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;

public class RefrigeratorsPanel extends javax.swing.JPanel implements ResourceAware{

    /**
     * Тип 6
     */
    public RefrigeratorsPanel() {
        initComponents();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        kaButton = new javax.swing.JToggleButton();
        crsButton = new javax.swing.JToggleButton();

        // One row of two equal cells with 2-pixel gaps; the buttons are not grouped, so each
        // toggles independently.
        setLayout(new java.awt.GridLayout(1, 2, 2, 2));

        kaButton.setText("KA");
        add(kaButton);

        crsButton.setText("CRS");
        add(crsButton);

        // Runs only after both buttons are created and added, because it sets a tooltip on each.
        applyResources();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    public javax.swing.JToggleButton crsButton;
    public javax.swing.JToggleButton kaButton;
    // End of variables declaration//GEN-END:variables

    @Override
    public void applyResources() {
        kaButton.setToolTipText(Localization.translate("RefrigeratorsPanel.crs.toolTipText"));
        crsButton.setToolTipText(Localization.translate("RefrigeratorsPanel.crs.toolTipText"));
    }
}
