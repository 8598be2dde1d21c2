/*
 * Builds a static data-entry form: eight titled sections stacked top to bottom. Each section holds
 * two side-by-side input fields with a small caption under each one. The constructor creates every
 * component first, then lays out each section with its own GroupLayout and stacks the sections
 * with a vertical BoxLayout. Its last step is applyResources, which fills every title and caption
 * from localization keys. All components are public fields, so other code reads and fills the
 * inputs directly. Nothing here listens to or validates what the user types.
 */
package ru.dz.ostrov.frontend.bluepanel;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;

/**
 * A transparent panel that holds the eight section panels. It implements ResourceAware, so its
 * visible texts come from applyResources rather than being hard-coded in the layout code.
 */
public class BluePanel extends JPanel implements ResourceAware
{
    
    /** Creates new form BluePanel */
    public BluePanel()
    {
        // After this returns, every public component field is non-null, has been placed in its
        // section, and already shows its translated text, because initComponents ends by calling
        // applyResources.
        initComponents();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // All components are created before any layout code runs. The layout groups and
        // applyResources both dereference these fields, so moving a layout block above its
        // constructor calls would throw a NullPointerException.
        powerPanel = new javax.swing.JPanel();
        powerTitle = new javax.swing.JLabel();
        powerLabelLeft = new javax.swing.JLabel();
        powerLabelRight = new javax.swing.JLabel();
        // The power section is the only one that uses NumberTextField instances (capacityGauge and
        // energyGauge) as its two inputs. Every other section uses plain JTextField pairs.
        capacityGauge = new ru.dz.ostrov.frontend.core.components.fields.NumberTextField();
        energyGauge = new ru.dz.ostrov.frontend.core.components.fields.NumberTextField();
        accumulatingCapacityPanel = new javax.swing.JPanel();
        accumulatingTitle = new javax.swing.JLabel();
        // From here on, each section repeats the same six-component pattern: a panel, a title
        // label, a left field with its caption, and a right field with its caption.
        accumulatingFieldLeft = new javax.swing.JTextField();
        accumulatingLabelLeft = new javax.swing.JLabel();
        accumulatingFieldRight = new javax.swing.JTextField();
        accumulatingLabelRight = new javax.swing.JLabel();
        iceMeltTimePanel = new javax.swing.JPanel();
        iceMeltTitle = new javax.swing.JLabel();
        iceMeltFieldLeft = new javax.swing.JTextField();
        iceMeltLabelLeft = new javax.swing.JLabel();
        iceMeltFieldRight = new javax.swing.JTextField();
        iceMeltLabelRight = new javax.swing.JLabel();
        accumulatingEnergyPanel = new javax.swing.JPanel();
        energyTitle = new javax.swing.JLabel();
        energyFieldLeft = new javax.swing.JTextField();
        energyLabelLeft = new javax.swing.JLabel();
        energyFieldRight = new javax.swing.JTextField();
        energyLabelRight = new javax.swing.JLabel();
        coolantFlowPanel = new javax.swing.JPanel();
        flowTitle = new javax.swing.JLabel();
        flowFieldLeft = new javax.swing.JTextField();
        flowLabelLeft = new javax.swing.JLabel();
        flowFieldRight = new javax.swing.JTextField();
        flowLabelRight = new javax.swing.JLabel();
        pumpHeadPanel = new javax.swing.JPanel();
        pumpTitle = new javax.swing.JLabel();
        pumpFieldLeft = new javax.swing.JTextField();
        pumpLabelLeft = new javax.swing.JLabel();
        pumpFieldRight = new javax.swing.JTextField();
        pumpLabelRight = new javax.swing.JLabel();
        condenserPanel = new javax.swing.JPanel();
        condenserTitle = new javax.swing.JLabel();
        condenserFieldLeft = new javax.swing.JTextField();
        condenserLabelLeft = new javax.swing.JLabel();
        condenserFieldRight = new javax.swing.JTextField();
        condenserLabelRight = new javax.swing.JLabel();
        receiverVolumePanel = new javax.swing.JPanel();
        receiverTitle = new javax.swing.JLabel();
        receiverFieldLeft = new javax.swing.JTextField();
        receiverLabelLeft = new javax.swing.JLabel();
        receiverFieldRight = new javax.swing.JTextField();
        receiverLabelRight = new javax.swing.JLabel();

        // Each section panel is made non-opaque so that whatever BluePanel's parent paints shows
        // through. BluePanel itself is made non-opaque further down for the same reason.
        powerPanel.setOpaque(false);

        // Each section gets its own GroupLayout instance bound to its panel. Adding a component to
        // a group makes GroupLayout add it to that panel, so no explicit add calls are needed for
        // the labels and fields.
        GroupLayout jPanel1Layout = new GroupLayout(powerPanel);
        powerPanel.setLayout(jPanel1Layout);
        // The same column pattern as the other sections, with the two gauges as its fields.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(powerTitle)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(powerLabelLeft, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(capacityGauge, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(powerLabelRight, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(energyGauge, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The vertical sequence reads title, related gap, the row of the two gauges aligned on
        // their text baselines, related gap, the row of the two captions, then a flexible bottom
        // gap. So each caption sits directly under its gauge.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(powerTitle)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(capacityGauge, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(energyGauge, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(powerLabelLeft)
                    .addComponent(powerLabelRight))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Font style 1 is Font.BOLD, so section titles are 12-point bold sans-serif.
        powerTitle.setFont(new java.awt.Font("sansserif", 1, 12));

        // Style 2 is Font.ITALIC at 10 points. Centering matters because the non-resizable column
        // stretches the caption to the column width, which keeps its text centered under the
        // 83-pixel field above it.
        powerLabelLeft.setFont(new java.awt.Font("sansserif", 2, 10));
        powerLabelLeft.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

        powerLabelRight.setFont(new java.awt.Font("sansserif", 2, 10));
        powerLabelRight.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

        // The accumulating-capacity section repeats the power layout, with plain text fields in
        // place of the gauges.
        accumulatingCapacityPanel.setOpaque(false);

        accumulatingTitle.setFont(new java.awt.Font("sansserif", 1, 12));

        // Both captions get the same italic, centered styling as in every other section.
        accumulatingLabelLeft.setFont(new java.awt.Font("sansserif", 2, 10));
        accumulatingLabelLeft.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

        accumulatingLabelRight.setFont(new java.awt.Font("sansserif", 2, 10));
        accumulatingLabelRight.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

        // This section's layout object is independent of the others, so its gap values can be
        // tuned without affecting the rest of the stack.
        GroupLayout jPanel2Layout = new GroupLayout(accumulatingCapacityPanel);
        accumulatingCapacityPanel.setLayout(jPanel2Layout);
        // Width works out as left column, a fixed 18-pixel gap, right column, then a trailing gap
        // of at least 23 pixels. Each column is as wide as the larger of its caption and the
        // 83-pixel field. With both captions narrower than 83, the preferred width is 83 + 18 + 83
        // + 23 = 207 pixels. A 100-pixel caption would widen its column to 100, and the field
        // would stay 83 wide at the column's leading edge. There is no leading container gap, so
        // the columns start at the panel's left edge.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(accumulatingTitle)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(accumulatingLabelLeft, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(accumulatingFieldLeft, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(accumulatingLabelRight, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(accumulatingFieldRight, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(23, Short.MAX_VALUE))
        );
        // Unlike the other sections, the gap under the title has a preferred size of 12 and may
        // grow without limit. The sequence also ends without a trailing container gap, so any
        // extra height goes between the title and the fields, and the captions sit at the bottom
        // edge.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(accumulatingTitle)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 12, Short.MAX_VALUE)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(accumulatingFieldLeft, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(accumulatingFieldRight, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(accumulatingLabelLeft)
                    .addComponent(accumulatingLabelRight))
                )
        );

        // The ice-melt-time section uses the same pattern.
        iceMeltTimePanel.setOpaque(false);

        iceMeltTitle.setFont(new java.awt.Font("sansserif", 1, 12));

        // The caption styling matches the other sections; the texts themselves are set later in
        // applyResources.
        iceMeltLabelLeft.setFont(new java.awt.Font("sansserif", 2, 10));
        iceMeltLabelLeft.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

        iceMeltLabelRight.setFont(new java.awt.Font("sansserif", 2, 10));
        iceMeltLabelRight.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

        // This is the third independent GroupLayout, bound to iceMeltTimePanel.
        GroupLayout jPanel3Layout = new GroupLayout(iceMeltTimePanel);
        iceMeltTimePanel.setLayout(jPanel3Layout);
        // The only horizontal difference from the previous section is a trailing gap of at least
        // 35 pixels. With narrow captions, the preferred width becomes 83 + 18 + 83 + 35 = 219
        // pixels.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(iceMeltTitle)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(iceMeltLabelLeft, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(iceMeltFieldLeft, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(iceMeltLabelRight, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(iceMeltFieldRight, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(35, Short.MAX_VALUE))
        );
        // The vertical layout ends with a bottom gap of at least 7 pixels that may grow. This
        // fixes the minimum space under the captions, unlike the previous section, which has none.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addComponent(iceMeltTitle)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(iceMeltFieldLeft, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(iceMeltFieldRight, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(iceMeltLabelLeft)
                    .addComponent(iceMeltLabelRight))
                .addContainerGap(7, Short.MAX_VALUE))
        );

        // The accumulating-energy section uses the same pattern.
        accumulatingEnergyPanel.setOpaque(false);

        energyTitle.setFont(new java.awt.Font("sansserif", 1, 12));

        // The caption styling matches the other sections.
        energyLabelLeft.setFont(new java.awt.Font("sansserif", 2, 10));
        energyLabelLeft.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

        energyLabelRight.setFont(new java.awt.Font("sansserif", 2, 10));
        energyLabelRight.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

        // This is the fourth independent GroupLayout, bound to accumulatingEnergyPanel.
        GroupLayout jPanel4Layout = new GroupLayout(accumulatingEnergyPanel);
        accumulatingEnergyPanel.setLayout(jPanel4Layout);
        // The trailing horizontal gap uses DEFAULT_SIZE, so its minimum comes from the
        // look-and-feel's preferred container gap rather than a fixed pixel count.
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(energyTitle)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(energyLabelLeft, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(energyFieldLeft, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(energyLabelRight, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(energyFieldRight, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The bottom gap here is at least 12 pixels and may grow, giving slightly more space under
        // the captions than the ice-melt section's 7.
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addComponent(energyTitle)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(energyFieldLeft, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(energyFieldRight, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(energyLabelLeft)
                    .addComponent(energyLabelRight))
                .addContainerGap(12, Short.MAX_VALUE))
        );

        // The coolant-flow section uses the same pattern.
        coolantFlowPanel.setOpaque(false);

        flowTitle.setFont(new java.awt.Font("sansserif", 1, 12));

        // The caption styling matches the other sections.
        flowLabelLeft.setFont(new java.awt.Font("sansserif", 2, 10));
        flowLabelLeft.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

        flowLabelRight.setFont(new java.awt.Font("sansserif", 2, 10));
        flowLabelRight.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

        // This is the fifth independent GroupLayout, bound to coolantFlowPanel.
        GroupLayout jPanel5Layout = new GroupLayout(coolantFlowPanel);
        coolantFlowPanel.setLayout(jPanel5Layout);
        // Only in this section is the title added with explicit PREFERRED_SIZE bounds. Its width
        // is pinned to the text's preferred width instead of using the default sizing. The
        // trailing gap is at least 35 pixels.
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(flowTitle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(flowLabelLeft, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(flowFieldLeft, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(flowLabelRight, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(flowFieldRight, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(35, Short.MAX_VALUE))
        );
        // The title is pinned to its preferred height here as well. The rest follows the common
        // order: fields on a shared baseline, then captions, then a growable bottom gap.
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addComponent(flowTitle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(flowFieldLeft, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(flowFieldRight, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(flowLabelLeft)
                    .addComponent(flowLabelRight))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The pump-head section uses the same pattern.
        pumpHeadPanel.setOpaque(false);

        pumpTitle.setFont(new java.awt.Font("sansserif", 1, 12));

        // The caption styling matches the other sections.
        pumpLabelLeft.setFont(new java.awt.Font("sansserif", 2, 10));
        pumpLabelLeft.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

        pumpLabelRight.setFont(new java.awt.Font("sansserif", 2, 10));
        pumpLabelRight.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

        // This is the sixth independent GroupLayout, bound to pumpHeadPanel.
        GroupLayout jPanel6Layout = new GroupLayout(pumpHeadPanel);
        pumpHeadPanel.setLayout(jPanel6Layout);
        // Horizontal layout matches the ice-melt section, including the 35-pixel minimum trailing
        // gap.
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(pumpTitle)
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(pumpLabelLeft, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(pumpFieldLeft, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(pumpLabelRight, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(pumpFieldRight, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(35, Short.MAX_VALUE))
        );
        // The vertical order is identical to the power section, with a look-and-feel default
        // bottom gap.
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addComponent(pumpTitle)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(pumpFieldLeft, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(pumpFieldRight, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(pumpLabelLeft)
                    .addComponent(pumpLabelRight))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The condenser section uses the same pattern.
        condenserPanel.setOpaque(false);

        condenserTitle.setFont(new java.awt.Font("sansserif", 1, 12));

        // The caption styling matches the other sections.
        condenserLabelLeft.setFont(new java.awt.Font("sansserif", 2, 10));
        condenserLabelLeft.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

        condenserLabelRight.setFont(new java.awt.Font("sansserif", 2, 10));
        condenserLabelRight.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

        // This is the seventh independent GroupLayout, bound to condenserPanel.
        GroupLayout jPanel7Layout = new GroupLayout(condenserPanel);
        condenserPanel.setLayout(jPanel7Layout);
        // This section has the smallest fixed trailing gap, at least 9 pixels. With narrow
        // captions, its preferred width is 83 + 18 + 83 + 9 = 193 pixels.
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(condenserTitle)
                    .addGroup(jPanel7Layout.createSequentialGroup()
                        .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(condenserLabelLeft, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(condenserFieldLeft, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(condenserLabelRight, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(condenserFieldRight, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(9, Short.MAX_VALUE))
        );
        // The vertical layout follows the common title, fields, captions order with a default
        // growable bottom gap.
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addComponent(condenserTitle)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(condenserFieldLeft, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(condenserFieldRight, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(condenserLabelLeft)
                    .addComponent(condenserLabelRight))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The receiver-volume section uses the same pattern.
        receiverVolumePanel.setOpaque(false);

        receiverTitle.setFont(new java.awt.Font("sansserif", 1, 12));

        // The caption styling matches the other sections.
        receiverLabelLeft.setFont(new java.awt.Font("sansserif", 2, 10));
        receiverLabelLeft.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

        receiverLabelRight.setFont(new java.awt.Font("sansserif", 2, 10));
        receiverLabelRight.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

        // This is the eighth and last section GroupLayout, bound to receiverVolumePanel.
        GroupLayout jPanel8Layout = new GroupLayout(receiverVolumePanel);
        receiverVolumePanel.setLayout(jPanel8Layout);
        // The trailing gap is at least 28 pixels, giving a preferred width of 83 + 18 + 83 + 28 =
        // 212 pixels when both captions are narrower than the fields.
        jPanel8Layout.setHorizontalGroup(
            jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(receiverTitle)
                    .addGroup(jPanel8Layout.createSequentialGroup()
                        .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(receiverLabelLeft, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(receiverFieldLeft, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(receiverLabelRight, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(receiverFieldRight, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(28, Short.MAX_VALUE))
        );
        // The vertical layout is the same as the condenser and pump sections.
        jPanel8Layout.setVerticalGroup(
            jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addComponent(receiverTitle)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(receiverFieldLeft, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(receiverFieldRight, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(receiverLabelLeft)
                    .addComponent(receiverLabelRight))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The maximum width equals Short.MAX_VALUE. This caps how large a parent layout that
        // honors maximum sizes may make the whole stack.
        setMaximumSize(new java.awt.Dimension(32767, 262136));
        setOpaque(false);
        // A Y_AXIS BoxLayout stacks children top to bottom in the order they are added. The add
        // calls below, not the order in which components were built, decide the on-screen order of
        // sections.
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));

        // setName stores an identifier readable through getName, for example to find a section by
        // name. A JPanel does not paint it, so it is separate from the visible title text set in
        // applyResources.
        powerPanel.setName("Холодопроизводительность, кВт"); // NOI18N
        add(powerPanel);

        accumulatingCapacityPanel.setName("Аккумулирующая способность, кг льда"); // NOI18N
        // The second section in the stack.
        add(accumulatingCapacityPanel);

        iceMeltTimePanel.setName("Время намораживания льда, ч"); // NOI18N
        // The third section in the stack.
        add(iceMeltTimePanel);

        // The receiver section is added fourth, ahead of condenser, pump and coolant flow, even
        // though it was built last. Reordering these add pairs changes only the display order.
        receiverVolumePanel.setName("Объем жидкостного ресивера, л"); // NOI18N
        add(receiverVolumePanel);

        condenserPanel.setName("Производительность конденсатора"); // NOI18N
        // The fifth section in the stack.
        add(condenserPanel);

        pumpHeadPanel.setName("Напор насоса, м"); // NOI18N
        // The sixth section in the stack.
        add(pumpHeadPanel);

        coolantFlowPanel.setName("Расход хладоносителя, м3/ч"); // NOI18N
        // The seventh section in the stack.
        add(coolantFlowPanel);

        // The accumulating-energy section is added last, so it is the bottom section despite being
        // built fourth.
        accumulatingEnergyPanel.setName("Аккумулирующая способность, МДж"); // NOI18N
        add(accumulatingEnergyPanel);
        
        // This must stay the last step. applyResources dereferences every title and caption label,
        // so calling it before they are created would throw a NullPointerException.
        applyResources();
    }
  
  /**
   * applyResources sets only label texts from Localization.translate. It never touches layout or
   * input values, so calling it again overwrites every title and caption without disturbing what
   * the user typed. After a text change, the non-resizable caption columns can widen if a new
   * caption is longer than 83 pixels.
   */
  @Override
  public void applyResources()
  {
     // Each section title has its own key: 2 here, then 5 through 11 for the other seven sections.
     powerTitle.setText(Localization.translate("BluePanel.jLabel2.text")); 

     // All eight sections share the same two caption keys, jLabel12 under every left field and
     // jLabel13 under every right field. Changing one of those translations changes that caption
     // in every section at once.
     powerLabelLeft.setText(Localization.translate("BluePanel.jLabel12.text")); 
     powerLabelRight.setText(Localization.translate("BluePanel.jLabel13.text")); 
     
     // Within a section, the order of these calls does not matter, because each call sets a
     // different label.
     accumulatingLabelRight.setText(Localization.translate("BluePanel.jLabel13.text")); 
     accumulatingLabelLeft.setText(Localization.translate("BluePanel.jLabel12.text")); 
     accumulatingTitle.setText(Localization.translate("BluePanel.jLabel5.text")); 
     
     // The ice-melt title uses key jLabel6, and its captions reuse the shared pair.
     iceMeltTitle.setText(Localization.translate("BluePanel.jLabel6.text")); 
     iceMeltLabelLeft.setText(Localization.translate("BluePanel.jLabel12.text")); 
     iceMeltLabelRight.setText(Localization.translate("BluePanel.jLabel13.text")); 
     
     // The accumulating-energy title uses key jLabel7.
     energyTitle.setText(Localization.translate("BluePanel.jLabel7.text")); 
     energyLabelLeft.setText(Localization.translate("BluePanel.jLabel12.text")); 
     energyLabelRight.setText(Localization.translate("BluePanel.jLabel13.text")); 
     
     // The coolant-flow title uses key jLabel8.
     flowTitle.setText(Localization.translate("BluePanel.jLabel8.text")); 
     flowLabelLeft.setText(Localization.translate("BluePanel.jLabel12.text")); 
     flowLabelRight.setText(Localization.translate("BluePanel.jLabel13.text")); 
     
     // The pump-head title uses key jLabel9.
     pumpTitle.setText(Localization.translate("BluePanel.jLabel9.text")); 
     pumpLabelLeft.setText(Localization.translate("BluePanel.jLabel12.text")); 
     pumpLabelRight.setText(Localization.translate("BluePanel.jLabel13.text")); 
     
     // The condenser title uses key jLabel10.
     condenserTitle.setText(Localization.translate("BluePanel.jLabel10.text")); 
     condenserLabelLeft.setText(Localization.translate("BluePanel.jLabel12.text")); 
     condenserLabelRight.setText(Localization.translate("BluePanel.jLabel13.text")); 
     
     // The receiver-volume title uses key jLabel11. It is the last of the eight title keys.
     receiverTitle.setText(Localization.translate("BluePanel.jLabel11.text")); 
     receiverLabelLeft.setText(Localization.translate("BluePanel.jLabel12.text")); 
     receiverLabelRight.setText(Localization.translate("BluePanel.jLabel13.text")); 
     
  }

  // Variables declaration - do not modify
    public javax.swing.JPanel accumulatingCapacityPanel;
    /**
     * The section panels are public, as are all fields below. Callers can reach any section, label
     * or input directly, and this class keeps no copy of the input values.
     */
    public javax.swing.JPanel accumulatingEnergyPanel;
    /**
     * The left and right text fields of every section start empty. Nothing in this class reads or
     * writes their text.
     */
    public javax.swing.JTextField accumulatingFieldLeft;
    public javax.swing.JTextField accumulatingFieldRight;
    public javax.swing.JLabel accumulatingLabelLeft;
    public javax.swing.JLabel accumulatingLabelRight;
    public javax.swing.JLabel accumulatingTitle;
    /**
     * This is the left input of the power section. Its value handling belongs to NumberTextField,
     * not to this class.
     */
    public ru.dz.ostrov.frontend.core.components.fields.NumberTextField capacityGauge;
    /**
     * The condenser section's panel and its four components follow.
     */
    public javax.swing.JPanel condenserPanel;
    public javax.swing.JTextField condenserFieldLeft;
    public javax.swing.JTextField condenserFieldRight;
    public javax.swing.JLabel condenserLabelLeft;
    public javax.swing.JLabel condenserLabelRight;
    public javax.swing.JLabel condenserTitle;
    /**
     * Only the coolant-flow section's panel appears here; its labels and fields are listed further
     * down.
     */
    public javax.swing.JPanel coolantFlowPanel;
    /**
     * The accumulating-energy section's title and captions; its panel is declared above.
     */
    public javax.swing.JLabel energyTitle;
    public javax.swing.JLabel energyLabelLeft;
    public javax.swing.JLabel energyLabelRight;
    /**
     * This is the right input of the power section, paired with capacityGauge. It is unrelated to
     * the accumulating-energy text fields declared next to it.
     */
    public ru.dz.ostrov.frontend.core.components.fields.NumberTextField energyGauge;
    public javax.swing.JTextField energyFieldLeft;
    public javax.swing.JTextField energyFieldRight;
    /**
     * The coolant-flow section's title, captions and fields.
     */
    public javax.swing.JLabel flowTitle;
    public javax.swing.JLabel flowLabelLeft;
    public javax.swing.JLabel flowLabelRight;
    public javax.swing.JTextField flowFieldLeft;
    public javax.swing.JTextField flowFieldRight;
    /**
     * The ice-melt-time section's panel and its components.
     */
    public javax.swing.JPanel iceMeltTimePanel;
    public javax.swing.JTextField iceMeltFieldLeft;
    public javax.swing.JTextField iceMeltFieldRight;
    public javax.swing.JLabel iceMeltLabelLeft;
    public javax.swing.JLabel iceMeltLabelRight;
    public javax.swing.JLabel iceMeltTitle;
    /**
     * The pump-head section's panel and its components.
     */
    public javax.swing.JPanel pumpHeadPanel;
    public javax.swing.JTextField pumpFieldLeft;
    public javax.swing.JTextField pumpFieldRight;
    public javax.swing.JLabel pumpLabelLeft;
    public javax.swing.JLabel pumpLabelRight;
    public javax.swing.JLabel pumpTitle;
    /**
     * This is the power section's panel. Its inputs are capacityGauge and energyGauge rather than
     * a Left/Right field pair.
     */
    public javax.swing.JPanel powerPanel;
    public javax.swing.JLabel powerLabelLeft;
    public javax.swing.JLabel powerLabelRight;
    public javax.swing.JLabel powerTitle;
    /**
     * The receiver-volume section's panel and its components, the last group of fields.
     */
    public javax.swing.JPanel receiverVolumePanel;
    public javax.swing.JTextField receiverFieldLeft;
    public javax.swing.JTextField receiverFieldRight;
    public javax.swing.JLabel receiverLabelLeft;
    public javax.swing.JLabel receiverLabelRight;
    public javax.swing.JLabel receiverTitle;
  // End of variables declaration
}
