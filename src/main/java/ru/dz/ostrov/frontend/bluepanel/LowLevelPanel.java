/*
 * Empty transparent panel with a vertical BoxLayout; it creates no child components of its own.
 */
package ru.dz.ostrov.frontend.bluepanel;

public class LowLevelPanel extends javax.swing.JPanel {

    public LowLevelPanel() {
        initComponents();        
    }

    private void initComponents() {

        setOpaque(false);
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));
    }

}
