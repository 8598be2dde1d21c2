/*
 * Builds the Swing layout of a collapsible panel: a borderless header toolbar holding, from left
 * to right, an arrow label, a title, a stretchable spacer and an extras panel, with a content
 * panel beneath it. The subcomponents are public fields so a controller can set icons, text and
 * visibility and add children. The panel and its parts are non-opaque, so the parent's background
 * shows through.
 */
package ru.dz.ostrov.frontend.core.components.panels.collapsible;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;

/**
 * UI класс для компонента который может быть развернут и свернут (collapsed)
 *
 */
public class CollapsibleView extends JPanel {

    /** Creates new form CollapsibleView */
    public CollapsibleView() {
        initComponents();
    }


    public JLabel arrowLabel;
    public JPanel contentPanel;
    public JPanel extrasPanel;
    public JToolBar headerBar;
    public JPanel spacerPanel;
    public JLabel titleLabel;


    private void initComponents() {// GEN-BEGIN:initComponents
        headerBar = new JToolBar();
        arrowLabel = new JLabel();
        titleLabel = new JLabel();
        spacerPanel = new JPanel();
        extrasPanel = new JPanel();
        contentPanel = new JPanel();

        setBorder(null);
        setOpaque(false);

        headerBar.setFloatable(false);
        headerBar.setRollover(true);
        headerBar.setBorderPainted(false);
        headerBar.setOpaque(false);
        headerBar.add(arrowLabel);

        // The text "Title" is shown until the controller calls setTitle.
        titleLabel.setFont(new java.awt.Font("sansserif", java.awt.Font.PLAIN, 18));
        titleLabel.setText("Title");
        headerBar.add(titleLabel);

        spacerPanel.setOpaque(false);

        // The spacer's horizontal gap has a minimum of 0, a preferred width of 100 and no maximum,
        // so it absorbs spare header width and keeps the extras to the right of the title.
        GroupLayout jPanel1Layout = new GroupLayout(spacerPanel);
        spacerPanel.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 25, Short.MAX_VALUE)
        );

        headerBar.add(spacerPanel);

        extrasPanel.setOpaque(false);
        // Extras are laid out along the X axis, so each added item appears to the right of the
        // previous one.
        extrasPanel.setLayout(new BoxLayout(extrasPanel, BoxLayout.X_AXIS));
        headerBar.add(extrasPanel);

        contentPanel.setBorder(null);
        contentPanel.setOpaque(false);
        // The starting preferred size of 574 by 70 holds only until the controller sets a new one
        // when content is added.
        contentPanel.setPreferredSize(new Dimension(574, 70));
        // A Y-axis BoxLayout stacks added content components from top to bottom.
        contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Horizontally the header keeps its preferred width, followed by a growable gap with a
        // preferred size of 355, while the content spans the full width with a preferred size of
        // 490.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(headerBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(355, Short.MAX_VALUE))
            .addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, 490, Short.MAX_VALUE)
        );
        // Vertically the header is fixed at 42 pixels, then comes a related gap, then the content,
        // which prefers a height of 0 but grows to fill the remaining space.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(headerBar, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, 0, Short.MAX_VALUE))
        );
    }// GEN-END:initComponents

}
