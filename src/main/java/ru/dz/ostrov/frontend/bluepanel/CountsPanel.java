/*
 * Builds a transparent Swing panel and six transparent sub-panels of numbered checkboxes, each
 * under a bold title: five sub-panels show boxes 1 to 6 in one row, and one shows boxes 1 to 12 in
 * two rows. The constructor runs initComponents, which creates every component, gives each
 * sub-panel its own GroupLayout, sets component names and finally calls applyResources to fill the
 * six titles from Localization keys. All panels, labels and checkboxes are public fields; the
 * class attaches no listeners and keeps no state beyond those components.
 */
package ru.dz.ostrov.frontend.bluepanel;

import ru.dz.ostrov.frontend.ResourceAware;
import ru.dz.ostrov.frontend.Localization;

/**
 * The whole component tree is built once in the constructor; applyResources, from ResourceAware,
 * is the only other behavior.
 */
public class CountsPanel extends javax.swing.JPanel implements ResourceAware {

    /**
     * Every field is assigned inside initComponents, so the panel is fully built, with localized
     * titles, when the constructor returns.
     */
    public CountsPanel() {
        initComponents();
    }

    /**
     * Works in four stages: create all components, configure and lay out each sub-panel in turn,
     * set this panel's own opacity and layout, then name the sub-panels and localize the titles.
     * Components are created first because each layout block refers to them, and the titles are
     * localized last because applyResources needs every label to exist.
     */
    private void initComponents() {

        // Creation block: one title label and a run of checkboxes per sub-panel, six boxes each
        // except the twelve for compressors12Panel.
        compressorsPanel = new javax.swing.JPanel();
        compressorsTitle = new javax.swing.JLabel();
        compressor1 = new javax.swing.JCheckBox();
        compressor2 = new javax.swing.JCheckBox();
        compressor3 = new javax.swing.JCheckBox();
        compressor4 = new javax.swing.JCheckBox();
        compressor5 = new javax.swing.JCheckBox();
        compressor6 = new javax.swing.JCheckBox();
        mediumTempPanel = new javax.swing.JPanel();
        mediumTempTitle = new javax.swing.JLabel();
        mediumTemp1 = new javax.swing.JCheckBox();
        mediumTemp2 = new javax.swing.JCheckBox();
        mediumTemp3 = new javax.swing.JCheckBox();
        mediumTemp4 = new javax.swing.JCheckBox();
        mediumTemp5 = new javax.swing.JCheckBox();
        mediumTemp6 = new javax.swing.JCheckBox();
        lowTempPanel = new javax.swing.JPanel();
        lowTempTitle = new javax.swing.JLabel();
        lowTemp1 = new javax.swing.JCheckBox();
        lowTemp2 = new javax.swing.JCheckBox();
        lowTemp3 = new javax.swing.JCheckBox();
        lowTemp4 = new javax.swing.JCheckBox();
        lowTemp5 = new javax.swing.JCheckBox();
        lowTemp6 = new javax.swing.JCheckBox();
        compressors12Panel = new javax.swing.JPanel();
        compressors12Title = new javax.swing.JLabel();
        compressor12Box1 = new javax.swing.JCheckBox();
        compressor12Box2 = new javax.swing.JCheckBox();
        compressor12Box3 = new javax.swing.JCheckBox();
        compressor12Box4 = new javax.swing.JCheckBox();
        compressor12Box5 = new javax.swing.JCheckBox();
        compressor12Box6 = new javax.swing.JCheckBox();
        compressor12Box7 = new javax.swing.JCheckBox();
        compressor12Box8 = new javax.swing.JCheckBox();
        compressor12Box9 = new javax.swing.JCheckBox();
        compressor12Box10 = new javax.swing.JCheckBox();
        compressor12Box11 = new javax.swing.JCheckBox();
        compressor12Box12 = new javax.swing.JCheckBox();
        pumpsPanel = new javax.swing.JPanel();
        pumpsTitle = new javax.swing.JLabel();
        pump1 = new javax.swing.JCheckBox();
        pump2 = new javax.swing.JCheckBox();
        pump3 = new javax.swing.JCheckBox();
        pump4 = new javax.swing.JCheckBox();
        pump5 = new javax.swing.JCheckBox();
        pump6 = new javax.swing.JCheckBox();
        workingPumpsPanel = new javax.swing.JPanel();
        workingPumpsTitle = new javax.swing.JLabel();
        workingPump1 = new javax.swing.JCheckBox();
        workingPump2 = new javax.swing.JCheckBox();
        workingPump3 = new javax.swing.JCheckBox();
        workingPump4 = new javax.swing.JCheckBox();
        workingPump5 = new javax.swing.JCheckBox();
        workingPump6 = new javax.swing.JCheckBox();

        // Opaque false leaves the background unpainted so whatever is behind shows through; the
        // same is done for every sub-panel and for this panel itself.
        compressorsPanel.setOpaque(false);

        // Style 1 is Font.BOLD at 12 points, the font used by every title label in this class; the
        // text is set later by applyResources.
        compressorsTitle.setFont(new java.awt.Font("sansserif", 1, 12)); // NOI18N

        // Captions are plain digits rather than localization keys, so applyResources never touches
        // them; box n is captioned n in every group.
        compressor1.setText("1");

        compressor2.setText("2");

        compressor3.setText("3");

        compressor4.setText("4");

        compressor5.setText("5");

        compressor6.setText("6");

        // A GroupLayout is bound to the container passed to its constructor and must then be
        // installed on that same container, which the next line does.
        javax.swing.GroupLayout countCompressorsLayout = new javax.swing.GroupLayout(
                compressorsPanel);
        compressorsPanel.setLayout(countCompressorsLayout);
        // Horizontal axis: a LEADING column holding the title and, beneath it, the run of boxes 1
        // to 6, then a trailing gap. Boxes 1 to 5 are separated by UNRELATED gaps sized by the
        // look and feel, while 5 and 6 are separated by a fixed 12 pixel gap, since min, preferred
        // and max are all 12. The trailing gap prefers 64 pixels but may grow to Short.MAX_VALUE,
        // so extra width lands to the right of the boxes instead of spreading them apart.
        countCompressorsLayout.setHorizontalGroup(countCompressorsLayout.createParallelGroup(
                javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                countCompressorsLayout
                    .createSequentialGroup()
                    .addGroup(
                        countCompressorsLayout
                            .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(compressorsTitle)
                            .addGroup(
                                countCompressorsLayout
                                    .createSequentialGroup()
                                    .addComponent(compressor1)
                                    .addPreferredGap(
                                        javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addComponent(compressor2)
                                    .addPreferredGap(
                                        javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addComponent(compressor3)
                                    .addPreferredGap(
                                        javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addComponent(compressor4)
                                    .addPreferredGap(
                                        javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addComponent(compressor5).addGap(12, 12, 12)
                                    .addComponent(compressor6))).addContainerGap(64, Short.MAX_VALUE)));
        // Vertical axis: title, an UNRELATED gap, then the six boxes in a BASELINE group so their
        // captions sit on one text baseline, then a bottom gap that can stretch. Each component
        // has to appear in both the horizontal and the vertical group, or GroupLayout throws
        // IllegalStateException when it lays out.
        countCompressorsLayout.setVerticalGroup(countCompressorsLayout.createParallelGroup(
                javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                countCompressorsLayout
                    .createSequentialGroup()
                    .addComponent(compressorsTitle)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(
                        countCompressorsLayout
                            .createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(compressor1).addComponent(compressor2)
                            .addComponent(compressor3).addComponent(compressor4)
                            .addComponent(compressor5).addComponent(compressor6))
                    .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // The medium-temperature block repeats the compressorsPanel recipe: transparent panel,
        // bold title, boxes captioned 1 to 6.
        mediumTempPanel.setOpaque(false);

        mediumTempTitle.setFont(new java.awt.Font("sansserif", 1, 12)); // NOI18N

        mediumTemp1.setText("1");

        mediumTemp2.setText("2");

        mediumTemp3.setText("3");

        mediumTemp4.setText("4");

        mediumTemp5.setText("5");

        mediumTemp6.setText("6");

        // Its own GroupLayout instance, because a GroupLayout only serves the container it was
        // built for.
        javax.swing.GroupLayout countCompressors1Layout = new javax.swing.GroupLayout(
                mediumTempPanel);
        mediumTempPanel.setLayout(countCompressors1Layout);
        // Same single-row shape as the compressorsPanel horizontal group, including the fixed 12
        // pixel gap before box 6, but the trailing gap uses DEFAULT_SIZE instead of 64, so this
        // panel's preferred width is not padded by the extra 64 pixels.
        countCompressors1Layout
            .setHorizontalGroup(countCompressors1Layout
                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(
                    countCompressors1Layout
                        .createSequentialGroup()
                        .addGroup(
                            countCompressors1Layout
                                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(mediumTempTitle)
                                .addGroup(
                                    countCompressors1Layout
                                        .createSequentialGroup()
                                        .addComponent(mediumTemp1)
                                        .addPreferredGap(
                                            javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(mediumTemp2)
                                        .addPreferredGap(
                                            javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(mediumTemp3)
                                        .addPreferredGap(
                                            javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(mediumTemp4)
                                        .addPreferredGap(
                                            javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(mediumTemp5).addGap(12, 12, 12)
                                        .addComponent(mediumTemp6))).addContainerGap(
                            javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Identical to the compressorsPanel vertical group: title, UNRELATED gap, one
        // baseline-aligned row, stretchable bottom gap.
        countCompressors1Layout
            .setVerticalGroup(countCompressors1Layout
                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(
                    countCompressors1Layout
                        .createSequentialGroup()
                        .addComponent(mediumTempTitle)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(
                            countCompressors1Layout
                                .createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(mediumTemp1).addComponent(mediumTemp2)
                                .addComponent(mediumTemp3).addComponent(mediumTemp4)
                                .addComponent(mediumTemp5).addComponent(mediumTemp6))
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // The low-temperature block follows the same recipe with its own title and six boxes.
        lowTempPanel.setOpaque(false);

        lowTempTitle.setFont(new java.awt.Font("sansserif", 1, 12)); // NOI18N

        lowTemp1.setText("1");

        lowTemp2.setText("2");

        lowTemp3.setText("3");

        lowTemp4.setText("4");

        lowTemp5.setText("5");

        lowTemp6.setText("6");

        // Again a separate GroupLayout bound to lowTempPanel alone.
        javax.swing.GroupLayout countCompressors2Layout = new javax.swing.GroupLayout(lowTempPanel);
        lowTempPanel.setLayout(countCompressors2Layout);
        // Same row shape; here the trailing horizontal gap prefers 16 pixels, smaller than the 64
        // used by compressorsPanel, and may still stretch to Short.MAX_VALUE.
        countCompressors2Layout
            .setHorizontalGroup(countCompressors2Layout
                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(
                    countCompressors2Layout
                        .createSequentialGroup()
                        .addGroup(
                            countCompressors2Layout
                                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(lowTempTitle)
                                .addGroup(
                                    countCompressors2Layout
                                        .createSequentialGroup()
                                        .addComponent(lowTemp1)
                                        .addPreferredGap(
                                            javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(lowTemp2)
                                        .addPreferredGap(
                                            javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(lowTemp3)
                                        .addPreferredGap(
                                            javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(lowTemp4)
                                        .addPreferredGap(
                                            javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(lowTemp5).addGap(12, 12, 12)
                                        .addComponent(lowTemp6))).addContainerGap(16,
                            Short.MAX_VALUE)));
        // Unlike the first two panels, the bottom gap prefers a fixed 12 pixels rather than the
        // look-and-feel default, while still able to grow.
        countCompressors2Layout
            .setVerticalGroup(countCompressors2Layout
                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(
                    countCompressors2Layout
                        .createSequentialGroup()
                        .addComponent(lowTempTitle)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(
                            countCompressors2Layout
                                .createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(lowTemp1).addComponent(lowTemp2)
                                .addComponent(lowTemp3).addComponent(lowTemp4)
                                .addComponent(lowTemp5).addComponent(lowTemp6))
                        .addContainerGap(12, Short.MAX_VALUE)));

        // The twelve-box block: transparent panel, bold title and boxes captioned 1 to 12.
        compressors12Panel.setOpaque(false);

        compressors12Title.setFont(new java.awt.Font("sansserif", 1, 12)); // NOI18N

        // Captions 10 to 12 have two digits and so make those boxes wider than the rest, which the
        // grid layout below allows for.
        compressor12Box1.setText("1");

        compressor12Box2.setText("2");

        compressor12Box3.setText("3");

        compressor12Box4.setText("4");

        compressor12Box5.setText("5");

        compressor12Box6.setText("6");

        compressor12Box7.setText("7");

        compressor12Box8.setText("8");

        compressor12Box9.setText("9");

        compressor12Box10.setText("10");

        compressor12Box11.setText("11");

        compressor12Box12.setText("12");

        // GroupLayout bound to compressors12Panel; it is installed on that panel on the next line.
        javax.swing.GroupLayout countCompressors3Layout = new javax.swing.GroupLayout(
                compressors12Panel);
        compressors12Panel.setLayout(countCompressors3Layout);

        // Horizontal axis builds a grid. Boxes 1 to 4 and 7 to 10 are two independent runs stacked
        // in one LEADING parallel group, so they share a left edge but their inner boxes need not
        // line up. That group is as wide as the wider run, so the following column, 5 above 11,
        // and the last column, 6 above 12, start at the same x in both rows. For example, if the
        // run 7 to 10 is wider because of the caption 10, column 5/11 begins after it and box 5
        // gets extra room before it. An UNRELATED gap precedes column 5/11 and a narrower RELATED
        // gap precedes column 6/12, and the title sits in parallel with the whole grid.
        countCompressors3Layout
            .setHorizontalGroup(countCompressors3Layout
                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(
                    countCompressors3Layout
                        .createSequentialGroup()
                        .addGroup(
                            countCompressors3Layout
                                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addGroup(
                                    countCompressors3Layout
                                        .createSequentialGroup()
                                        .addGroup(
                                            countCompressors3Layout
                                                .createParallelGroup(
                                                    javax.swing.GroupLayout.Alignment.LEADING)
                                                .addGroup(
                                                    countCompressors3Layout
                                                        .createSequentialGroup()
                                                        .addComponent(compressor12Box1)
                                                        .addPreferredGap(
                                                            javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                        .addComponent(compressor12Box2)
                                                        .addPreferredGap(
                                                            javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                        .addComponent(compressor12Box3)
                                                        .addPreferredGap(
                                                            javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                        .addComponent(compressor12Box4))
                                                .addGroup(
                                                    countCompressors3Layout
                                                        .createSequentialGroup()
                                                        .addComponent(compressor12Box7)
                                                        .addPreferredGap(
                                                            javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                        .addComponent(compressor12Box8)
                                                        .addPreferredGap(
                                                            javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                        .addComponent(compressor12Box9)
                                                        .addPreferredGap(
                                                            javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                        .addComponent(compressor12Box10)))
                                        .addPreferredGap(
                                            javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addGroup(
                                            countCompressors3Layout
                                                .createParallelGroup(
                                                    javax.swing.GroupLayout.Alignment.LEADING)
                                                .addComponent(compressor12Box5)
                                                .addComponent(compressor12Box11))
                                        .addPreferredGap(
                                            javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(
                                            countCompressors3Layout
                                                .createParallelGroup(
                                                    javax.swing.GroupLayout.Alignment.LEADING)
                                                .addComponent(compressor12Box6)
                                                .addComponent(compressor12Box12)))
                                .addComponent(compressors12Title)).addContainerGap(
                            javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Vertical axis: title, UNRELATED gap, the baseline-aligned row 1 to 6, another UNRELATED
        // gap, the row 7 to 12, then a stretchable bottom gap. Row membership is decided here, not
        // in the horizontal group: 5 and 6 join the top row and 11 and 12 the bottom row, matching
        // the shared columns above; moving a box to the other row here without moving it in the
        // horizontal grid would misplace it.
        countCompressors3Layout
            .setVerticalGroup(countCompressors3Layout
                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(
                    countCompressors3Layout
                        .createSequentialGroup()
                        .addComponent(compressors12Title)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(
                            countCompressors3Layout
                                .createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(compressor12Box1).addComponent(compressor12Box2)
                                .addComponent(compressor12Box3).addComponent(compressor12Box4)
                                .addComponent(compressor12Box5).addComponent(compressor12Box6))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(
                            countCompressors3Layout
                                .createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(compressor12Box7).addComponent(compressor12Box8)
                                .addComponent(compressor12Box9).addComponent(compressor12Box10)
                                .addComponent(compressor12Box11).addComponent(compressor12Box12))
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // The pumps block uses the single-row recipe with its own title and six boxes.
        pumpsPanel.setOpaque(false);

        pumpsTitle.setFont(new java.awt.Font("sansserif", 1, 12)); // NOI18N

        pump1.setText("1");

        pump2.setText("2");

        pump3.setText("3");

        pump4.setText("4");

        pump5.setText("5");

        pump6.setText("6");

        // Separate GroupLayout bound to pumpsPanel and installed on the next line.
        javax.swing.GroupLayout countCompressors4Layout = new javax.swing.GroupLayout(pumpsPanel);
        pumpsPanel.setLayout(countCompressors4Layout);
        // Same single-row shape as compressorsPanel, including the 64 pixel preferred trailing gap
        // that can grow to Short.MAX_VALUE.
        countCompressors4Layout.setHorizontalGroup(countCompressors4Layout.createParallelGroup(
                javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                countCompressors4Layout
                    .createSequentialGroup()
                    .addGroup(
                        countCompressors4Layout
                            .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(pumpsTitle)
                            .addGroup(
                                countCompressors4Layout
                                    .createSequentialGroup()
                                    .addComponent(pump1)
                                    .addPreferredGap(
                                        javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addComponent(pump2)
                                    .addPreferredGap(
                                        javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addComponent(pump3)
                                    .addPreferredGap(
                                        javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addComponent(pump4)
                                    .addPreferredGap(
                                        javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addComponent(pump5).addGap(12, 12, 12).addComponent(pump6))).addContainerGap(
                        64, Short.MAX_VALUE)));
        // Ends with a 12 pixel preferred bottom gap that can stretch, as lowTempPanel does, rather
        // than the default size.
        countCompressors4Layout.setVerticalGroup(countCompressors4Layout.createParallelGroup(
                javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                countCompressors4Layout
                    .createSequentialGroup()
                    .addComponent(pumpsTitle)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(
                        countCompressors4Layout
                            .createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(pump1).addComponent(pump2).addComponent(pump3)
                            .addComponent(pump4).addComponent(pump5).addComponent(pump6))
                    .addContainerGap(12, Short.MAX_VALUE)));

        // The working-pumps block repeats the pumps recipe with its own title and six boxes.
        workingPumpsPanel.setOpaque(false);

        workingPumpsTitle.setFont(new java.awt.Font("sansserif", 1, 12)); // NOI18N

        workingPump1.setText("1");

        workingPump2.setText("2");

        workingPump3.setText("3");

        workingPump4.setText("4");

        workingPump5.setText("5");

        workingPump6.setText("6");

        // Separate GroupLayout bound to workingPumpsPanel; it is installed on the next line.
        javax.swing.GroupLayout countCompressors5Layout = new javax.swing.GroupLayout(
                workingPumpsPanel);
        workingPumpsPanel.setLayout(countCompressors5Layout);
        // Same single-row shape with a 64 pixel preferred trailing gap, matching pumpsPanel and
        // compressorsPanel.
        countCompressors5Layout
            .setHorizontalGroup(countCompressors5Layout
                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(
                    countCompressors5Layout
                        .createSequentialGroup()
                        .addGroup(
                            countCompressors5Layout
                                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(workingPumpsTitle)
                                .addGroup(
                                    countCompressors5Layout
                                        .createSequentialGroup()
                                        .addComponent(workingPump1)
                                        .addPreferredGap(
                                            javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(workingPump2)
                                        .addPreferredGap(
                                            javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(workingPump3)
                                        .addPreferredGap(
                                            javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(workingPump4)
                                        .addPreferredGap(
                                            javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(workingPump5).addGap(12, 12, 12)
                                        .addComponent(workingPump6))).addContainerGap(64,
                            Short.MAX_VALUE)));
        // Title, UNRELATED gap, baseline-aligned row of six, then a 12 pixel preferred bottom gap
        // that can stretch.
        countCompressors5Layout
            .setVerticalGroup(countCompressors5Layout
                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(
                    countCompressors5Layout
                        .createSequentialGroup()
                        .addComponent(workingPumpsTitle)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(
                            countCompressors5Layout
                                .createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(workingPump1).addComponent(workingPump2)
                                .addComponent(workingPump3).addComponent(workingPump4)
                                .addComponent(workingPump5).addComponent(workingPump6))
                        .addContainerGap(12, Short.MAX_VALUE)));

        // This panel is transparent too and stacks its children top to bottom; a BoxLayout is tied
        // to the container given to its constructor and cannot be shared with another one.
        setOpaque(false);
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));

        // Component names are separate from the visible titles; marked NOI18N, they stay fixed in
        // every locale, and each ends with the range of boxes its panel holds, 1-6 or 1-12.
        pumpsPanel.setName("Количество насосов 1-6"); // NOI18N

        workingPumpsPanel.setName("Количество рабочих насосов 1-6"); // NOI18N

        mediumTempPanel.setName("Количество среднетемпературных компрессоров 1-6"); // NOI18N

        lowTempPanel.setName("Количество низкотемпературных компрессоров 1-6"); // NOI18N

        compressors12Panel.setName("Количество компрессоров 1-12"); // NOI18N

        compressorsPanel.setName("Количество компрессоров 1-6"); // NOI18N
        
        // Called last, once every title label exists; calling it before the labels are created
        // would dereference null fields.
        this.applyResources();
    }

    /**
     * Only the six title texts are set, each from a Localization.translate key; checkbox captions
     * and component names are left alone, so repeated calls only relabel the titles.
     */
    @Override
    public void applyResources() {
        compressors12Title.setText(Localization.translate("CountsPanel.jLabel1.text"));
        // Uses the same key as compressors12Title on the previous line, so the two titles always
        // show the same text.
        compressorsTitle.setText(Localization.translate("CountsPanel.jLabel1.text"));
        // The low-temperature title reads jLabel3 while the medium-temperature title below reads
        // jLabel2.
        lowTempTitle.setText(Localization.translate("CountsPanel.jLabel3.text"));
        mediumTempTitle.setText(Localization.translate("CountsPanel.jLabel2.text"));
        // The pump titles read jLabel5 and jLabel6 respectively.
        pumpsTitle.setText(Localization.translate("CountsPanel.jLabel5.text"));
        workingPumpsTitle.setText(Localization.translate("CountsPanel.jLabel6.text"));
    }
    
    /**
     * Public component fields in alphabetical order; outside code reads and sets checkbox states
     * directly through them. compressorN are the single-row compressor boxes and compressor12BoxN
     * the boxes of the two-row grid, where box n carries caption n.
     */
    public javax.swing.JCheckBox compressor1;
    public javax.swing.JCheckBox compressor12Box1;
    public javax.swing.JCheckBox compressor12Box10;
    public javax.swing.JCheckBox compressor12Box11;
    public javax.swing.JCheckBox compressor12Box12;
    public javax.swing.JCheckBox compressor12Box2;
    public javax.swing.JCheckBox compressor12Box3;
    public javax.swing.JCheckBox compressor12Box4;
    public javax.swing.JCheckBox compressor12Box5;
    public javax.swing.JCheckBox compressor12Box6;
    public javax.swing.JCheckBox compressor12Box7;
    public javax.swing.JCheckBox compressor12Box8;
    public javax.swing.JCheckBox compressor12Box9;
    public javax.swing.JCheckBox compressor2;
    public javax.swing.JCheckBox compressor3;
    public javax.swing.JCheckBox compressor4;
    public javax.swing.JCheckBox compressor5;
    public javax.swing.JCheckBox compressor6;
    public javax.swing.JPanel compressors12Panel;
    public javax.swing.JLabel compressors12Title;
    public javax.swing.JPanel compressorsPanel;
    public javax.swing.JLabel compressorsTitle;
    /**
     * Low-temperature boxes 1 to 6, with their panel and title label.
     */
    public javax.swing.JCheckBox lowTemp1;
    public javax.swing.JCheckBox lowTemp2;
    public javax.swing.JCheckBox lowTemp3;
    public javax.swing.JCheckBox lowTemp4;
    public javax.swing.JCheckBox lowTemp5;
    public javax.swing.JCheckBox lowTemp6;
    public javax.swing.JPanel lowTempPanel;
    public javax.swing.JLabel lowTempTitle;
    /**
     * Medium-temperature boxes 1 to 6, with their panel and title label.
     */
    public javax.swing.JCheckBox mediumTemp1;
    public javax.swing.JCheckBox mediumTemp2;
    public javax.swing.JCheckBox mediumTemp3;
    public javax.swing.JCheckBox mediumTemp4;
    public javax.swing.JCheckBox mediumTemp5;
    public javax.swing.JCheckBox mediumTemp6;
    public javax.swing.JPanel mediumTempPanel;
    public javax.swing.JLabel mediumTempTitle;
    /**
     * Pump boxes 1 to 6, with their panel and title label.
     */
    public javax.swing.JCheckBox pump1;
    public javax.swing.JCheckBox pump2;
    public javax.swing.JCheckBox pump3;
    public javax.swing.JCheckBox pump4;
    public javax.swing.JCheckBox pump5;
    public javax.swing.JCheckBox pump6;
    public javax.swing.JPanel pumpsPanel;
    public javax.swing.JLabel pumpsTitle;
    /**
     * Working-pump boxes 1 to 6, with their panel and title label.
     */
    public javax.swing.JCheckBox workingPump1;
    public javax.swing.JCheckBox workingPump2;
    public javax.swing.JCheckBox workingPump3;
    public javax.swing.JCheckBox workingPump4;
    public javax.swing.JCheckBox workingPump5;
    public javax.swing.JCheckBox workingPump6;
    public javax.swing.JPanel workingPumpsPanel;
    public javax.swing.JLabel workingPumpsTitle;

}
