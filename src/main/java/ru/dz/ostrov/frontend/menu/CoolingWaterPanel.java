/*
 * Builds a Swing panel of three icon labels and twelve toggle buttons in a grid of three rows of
 * five, and fills all fifteen tooltips from Localization. The constructor runs initComponents,
 * which creates the components and adds each row as one label followed by four buttons. It ends by
 * calling applyResources, so the tooltips exist from the start. Icons load from classpath images
 * and the button text is fixed; only the tooltips are translated. The components are public
 * fields, so the code that holds the panel can reach them directly.
 */
package ru.dz.ostrov.frontend.menu;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;

public class CoolingWaterPanel extends JPanel implements ResourceAware {

    public JToggleButton cbeButton;
    public JToggleButton cbhButton;
    public JToggleButton cbsButton;
    public JToggleButton cbvButton;
    public JToggleButton ckeButton;
    public JToggleButton ckhButton;
    public JToggleButton cksButton;
    public JToggleButton ckvButton;
    public JToggleButton cpeButton;
    public JToggleButton cphButton;
    public JToggleButton cpsButton;
    public JToggleButton cpvButton;
    public JLabel waterEvaporatorLabel;
    public JLabel airEvaporatorLabel;
    public JLabel evaporatorLabel;

    /**
     * Creates new form CoolingWaterPanel
     */
    public CoolingWaterPanel() {
        initComponents();
    }

    private void initComponents()
    {
        evaporatorLabel = new JLabel();
        cpsButton = new JToggleButton();
        cphButton = new JToggleButton();
        cpeButton = new JToggleButton();
        cpvButton = new JToggleButton();
        waterEvaporatorLabel = new JLabel();
        cksButton = new JToggleButton();
        ckhButton = new JToggleButton();
        ckeButton = new JToggleButton();
        ckvButton = new JToggleButton();
        airEvaporatorLabel = new JLabel();
        cbsButton = new JToggleButton();
        cbhButton = new JToggleButton();
        cbeButton = new JToggleButton();
        cbvButton = new JToggleButton();
        // Three rows times five columns gives exactly fifteen cells for the fifteen components
        // added below. The cells fill in add order: a label, then the S, H, E and V buttons for
        // the P row, then the K row, then the B row. GridLayout stretches each component to its
        // cell, so inserting or dropping one shifts everything after it into a different position.
        setLayout(new GridLayout(3, 5, 2, 2));
        // getResource yields null when the image is not on the classpath, and ImageIcon throws on
        // a null URL. The constructor therefore fails if any of the three images is missing.
        evaporatorLabel.setIcon(new ImageIcon(getClass().getResource("/images/prod-menu_evaporator.png")));
        // GridLayout gives every cell the same size and never reads maximum sizes. For the panel's
        // preferred size it takes the largest preferred width and height among the children. With
        // 45 by 40 labels and 53 by 23 buttons, each cell is at least 53 wide and 40 tall. That
        // gives a preferred panel of at least 5 × 53 + 4 × 2 = 273 by 3 × 40 + 2 × 2 = 124 pixels,
        // plus insets.
        evaporatorLabel.setMaximumSize(new Dimension(45, 40));
        evaporatorLabel.setMinimumSize(new Dimension(45, 40));
        evaporatorLabel.setPreferredSize(new Dimension(45, 40));
        add(evaporatorLabel);
        cpsButton.setText("CPS");
        cpsButton.setMaximumSize(new Dimension(53, 23));
        cpsButton.setMinimumSize(new Dimension(53, 23));
        cpsButton.setPreferredSize(new Dimension(53, 23));
        add(cpsButton);
        // CPH, CKH and CBH keep their default sizes. If any of those defaults is wider than 53 or
        // taller than 40, that value sets the size of every cell.
        cphButton.setText("CPH");
        add(cphButton);
        cpeButton.setText("CPE");
        cpeButton.setMaximumSize(new Dimension(53, 23));
        cpeButton.setMinimumSize(new Dimension(53, 23));
        cpeButton.setPreferredSize(new Dimension(53, 23));
        add(cpeButton);
        cpvButton.setText("CPV");
        cpvButton.setMaximumSize(new Dimension(53, 23));
        cpvButton.setMinimumSize(new Dimension(53, 23));
        cpvButton.setPreferredSize(new Dimension(53, 23));
        add(cpvButton);
        waterEvaporatorLabel.setIcon(new ImageIcon(getClass().getResource("/images/prod-menu_evaporator_water.png")));
        waterEvaporatorLabel.setMaximumSize(new Dimension(45, 40));
        waterEvaporatorLabel.setMinimumSize(new Dimension(45, 40));
        waterEvaporatorLabel.setPreferredSize(new Dimension(45, 40));
        add(waterEvaporatorLabel);
        cksButton.setText("CKS");
        cksButton.setMaximumSize(new Dimension(53, 23));
        cksButton.setMinimumSize(new Dimension(53, 23));
        cksButton.setPreferredSize(new Dimension(53, 23));
        add(cksButton);
        ckhButton.setText("CKH");
        add(ckhButton);
        ckeButton.setText("CKE");
        ckeButton.setMaximumSize(new Dimension(53, 23));
        ckeButton.setMinimumSize(new Dimension(53, 23));
        ckeButton.setPreferredSize(new Dimension(53, 23));
        add(ckeButton);
        ckvButton.setText("CKV");
        ckvButton.setMaximumSize(new Dimension(53, 23));
        ckvButton.setMinimumSize(new Dimension(53, 23));
        ckvButton.setPreferredSize(new Dimension(53, 23));
        add(ckvButton);
        airEvaporatorLabel.setIcon(new ImageIcon(getClass().getResource("/images/prod-menu_evaporator_air.png")));
        airEvaporatorLabel.setMaximumSize(new Dimension(45, 40));
        airEvaporatorLabel.setMinimumSize(new Dimension(45, 40));
        airEvaporatorLabel.setPreferredSize(new Dimension(45, 40));
        add(airEvaporatorLabel);
        cbsButton.setText("CBS");
        cbsButton.setMaximumSize(new Dimension(53, 23));
        cbsButton.setMinimumSize(new Dimension(53, 23));
        cbsButton.setPreferredSize(new Dimension(53, 23));
        add(cbsButton);
        cbhButton.setText("CBH");
        add(cbhButton);
        cbeButton.setText("CBE");
        cbeButton.setMaximumSize(new Dimension(53, 23));
        cbeButton.setMinimumSize(new Dimension(53, 23));
        cbeButton.setPreferredSize(new Dimension(53, 23));
        add(cbeButton);
        cbvButton.setText("CBV");
        cbvButton.setMaximumSize(new Dimension(53, 23));
        cbvButton.setMinimumSize(new Dimension(53, 23));
        cbvButton.setPreferredSize(new Dimension(53, 23));
        add(cbvButton);
        applyResources();
    }

    @Override
    public void applyResources() {
        // The label keys are used as written: evaporatorLabel reads jLabel3, waterEvaporatorLabel
        // reads jLabel1 and airEvaporatorLabel reads jLabel2. A key renamed here must still match
        // the entries Localization looks up.
        evaporatorLabel.setToolTipText(Localization.translate("CoolingWaterPanel.jLabel3.toolTipText"));
        cpsButton.setToolTipText(Localization.translate("CoolingWaterPanel.cps.toolTipText"));
        cphButton.setToolTipText(Localization.translate("CoolingWaterPanel.cph.toolTipText"));
        cpeButton.setToolTipText(Localization.translate("CoolingWaterPanel.cpe.toolTipText"));
        cpvButton.setToolTipText(Localization.translate("CoolingWaterPanel.cpv.toolTipText"));
        waterEvaporatorLabel.setToolTipText(Localization.translate("CoolingWaterPanel.jLabel1.toolTipText"));
        cksButton.setToolTipText(Localization.translate("CoolingWaterPanel.cks.toolTipText"));
        ckhButton.setToolTipText(Localization.translate("CoolingWaterPanel.ckh.toolTipText"));
        ckeButton.setToolTipText(Localization.translate("CoolingWaterPanel.cke.toolTipText"));
        ckvButton.setToolTipText(Localization.translate("CoolingWaterPanel.ckv.toolTipText"));
        airEvaporatorLabel.setToolTipText(Localization.translate("CoolingWaterPanel.jLabel2.toolTipText"));
        cbsButton.setToolTipText(Localization.translate("CoolingWaterPanel.cbs.toolTipText"));
        cbhButton.setToolTipText(Localization.translate("CoolingWaterPanel.cbh.toolTipText"));
        cbeButton.setToolTipText(Localization.translate("CoolingWaterPanel.cbe.toolTipText"));
        cbvButton.setToolTipText(Localization.translate("CoolingWaterPanel.cbv.toolTipText"));
    }
}
