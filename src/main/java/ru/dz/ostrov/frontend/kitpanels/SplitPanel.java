/*
 * Two-column panel: a SerialSelectionPage on the left at a fixed 464-pixel width, and on the right
 * a horizontal box panel holding a CountsPanel that takes the remaining width. Both children are
 * transparent and reachable through public fields.
 */
package ru.dz.ostrov.frontend.kitpanels;

public class SplitPanel extends javax.swing.JPanel {

    /** Creates new form SplitPanel */
    public SplitPanel() {
        initComponents();

    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        boxPanel = new javax.swing.JPanel();
        listView = new ru.dz.ostrov.frontend.calculation2.CountsPanel();
        headerPanel = new ru.dz.ostrov.frontend.ui.SerialSelectionPage();

        setOpaque(false);
        // A fixed preferred size of 1020 by 400 replaces the size the GroupLayout would compute,
        // so parents that size by preference get these numbers.
        setPreferredSize(new java.awt.Dimension(1020, 400));

        boxPanel.setOpaque(false);
        // LINE_AXIS lays the box's children out left to right; listView is its only child here.
        boxPanel.setLayout(new javax.swing.BoxLayout(boxPanel, javax.swing.BoxLayout.LINE_AXIS));

        listView.setOpaque(false);
        boxPanel.add(listView);

        headerPanel.setOpaque(false);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(headerPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 464, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(boxPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 454, Short.MAX_VALUE)
                .addContainerGap())
        );
        // headerPanel sits at the top at its preferred height, followed by a bottom gap of at
        // least 38 pixels that takes any extra height; boxPanel spans the full height, preferring
        // 400.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(headerPanel, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(38, Short.MAX_VALUE))
            .addComponent(boxPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        );
    }//GEN-END:initComponents
    
    
    //GEN-BEGIN:variables
    public javax.swing.JPanel boxPanel;
    public ru.dz.ostrov.frontend.calculation2.CountsPanel listView;
    public ru.dz.ostrov.frontend.ui.SerialSelectionPage headerPanel;
    //GEN-END:variables
    
}
