/*
 * A transparent panel, laid out with GroupLayout, holding a fixed toolbar with a filter text field
 * above a scrolling table. Its components are public fields so other code can fill the table and
 * read the filter. The table starts with a placeholder model of four empty rows under four generic
 * titles.
 */
package ru.dz.ostrov.frontend.updatetable;

public class UpdateTablePanel extends javax.swing.JPanel {

    /**
     * Creates new form UpdateTablePanel
     */
    public UpdateTablePanel() {
        // The child components exist only after initComponents, so the public fields are null
        // until it returns.
        initComponents();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        spacerPanel = new javax.swing.JPanel();
        toolBar = new javax.swing.JToolBar();
        filterField = new javax.swing.JTextField();
        tableScroll = new javax.swing.JScrollPane();
        table = new javax.swing.JTable();

        // spacerPanel is fixed at 12x6 through equal minimum, preferred and maximum sizes.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(spacerPanel);
        spacerPanel.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 12, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 6, Short.MAX_VALUE)
        );

        spacerPanel.setMaximumSize(new java.awt.Dimension(12, 6));
        spacerPanel.setMinimumSize(new java.awt.Dimension(12, 6));
        spacerPanel.setOpaque(false);
        spacerPanel.setPreferredSize(new java.awt.Dimension(12, 6));

        // The panel, toolbar and spacer are non-opaque, so the parent's background shows through.
        setOpaque(false);

        // The toolbar cannot be dragged out and draws no border, so it reads as a plain row above
        // the table.
        toolBar.setFloatable(false);
        toolBar.setRollover(true);
        toolBar.setBorderPainted(false);

        toolBar.setOpaque(false);

        // The filter field asks for 250x28 pixels inside the toolbar.
        filterField.setPreferredSize(new java.awt.Dimension(250, 28));
        toolBar.add(filterField);

        tableScroll.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        tableScroll.setMinimumSize(new java.awt.Dimension(51, 51));

        // Placeholder model: four rows whose cells are all null.
        table.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        tableScroll.setViewportView(table);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The toolbar and the table both span the full width, starting at 819 pixels and able to
        // grow up to Short.MAX_VALUE.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(toolBar, javax.swing.GroupLayout.DEFAULT_SIZE, 819, Short.MAX_VALUE)
            .addComponent(tableScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 819, Short.MAX_VALUE)
        );
        // Vertically the toolbar is held at 37 pixels. The table sits below a related gap, starts
        // at 328 pixels and takes any extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(toolBar, javax.swing.GroupLayout.PREFERRED_SIZE, 37, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tableScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 328, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    public javax.swing.JPanel spacerPanel;
    public javax.swing.JTextField filterField;
    public javax.swing.JTable table;
    public javax.swing.JScrollPane tableScroll;
    public javax.swing.JToolBar toolBar;
    // End of variables declaration//GEN-END:variables
}
