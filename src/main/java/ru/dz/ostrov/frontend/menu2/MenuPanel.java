/*
 * Builds the top menu bar: a search field and button, three clickable icon labels, a busy
 * indicator, one toggle button per available language and a logo pushed to the right edge. The
 * constructor creates and places every component in one GroupLayout pass, then applyResources
 * fills in the translated search text and tooltips; calling applyResources again rereads those
 * strings. The components and the language button list are public fields, so code outside this
 * class reaches them directly.
 */
package ru.dz.ostrov.frontend.menu2;

import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;
import ru.dz.ostrov.frontend.core.components.panels.BusyIndicator;

/**
 * Menu panel with search field, config/help/info labels, language toggle buttons and logo
 */
public class MenuPanel extends javax.swing.JPanel  implements ResourceAware {


    public JLabel configLabel;
    public JLabel helpLabel;
    public JLabel infoLabel;
    public JButton searchButton;
    public JTextField searchField;
    public JLabel logoLabel;
    public BusyIndicator extraPanel;
    public JLabel uploadLabel;

    /**
     * Constructor
     */
    public MenuPanel() {
        // languageButtons is already an empty list here, even though it is declared further down,
        // because field initializers run before the constructor body.
        buildLayout();
    }


    /**
     * Builds the components and the layout
     */
    private void buildLayout() {
        // One toggle per language code from Localization; the button whose code equals the default
        // locale's language, ignoring case, starts selected, and if none matches, none is
        // selected.
        for( String lang : Localization.getAvailableLanguages() ) {
            JToggleButton button = new JToggleButton( lang );
            // The negative side insets trim the button padding so the language code fits the fixed
            // 40-pixel width the layout below gives it.
            button.setMargin(new Insets(1, -5, 1, -5));
            if( lang.equalsIgnoreCase(Locale.getDefault().getLanguage()))
                button.setSelected(true);
            languageButtons.add(button);
        }

        uploadLabel = new javax.swing.JLabel();
        searchField = new javax.swing.JTextField();
        searchButton = new javax.swing.JButton();
        infoLabel = new javax.swing.JLabel();
        helpLabel = new javax.swing.JLabel();
        configLabel = new javax.swing.JLabel();
        logoLabel = new javax.swing.JLabel();
        extraPanel = new BusyIndicator();

        // ImageIcon is given the URL from getResource, so each image path must exist on the
        // classpath for construction to succeed.
        uploadLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Upload.png"))); // NOI18N

        setBackground(new java.awt.Color(250, 251, 251));

        searchButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/search.png"))); // NOI18N

        infoLabel.setForeground(new java.awt.Color(109, 153, 124));
        infoLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/panel_about.png"))); // NOI18N
        infoLabel.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));

        helpLabel.setForeground(new java.awt.Color(109, 153, 124));
        helpLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/panel_help.png"))); // NOI18N
        helpLabel.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));

        configLabel.setForeground(new java.awt.Color(109, 153, 124));
        configLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/panel_cog.png"))); // NOI18N
        configLabel.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));

        logoLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ostrov-logo.png"))); // NOI18N
        logoLabel.setAlignmentX(0.5F);

        // Marks the first language button so the 3 px gaps go only between buttons, never before
        // the first one.
        boolean first = true;

        GroupLayout layout = new GroupLayout(this);

        // Horizontal order, left to right: the search field fixed at 186 px, the search button at
        // 36 px, the config, help and info labels, the busy indicator at its preferred size, then
        // 15 px before the language buttons.
        GroupLayout.SequentialGroup group = layout.createSequentialGroup()
                .addComponent(searchField, GroupLayout.PREFERRED_SIZE, 186, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(searchButton, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(configLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(helpLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(infoLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(extraPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(15);
        // Each button is fixed at 40 px, so two languages take 40 + 3 + 40 = 83 px.
        for( JToggleButton button : languageButtons ) {
            if( first ) first = false;
            else
                group.addGap(3);
            group.addComponent(button, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE);
        }

        // This gap is at least 15 px and can grow up to Short.MAX_VALUE, so it takes up all extra
        // width and keeps the logo against the right edge.
        group.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 15, Short.MAX_VALUE)
                .addComponent(logoLabel)
                .addContainerGap();

        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(group)
        );


        // Vertically, every control except the logo shares one center-aligned row; the search
        // button is fixed at 29 px tall while the field keeps its preferred height.
        GroupLayout.ParallelGroup group2 = layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(searchButton, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                .addComponent(searchField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addComponent(configLabel)
                .addComponent(helpLabel)
                .addComponent(infoLabel)
                .addComponent(extraPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE);
        for( JToggleButton button : languageButtons ) {
            group2.addComponent(button);
        }

        // The logo sits in a parallel branch beside that row, so the taller of the two sets the
        // panel's height.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(group2))
                        .addComponent(logoLabel)
        );
        setLayout(layout);
        // Runs last because it writes into searchField and the labels, which must exist by then.
        applyResources();
    }

    /**
     * Filled in the order Localization returns the languages, which is also their left-to-right
     * order on screen.
     */
    public List<JToggleButton> languageButtons = new ArrayList<>();

    @Override
    public void applyResources() {
        // The search field's content is replaced with the translated default text each time this
        // runs.
        searchField.setText(Localization.translate("MenuPanelController.default"));
        infoLabel.setToolTipText(Localization.translate("MenuPanel.infoLabel.text"));
        helpLabel.setToolTipText(Localization.translate("MenuPanel.helpLabel.text"));
        configLabel.setToolTipText(Localization.translate("MenuPanel.configLabel1.text"));
    }
}
