/*
 * Builds a fixed 359×208 panel whose only child is a background canvas laid out with absolute
 * coordinates. The canvas holds a transparent 4-pixel spacer at its left edge and, starting at x =
 * 6, the toggle-button grid from AggregateSerialPanel. The outer GroupLayout keeps the canvas at
 * its preferred size on both axes, so the fixed sizes set here decide what is shown.
 */
package ru.dz.ostrov.frontend.menu;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

import ru.dz.ostrov.frontend.pages.backgrounds.MenuBackground11;

public class AggregateSerialContainer extends JPanel {

    public AggregateSerialContainer() {
        initComponents();
    }

    private void initComponents() {
        borderPanel = new JPanel();
        absoluteCanvas = new MenuBackground11();
        spacerPanel = new JPanel();
        togglePanel = new AggregateSerialPanel();

        borderPanel.setBorder(BorderFactory.createEmptyBorder(1, 3, 1, 1));
        borderPanel.setMaximumSize(new Dimension(4, 32767));
        borderPanel.setMinimumSize(new Dimension(4, 100));
        borderPanel.setOpaque(false);
        borderPanel.setPreferredSize(new Dimension(4, 208));

        GroupLayout borderPanelLayout = new GroupLayout(borderPanel);
        borderPanel.setLayout(borderPanelLayout);
        borderPanelLayout.setHorizontalGroup(borderPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 0, Short.MAX_VALUE));
        borderPanelLayout.setVerticalGroup(borderPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 206, Short.MAX_VALUE));

        // Equal minimum, maximum and preferred sizes pin this panel at 359×208 under any layout
        // that honors size hints.
        setMaximumSize(new Dimension(359, 208));
        setMinimumSize(new Dimension(359, 208));
        setPreferredSize(new Dimension(359, 208));

        absoluteCanvas.setMaximumSize(new Dimension(359, 208));
        // AbsoluteLayout puts each child at the x, y, width and height of its AbsoluteConstraints;
        // a width or height of -1 means the child's preferred size is used.
        absoluteCanvas.setLayout(new AbsoluteLayout());

        spacerPanel.setMaximumSize(new Dimension(4, 32767));
        spacerPanel.setMinimumSize(new Dimension(4, 100));
        spacerPanel.setOpaque(false);
        spacerPanel.setPreferredSize(new Dimension(4, 208));

        GroupLayout spacerLayout = new GroupLayout(spacerPanel);
        spacerPanel.setLayout(spacerLayout);
        spacerLayout.setHorizontalGroup(spacerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 4, Short.MAX_VALUE));
        spacerLayout.setVerticalGroup(spacerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 208, Short.MAX_VALUE));

        // Placed at (0, 0) with preferred size 4×208, so the spacer covers the strip from x = 0 to
        // x = 4 over the full canvas height.
        absoluteCanvas.add(spacerPanel, new AbsoluteConstraints(0, 0, -1, -1));

        togglePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 4));
        togglePanel.setMaximumSize(new Dimension(347, 32767));
        togglePanel.setMinimumSize(new Dimension(347, 208));
        togglePanel.setOpaque(false);
        togglePanel.setPreferredSize(new Dimension(347, 208));

        // Width is forced to 350 while height falls back to the preferred 208. Starting at x = 6,
        // the grid ends at x = 356, inside the 359-pixel panel, and leaves a 2-pixel gap after the
        // spacer.
        absoluteCanvas.add(togglePanel, new AbsoluteConstraints(6, 0, 350, -1));

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Using PREFERRED_SIZE as both minimum and maximum stops GroupLayout from stretching or
        // shrinking the canvas. TRAILING aligns the canvas to the right edge if the panel is ever
        // wider.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(absoluteCanvas, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(absoluteCanvas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
    }
    // Variables declaration
    public JPanel borderPanel;
    public MenuBackground11 absoluteCanvas;
    public JPanel spacerPanel;
    public AggregateSerialPanel togglePanel;
    // End of variables declaration
}
