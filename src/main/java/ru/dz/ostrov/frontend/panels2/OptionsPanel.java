/*
 * Builds a one-column form of four sections, each under a bold heading. The sections are six
 * numbered check boxes, two text fields side by side each with a centred italic caption beneath,
 * three mutually exclusive radio buttons, and two refrigerant check boxes. The constructor creates
 * and lays out every component, then applyResources fills the headings, captions and radio labels
 * from Localization; those labels carry no text until that call. Initially boxes 1 and 3 and the
 * first radio button are selected, and the text fields are empty. No listeners are attached here,
 * so the user's choices are only available by reading the public fields.
 */
package ru.dz.ostrov.frontend.panels2;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;

public class OptionsPanel extends javax.swing.JPanel implements ResourceAware{

    /**
     * Creates new form OptionsPanel
     */
    public OptionsPanel() {
        // All building happens in initComponents, so the panel is complete, with translated text,
        // once the constructor returns.
        initComponents();
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Holds the three radio buttons so that selecting one deselects the others.
        buttonGroup = new javax.swing.ButtonGroup();
        countLabel = new javax.swing.JLabel();
        option1Box = new javax.swing.JCheckBox();
        option2Box = new javax.swing.JCheckBox();
        option3Box = new javax.swing.JCheckBox();
        option4Box = new javax.swing.JCheckBox();
        option5Box = new javax.swing.JCheckBox();
        option6Box = new javax.swing.JCheckBox();
        selectOptionsLabel = new javax.swing.JLabel();
        textField1 = new javax.swing.JTextField();
        textField2 = new javax.swing.JTextField();
        blueLabel12 = new javax.swing.JLabel();
        blueLabel13 = new javax.swing.JLabel();
        optionsLabel5 = new javax.swing.JLabel();
        radioOption1 = new javax.swing.JRadioButton();
        radioOption2 = new javax.swing.JRadioButton();
        radioOption3 = new javax.swing.JRadioButton();
        optionsLabel6 = new javax.swing.JLabel();
        refrigerantR22Box = new javax.swing.JCheckBox();
        refrigerantR404ABox = new javax.swing.JCheckBox();

        // Style 1 is Font.BOLD. The same 12-point bold font is used for all four section headings.
        countLabel.setFont(new java.awt.Font("sansserif", 1, 12)); // NOI18N

        // Boxes 1 and 3 start checked; the rest start clear. Their digit texts are literals and
        // are not translated.
        option1Box.setSelected(true);
        option1Box.setText("1");

        option2Box.setText("2");

        option3Box.setSelected(true);
        option3Box.setText("3");

        option4Box.setText("4");

        option5Box.setText("5");

        option6Box.setText("6");

        selectOptionsLabel.setFont(new java.awt.Font("sansserif", 1, 12)); // NOI18N

        // Style 2 is Font.ITALIC, at 10 points. Centring matters because GroupLayout stretches
        // each caption to its text field's width.
        blueLabel12.setFont(new java.awt.Font("sansserif", 2, 10)); // NOI18N
        blueLabel12.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

        blueLabel13.setFont(new java.awt.Font("sansserif", 2, 10)); // NOI18N
        blueLabel13.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

        optionsLabel5.setFont(new java.awt.Font("sansserif", 1, 12)); // NOI18N

        // Marked selected after joining the group, so the group records it as the current
        // selection and clears it when radio 2 or 3 is chosen.
        buttonGroup.add(radioOption1);
        radioOption1.setSelected(true);

        buttonGroup.add(radioOption2);

        buttonGroup.add(radioOption3);

        optionsLabel6.setFont(new java.awt.Font("sansserif", 1, 12)); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, everything sits in one left-aligned column between container gaps; the
        // trailing gap prefers 26 pixels and absorbs any extra width. The check-box row uses
        // unrelated-component gaps, except for a fixed 12 pixels before box 6. In the text-field
        // row, each field shares a non-resizable parallel group with its caption, so the caption
        // width follows the field (preferred 83, growable). The two columns are 18 pixels apart.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(countLabel)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(option1Box)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(option2Box)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(option3Box)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(option4Box)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(option5Box)
                                                .addGap(12, 12, 12)
                                                .addComponent(option6Box))
                                        .addComponent(selectOptionsLabel)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                                        .addComponent(blueLabel12, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(textField1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 83, Short.MAX_VALUE))
                                                .addGap(18, 18, 18)
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                                        .addComponent(blueLabel13, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(textField2, javax.swing.GroupLayout.DEFAULT_SIZE, 83, Short.MAX_VALUE)))
                                        .addComponent(optionsLabel5)
                                        .addComponent(radioOption1)
                                        .addComponent(radioOption2)
                                        .addComponent(radioOption3)
                                        .addComponent(optionsLabel6)
                                        .addComponent(refrigerantR22Box)
                                        .addComponent(refrigerantR404ABox))
                                .addContainerGap(26, Short.MAX_VALUE))
        );
        // Vertically, the sections follow top to bottom in the order added, with fixed 18-pixel
        // gaps before each heading after the first. BASELINE groups align the text of the six
        // boxes and of the two fields, and the fields are held at their preferred height. The
        // final container gap can grow, so extra height collects below R404A.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(countLabel)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(option1Box)
                                        .addComponent(option2Box)
                                        .addComponent(option3Box)
                                        .addComponent(option4Box)
                                        .addComponent(option5Box)
                                        .addComponent(option6Box))
                                .addGap(18, 18, 18)
                                .addComponent(selectOptionsLabel)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(textField1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(textField2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(blueLabel12)
                                        .addComponent(blueLabel13))
                                .addGap(18, 18, 18)
                                .addComponent(optionsLabel5)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(radioOption1)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(radioOption2)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(radioOption3)
                                .addGap(18, 18, 18)
                                .addComponent(optionsLabel6)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(refrigerantR22Box)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(refrigerantR404ABox)
                                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Must stay after the components are created, because applyResources sets text on them and
        // they are null before.
        applyResources();
    }// </editor-fold>
    // Variables declaration
    public javax.swing.ButtonGroup buttonGroup;
    public javax.swing.JLabel blueLabel12;
    public javax.swing.JLabel blueLabel13;
    public javax.swing.JLabel countLabel;
    /**
     * Public, so any class holding the panel can read or change each option's state directly.
     */
    public javax.swing.JCheckBox option1Box;
    public javax.swing.JCheckBox option2Box;
    public javax.swing.JCheckBox option3Box;
    public javax.swing.JCheckBox option4Box;
    public javax.swing.JCheckBox option5Box;
    public javax.swing.JCheckBox option6Box;
    public javax.swing.JLabel optionsLabel5;
    public javax.swing.JLabel optionsLabel6;
    public javax.swing.JRadioButton radioOption1;
    public javax.swing.JRadioButton radioOption2;
    public javax.swing.JRadioButton radioOption3;
    public javax.swing.JCheckBox refrigerantR22Box;
    public javax.swing.JCheckBox refrigerantR404ABox;
    public javax.swing.JLabel selectOptionsLabel;
    public javax.swing.JTextField textField1;
    public javax.swing.JTextField textField2;
    // End of variables declaration

    @Override
    public void applyResources() {
        // Several keys carry other panel prefixes (CountsPanel, SelectOptionsPanel, BluePanel), so
        // their entries are shared with anything else that looks up the same keys. Changing one
        // entry changes the text everywhere that key is used.
        countLabel.setText(Localization.translate("CountsPanel.jLabel1.text")); // NOI18N

        selectOptionsLabel.setText(Localization.translate("SelectOptionsPanel.jLabel2.text")); // NOI18N

        blueLabel12.setText(Localization.translate("BluePanel.jLabel12.text")); // NOI18N

        blueLabel13.setText(Localization.translate("BluePanel.jLabel13.text")); // NOI18N

        optionsLabel5.setText(Localization.translate("OptionsPanel.jLabel5.text")); // NOI18N

        radioOption1.setText(Localization.translate("OptionsPanel.jRadioButton1.text")); // NOI18N

        radioOption2.setText(Localization.translate("OptionsPanel.jRadioButton2.text")); // NOI18N

        radioOption3.setText(Localization.translate("OptionsPanel.jRadioButton3.text")); // NOI18N

        optionsLabel6.setText(Localization.translate("OptionsPanel.jLabel6.text")); // NOI18N

        // The refrigerant names are literal strings, so they read the same in every language and
        // are simply reset on each call.
        refrigerantR22Box.setText("R22"); // NOI18N

        refrigerantR404ABox.setText("R404A"); // NOI18N

    }
}
