/*
 * Builds a fixed-size equipment picker: a left column of seven icon toggle buttons and, to its
 * right, a CardLayout area holding seven cards, each wrapping one equipment sub-panel, most of
 * them on a background panel. The constructor calls initComponents, which creates every component,
 * lays out each card, registers the cards under string names, assembles the outer layout and
 * finally calls applyResources to set localized tooltips. The buttons share one ButtonGroup, so at
 * most one of them is selected at a time. Every component is held in a public field, reachable
 * from outside the class.
 */
package ru.dz.ostrov.frontend.menu;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;

/**
 * Панель выбора оборудования.
 */
public class MenuChoicePanel extends javax.swing.JPanel implements ResourceAware{

    /**
     * Creates new form MenuChoicePanel
     */
    public MenuChoicePanel() {
        // Setup, including the tooltips, is finished before the constructor returns, because
        // initComponents ends by calling applyResources.
        initComponents();
    }


    private void equipmentButtonActionPerformed(java.awt.event.ActionEvent evt) {
    }


    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every component is created here before any is configured, since the layouts below refer
        // to several of them at once and each must exist before it is placed.
        buttonGroup = new javax.swing.ButtonGroup();
        equipmentPanel = new javax.swing.JPanel();
        aggregateButton = new javax.swing.JToggleButton();
        coolingWaterButton = new javax.swing.JToggleButton();
        type3Button = new javax.swing.JToggleButton();
        blocksButton = new javax.swing.JToggleButton();
        type5Button = new javax.swing.JToggleButton();
        type6Button = new javax.swing.JToggleButton();
        type7Button = new javax.swing.JToggleButton();
        contentPanel = new javax.swing.JPanel();
        cardPanel = new javax.swing.JPanel();
        type1Card = new javax.swing.JPanel();
        type1Panel = new javax.swing.JPanel();
        spiralLabel = new javax.swing.JLabel();
        hermeticLabel = new javax.swing.JLabel();
        semiHermeticLabel = new javax.swing.JLabel();
        rotationalLabel = new javax.swing.JLabel();
        type1Aggregates = new ru.dz.ostrov.frontend.menu.AggregateSerialContainer();
        type2Card = new javax.swing.JPanel();
        type2Panel = new javax.swing.JPanel();
        spiralLabel2 = new javax.swing.JLabel();
        hermeticLabel2 = new javax.swing.JLabel();
        semiHermeticLabel2 = new javax.swing.JLabel();
        rotationalLabel2 = new javax.swing.JLabel();
        type2Background = new ru.dz.ostrov.frontend.pages.backgrounds.MenuBackground21();
        type2CoolingWater = new ru.dz.ostrov.frontend.menu.CoolingWaterPanel();
        type3Card = new javax.swing.JPanel();
        type3Background = new ru.dz.ostrov.frontend.pages.backgrounds.MenuBackground3();
        type3IceAccumulators = new ru.dz.ostrov.frontend.menu.IceAccumulatorsSerialPanel();
        type4Card = new javax.swing.JPanel();
        type4Blocks = new ru.dz.ostrov.frontend.menu.BlocksSerialPanel();
        type5Card = new javax.swing.JPanel();
        type5Background = new ru.dz.ostrov.frontend.pages.backgrounds.MenuBackground4();
        type5Pumps = new ru.dz.ostrov.frontend.menu.PumpsPanel();
        type6Card = new javax.swing.JPanel();
        type6Background = new ru.dz.ostrov.frontend.pages.backgrounds.MenuBackground4();
        type6Refrigerators = new ru.dz.ostrov.frontend.menu.RefrigeratorsPanel();
        type7Card = new javax.swing.JPanel();
        type7Cabinets = new ru.dz.ostrov.frontend.menu.CabinetsPanel();

        // Equal minimum and maximum sizes of 464x356 pin the panel to that size for any parent
        // layout that honors them; the preferred size still comes from the GroupLayout set up at
        // the end.
        setMaximumSize(new java.awt.Dimension(464, 356));
        setMinimumSize(new java.awt.Dimension(464, 356));
        // Non-opaque, so the parent's painting shows through; the nested panels below are made
        // non-opaque in the same way, letting the background panels and the parent show behind the
        // cards.
        setOpaque(false);

        // The 85-pixel minimum width matches the 85-pixel preferred width given to aggregateButton
        // in the column's horizontal group, and the zero minimum height lets the column be
        // squeezed vertically.
        equipmentPanel.setMinimumSize(new java.awt.Dimension(85, 0));
        equipmentPanel.setOpaque(false);

        // Adding each toggle button to the same ButtonGroup means selecting one deselects the one
        // selected before; the group starts with none selected.
        buttonGroup.add(aggregateButton);
        // Each icon is loaded from the classpath during construction; if a resource is absent,
        // getResource returns null and the ImageIcon constructor fails, so every image file must
        // be present for the panel to be built.
        aggregateButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/equipment_1.png"))); // NOI18N
        // Action events from aggregateButton are routed to equipmentButtonActionPerformed through
        // this anonymous listener.
        aggregateButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                equipmentButtonActionPerformed(evt);
            }
        });

        buttonGroup.add(coolingWaterButton);
        coolingWaterButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/equipment_2.png"))); // NOI18N

        buttonGroup.add(type3Button);
        type3Button.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/equipment_3.png"))); // NOI18N

        buttonGroup.add(blocksButton);
        blocksButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/equipment_4.png"))); // NOI18N

        buttonGroup.add(type5Button);
        type5Button.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/equipment_5.png"))); // NOI18N

        buttonGroup.add(type6Button);
        type6Button.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/equipment_6.png"))); // NOI18N

        buttonGroup.add(type7Button);
        type7Button.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/equipment_7.png"))); // NOI18N

        // In this parallel group every button has an unlimited maximum width, so all seven stretch
        // to one common column width; aggregateButton's preferred width of 85 makes the column's
        // preferred width at least 85.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(equipmentPanel);
        equipmentPanel.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(coolingWaterButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(type3Button, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(blocksButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(type5Button, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(type6Button, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(type7Button, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(aggregateButton, javax.swing.GroupLayout.DEFAULT_SIZE, 85, Short.MAX_VALUE)
        );
        // The buttons stack top to bottom at their preferred heights with related gaps, in the
        // order aggregate, cooling water, type3, blocks, type5, type6, type7; the trailing gap
        // prefers 44 pixels and absorbs any extra height.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(aggregateButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(coolingWaterButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(type3Button)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(blocksButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(type5Button)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(type6Button)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(type7Button)
                .addContainerGap(44, Short.MAX_VALUE))
        );

        // contentPanel only wraps cardPanel; its BoxLayout along the line axis lays out that
        // single child, while the outer layout below decides contentPanel's own size.
        contentPanel.setOpaque(false);
        contentPanel.setPreferredSize(new java.awt.Dimension(340, 380));
        contentPanel.setLayout(new javax.swing.BoxLayout(contentPanel, javax.swing.BoxLayout.LINE_AXIS));

        cardPanel.setOpaque(false);
        // CardLayout shows one child at a time, at first the one added first (type1Card); another
        // is brought up with show(cardPanel, name) using the name strings passed to add below, and
        // the layout's preferred size is the largest of the cards' preferred sizes.
        cardPanel.setLayout(new java.awt.CardLayout());

        type1Card.setOpaque(false);

        type1Panel.setOpaque(false);

        // These four labels carry only a centered icon and, once applyResources has run, a
        // tooltip; they have no text.
        spiralLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        spiralLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/prod-menu_cond_spiral.png"))); // NOI18N

        hermeticLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        hermeticLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/prod-menu_cond_hermetic.png"))); // NOI18N

        semiHermeticLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        semiHermeticLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/prod-menu_cond_semihermetic.png"))); // NOI18N

        rotationalLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        rotationalLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/prod-menu_cond_rotational.png"))); // NOI18N

        // The row starts with a fixed 83-pixel indent, so spiralLabel spans x=83 to 146 at its
        // fixed 63-pixel width; hermeticLabel (56) and rotationalLabel (65) are also fixed,
        // semiHermeticLabel uses its preferred width, and a fixed 369-pixel gap closes the row.
        javax.swing.GroupLayout jPanel8Layout = new javax.swing.GroupLayout(type1Panel);
        type1Panel.setLayout(jPanel8Layout);
        jPanel8Layout.setHorizontalGroup(
            jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addGap(83, 83, 83)
                .addComponent(spiralLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 63, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(hermeticLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 56, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(15, 15, 15)
                .addComponent(semiHermeticLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(rotationalLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 65, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(369, 369, 369))
        );
        // All four labels sit in one parallel group aligned TRAILING, so icons of different
        // heights line up along their bottom edges below a top container gap; with no bottom gap,
        // the row is as tall as that gap plus the tallest label.
        jPanel8Layout.setVerticalGroup(
            jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(spiralLabel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(hermeticLabel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(semiHermeticLabel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(rotationalLabel, javax.swing.GroupLayout.Alignment.TRAILING))
                )
        );

        type1Aggregates.setOpaque(false);

        // The compressor-type icon row sits on top, type1Aggregates below it at its preferred
        // size, then a fixed 115-pixel gap at the bottom.
        javax.swing.GroupLayout type1CardLayout = new javax.swing.GroupLayout(type1Card);
        type1Card.setLayout(type1CardLayout);
        // Horizontally the icon row is fixed at 371 pixels from the left edge, while
        // type1Aggregates is indented by a container gap and held at its preferred width; the
        // trailing gap prefers 10 pixels and takes up any spare width.
        type1CardLayout.setHorizontalGroup(
            type1CardLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(type1CardLayout.createSequentialGroup()
                .addGroup(type1CardLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(type1Panel, javax.swing.GroupLayout.PREFERRED_SIZE, 371, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(type1CardLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(type1Aggregates, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(10, Short.MAX_VALUE))
        );
        type1CardLayout.setVerticalGroup(
            type1CardLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(type1CardLayout.createSequentialGroup()
                .addComponent(type1Panel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(type1Aggregates, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(115, 115, 115))
        );

        // "type1Card" is the key CardLayout.show uses for this card; being added first, it is the
        // card visible when the panel first appears.
        cardPanel.add(type1Card, "type1Card");

        type2Card.setOpaque(false);

        type2Panel.setOpaque(false);

        // The second card repeats the same four icons with new JLabel instances, because a Swing
        // component can belong to only one parent at a time.
        spiralLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        spiralLabel2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/prod-menu_cond_spiral.png"))); // NOI18N

        hermeticLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        hermeticLabel2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/prod-menu_cond_hermetic.png"))); // NOI18N

        semiHermeticLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        semiHermeticLabel2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/prod-menu_cond_semihermetic.png"))); // NOI18N

        rotationalLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        rotationalLabel2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/prod-menu_cond_rotational.png"))); // NOI18N

        // Same indent, fixed widths and bottom-aligned vertical arrangement as type1Panel's row,
        // so both cards place the icon row identically.
        javax.swing.GroupLayout jPanel9Layout = new javax.swing.GroupLayout(type2Panel);
        type2Panel.setLayout(jPanel9Layout);
        jPanel9Layout.setHorizontalGroup(
            jPanel9Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel9Layout.createSequentialGroup()
                .addGap(83, 83, 83)
                .addComponent(spiralLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 63, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(hermeticLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 56, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(15, 15, 15)
                .addComponent(semiHermeticLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(rotationalLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 65, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(369, 369, 369))
        );
        jPanel9Layout.setVerticalGroup(
            jPanel9Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel9Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel9Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(spiralLabel2, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(hermeticLabel2, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(semiHermeticLabel2, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(rotationalLabel2, javax.swing.GroupLayout.Alignment.TRAILING))
                )
        );

        type2CoolingWater.setOpaque(false);

        // type2CoolingWater fills the background's width, with 343 as its preferred width, and keeps
        // its own preferred height. Any remaining height goes to the bottom gap.
        javax.swing.GroupLayout menuBackgroundPanel11Layout = new javax.swing.GroupLayout(type2Background);
        type2Background.setLayout(menuBackgroundPanel11Layout);
        menuBackgroundPanel11Layout.setHorizontalGroup(
            menuBackgroundPanel11Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, menuBackgroundPanel11Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(type2CoolingWater, javax.swing.GroupLayout.DEFAULT_SIZE, 343, Short.MAX_VALUE)
                .addContainerGap())
        );
        menuBackgroundPanel11Layout.setVerticalGroup(
            menuBackgroundPanel11Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(menuBackgroundPanel11Layout.createSequentialGroup()
                .addComponent(type2CoolingWater, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout type2CardLayout = new javax.swing.GroupLayout(type2Card);
        type2Card.setLayout(type2CardLayout);
        // type2Background is indented by a container gap and kept at its preferred width, the icon
        // row is fixed at 371 pixels, and the trailing gap prefers 10 and grows.
        type2CardLayout.setHorizontalGroup(
            type2CardLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(type2CardLayout.createSequentialGroup()
                .addGroup(type2CardLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(type2CardLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(type2Background, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(type2Panel, javax.swing.GroupLayout.PREFERRED_SIZE, 371, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(10, Short.MAX_VALUE))
        );
        // Top to bottom: the icon row at its preferred height, a related gap, then type2Background
        // held at exactly 124 pixels whatever its own preferred height, then a gap that prefers
        // 180 and grows.
        type2CardLayout.setVerticalGroup(
            type2CardLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(type2CardLayout.createSequentialGroup()
                .addComponent(type2Panel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(type2Background, javax.swing.GroupLayout.PREFERRED_SIZE, 124, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(180, Short.MAX_VALUE))
        );

        // Registered under "type2Card" for CardLayout.show.
        cardPanel.add(type2Card, "type2Card");

        // Unlike the first two cards, type3Card has no icon row; its only child is the background
        // holding type3IceAccumulators.
        type3Card.setOpaque(false);

        type3IceAccumulators.setOpaque(false);

        // type3IceAccumulators is fixed at 166 pixels high inside a background pinned to 172, which leaves 6
        // pixels below it.
        javax.swing.GroupLayout menuBackgroundPanel21Layout = new javax.swing.GroupLayout(type3Background);
        type3Background.setLayout(menuBackgroundPanel21Layout);
        // type3IceAccumulators sits between two container gaps, preferring 136 pixels of width and
        // stretching to whatever width the background is given.
        menuBackgroundPanel21Layout.setHorizontalGroup(
            menuBackgroundPanel21Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(menuBackgroundPanel21Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(type3IceAccumulators, javax.swing.GroupLayout.DEFAULT_SIZE, 136, Short.MAX_VALUE)
                .addContainerGap())
        );
        menuBackgroundPanel21Layout.setVerticalGroup(
            menuBackgroundPanel21Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(menuBackgroundPanel21Layout.createSequentialGroup()
                .addComponent(type3IceAccumulators, javax.swing.GroupLayout.PREFERRED_SIZE, 166, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout type3CardLayout = new javax.swing.GroupLayout(type3Card);
        type3Card.setLayout(type3CardLayout);
        // The background is kept at its preferred width after a leading container gap; the
        // trailing gap prefers 227 pixels and absorbs the rest of the card's width.
        type3CardLayout.setHorizontalGroup(
            type3CardLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(type3CardLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(type3Background, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(227, Short.MAX_VALUE))
        );
        // Worked height: the background fixed at 172 plus the preferred 184-pixel gap gives 356,
        // the same height the outer layout fixes for contentPanel.
        type3CardLayout.setVerticalGroup(
            type3CardLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(type3CardLayout.createSequentialGroup()
                .addComponent(type3Background, javax.swing.GroupLayout.PREFERRED_SIZE, 172, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(184, Short.MAX_VALUE))
        );

        // Registered under "type3Card" for CardLayout.show.
        cardPanel.add(type3Card, "type3Card");

        type4Card.setOpaque(false);
        // AbsoluteLayout places children at fixed bounds. type4Blocks is drawn at x=12, y=0 at
        // 67x82, whatever its own preferred size is.
        type4Card.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Unlike types 3, 5 and 6, this card has no background panel; type4Blocks is placed
        // directly on it.
        type4Blocks.setOpaque(false);
        type4Card.add(type4Blocks, new org.netbeans.lib.awtextra.AbsoluteConstraints(12, 0, 67, 82));

        // Registered under "type4Card" for CardLayout.show.
        cardPanel.add(type4Card, "type4Card");

        type5Card.setOpaque(false);

        type5Pumps.setOpaque(false);

        javax.swing.GroupLayout menuBackgroundPanel31Layout = new javax.swing.GroupLayout(type5Background);
        type5Background.setLayout(menuBackgroundPanel31Layout);
        // Inside type5Background the pumps panel is fixed at 136 pixels wide after a leading
        // container gap; the trailing gap prefers 15 and grows, which keeps the panel at the left.
        menuBackgroundPanel31Layout.setHorizontalGroup(
            menuBackgroundPanel31Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(menuBackgroundPanel31Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(type5Pumps, javax.swing.GroupLayout.PREFERRED_SIZE, 136, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(15, Short.MAX_VALUE))
        );
        // The pumps panel is fixed at 40 pixels high with no gaps above or below, so the
        // background's preferred height is those 40 pixels plus any insets it has.
        menuBackgroundPanel31Layout.setVerticalGroup(
            menuBackgroundPanel31Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(type5Pumps, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        javax.swing.GroupLayout type5CardLayout = new javax.swing.GroupLayout(type5Card);
        type5Card.setLayout(type5CardLayout);
        // The background is fixed at 157 pixels wide and the trailing gap prefers 218, so the
        // card's preferred width is 375 pixels plus the leading container gap.
        type5CardLayout.setHorizontalGroup(
            type5CardLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(type5CardLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(type5Background, javax.swing.GroupLayout.PREFERRED_SIZE, 157, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(218, Short.MAX_VALUE))
        );
        // The background takes its preferred height and a gap preferring 316 follows; with a
        // 40-pixel background that is 40 + 316 = 356, matching contentPanel's fixed height.
        type5CardLayout.setVerticalGroup(
            type5CardLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(type5CardLayout.createSequentialGroup()
                .addComponent(type5Background, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(316, Short.MAX_VALUE))
        );

        // Registered under "type5Card" for CardLayout.show.
        cardPanel.add(type5Card, "type5Card");

        type6Card.setOpaque(false);

        type6Refrigerators.setOpaque(false);

        javax.swing.GroupLayout menuBackgroundPanel32Layout = new javax.swing.GroupLayout(type6Background);
        type6Background.setLayout(menuBackgroundPanel32Layout);
        // This group is TRAILING and starts with a growing gap, so type6Refrigerators (fixed at
        // 137 wide) is pushed to the right edge of its background with one container gap after it,
        // whereas type5Pumps sits at the left of its own background.
        menuBackgroundPanel32Layout.setHorizontalGroup(
            menuBackgroundPanel32Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, menuBackgroundPanel32Layout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(type6Refrigerators, javax.swing.GroupLayout.PREFERRED_SIZE, 137, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // As with the pumps, a fixed 40-pixel height with no gaps determines the background's
        // preferred height.
        menuBackgroundPanel32Layout.setVerticalGroup(
            menuBackgroundPanel32Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(type6Refrigerators, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        javax.swing.GroupLayout type6CardLayout = new javax.swing.GroupLayout(type6Card);
        type6Card.setLayout(type6CardLayout);
        // Background fixed at 149 wide plus a trailing gap preferring 226 again totals 375 pixels
        // plus the leading container gap, the same as the type5 card.
        type6CardLayout.setHorizontalGroup(
            type6CardLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(type6CardLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(type6Background, javax.swing.GroupLayout.PREFERRED_SIZE, 149, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(226, Short.MAX_VALUE))
        );
        // The same 316-pixel preferred gap follows the background as in type5Card, giving 356
        // pixels when the background is 40 high.
        type6CardLayout.setVerticalGroup(
            type6CardLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(type6CardLayout.createSequentialGroup()
                .addComponent(type6Background, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(316, Short.MAX_VALUE))
        );

        // Registered under "type6Card" for CardLayout.show.
        cardPanel.add(type6Card, "type6Card");

        type7Card.setOpaque(false);
        // Fixed bounds again: type7Cabinets sits at x=12, y=0 with size 274x125.
        type7Card.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Placed directly on the card without a background panel, like type4Blocks.
        type7Cabinets.setOpaque(false);
        type7Card.add(type7Cabinets, new org.netbeans.lib.awtextra.AbsoluteConstraints(12, 0, 274, 125));

        // Last card registered; CardLayout's next and previous step through the cards in the order
        // they were added, type1Card to type7Card.
        cardPanel.add(type7Card, "type7Card");

        // cardPanel joins contentPanel only after all seven cards are in it, and it is
        // contentPanel's only child.
        contentPanel.add(cardPanel);

        // Outer horizontal sequence: equipmentPanel at exactly its preferred width, a related gap,
        // then contentPanel, which prefers 381 pixels and grows, followed by a trailing container
        // gap.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(equipmentPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 381, Short.MAX_VALUE)
                .addContainerGap())
        );
        // Vertically equipmentPanel can stretch to the panel's full height, while contentPanel is
        // fixed at 356 pixels, the same height pinned by the minimum and maximum sizes above, with
        // a gap preferring 32 below it.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(equipmentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addComponent(contentPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 356, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(32, Short.MAX_VALUE))
        );


        // applyResources must run after every button and label exists, since it sets a tooltip on
        // each; called any earlier it would dereference null fields.
        applyResources();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    public javax.swing.JToggleButton aggregateButton;
    /**
     * Shown in type1Card below the icon row, at its own preferred size.
     */
    public ru.dz.ostrov.frontend.menu.AggregateSerialContainer type1Aggregates;
    public javax.swing.JToggleButton blocksButton;
    /**
     * Groups only the seven equipment toggle buttons of the left column; the buttons inside the
     * sub-panels are not added to it.
     */
    public javax.swing.ButtonGroup buttonGroup;
    /**
     * Its cards are keyed by the strings "type1Card" through "type7Card".
     */
    public javax.swing.JPanel cardPanel;
    public javax.swing.JPanel contentPanel;
    public javax.swing.JToggleButton coolingWaterButton;
    public ru.dz.ostrov.frontend.menu.CoolingWaterPanel type2CoolingWater;
    public javax.swing.JPanel equipmentPanel;
    /**
     * hermeticLabel belongs to type1Card's icon row and hermeticLabel2 to type2Card's; each such
     * pair of labels shares one icon and one tooltip key.
     */
    public javax.swing.JLabel hermeticLabel;
    public javax.swing.JLabel hermeticLabel2;
    public javax.swing.JLabel rotationalLabel;
    public javax.swing.JLabel rotationalLabel2;
    public javax.swing.JLabel semiHermeticLabel;
    public javax.swing.JLabel semiHermeticLabel2;
    public javax.swing.JLabel spiralLabel;
    public javax.swing.JLabel spiralLabel2;
    /**
     * Holds type2CoolingWater inside type2Card.
     */
    public ru.dz.ostrov.frontend.pages.backgrounds.MenuBackground21 type2Background;
    public javax.swing.JPanel type2Card;
    public javax.swing.JPanel type2Panel;
    public ru.dz.ostrov.frontend.pages.backgrounds.MenuBackground3 type3Background;
    public javax.swing.JToggleButton type3Button;
    public javax.swing.JPanel type3Card;
    public ru.dz.ostrov.frontend.menu.IceAccumulatorsSerialPanel type3IceAccumulators;
    public javax.swing.JPanel type4Card;
    public ru.dz.ostrov.frontend.menu.BlocksSerialPanel type4Blocks;
    /**
     * type5Background and type6Background are two separate instances of the same background class,
     * one for each card.
     */
    public ru.dz.ostrov.frontend.pages.backgrounds.MenuBackground4 type5Background;
    public javax.swing.JToggleButton type5Button;
    public javax.swing.JPanel type5Card;
    public ru.dz.ostrov.frontend.menu.PumpsPanel type5Pumps;
    public ru.dz.ostrov.frontend.pages.backgrounds.MenuBackground4 type6Background;
    public javax.swing.JToggleButton type6Button;
    public javax.swing.JPanel type6Card;
    public ru.dz.ostrov.frontend.menu.RefrigeratorsPanel type6Refrigerators;
    public javax.swing.JPanel type7Card;
    /**
     * Placed at fixed bounds of 274x125 in type7Card.
     */
    public ru.dz.ostrov.frontend.menu.CabinetsPanel type7Cabinets;
    public javax.swing.JToggleButton type7Button;
    public javax.swing.JPanel type1Card;
    public javax.swing.JPanel type1Panel;
    // End of variables declaration//GEN-END:variables

    @Override
    public void applyResources() {
        // Each tooltip text is fetched from Localization.translate at call time, so calling
        // applyResources again re-applies whatever Localization then returns.
        aggregateButton.setToolTipText(Localization.translate("AggregateSerialPanel.jLabel3.toolTipText"));
        coolingWaterButton.setToolTipText(Localization.translate("CoolingWaterPanel.jLabel3.toolTipText"));
        type3Button.setToolTipText(Localization.translate("MenuChoiceSerial.type3.toolTipText"));
        blocksButton.setToolTipText(Localization.translate("BlocksSerialPanel.rv.toolTipText"));
        type5Button.setToolTipText(Localization.translate("MenuChoiceSerial.type5.toolTipText"));
        type6Button.setToolTipText(Localization.translate("MenuChoiceSerial.type6.toolTipText"));
        type7Button.setToolTipText(Localization.translate("MenuChoiceSerial.type7.toolTipText"));
        // Keys follow the icon type rather than the position in the row: jLabel1 for hermetic,
        // jLabel2 for spiral, jLabel3 for semi-hermetic and jLabel4 for rotational.
        hermeticLabel.setToolTipText(Localization.translate("MenuChoiceSerial.jLabel1.toolTipText"));
        spiralLabel.setToolTipText(Localization.translate("MenuChoiceSerial.jLabel2.toolTipText"));
        semiHermeticLabel.setToolTipText(Localization.translate("MenuChoiceSerial.jLabel3.toolTipText"));
        rotationalLabel.setToolTipText(Localization.translate("MenuChoiceSerial.jLabel4.toolTipText"));
        // The second icon row reuses the same four keys, so matching icons on type1Card and
        // type2Card show the same tooltip.
        spiralLabel2.setToolTipText(Localization.translate("MenuChoiceSerial.jLabel2.toolTipText"));
        hermeticLabel2.setToolTipText(Localization.translate("MenuChoiceSerial.jLabel1.toolTipText"));
        semiHermeticLabel2.setToolTipText(Localization.translate("MenuChoiceSerial.jLabel3.toolTipText"));
        rotationalLabel2.setToolTipText(Localization.translate("MenuChoiceSerial.jLabel4.toolTipText"));
    } 
}
