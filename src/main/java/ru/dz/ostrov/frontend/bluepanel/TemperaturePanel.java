/*
 * Shows two titled groups of three radio buttons, each group ordered high, medium, low from the
 * top, with the first group stacked above the second. Each ButtonGroup allows only one choice at a
 * time. Every button gets a component name of "H", "M" or "L" that stays the same in every
 * language. All visible text is set in applyResources, which initComponents calls last, and which
 * can be called again to re-read the texts from Localization.
 */
package ru.dz.ostrov.frontend.bluepanel;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;

public class TemperaturePanel extends javax.swing.JPanel implements ResourceAware {

    public TemperaturePanel() {
        initComponents();
    }

    /**
     * Creates the components, sizes them, adds them to the two vertical sub-panels, lays out the
     * sub-panels, names them, then fills in the texts. applyResources must come last because it
     * writes to labels and buttons created earlier in this method.
     */
    private void initComponents() {

        firstGroup = new ButtonGroup();
        secondGroup = new ButtonGroup();
        firstPanel = new JPanel();
        titleLabel = new JLabel();
        highRadio = new JRadioButton();
        mediumRadio = new JRadioButton();
        lowRadio = new JRadioButton();
        secondPanel = new JPanel();
        secondTitleLabel = new JLabel();
        secondHighRadio = new JRadioButton();
        secondMediumRadio = new JRadioButton();
        secondLowRadio = new JRadioButton();

        // Transparent panel, so the parent's background shows through; both sub-panels below are
        // made transparent too.
        setOpaque(false);

        firstPanel.setOpaque(false);
        firstPanel.setLayout(new BoxLayout(firstPanel, BoxLayout.Y_AXIS));

        // Font style 1 is Font.BOLD and vertical alignment 1 is SwingConstants.TOP.
        titleLabel.setFont(new Font("sansserif", 1, 12)); // NOI18N
        titleLabel.setVerticalAlignment(1);
        // Setting the same minimum, preferred and maximum size pins the label at 143 by 22, so
        // BoxLayout neither stretches nor shrinks it.
        titleLabel.setMaximumSize(new Dimension(143, 22));
        titleLabel.setMinimumSize(new Dimension(143, 22));
        titleLabel.setPreferredSize(new Dimension(143, 22));
        firstPanel.add(titleLabel);

        // Joining firstGroup makes the three buttons mutually exclusive; selecting lowRadio below
        // makes L the initial choice.
        firstGroup.add(highRadio);
        // Each button is pinned to its own width (H 172, M 160, L 165) at a height of 20, in the
        // same way as the title label.
        highRadio.setMaximumSize(new Dimension(172, 20));
        highRadio.setMinimumSize(new Dimension(172, 20));
        highRadio.setName("H");
        highRadio.setPreferredSize(new Dimension(172, 20));
        firstPanel.add(highRadio);

        firstGroup.add(mediumRadio);
        mediumRadio.setMaximumSize(new Dimension(160, 20));
        mediumRadio.setMinimumSize(new Dimension(160, 20));
        mediumRadio.setName("M");
        mediumRadio.setPreferredSize(new Dimension(160, 20));
        firstPanel.add(mediumRadio);

        firstGroup.add(lowRadio);
        lowRadio.setSelected(true);
        lowRadio.setMaximumSize(new Dimension(165, 20));
        lowRadio.setMinimumSize(new Dimension(165, 20));
        lowRadio.setName("L");
        lowRadio.setPreferredSize(new Dimension(165, 20));
        firstPanel.add(lowRadio);

        secondPanel.setOpaque(false);
        secondPanel.setLayout(new BoxLayout(secondPanel, BoxLayout.Y_AXIS));

        secondTitleLabel.setFont(new Font("sansserif", 1, 12)); // NOI18N
        secondTitleLabel.setVerticalAlignment(1);
        // The 238 width matches the preferred width that the horizontal layout gives firstPanel.
        secondTitleLabel.setMaximumSize(new Dimension(238, 22));
        secondTitleLabel.setMinimumSize(new Dimension(238, 22));
        secondTitleLabel.setPreferredSize(new Dimension(238, 22));
        secondPanel.add(secondTitleLabel);

        // Both groups list H, M, L from top to bottom, and L starts selected.
        secondGroup.add(secondHighRadio);
        secondHighRadio.setMaximumSize(new Dimension(172, 20));
        secondHighRadio.setMinimumSize(new Dimension(172, 20));
        secondHighRadio.setName("H");
        secondHighRadio.setPreferredSize(new Dimension(172, 20));
        secondPanel.add(secondHighRadio);

        secondGroup.add(secondMediumRadio);
        secondMediumRadio.setMaximumSize(new Dimension(160, 20));
        secondMediumRadio.setMinimumSize(new Dimension(160, 20));
        secondMediumRadio.setName("M");
        secondMediumRadio.setPreferredSize(new Dimension(160, 20));
        secondPanel.add(secondMediumRadio);

        secondGroup.add(secondLowRadio);
        secondLowRadio.setSelected(true);
        secondLowRadio.setMaximumSize(new Dimension(165, 20));
        secondLowRadio.setMinimumSize(new Dimension(165, 20));
        secondLowRadio.setName("L");
        secondLowRadio.setPreferredSize(new Dimension(165, 20));
        secondPanel.add(secondLowRadio);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Both sub-panels share the left edge and may grow to the full width. firstPanel prefers
        // 238 wide; secondPanel uses its own preferred width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(firstPanel, GroupLayout.DEFAULT_SIZE, 238, Short.MAX_VALUE)
        .addComponent(secondPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Top to bottom: the first sub-panel, a related gap, the second sub-panel, then a
        // container gap. Each sub-panel is fixed at its preferred height, so neither stretches
        // vertically.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addComponent(firstPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(secondPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addContainerGap())
        );

        // These are component names, not displayed text, so applyResources does not change them.
        firstPanel.setName("Температурный уровень");
        secondPanel.setName("Температурный уровень хладоносителя");
        
        applyResources();
    }

    @Override
    public void applyResources() {
        // Both groups reuse the same three level texts: jRadioButton3 for high, jRadioButton2 for
        // medium and jRadioButton1 for low. Only the second title has a key of its own.
        titleLabel.setText(Localization.translate("OptionsPanel.jLabel5.text"));
        highRadio.setText(Localization.translate("OptionsPanel.jRadioButton3.text"));
        mediumRadio.setText(Localization.translate("OptionsPanel.jRadioButton2.text"));
        lowRadio.setText(Localization.translate("OptionsPanel.jRadioButton1.text"));
        
        secondTitleLabel.setText(Localization.translate("TemperaturePanel.jLabel6.text"));
        secondHighRadio.setText(Localization.translate("OptionsPanel.jRadioButton3.text"));
        secondMediumRadio.setText(Localization.translate("OptionsPanel.jRadioButton2.text"));
        secondLowRadio.setText(Localization.translate("OptionsPanel.jRadioButton1.text"));
    }
    
    /**
     * Public fields, so code outside this panel can read the selections and the groups directly.
     */
    public ButtonGroup firstGroup;
    public ButtonGroup secondGroup;
    public JLabel titleLabel;
    public JLabel secondTitleLabel;
    public JPanel firstPanel;
    public JPanel secondPanel;
    public JRadioButton lowRadio;
    public JRadioButton mediumRadio;
    public JRadioButton highRadio;
    public JRadioButton secondHighRadio;
    public JRadioButton secondMediumRadio;
    public JRadioButton secondLowRadio;
}
