/*
 * Builds a Swing panel of six toggle buttons and one empty label in a grid, and fills the buttons'
 * tooltips from Localization. The constructor runs initComponents, which sizes the components,
 * adds them in order and then calls applyResources, so the tooltips are set before the panel is
 * shown. The components are public fields, so the code holding the panel can reach them directly.
 */
package ru.dz.ostrov.frontend.menu;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;

public class IceAccumulatorsSerialPanel extends JPanel implements ResourceAware {

    public JToggleButton ibCtButton;
    public JToggleButton ibRtButton;
    public JToggleButton ikeButton;
    public JToggleButton ikhButton;
    public JToggleButton isButton;
    public JToggleButton isFButton;
    public JLabel spacerLabel;

    /**
     * Creates new form IceAccumulatorsSerialPanel
     */
    public IceAccumulatorsSerialPanel() {
        initComponents();
    }

    private void initComponents()
    {
        ikhButton = new JToggleButton();
        ikeButton = new JToggleButton();
        ibCtButton = new JToggleButton();
        ibRtButton = new JToggleButton();
        isButton = new JToggleButton();
        spacerLabel = new JLabel();
        isFButton = new JToggleButton();
        // Because rows is nonzero, GridLayout ignores the 5 and works out the columns itself:
        // seven components over four rows give (7 + 3) / 4 = 2 columns. The rows are IKH and IKE,
        // IB-CT and IB-RT, IS and the spacer, then IS-F beside one empty cell. Every button
        // prefers 63 by 36, so the preferred panel is 2 × 63 + 2 = 128 by 4 × 36 + 3 × 2 = 150
        // pixels, plus insets.
        setLayout(new GridLayout(4, 5, 2, 2));
        ikhButton.setText("IKH");
        ikhButton.setMaximumSize(new Dimension(63, 36));
        ikhButton.setMinimumSize(new Dimension(63, 36));
        ikhButton.setPreferredSize(new Dimension(63, 36));
        ikhButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                onIkhAction(evt);
            }
        });

        add(ikhButton);
        ikeButton.setText("IKE");
        ikeButton.setMaximumSize(new Dimension(63, 36));
        ikeButton.setMinimumSize(new Dimension(63, 36));
        ikeButton.setPreferredSize(new Dimension(63, 36));
        add(ikeButton);
        ibCtButton.setText("IB-CT");
        ibCtButton.setMaximumSize(new Dimension(63, 36));
        ibCtButton.setMinimumSize(new Dimension(63, 36));
        ibCtButton.setPreferredSize(new Dimension(63, 36));
        add(ibCtButton);
        ibRtButton.setText("IB-RT");
        ibRtButton.setMaximumSize(new Dimension(63, 36));
        ibRtButton.setMinimumSize(new Dimension(63, 36));
        ibRtButton.setPreferredSize(new Dimension(63, 36));
        add(ibRtButton);
        isButton.setText("IS");
        isButton.setMaximumSize(new Dimension(63, 36));
        isButton.setMinimumSize(new Dimension(63, 36));
        isButton.setPreferredSize(new Dimension(63, 36));
        add(isButton);
        // The label has no text but still takes a grid cell, so IS-F starts the next row instead
        // of sitting beside IS.
        add(spacerLabel);
        isFButton.setText("IS-F");
        isFButton.setMaximumSize(new Dimension(63, 36));
        isFButton.setMinimumSize(new Dimension(63, 36));
        isFButton.setPreferredSize(new Dimension(63, 36));
        add(isFButton);
        applyResources();
    }

    private void onIkhAction(ActionEvent evt) {
    }

    @Override
    public void applyResources() {
        ikhButton.setToolTipText(Localization.translate("IceAccumulatorsSerialPanel.ikh.toolTipText"));
        ikeButton.setToolTipText(Localization.translate("IceAccumulatorsSerialPanel.ike.toolTipText"));
        ibCtButton.setToolTipText(Localization.translate("IceAccumulatorsSerialPanel.ib_ct.toolTipText"));
        ibRtButton.setToolTipText(Localization.translate("IceAccumulatorsSerialPanel.ib_rt.toolTipText"));
        isButton.setToolTipText(Localization.translate("IceAccumulatorsSerialPanel.is.toolTipText"));
        isFButton.setToolTipText(Localization.translate("IceAccumulatorsSerialPanel.is_f.toolTipText"));
    }
}
