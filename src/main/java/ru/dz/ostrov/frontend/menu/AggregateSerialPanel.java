/*
 * Builds a 5×5 grid of toggle buttons in which each row starts with an icon label loaded from the
 * classpath, then gives every button and icon a translated tooltip through applyResources.
 * GridLayout fills cells left to right, row by row, in the order of the add calls, so that order
 * alone decides where each component appears. The third row holds only two buttons, so two empty
 * labels pad it to five cells and keep the following rows aligned. Button captions are fixed
 * literals; only tooltips go through Localization.
 */
package ru.dz.ostrov.frontend.menu;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;

/**
 * Each button is a JToggleButton, which keeps a selected state between clicks. Nothing here groups
 * them, so any number can be selected at once.
 */
public class AggregateSerialPanel extends JPanel implements ResourceAware{

    public AggregateSerialPanel() {
        initComponents();
    }

    private void initComponents() {
        compressorIcon = new JLabel();
        apsButton = new JToggleButton();
        aphButton = new JToggleButton();
        apeButton = new JToggleButton();
        apvButton = new JToggleButton();
        compressorMultipleIcon = new JLabel();
        amsButton = new JToggleButton();
        amhButton = new JToggleButton();
        ameButton = new JToggleButton();
        amvButton = new JToggleButton();
        compressorVariousIcon = new JLabel();
        amsSButton = new JToggleButton();
        placeholderLabel1 = new JLabel();
        ameSButton = new JToggleButton();
        placeholderLabel2 = new JLabel();
        condAirIcon = new JLabel();
        aksButton = new JToggleButton();
        akhButton = new JToggleButton();
        akeButton = new JToggleButton();
        akvButton = new JToggleButton();
        condWaterIcon = new JLabel();
        absButton = new JToggleButton();
        abhButton = new JToggleButton();
        abeButton = new JToggleButton();
        abvButton = new JToggleButton();

        setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        // Five rows, five columns, 2-pixel gaps. Exactly 25 components are added below (5 icons,
        // 18 buttons, 2 placeholders). With rows fixed at 5, GridLayout computes columns as (count
        // + 4) / 5, so a 26th component would silently widen the grid to 6 columns.
        setLayout(new GridLayout(5, 5, 2, 2));

        // The leading slash resolves the path from the classpath root rather than this package. If
        // the image is absent, getResource returns null and constructing the ImageIcon fails with
        // a NullPointerException.
        compressorIcon.setIcon(new ImageIcon(getClass().getResource("/images/prod-menu_compressor.png"))); // NOI18N
        add(compressorIcon);

        apsButton.setText("APS");
        // GridLayout gives every cell the same size, so these 53×23 hints do not size this button
        // directly. They feed the grid's preferred size, which uses the largest preferred width
        // and height among all cells.
        apsButton.setMaximumSize(new Dimension(53, 23));
        apsButton.setMinimumSize(new Dimension(53, 23));
        apsButton.setPreferredSize(new Dimension(53, 23));
        add(apsButton);

        aphButton.setText("APH");
        // With no size hints, this button's preferred size comes from its text and the look and
        // feel; the grid still stretches it to the common cell size.
        add(aphButton);

        apeButton.setText("APE");
        apeButton.setMaximumSize(new Dimension(53, 23));
        apeButton.setMinimumSize(new Dimension(53, 23));
        apeButton.setPreferredSize(new Dimension(53, 23));
        add(apeButton);

        apvButton.setText("APV");
        apvButton.setMaximumSize(new Dimension(53, 23));
        apvButton.setMinimumSize(new Dimension(53, 23));
        apvButton.setPreferredSize(new Dimension(53, 23));
        add(apvButton);

        compressorMultipleIcon.setIcon(new ImageIcon(getClass().getResource("/images/prod-menu_compressor_multiple.png"))); // NOI18N
        // A preferred height of 40 exceeds the buttons' 23, so this icon can set the preferred
        // height of every grid row.
        compressorMultipleIcon.setMaximumSize(new Dimension(45, 40));
        compressorMultipleIcon.setMinimumSize(new Dimension(45, 40));
        compressorMultipleIcon.setPreferredSize(new Dimension(45, 40));
        add(compressorMultipleIcon);

        amsButton.setText("AMS");
        add(amsButton);

        amhButton.setText("AMH");
        amhButton.setMaximumSize(new Dimension(53, 23));
        amhButton.setMinimumSize(new Dimension(53, 23));
        amhButton.setPreferredSize(new Dimension(53, 23));
        add(amhButton);

        ameButton.setText("AME");
        add(ameButton);

        amvButton.setText("AMV");
        add(amvButton);

        compressorVariousIcon.setIcon(new ImageIcon(getClass().getResource("/images/prod-menu_compressor_various.png"))); // NOI18N
        add(compressorVariousIcon);

        amsSButton.setText("AMS-S");
        // Created disabled, so user clicks have no effect and the listener below is not reached
        // until setEnabled(true) is called on this public field.
        amsSButton.setEnabled(false);
        amsSButton.setMaximumSize(new Dimension(53, 23));
        amsSButton.setMinimumSize(new Dimension(53, 23));
        amsSButton.setPreferredSize(new Dimension(53, 23));
        amsSButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                onAmsSAction(evt);
            }
        });
        add(amsSButton);
        // Blank filler in column three, so that AME-S lands in column four.
        add(placeholderLabel1);

        ameSButton.setText("AME-S");
        ameSButton.setMaximumSize(new Dimension(53, 23));
        ameSButton.setMinimumSize(new Dimension(53, 23));
        ameSButton.setPreferredSize(new Dimension(53, 23));
        add(ameSButton);
        // Blank filler for column five. Without it, condAirIcon would end row three and every
        // later component would shift one cell.
        add(placeholderLabel2);

        condAirIcon.setIcon(new ImageIcon(getClass().getResource("/images/prod-menu_cond_air.png"))); // NOI18N
        condAirIcon.setMaximumSize(new Dimension(45, 40));
        condAirIcon.setMinimumSize(new Dimension(45, 40));
        condAirIcon.setPreferredSize(new Dimension(45, 40));
        add(condAirIcon);

        aksButton.setText("AKS");
        aksButton.setMaximumSize(new Dimension(53, 23));
        aksButton.setMinimumSize(new Dimension(53, 23));
        aksButton.setPreferredSize(new Dimension(53, 23));
        add(aksButton);

        akhButton.setText("AKH");
        add(akhButton);

        akeButton.setText("AKE");
        akeButton.setMaximumSize(new Dimension(53, 23));
        akeButton.setMinimumSize(new Dimension(53, 23));
        akeButton.setPreferredSize(new Dimension(53, 23));
        add(akeButton);

        akvButton.setText("AKV");
        akvButton.setMaximumSize(new Dimension(53, 23));
        akvButton.setMinimumSize(new Dimension(53, 23));
        akvButton.setPreferredSize(new Dimension(53, 23));
        add(akvButton);

        condWaterIcon.setIcon(new ImageIcon(getClass().getResource("/images/prod-menu_cond_water.png"))); // NOI18N
        condWaterIcon.setMaximumSize(new Dimension(45, 40));
        condWaterIcon.setMinimumSize(new Dimension(45, 40));
        condWaterIcon.setPreferredSize(new Dimension(45, 40));
        add(condWaterIcon);

        absButton.setText("ABS");
        absButton.setMaximumSize(new Dimension(53, 23));
        absButton.setMinimumSize(new Dimension(53, 23));
        absButton.setPreferredSize(new Dimension(53, 23));
        add(absButton);

        abhButton.setText("ABH");
        add(abhButton);

        abeButton.setText("ABE");
        abeButton.setMaximumSize(new Dimension(53, 23));
        abeButton.setMinimumSize(new Dimension(53, 23));
        abeButton.setPreferredSize(new Dimension(53, 23));
        add(abeButton);

        abvButton.setText("ABV");
        abvButton.setMaximumSize(new Dimension(53, 23));
        abvButton.setMinimumSize(new Dimension(53, 23));
        abvButton.setPreferredSize(new Dimension(53, 23));
        add(abvButton);

        // Called last because applyResources dereferences every button and label field, and these
        // are all null until the assignments above run.
        applyResources();
    }

    private void onAmsSAction(ActionEvent evt) {
    }

    // Variables declaration
    public JToggleButton abeButton;
    /**
     * The fields are public, so any class holding the panel can read or change each toggle's
     * selection directly.
     */
    public JToggleButton abhButton;
    public JToggleButton absButton;
    public JToggleButton abvButton;
    public JToggleButton akeButton;
    public JToggleButton akhButton;
    public JToggleButton aksButton;
    public JToggleButton akvButton;
    public JToggleButton ameButton;
    public JToggleButton ameSButton;
    public JToggleButton amhButton;
    public JToggleButton amsButton;
    public JToggleButton amsSButton;
    public JToggleButton amvButton;
    public JToggleButton apeButton;
    public JToggleButton aphButton;
    public JToggleButton apsButton;
    public JToggleButton apvButton;
    public JLabel condWaterIcon;
    public JLabel condAirIcon;
    public JLabel compressorIcon;
    public JLabel compressorMultipleIcon;
    public JLabel compressorVariousIcon;
    public JLabel placeholderLabel1;
    public JLabel placeholderLabel2;
    // End of variables declaration

    @Override
    public void applyResources() {
        // Each call overwrites all 23 tooltips with whatever Localization.translate returns at
        // that moment, so calling it again refreshes them without rebuilding the grid.
        apeButton.setToolTipText(Localization.translate("AggregateSerialPanel.ape.toolTipText")); // NOI18N
        // The icon keys use jLabel numbers that do not match the field names: condWaterIcon is
        // jLabel1, condAirIcon jLabel2, compressorIcon jLabel3, compressorMultipleIcon jLabel4 and
        // compressorVariousIcon jLabel5.
        condAirIcon.setToolTipText(Localization.translate("AggregateSerialPanel.jLabel2.toolTipText")); // NOI18N
        compressorIcon.setToolTipText(Localization.translate("AggregateSerialPanel.jLabel3.toolTipText")); // NOI18N
        apsButton.setToolTipText(Localization.translate("AggregateSerialPanel.aps.toolTipText")); // NOI18N
        aphButton.setToolTipText(Localization.translate("AggregateSerialPanel.aph.toolTipText")); // NOI18N
        apvButton.setToolTipText(Localization.translate("AggregateSerialPanel.apv.toolTipText")); // NOI18N
        compressorMultipleIcon.setToolTipText(Localization.translate("AggregateSerialPanel.jLabel4.toolTipText")); // NOI18N
        compressorVariousIcon.setToolTipText(Localization.translate("AggregateSerialPanel.jLabel5.toolTipText")); // NOI18N
        amsButton.setToolTipText(Localization.translate("AggregateSerialPanel.ams.toolTipText")); // NOI18N
        amhButton.setToolTipText(Localization.translate("AggregateSerialPanel.amh.toolTipText")); // NOI18N
        ameButton.setToolTipText(Localization.translate("AggregateSerialPanel.ame.toolTipText")); // NOI18N
        amvButton.setToolTipText(Localization.translate("AggregateSerialPanel.amv.toolTipText")); // NOI18N
        amsSButton.setToolTipText(Localization.translate("AggregateSerialPanel.ams_s.toolTipText")); // NOI18N
        ameSButton.setToolTipText(Localization.translate("AggregateSerialPanel.ame_s.toolTipText")); // NOI18N
        aksButton.setToolTipText(Localization.translate("AggregateSerialPanel.aks.toolTipText")); // NOI18N
        akhButton.setToolTipText(Localization.translate("AggregateSerialPanel.akh.toolTipText")); // NOI18N
        akeButton.setToolTipText(Localization.translate("AggregateSerialPanel.ake.toolTipText")); // NOI18N
        akvButton.setToolTipText(Localization.translate("AggregateSerialPanel.akv.toolTipText")); // NOI18N
        condWaterIcon.setToolTipText(Localization.translate("AggregateSerialPanel.jLabel1.toolTipText")); // NOI18N
        absButton.setToolTipText(Localization.translate("AggregateSerialPanel.abs.toolTipText")); // NOI18N
        abhButton.setToolTipText(Localization.translate("AggregateSerialPanel.abh.toolTipText")); // NOI18N
        abeButton.setToolTipText(Localization.translate("AggregateSerialPanel.abe.toolTipText")); // NOI18N
        abvButton.setToolTipText(Localization.translate("AggregateSerialPanel.abv.toolTipText")); // NOI18N
    }
}
