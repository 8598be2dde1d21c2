/*
 * Builds a transparent Swing panel and two transparent sub-panels, each holding a bold title label
 * above two checkboxes captioned R22 and R404A. The constructor runs initComponents, which creates
 * every component, lays out each sub-panel with its own GroupLayout, gives the sub-panels
 * component names and ends by calling applyResources. applyResources fills the two titles from
 * Localization and touches nothing else, so repeated calls only relabel them.
 */
package ru.dz.ostrov.frontend.bluepanel;

import ru.dz.ostrov.frontend.ResourceAware;
import ru.dz.ostrov.frontend.Localization;

public class CoolantPanel extends javax.swing.JPanel implements ResourceAware {

    /**
     * Every field is assigned inside initComponents, so the panel is fully built, with localized
     * titles, when the constructor returns.
     */
    public CoolantPanel() {
        initComponents();
    }

    /**
     * Components are all created first because the layout code below refers to them; then each
     * sub-panel is configured and laid out, then this panel itself, and the titles are localized
     * last.
     */
    private void initComponents() {

        refrigerantPanel = new javax.swing.JPanel();
        refrigerantTitle = new javax.swing.JLabel();
        refrigerantR22 = new javax.swing.JCheckBox();
        refrigerantR404A = new javax.swing.JCheckBox();
        coolantCarrierPanel = new javax.swing.JPanel();
        carrierTitle = new javax.swing.JLabel();
        carrierR22 = new javax.swing.JCheckBox();
        carrierR404A = new javax.swing.JCheckBox();

        // Opaque false leaves the sub-panel background unpainted, so whatever lies behind it shows
        // through.
        refrigerantPanel.setOpaque(false);

        // Style 1 is Font.BOLD at 12 points; only the font is set here, and the text comes later
        // from applyResources.
        refrigerantTitle.setFont(new java.awt.Font("sansserif", 1, 12)); // NOI18N

        // The captions R22 and R404A are literal strings, not localization keys, so applyResources
        // never changes them.
        refrigerantR22.setText("R22");

        refrigerantR404A.setText("R404A");

        // A GroupLayout is bound to the container passed to its constructor and must be installed
        // on that same container, which the next line does.
        javax.swing.GroupLayout coolantPanelLayout = new javax.swing.GroupLayout(refrigerantPanel);
        refrigerantPanel.setLayout(coolantPanelLayout);
        // Horizontal axis: title and both boxes share one LEADING column, followed by a trailing
        // gap that prefers 37 pixels but may grow to Short.MAX_VALUE, so extra width lands to the
        // right of the column.
        coolantPanelLayout.setHorizontalGroup(coolantPanelLayout.createParallelGroup(
                javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                coolantPanelLayout
                        .createSequentialGroup()
                        .addGroup(
                                coolantPanelLayout
                                        .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(refrigerantTitle).addComponent(refrigerantR22)
                                        .addComponent(refrigerantR404A)).addContainerGap(37, Short.MAX_VALUE)));
        // Vertical axis: title, a wider UNRELATED gap, R22, a narrower RELATED gap, R404A, then a
        // bottom gap that can stretch, so the items stay packed at the top.
        coolantPanelLayout.setVerticalGroup(coolantPanelLayout.createParallelGroup(
                javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                coolantPanelLayout
                        .createSequentialGroup()
                        .addComponent(refrigerantTitle)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(refrigerantR22)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(refrigerantR404A).addContainerGap(
                                javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        coolantCarrierPanel.setOpaque(false);

        carrierTitle.setFont(new java.awt.Font("sansserif", 1, 12)); // NOI18N

        carrierR22.setText("R22");

        carrierR404A.setText("R404A");

        // The carrier sub-panel repeats the refrigerant recipe; only its horizontal trailing gap
        // differs, using DEFAULT_SIZE instead of 37.
        javax.swing.GroupLayout coolantPanel1Layout = new javax.swing.GroupLayout(coolantCarrierPanel);
        coolantCarrierPanel.setLayout(coolantPanel1Layout);
        coolantPanel1Layout.setHorizontalGroup(coolantPanel1Layout.createParallelGroup(
                javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                coolantPanel1Layout
                        .createSequentialGroup()
                        .addGroup(
                                coolantPanel1Layout
                                        .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(carrierTitle).addComponent(carrierR22)
                                        .addComponent(carrierR404A)).addContainerGap(
                                javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        coolantPanel1Layout.setVerticalGroup(coolantPanel1Layout.createParallelGroup(
                javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                coolantPanel1Layout
                        .createSequentialGroup()
                        .addComponent(carrierTitle)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(carrierR22)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(carrierR404A).addContainerGap(
                                javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // This panel is transparent too and stacks its children top to bottom; a BoxLayout is tied
        // to the container it was built for.
        setOpaque(false);
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));

        // Component names are separate from the visible titles; marked NOI18N, they stay the same
        // in every locale.
        refrigerantPanel.setName("Хладагент"); // NOI18N
        coolantCarrierPanel.setName("Хладоноситель"); // NOI18N
       
        // Must run after the title labels exist, since applyResources dereferences both of them.
        applyResources();
    }

    @Override
    public void applyResources() {
        // The text comes from the key OptionsPanel.jLabel6.text, translated at call time.
        refrigerantTitle.setText(Localization.translate("OptionsPanel.jLabel6.text"));
        // The carrier title is read from the key OrangePanel.jLabel7.text.
        carrierTitle.setText(Localization.translate("OrangePanel.jLabel7.text"));
    }

    /**
     * Public component fields; code outside the class reads and sets the checkbox states and
     * reaches the sub-panels directly through them.
     */
    public javax.swing.JCheckBox carrierR22;
    public javax.swing.JCheckBox carrierR404A;
    public javax.swing.JPanel coolantCarrierPanel;
    public javax.swing.JLabel carrierTitle;
    public javax.swing.JCheckBox refrigerantR22;
    public javax.swing.JCheckBox refrigerantR404A;
    public javax.swing.JPanel refrigerantPanel;
    public javax.swing.JLabel refrigerantTitle;

}
