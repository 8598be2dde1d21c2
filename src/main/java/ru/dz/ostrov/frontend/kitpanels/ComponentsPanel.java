/*
 * Panel that keeps a product header fixed at the top and puts everything else in a scroll pane.
 * The scroll pane's view is a GradientPanel wrapping contentPanel, which stacks six
 * CollapsibleView rows in one column, so only the rows scroll. The class only creates the
 * components and sets their sizes and order; it adds nothing to the rows, which are reachable
 * through the public fields.
 */
package ru.dz.ostrov.frontend.kitpanels;

import ru.dz.ostrov.frontend.calculation2.ProductPanel;

public class ComponentsPanel extends javax.swing.JPanel {

    /** Creates new form ComponentsPanel */
    public ComponentsPanel() {
        // Unlike AddingKitPanel and OptionsPanel, this panel is not ResourceAware, so no localized
        // text is applied once the layout is built.
        initComponents();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        splitPanel = new SplitPanel();
        headerPanel = new ProductPanel();
        scrollPane = new javax.swing.JScrollPane();
        gradientPanel = new ru.dz.ostrov.frontend.core.components.panels.GradientPanel();
        contentPanel = new javax.swing.JPanel();
        specificationRow = new ru.dz.ostrov.frontend.core.components.panels.collapsible.CollapsibleView();
        optionsRow = new ru.dz.ostrov.frontend.core.components.panels.collapsible.CollapsibleView();
        accessoriesRow = new ru.dz.ostrov.frontend.core.components.panels.collapsible.CollapsibleView();
        schemeRow = new ru.dz.ostrov.frontend.core.components.panels.collapsible.CollapsibleView();
        documentsRow = new ru.dz.ostrov.frontend.core.components.panels.collapsible.CollapsibleView();
        menuRow = new ru.dz.ostrov.frontend.core.components.panels.collapsible.CollapsibleView();

        // Not opaque, so the parent's background shows through; the header below is made
        // transparent the same way.
        setOpaque(false);

        headerPanel.setOpaque(false);

        // An empty border of zero width removes the scroll pane's default border, so no frame is
        // drawn around the scrolled area.
        scrollPane.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));

        contentPanel.setMaximumSize(new java.awt.Dimension(1300, 32767));
        contentPanel.setOpaque(false);
        contentPanel.setPreferredSize(new java.awt.Dimension(904, 355));

        specificationRow.setMaximumSize(new java.awt.Dimension(1300, 32767));

        optionsRow.setMaximumSize(new java.awt.Dimension(1300, 32767));

        accessoriesRow.setMaximumSize(new java.awt.Dimension(1300, 32767));

        schemeRow.setMaximumSize(new java.awt.Dimension(1300, 32767));

        documentsRow.setMaximumSize(new java.awt.Dimension(1300, 32767));

        menuRow.setMaximumSize(new java.awt.Dimension(1300, 32767));

        // GroupLayout requires every component it manages to appear in both the horizontal and the
        // vertical group, so a row added to one group must be added to the other as well.
        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(contentPanel);
        contentPanel.setLayout(jPanel2Layout);
        // menuRow spans to a container gap on the right. The other rows share a column that ends
        // 36 pixels before the edge, so they line up with each other but not with menuRow.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(menuRow, javax.swing.GroupLayout.DEFAULT_SIZE, 653, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(documentsRow, javax.swing.GroupLayout.DEFAULT_SIZE, 623, Short.MAX_VALUE)
                            .addComponent(schemeRow, javax.swing.GroupLayout.DEFAULT_SIZE, 623, Short.MAX_VALUE)
                            .addComponent(accessoriesRow, javax.swing.GroupLayout.DEFAULT_SIZE, 623, Short.MAX_VALUE)
                            .addComponent(optionsRow, javax.swing.GroupLayout.DEFAULT_SIZE, 623, Short.MAX_VALUE)
                            .addComponent(specificationRow, javax.swing.GroupLayout.DEFAULT_SIZE, 623, Short.MAX_VALUE))
                        .addGap(36, 36, 36))))
        );
        // From top to bottom: menu, specification, options, accessories, scheme, documents. The
        // specification, options, accessories and scheme rows are separated by 3 pixels. Only
        // documentsRow can grow vertically, so it takes up any extra height above the fixed
        // 61-pixel bottom gap.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(menuRow, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(specificationRow, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(3, 3, 3)
                .addComponent(optionsRow, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(3, 3, 3)
                .addComponent(accessoriesRow, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(3, 3, 3)
                .addComponent(schemeRow, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(documentsRow, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                .addGap(61, 61, 61))
        );

        // gradientPanel gives contentPanel a preferred size of 665 by 370 and no upper bound in
        // either direction, so contentPanel fills the whole gradient area.
        javax.swing.GroupLayout gradientPanel1Layout = new javax.swing.GroupLayout(gradientPanel);
        gradientPanel.setLayout(gradientPanel1Layout);
        gradientPanel1Layout.setHorizontalGroup(
            gradientPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 665, Short.MAX_VALUE)
        );
        gradientPanel1Layout.setVerticalGroup(
            gradientPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(contentPanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 370, Short.MAX_VALUE)
        );

        // Only gradientPanel is scrolled; headerPanel is laid out next to the scroll pane in this
        // panel, so it stays visible while the rows scroll.
        scrollPane.setViewportView(gradientPanel);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Header and scroll pane sit in one parallel group, so both take the full width,
        // preferring 665 pixels.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 665, Short.MAX_VALUE)
            .addComponent(headerPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 665, Short.MAX_VALUE)
        );
        // Using PREFERRED_SIZE as both minimum and maximum pins the header at 51 pixels tall; the
        // scroll pane below gets all remaining height, preferring 370.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(headerPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 51, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 370, Short.MAX_VALUE))
        );
    }//GEN-END:initComponents

	//GEN-BEGIN:variables
    public ru.dz.ostrov.frontend.kitpanels.SplitPanel splitPanel;
    public ProductPanel headerPanel;
    /**
     * The on-screen order of the six rows comes from contentPanel's vertical group, not from the
     * order the fields are declared in.
     */
    public ru.dz.ostrov.frontend.core.components.panels.collapsible.CollapsibleView accessoriesRow;
    public ru.dz.ostrov.frontend.core.components.panels.collapsible.CollapsibleView menuRow;
    public ru.dz.ostrov.frontend.core.components.panels.collapsible.CollapsibleView documentsRow;
    public ru.dz.ostrov.frontend.core.components.panels.GradientPanel gradientPanel;
    public javax.swing.JPanel contentPanel;
    public javax.swing.JScrollPane scrollPane;
    public ru.dz.ostrov.frontend.core.components.panels.collapsible.CollapsibleView optionsRow;
    public ru.dz.ostrov.frontend.core.components.panels.collapsible.CollapsibleView schemeRow;
    public ru.dz.ostrov.frontend.core.components.panels.collapsible.CollapsibleView specificationRow;
    //GEN-END:variables
    
}
