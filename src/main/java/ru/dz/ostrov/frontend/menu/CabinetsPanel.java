/*
 * Builds a Swing panel of eleven toggle buttons with fixed text and fills their tooltips from
 * Localization. The constructor runs initComponents, which creates every button, adds them to a
 * grid in a set order, and then calls applyResources, so the tooltips exist as soon as the panel
 * does. The buttons are public fields, so code holding the panel can reach them directly. Only the
 * tooltips are translated; the button text stays as the literals set here.
 */
package ru.dz.ostrov.frontend.menu;

import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.JToggleButton;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;

public class CabinetsPanel extends JPanel implements ResourceAware {

    public JToggleButton eakButton;
    public JToggleButton eamesButton;
    public JToggleButton eamVButton;
    public JToggleButton eapvButton;
    public JToggleButton eboButton;
    public JToggleButton eboFfcButton;
    public JToggleButton eebButton;
    public JToggleButton eibButton;
    public JToggleButton ekbMButton;
    public JToggleButton ekbSButton;
    public JToggleButton excButton;

    /**
     * Creates new form CabinetsPanel
     */
    public CabinetsPanel() {
        initComponents();
    }

    private void initComponents()
    {
        eakButton = new JToggleButton();
        eapvButton = new JToggleButton();
        eamesButton = new JToggleButton();
        eamVButton = new JToggleButton();
        excButton = new JToggleButton();
        eibButton = new JToggleButton();
        eboButton = new JToggleButton();
        eboFfcButton = new JToggleButton();
        ekbMButton = new JToggleButton();
        ekbSButton = new JToggleButton();
        eebButton = new JToggleButton();
        // With three rows given, GridLayout works out the columns from the component count: eleven
        // buttons give (11 + 2) / 3 = 4 columns. The grid is therefore 3 by 4, filled row by row
        // in add order, and its last cell stays empty. Adding or removing buttons can change the
        // column count.
        setLayout(new GridLayout(3, 4, 2, 2));
        eakButton.setText("EAK");
        add(eakButton);
        eapvButton.setText("EAPV");
        add(eapvButton);
        // Style 0 is Font.PLAIN. Only EAMES and EBO-FFC get this explicit 12-point SansSerif font;
        // the other buttons keep the look-and-feel default.
        eamesButton.setFont(new Font("SansSerif", 0, 12));
        eamesButton.setText("EAMES");
        add(eamesButton);
        eamVButton.setText("EAM-V");
        add(eamVButton);
        excButton.setText("EXC");
        add(excButton);
        eibButton.setText("EIB");
        add(eibButton);
        eboButton.setText("EBO");
        add(eboButton);
        eboFfcButton.setFont(new Font("SansSerif", 0, 12));
        eboFfcButton.setText("EBO-FFC");
        add(eboFfcButton);
        ekbMButton.setText("EKB-M");
        add(ekbMButton);
        ekbSButton.setText("EKB-S");
        add(ekbSButton);
        eebButton.setText("EEB");
        add(eebButton);
        applyResources();
    }

    @Override
    public void applyResources() {
        eakButton.setToolTipText(Localization.translate("CabinetsPanel.eak.toolTipText"));
        eapvButton.setToolTipText(Localization.translate("CabinetsPanel.eap.toolTipText"));
        eamesButton.setToolTipText(Localization.translate("CabinetsPanel.eam_es.toolTipText"));
        eamVButton.setToolTipText(Localization.translate("CabinetsPanel.eam_v.toolTipText"));
        excButton.setToolTipText(Localization.translate("CabinetsPanel.exc.toolTipText"));
        eibButton.setToolTipText(Localization.translate("CabinetsPanel.eib.toolTipText"));
        eboButton.setToolTipText(Localization.translate("CabinetsPanel.ebo.toolTipText"));
        eboFfcButton.setToolTipText(Localization.translate("CabinetsPanel.ebo_ffc.toolTipText"));
        ekbMButton.setToolTipText(Localization.translate("CabinetsPanel.ekb_m.toolTipText"));
        ekbSButton.setToolTipText(Localization.translate("CabinetsPanel.ekb_s.toolTipText"));
        eebButton.setToolTipText(Localization.translate("CabinetsPanel.eeb.toolTipText"));
    }
}
