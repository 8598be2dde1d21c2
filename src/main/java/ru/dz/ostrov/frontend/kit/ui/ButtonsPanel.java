/*
 * Lays out a toolbar for managing kits with GroupLayout: a tinted strip holding a check box and
 * the delete, collapse, expand and reset icon buttons, then the add-kit button and a title field,
 * and on the right createTKPButton and the download and save buttons, with a divider along the
 * bottom. The controls are public fields for other code to wire; here only titleKitField and
 * colButton get listeners, each routed to a private handler. initComponents creates every
 * component, builds the layouts and finally calls applyResources, which sets texts and tooltips
 * from Localization keys and can be called again to reapply them.
 */
package ru.dz.ostrov.frontend.kit.ui;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;
import ru.dz.ostrov.frontend.core.components.panels.DividerPanel;

/**
 * Панель с кнопками управления комплектом товаров.
 */
public class ButtonsPanel extends javax.swing.JPanel implements ResourceAware {

    /**
     * Кнопка добавления комплекта
     */
    public javax.swing.JButton addKitButton;
    /**
     * Check box at the left of the icons strip; this class gives it no text, icon or listener.
     */
    public javax.swing.JCheckBox checkBox;
    /**
     * Кнопка сворачивания отмеченных комплектов.
     */
    public javax.swing.JButton colButton;
    /**
     * Кнопка создания ТКП.
     */
    public javax.swing.JButton createTKPButton;
    /**
     * Кнопка удаления.
     */
    public javax.swing.JButton delButton;
    /**
     * Кнопка загрузки.
     */
    public javax.swing.JButton downloadButton;
    /**
     * Divider under the button row, spanning the panel width; the outer layout fixes its height at
     * 11 px.
     */
    private DividerPanel dividerPanel;
    /**
     * Tinted strip that holds the check box and the four icon buttons.
     */
    private javax.swing.JPanel iconsPanel;
    /**
     * Кнопка сброса
     */
    public javax.swing.JButton resetButton;
    /**
     * Кнопка сохранения комплектов
     */
    public javax.swing.JButton saveKitsButton;
    /**
     * Поле с названием комплекта товаров
     */
    public javax.swing.JTextField titleKitField;
    /**
     * Кнопка разворачивания отмеченных комплектов.
     */
    public javax.swing.JButton uncolButton;
    private static final long serialVersionUID = 1L;

    /**
     * All public fields are non-null and carry their translated texts once this returns.
     */
    public ButtonsPanel() {
        initComponents();
    }

    private void initComponents() {

        // Every component is created before any layout code, since the groups below refer to each
        // of them.
        addKitButton = new javax.swing.JButton();
        saveKitsButton = new javax.swing.JButton();
        downloadButton = new javax.swing.JButton();
        createTKPButton = new javax.swing.JButton();
        dividerPanel = new DividerPanel();
        titleKitField = new javax.swing.JTextField();
        iconsPanel = new javax.swing.JPanel();
        checkBox = new javax.swing.JCheckBox();
        delButton = new javax.swing.JButton();
        colButton = new javax.swing.JButton();
        uncolButton = new javax.swing.JButton();
        resetButton = new javax.swing.JButton();

        // The panel paints no background of its own, so its parent shows through.
        setOpaque(false);

        setPreferredSize(new java.awt.Dimension(608, 57));

        dividerPanel.setMaximumSize(new java.awt.Dimension(32767, 1));

        // dividerPanel has no children; its layout holds only gaps, giving it a preferred size of
        // 886 x 11 px with a minimum of zero and room to stretch.
        javax.swing.GroupLayout imagePanel1Layout = new javax.swing.GroupLayout(dividerPanel);
        dividerPanel.setLayout(imagePanel1Layout);
        imagePanel1Layout.setHorizontalGroup(
                imagePanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 886, Short.MAX_VALUE)
        );
        imagePanel1Layout.setVerticalGroup(
                imagePanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 11, Short.MAX_VALUE)
        );
        // A JTextField fires an action event when Enter is pressed in it.
        titleKitField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onTitleFieldAction(evt);
            }
        });

        iconsPanel.setBackground(new java.awt.Color(221, 231, 231));

        // Icons come from the classpath; getResource returns null for a missing image, and
        // building the ImageIcon then fails.
        delButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/icon_close.png"))); // NOI18N

        colButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/chart_organisation_delete.png"))); // NOI18N
        // Among the icon buttons only colButton gets a listener; delButton, uncolButton and
        // resetButton get none here.
        colButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onColButtonAction(evt);
            }
        });

        uncolButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/chart_organisation_add.png"))); // NOI18N

        resetButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ajax-refresh-icon.png"))); // NOI18N

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(iconsPanel);
        iconsPanel.setLayout(jPanel1Layout);
        // From left: a 12 px inset, the check box, then the delete, collapse, expand and reset
        // buttons at 32, 32, 31 and 32 px. Only the collapse button may grow wider.
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addComponent(checkBox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(delButton, javax.swing.GroupLayout.PREFERRED_SIZE, 32, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(colButton, javax.swing.GroupLayout.PREFERRED_SIZE, 32, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(uncolButton, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(resetButton, javax.swing.GroupLayout.PREFERRED_SIZE, 32, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // A flexible gap of at least 8 px above pushes the controls to the bottom of the strip.
        // The check box prefers 28 px, and delButton, colButton and uncolButton sit in a
        // non-resizable group, so the three share that group's height while resetButton stretches
        // to the full row.
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap(8, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                .addComponent(checkBox, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 28, Short.MAX_VALUE)
                .addComponent(resetButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                .addComponent(uncolButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(colButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(delButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))).addContainerGap())
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        setLayout(layout);
        // Top row: a 14 px inset, the icons strip at its preferred width, addKitButton,
        // titleKitField fixed at 149 px, then a gap that grows so createTKPButton, downloadButton
        // and saveKitsButton stay at the right edge. Second row: the divider, whose minimum equals
        // its 886 px preferred width, so the layout never makes it narrower than that.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(14, 14, 14)
                .addComponent(iconsPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(addKitButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(titleKitField, javax.swing.GroupLayout.PREFERRED_SIZE, 149, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(createTKPButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(downloadButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(saveKitsButton))
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(dividerPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 886, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Two vertical stacks run side by side: an 8 px gap, the add button (30 px) and title
        // field (29 px) on a shared baseline next to the three right-hand buttons, then a 10 px
        // gap; or the icons strip alone at its preferred height. The taller stack decides the row
        // height, and the divider follows at a fixed 11 px.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(8, 8, 8)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(addKitButton, javax.swing.GroupLayout.DEFAULT_SIZE, 30, Short.MAX_VALUE)
                .addComponent(titleKitField, javax.swing.GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE))
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                .addComponent(createTKPButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(downloadButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(saveKitsButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addGap(10, 10, 10))
                .addGroup(layout.createSequentialGroup()
                .addComponent(iconsPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)))
                .addComponent(dividerPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 11, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        // Runs last because it sets text on components that must already exist; called earlier it
        // would hit null fields.
        applyResources();

    }

    /**
     * Called on Enter in titleKitField through the listener registered above.
     */
    private void onTitleFieldAction(java.awt.event.ActionEvent evt) {
    }

    /**
     * Called when colButton is pressed, through its listener registered above.
     */
    private void onColButtonAction(java.awt.event.ActionEvent evt) {
    }

    /**
     * Sets visible text on the four text buttons and only tooltips on the four icon buttons; the
     * check box is left alone. titleKitField is also given its translated default text, so calling
     * this again overwrites whatever the user typed there.
     */
    @Override
    public void applyResources() {
        this.addKitButton.setText(Localization.translate("ButtonsPanel.addKitButton.text"));
        this.saveKitsButton.setText(Localization.translate("ButtonsPanel.saveKitsButton.text"));
        this.downloadButton.setText(Localization.translate("ButtonsPanel.downloadButton.text"));
        this.createTKPButton.setText(Localization.translate("ButtonsPanel.createTKPButton.text"));
        this.colButton.setToolTipText(Localization.translate("ButtonsPanel.colButton.toolTipText"));
        this.titleKitField.setText(Localization.translate("ButtonsPanel.titleKitField.text"));
        this.delButton.setToolTipText(Localization.translate("ButtonsPanel.delButton.toolTipText"));
        this.resetButton.setToolTipText(Localization.translate("ButtonsPanel.resetButton.toolTipText"));
        this.uncolButton.setToolTipText(Localization.translate("ButtonsPanel.uncolButton.toolTipText"));
    }
}
