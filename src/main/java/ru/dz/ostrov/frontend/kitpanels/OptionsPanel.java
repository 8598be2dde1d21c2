/*
 * Selection form laid out as one left-aligned column: a unit count, three mutually exclusive
 * options, two refrigerant choices and a model drop-down. initComponents builds and arranges the
 * controls and then calls applyResources, which sets the localized captions; the refrigerant
 * names, model names and count value are fixed text that applyResources leaves alone. The controls
 * and their button groups are public fields, so the chosen option, refrigerant and model can be
 * read and changed through them.
 */
package ru.dz.ostrov.frontend.kitpanels;

import javax.swing.DefaultComboBoxModel;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;

public class OptionsPanel extends javax.swing.JPanel implements ResourceAware {

    private static final long serialVersionUID = 1L;

    /** Creates new form OptionsPanel */
    public OptionsPanel() {
        initComponents();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        optionGroup = new javax.swing.ButtonGroup();
        refrigerantGroup = new javax.swing.ButtonGroup();
        countTitleLabel = new javax.swing.JLabel();
        optionsTitleLabel = new javax.swing.JLabel();
        option1Button = new javax.swing.JRadioButton();
        option2Button = new javax.swing.JRadioButton();
        option3Button = new javax.swing.JRadioButton();
        optionsSubtitleLabel = new javax.swing.JLabel();
        countValueLabel = new javax.swing.JLabel();
        modelTitleLabel = new javax.swing.JLabel();
        modelComboBox = new javax.swing.JComboBox<>();
        r22Button = new javax.swing.JRadioButton();
        r404aButton = new javax.swing.JRadioButton();

        setOpaque(false);

        // Font style 1 is bold and is used for every title label; the count value below uses plain
        // style 0 at 14 points.
        countTitleLabel.setFont(new java.awt.Font("sansserif", 1, 12)); // NOI18N

        optionsTitleLabel.setFont(new java.awt.Font("sansserif", 1, 12)); // NOI18N

        // A ButtonGroup keeps at most one of its buttons selected; selecting option1 here means
        // the options group starts with a choice, and clicking another button only moves it.
        optionGroup.add(option1Button);
        option1Button.setSelected(true);

        optionGroup.add(option2Button);

        optionGroup.add(option3Button);

        optionsSubtitleLabel.setFont(new java.awt.Font("sansserif", 1, 12)); // NOI18N

        countValueLabel.setFont(new java.awt.Font("sansserif", 0, 14)); // NOI18N
        // Starts at 1; applyResources does not reset it, so a value set from outside survives a
        // later call.
        countValueLabel.setText("1");

        modelTitleLabel.setFont(new java.awt.Font("sansserif", 1, 12)); // NOI18N

        // A DefaultComboBoxModel built from an array selects its first element, so "3G-30.2" is
        // selected until the user picks another entry.
        modelComboBox.setModel(new DefaultComboBoxModel<>(new String[]{"3G-30.2", "4G-30.2", "5G-30.2", "6G-30.2"}));

        // No refrigerant button is selected here, so refrigerantGroup has no selection until the
        // user clicks one; after that, clicking cannot clear it.
        refrigerantGroup.add(r22Button);
        // Captions set here rather than in applyResources stay the same in every language.
        r22Button.setText("R22");

        refrigerantGroup.add(r404aButton);
        r404aButton.setText("R404A");


        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // modelComboBox and option3Button share a non-resizable group, so both get the wider of
        // their two preferred widths and line up on the right. The closing container gap prefers
        // 78 pixels and absorbs any extra width, keeping the column on the left. Order inside a
        // parallel group has no effect on placement.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(countTitleLabel)
                        .addGap(18, 18, 18)
                        .addComponent(countValueLabel))
                    .addComponent(optionsTitleLabel)
                    .addComponent(option1Button)
                    .addComponent(option2Button)
                    .addComponent(optionsSubtitleLabel)
                    .addComponent(modelTitleLabel)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                        .addComponent(modelComboBox, javax.swing.GroupLayout.Alignment.LEADING, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(option3Button, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(r22Button)
                    .addComponent(r404aButton))
                .addContainerGap(78, Short.MAX_VALUE))
        );
        // Top to bottom: count row, options title, the three options, subtitle, R22, R404A, model
        // title, combo box. The count title and value share a baseline, and the flexible bottom
        // gap takes any extra height so the column stays at the top.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(countTitleLabel)
                    .addComponent(countValueLabel))
                .addGap(18, 18, 18)
                .addComponent(optionsTitleLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(option1Button)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(option2Button)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(option3Button)
                .addGap(18, 18, 18)
                .addComponent(optionsSubtitleLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(r22Button)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(r404aButton)
                .addGap(18, 18, 18)
                .addComponent(modelTitleLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(modelComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

		// Called last, after every component it touches has been created.
		applyResources();
    }//GEN-END:initComponents

	@Override
	public void applyResources() {
		// Keys from the CountsPanel and ModelPanel bundles are reused for the count and model
		// titles. Calling this again only re-sets captions; selections and the count value stay as
		// they are.
		countTitleLabel.setText(Localization.translate("CountsPanel.jLabel1.text"));
		optionsTitleLabel.setText(Localization.translate("OptionsPanel.jLabel5.text"));
		option1Button.setText(Localization.translate("OptionsPanel.jRadioButton1.text"));
		option2Button.setText(Localization.translate("OptionsPanel.jRadioButton2.text"));
		option3Button.setText(Localization.translate("OptionsPanel.jRadioButton3.text"));
		optionsSubtitleLabel.setText(Localization.translate("OptionsPanel.jLabel6.text"));

		modelTitleLabel.setText(Localization.translate("ModelPanel.jLabel1.text"));
	}

	//GEN-BEGIN:variables
    public javax.swing.ButtonGroup optionGroup;
    public javax.swing.ButtonGroup refrigerantGroup;
    public javax.swing.JLabel countValueLabel;
    public javax.swing.JComboBox modelComboBox;
    public javax.swing.JLabel countTitleLabel;
    public javax.swing.JLabel optionsTitleLabel;
    public javax.swing.JLabel optionsSubtitleLabel;
    public javax.swing.JLabel modelTitleLabel;
    public javax.swing.JRadioButton option1Button;
    public javax.swing.JRadioButton option2Button;
    public javax.swing.JRadioButton option3Button;
    public javax.swing.JRadioButton r22Button;
    public javax.swing.JRadioButton r404aButton;
    //GEN-END:variables

}
