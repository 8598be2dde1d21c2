/*
 * Swing panel for one kit row: a plus icon with an add caption, the kit name under it, an update
 * button and a price pushed to the right, and a 1-pixel divider strip underneath. The constructor
 * runs initComponents, which creates the components, lays them out with GroupLayout and finishes
 * by calling applyResources to fill in the localized captions. All components are public fields,
 * so outside code can change the name and price texts or attach listeners to the button.
 */
package ru.dz.ostrov.frontend.kitpanels;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;

public class AddingKitPanel extends javax.swing.JPanel implements ResourceAware {

    private static final long serialVersionUID = 1L;

    /** Creates new form AddingKitPanel */
    public AddingKitPanel() {
        initComponents();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        iconLabel = new javax.swing.JLabel();
        kitNameLabel = new javax.swing.JLabel();
        priceLabel = new javax.swing.JLabel();
        updateKitButton = new javax.swing.JButton();
        imagePanel = new ru.dz.ostrov.frontend.core.components.panels.DividerPanel();

        setOpaque(false);

        iconLabel.setForeground(new java.awt.Color(5, 142, 3));
        // getResource yields null when the image is not on the classpath, and the ImageIcon
        // constructor then fails, so the panel cannot be built without this image.
        iconLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/plus.png"))); // NOI18N

        // Font style 1 is bold; the name and the price both use bold 24-point sans-serif.
        kitNameLabel.setFont(new java.awt.Font("sansserif", 1, 24)); // NOI18N
        kitNameLabel.setText("APE-L-2FC2");

        priceLabel.setFont(new java.awt.Font("sansserif", 1, 24)); // NOI18N
        // The html wrapper makes Swing render the text as HTML. applyResources never touches this
        // text or the name, so both stay as set here until outside code replaces them.
        priceLabel.setText("<html> 1380\u20ac</html>");

        javax.swing.GroupLayout imagePanel1Layout = new javax.swing.GroupLayout(imagePanel);
        imagePanel.setLayout(imagePanel1Layout);
        // The divider prefers 628 by 1 pixels and can stretch both ways, so it takes whatever size
        // the outer layout gives it.
        imagePanel1Layout.setHorizontalGroup(
            imagePanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 628, Short.MAX_VALUE)
        );
        imagePanel1Layout.setVerticalGroup(
            imagePanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 1, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The gap before the button prefers 240 pixels and absorbs extra width, which keeps the
        // button and price flush right with 18 pixels between them while the icon and name stay
        // left. The divider spans the full width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(kitNameLabel)
                    .addComponent(iconLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 240, Short.MAX_VALUE)
                .addComponent(updateKitButton)
                .addGap(18, 18, 18)
                .addComponent(priceLabel, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .addComponent(imagePanel, javax.swing.GroupLayout.PREFERRED_SIZE, 628, Short.MAX_VALUE)
        );
        // Price and button share a non-resizable group, so the group takes the button's preferred
        // height and the price, preferring 0 but with no maximum, stretches to match it. The name
        // is fixed at 18 pixels tall under the icon, and the divider sits below at its preferred
        // height.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(iconLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(kitNameLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                        .addComponent(priceLabel, javax.swing.GroupLayout.Alignment.LEADING, 0, 0, Short.MAX_VALUE)
                        .addComponent(updateKitButton, javax.swing.GroupLayout.Alignment.LEADING)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(imagePanel, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

		// Runs last because applyResources dereferences the label and button fields created above.
		applyResources();
    }//GEN-END:initComponents

	@Override
	public void applyResources() {
		iconLabel.setText(Localization.translate("AddingKitPanel.addLabel.text"));
		updateKitButton.setText(Localization.translate("AddingKitPanel.updateKit.text"));
	}

	//GEN-BEGIN:variables
    public javax.swing.JLabel iconLabel;
    public javax.swing.JLabel priceLabel;
    public ru.dz.ostrov.frontend.core.components.panels.DividerPanel imagePanel;
    public javax.swing.JLabel kitNameLabel;
    public javax.swing.JButton updateKitButton;
    //GEN-END:variables
    
}
