/*
 * Shows two toggle buttons, RV and RH, in a grid and sets their translated tooltips.
 */
package ru.dz.ostrov.frontend.menu;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JToggleButton;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;

public class BlocksSerialPanel extends JPanel implements ResourceAware{

    public BlocksSerialPanel() {
        initComponents();
    }

    private void initComponents() {
        rvButton = new JToggleButton();
        rhButton = new JToggleButton();

        // With 2 rows and only 2 components, GridLayout computes (2 + 2 - 1) / 2 = 1 column, so RV
        // sits above RH rather than beside it.
        setLayout(new GridLayout(2, 2, 2, 2));

        rvButton.setText("RV");
        // Equal 51×28 hints on both buttons give each grid cell that preferred size; the grid
        // still stretches them to whatever space it is given.
        rvButton.setMaximumSize(new Dimension(51, 28));
        rvButton.setMinimumSize(new Dimension(51, 28));
        rvButton.setPreferredSize(new Dimension(51, 28));
        rvButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onRvAction(evt);
            }
        });
        add(rvButton);

        rhButton.setText("RH");
        rhButton.setMaximumSize(new Dimension(51, 28));
        rhButton.setMinimumSize(new Dimension(51, 28));
        rhButton.setPreferredSize(new Dimension(51, 28));
        add(rhButton);

        // Runs after both buttons exist, since applyResources dereferences them.
        applyResources();
    }

    private void onRvAction(ActionEvent evt) {
    }

    // Variables declaration
    public JToggleButton rhButton;
    public JToggleButton rvButton;
    // End of variables declaration

    @Override
    public void applyResources() {
        rvButton.setToolTipText(Localization.translate("BlocksSerialPanel.rv.toolTipText"));
        rhButton.setToolTipText(Localization.translate("BlocksSerialPanel.rh.toolTipText"));
    }
}
