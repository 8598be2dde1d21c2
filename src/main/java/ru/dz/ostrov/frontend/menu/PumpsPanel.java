/*
 * Shows two toggle buttons labelled AHO and AHC side by side. The constructor builds them through
 * initComponents, which ends with applyResources to set their localized tooltips.
 */
package ru.dz.ostrov.frontend.menu;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;

public class PumpsPanel extends javax.swing.JPanel implements ResourceAware{

    /**
     * Тип 5
     * Окно выбора насосов.
     */
    public PumpsPanel() {
        initComponents();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        ahoButton = new javax.swing.JToggleButton();
        ahcButton = new javax.swing.JToggleButton();

        // GridLayout(1, 2, 2, 2) puts both buttons in one row at equal widths and full height, 2
        // pixels apart; they share no ButtonGroup, so each toggles on its own.
        setLayout(new java.awt.GridLayout(1, 2, 2, 2));

        ahoButton.setText("AHO");
        add(ahoButton);

        ahcButton.setText("AHC");
        add(ahcButton);

        applyResources();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    public javax.swing.JToggleButton ahcButton;
    public javax.swing.JToggleButton ahoButton;
    // End of variables declaration//GEN-END:variables

    @Override
    public void applyResources() {
        ahoButton.setToolTipText(Localization.translate("PumpsPanel.aho.toolTipText"));
        ahcButton.setToolTipText(Localization.translate("PumpsPanel.ahc.toolTipText"));
    }
}
