/*
 * Builds a panel of three stacked strips: a top row with a plus icon, a kit-name field and an add
 * button; a bordered scroll area whose diagonal gradient background holds kitListBox, a vertical
 * stack of rows; and a red remove label with a minus icon at the bottom. The constructor runs
 * initComponents, which creates every component, gives each strip its own GroupLayout and finally
 * applies the one localized text. The components are public fields, so code outside the class can
 * reach them directly.
 */
package ru.dz.ostrov.frontend.core.components.panels;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ScrollPaneConstants;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;

public class AddingKitPanel extends JPanel implements ResourceAware
{
	// Variables declaration - do not modify
	public JLabel addIcon;
	public JLabel removeLabel;
	public JPanel addPanel;
	public JPanel kitListBox;
	public GradientPanel kitListContent;
	public JPanel kitListPanel;
	public JPanel removePanel;
	public JScrollPane scrollPane;
	public JTextField kitNameField;
	public JButton addButton;
	public GradientPanel headerPanel;

	// End of variables declaration

	public AddingKitPanel()
	{
		initComponents();
	}

	private void initComponents()
	{

		headerPanel = new GradientPanel();
		addPanel = new JPanel();
		addIcon = new JLabel();
		kitNameField = new JTextField();
		addButton = new JButton();
		kitListPanel = new JPanel();
		scrollPane = new JScrollPane();
		kitListContent = new GradientPanel();
		kitListBox = new JPanel();
		removePanel = new JPanel();
		removeLabel = new JLabel();

		// Blends from the top-left corner to the bottom-right corner.
		headerPanel.setDirection(GradientPanel.DIAGONAL);
		headerPanel.setFirstColor(new Color(208, 217, 195));
		headerPanel.setSecondColor(new Color(239, 247, 228));

		// Both groups are empty, so this layout has no children to place in the header.
		GroupLayout gradientPanel1Layout = new GroupLayout(headerPanel);

		headerPanel.setLayout(gradientPanel1Layout);

		gradientPanel1Layout.setHorizontalGroup(gradientPanel1Layout
				.createParallelGroup(GroupLayout.Alignment.LEADING));

		gradientPanel1Layout.setVerticalGroup(gradientPanel1Layout
				.createParallelGroup(GroupLayout.Alignment.LEADING));

		// addPanel, kitListPanel and removePanel are set non-opaque below, so this background
		// color shows through behind all three strips.
		setBackground(new Color(242, 255, 251));
		addPanel.setOpaque(false);

		// getResource looks the image up from the classpath root; if it is absent the result is
		// null, building the icon fails, and construction of the whole panel is aborted.
		addIcon.setIcon(new ImageIcon(getClass().getResource("/images/plus-2.png"))); // NOI18N

		// Pressing Enter in the name field fires an action event, which is forwarded to
		// onKitNameAction.
		kitNameField.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent evt)
			{
				onKitNameAction(evt);
			}
		});

		addButton.setIcon(new ImageIcon(getClass().getResource("/images/plus-3.png"))); // NOI18N

		GroupLayout jPanel1Layout = new GroupLayout(addPanel);

		addPanel.setLayout(jPanel1Layout);

		// Left to right: icon fixed at 20 px, field fixed at 212 px, then the button, which starts
		// at 48 px and is the only element with an unbounded maximum, so it absorbs any extra
		// width.
		jPanel1Layout.setHorizontalGroup(jPanel1Layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						jPanel1Layout.createSequentialGroup()
								.addComponent(addIcon, GroupLayout.PREFERRED_SIZE, 20,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(kitNameField, GroupLayout.PREFERRED_SIZE, 212,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(addButton, GroupLayout.DEFAULT_SIZE, 48, 32767)
								.addContainerGap()));

		// The button's minimum and preferred heights are 0 but its maximum is unbounded, so it
		// stretches to the row height set by the icon and the field instead of its icon's own
		// height.
		jPanel1Layout.setVerticalGroup(jPanel1Layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						jPanel1Layout
								.createSequentialGroup()
								.addGroup(
										jPanel1Layout
												.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addComponent(addButton, 0, 0, 32767)
												.addComponent(addIcon)
												.addComponent(kitNameField,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE))
								.addContainerGap()));

		kitListPanel.setOpaque(false);
		scrollPane.setBorder(BorderFactory
				.createLineBorder(new Color(182, 201, 187)));
		// With no horizontal scrollbar, content wider than the viewport is cut off rather than
		// scrolled sideways.
		scrollPane
				.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setViewportBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		// kitListPanel's layout uses these as the scroll area's minimum and starting size, 292 by
		// 50 px.
		scrollPane.setMinimumSize(new Dimension(292, 50));
		scrollPane.setPreferredSize(new Dimension(292, 50));

		kitListContent.setDirection(GradientPanel.DIAGONAL);
		kitListContent.setFirstColor(new Color(208, 217, 195));
		// A fixed preferred size is reported no matter how many rows kitListBox holds, so the
		// list's contents don't set the view size the scroll pane sees.
		kitListContent.setPreferredSize(new Dimension(0, 0));

		kitListBox.setMinimumSize(new Dimension(0, 0));
		kitListBox.setOpaque(false);
		// Rows added to kitListBox stack top to bottom in the order they are added.
		kitListBox.setLayout(new BoxLayout(kitListBox, BoxLayout.Y_AXIS));

		GroupLayout gradientPanel2Layout = new GroupLayout(kitListContent);

		kitListContent.setLayout(gradientPanel2Layout);

		// The 0–302 gap here and the 0–48 gap below give the layout a 302 by 48 starting size, and
		// kitListBox, placed in parallel with each, stretches to whatever size the content panel
		// gets.
		gradientPanel2Layout.setHorizontalGroup(gradientPanel2Layout.createParallelGroup(
				GroupLayout.Alignment.LEADING)
				.addGap(0, 302, 32767)
				.addGroup(
						gradientPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(kitListBox, GroupLayout.Alignment.TRAILING,
										GroupLayout.DEFAULT_SIZE, 302, 32767)));

		gradientPanel2Layout.setVerticalGroup(gradientPanel2Layout.createParallelGroup(
				GroupLayout.Alignment.LEADING)
				.addGap(0, 48, 32767)
				.addGroup(
						gradientPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(kitListBox,
										GroupLayout.DEFAULT_SIZE,
										0, 32767)));

		// Assistive technologies see kitListBox as a child of the scroll pane rather than of the
		// gradient content it actually sits in.
		kitListBox.getAccessibleContext().setAccessibleParent(scrollPane);

		scrollPane.setViewportView(kitListContent);

		GroupLayout kitListPanelLayout = new GroupLayout(kitListPanel);

		kitListPanel.setLayout(kitListPanelLayout);

		kitListPanelLayout.setHorizontalGroup(kitListPanelLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(scrollPane, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE,
						304, 32767));

		kitListPanelLayout.setVerticalGroup(kitListPanelLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
						32767));

		removePanel.setOpaque(false);
		removePanel.setPreferredSize(new Dimension(281, 28));

		removeLabel.setForeground(new Color(255, 0, 0));
		removeLabel.setIcon(new ImageIcon(getClass()
				.getResource("/images/minus-red.png"))); // NOI18N

		GroupLayout jPanel3Layout = new GroupLayout(removePanel);

		removePanel.setLayout(jPanel3Layout);

		jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(
				GroupLayout.Alignment.LEADING)
				.addComponent(removeLabel,
						GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE,
						304, 32767));

		jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(
				GroupLayout.Alignment.LEADING)
				.addGroup(
						jPanel3Layout
								.createSequentialGroup()
								.addComponent(removeLabel, GroupLayout.DEFAULT_SIZE,
										26, 32767)
								.addContainerGap()));

		GroupLayout layout = new GroupLayout(this);

		this.setLayout(layout);

		layout.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addComponent(addPanel, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addContainerGap())
				.addComponent(kitListPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
						32767)
				.addComponent(removePanel,
						GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE,
						304, 32767));

		// Vertically only kitListPanel can grow without limit, so extra height goes to the list
		// while the top row keeps its preferred height and the remove strip stays 32 px.
		layout.setVerticalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addComponent(addPanel, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(kitListPanel, GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE, 32767)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(removePanel, GroupLayout.PREFERRED_SIZE,
										32, GroupLayout.PREFERRED_SIZE)));

		// Must run after removeLabel exists, since applyResources writes its text.
		applyResources();
	}

	private void onKitNameAction(ActionEvent evt)
	{}

	@Override
	public void applyResources()
	{
		// The remove label carries the only localized text in the panel; calling this again
		// re-reads just that translation.
		removeLabel.setText(Localization
				.translate("AddingKitPopupContent.delKit.text"));
	}
}
