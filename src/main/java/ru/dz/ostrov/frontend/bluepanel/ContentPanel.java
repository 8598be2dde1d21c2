/*
 * Builds a composite panel out of several sub-panels and exposes each one through a public field,
 * so other code can reach them directly. The constructor runs initComponents once, which creates
 * every child before any layout refers to it. A controls panel stacks four sub-panels (flag, blue,
 * temperature, count) in a fixed-width column that is centred in the available space. The panel
 * itself places two transparent BoxLayout columns side by side and lets both stretch to its full
 * height.
 */
package ru.dz.ostrov.frontend.bluepanel;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class ContentPanel extends javax.swing.JPanel {

    public ContentPanel() {
        initComponents();
    }

    
    /**
     * Runs in four steps: create all children, set sizes and opacity, lay out controlsPanel, then
     * lay out this panel. GroupLayout groups name their components, so the components must already
     * exist when each group is built.
     */
    private void initComponents() {
 
        controlsPanel = new JPanel();
        flagPanel = new ru.dz.ostrov.frontend.bluepanel.FlagPanel();
        bluePanel = new ru.dz.ostrov.frontend.bluepanel.BluePanel();
        temperaturePanel = new ru.dz.ostrov.frontend.bluepanel.TemperaturePanel();
        countPanel = new ru.dz.ostrov.frontend.bluepanel.CountPanel();
        indexPanel = new ru.dz.ostrov.frontend.bluepanel.IndexPanel();
        thermalPanel = new ru.dz.ostrov.frontend.bluepanel.ThermalPanel();
        leftColumn = new JPanel();
        rightColumn = new JPanel();

        // A preferred size set explicitly overrides what GroupLayout would compute, so
        // controlsPanel asks for 0 by 76 whatever its children need. A minimum of 0 by 0 lets a
        // parent shrink it completely.
        controlsPanel.setMinimumSize(new Dimension(0, 0));
        controlsPanel.setPreferredSize(new Dimension(0, 76));

        // A 0 by 0 minimum means any enclosing layout that honours minimum sizes can shrink this
        // panel away.
        temperaturePanel.setMinimumSize(new Dimension(0, 0));

        GroupLayout jPanel1Layout = new GroupLayout(controlsPanel);
        controlsPanel.setLayout(jPanel1Layout);
        // Each of the four children is fixed at 292 wide, because PREFERRED_SIZE for both minimum
        // and maximum pins the size to the 292 given. The zero-minimum, unbounded gaps on either
        // side share the spare width, so the column stays centred.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGap(0, 0, Short.MAX_VALUE)
        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(flagPanel, GroupLayout.PREFERRED_SIZE, 292, GroupLayout.PREFERRED_SIZE)
                    .addComponent(bluePanel, GroupLayout.PREFERRED_SIZE, 292, GroupLayout.PREFERRED_SIZE)
                    .addComponent(temperaturePanel, GroupLayout.PREFERRED_SIZE, 292, GroupLayout.PREFERRED_SIZE)
                    .addComponent(countPanel, GroupLayout.PREFERRED_SIZE, 292, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, Short.MAX_VALUE)))
        );
        // Elastic gaps above and below center the stack vertically. bluePanel is pinned at 737
        // high; the others keep their own preferred heights.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGap(0, 931, Short.MAX_VALUE)
        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(flagPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(bluePanel, GroupLayout.PREFERRED_SIZE, 737, GroupLayout.PREFERRED_SIZE)
                .addComponent(temperaturePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(countPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE)))
        );

        // With the panel non-opaque, whatever lies behind it shows through.
        indexPanel.setOpaque(false);

        // 310 matches the width the right column gets below, and 394 matches the preferred height
        // of both columns.
        setMinimumSize(new Dimension(310, 394));
        setOpaque(false);

        leftColumn.setOpaque(false);
        leftColumn.setLayout(new BoxLayout(leftColumn, BoxLayout.Y_AXIS));

        rightColumn.setOpaque(false);
        // The horizontal group below fixes this column at 310 wide, so the 261 width here is not
        // used by that layout. Vertically the 394 given in the layout replaces the 253.
        rightColumn.setPreferredSize(new Dimension(261, 253));
        rightColumn.setLayout(new BoxLayout(rightColumn, BoxLayout.Y_AXIS));

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Left column fixed at 240, a related gap, the right column fixed at 310, then a container
        // gap. With every element fixed, the width in use is 550 plus the two gaps.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addComponent(leftColumn, GroupLayout.PREFERRED_SIZE, 240, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(rightColumn, GroupLayout.PREFERRED_SIZE, 310, GroupLayout.PREFERRED_SIZE)
            .addContainerGap())
        );
        // Minimum is each column's own minimum, preferred is 394, and the maximum is unbounded, so
        // both columns grow to the panel's full height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(leftColumn, GroupLayout.DEFAULT_SIZE, 394, Short.MAX_VALUE)
        .addComponent(rightColumn, GroupLayout.DEFAULT_SIZE, 394, Short.MAX_VALUE)
        );
    }                        
    
    /**
     * Public fields: callers reach the sub-panels directly rather than through accessors.
     */
    public ThermalPanel thermalPanel;
    public ThermalPanel humidityPanel;
    public ThermalPanel pressurePanel;
    public FlagPanel flagPanel;
    public CountPanel countPanel;
    public IndexPanel indexPanel;
    public TemperaturePanel temperaturePanel;
    public BoxPanel lightPanel;
    public LowLevelPanel chartPanel;
    public BluePanel bluePanel;
    public JPanel controlsPanel;
    public JPanel leftColumn;
    public JPanel rightColumn;
}
