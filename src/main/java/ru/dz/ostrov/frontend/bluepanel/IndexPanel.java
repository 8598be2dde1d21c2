/*
 * Builds a transparent panel with a bold title label above a combo box that stretches with the
 * panel's width. The title text comes from the localization table, and applyResources reads it
 * again, so calling it later relabels the panel.
 */
package ru.dz.ostrov.frontend.bluepanel;

import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;

/**
 * Model picker: a title above the combo box of the products that match the chosen parameters.
 */
public class IndexPanel extends javax.swing.JPanel implements ResourceAware {

    public IndexPanel() {
        initComponents();
    }

    private void initComponents() {

        titleLabel = new JLabel();
        combo = new JComboBox();

        setOpaque(false);

        titleLabel.setFont(new Font("sansserif", 1, 12)); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The combo's horizontal sizes are min 0, preferred 200 and max Short.MAX_VALUE, so it
        // shrinks or grows with the panel while the label keeps its own width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(titleLabel)
                .addComponent(combo, 0, 200, Short.MAX_VALUE))
            .addContainerGap())
        );
        // Vertically the combo is held at its preferred height, and a container gap is left only
        // below it.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addComponent(titleLabel)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addContainerGap())
        );

        // Called last, once the label exists, so the title is set when the panel is built and not
        // only on a later language change.
        applyResources();
    }

    @Override
    public void applyResources() {
        titleLabel.setText(Localization.translate("ModelPanel.jLabel1.text"));
    }

    public JLabel titleLabel;
    public JComboBox combo;
}
