/*
 * Builds a small panel of five labels whose texts all come from Localization: a centered title at
 * the top, a line indented 64 px below it, and a bottom row of three labels. initComponents, run
 * by the constructor, creates and styles the labels, lays them out with a GroupLayout and then
 * fills in their texts through applyResources.
 */
package ru.dz.ostrov.frontend.core.components.panels;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;

public class CloudPanel extends JPanel implements ResourceAware
{

	// Variables declaration - do not modify
	public JLabel calcLabel;

	public JLabel extraLabel;

	public JLabel footerLabel;

	public JLabel kitLabel;

	public JLabel titleLabel;

	// End of variables declaration

	public CloudPanel()
	{
		initComponents();

	}

	private void initComponents()
	{

		titleLabel = new JLabel();
		kitLabel = new JLabel();
		calcLabel = new JLabel();
		extraLabel = new JLabel();
		footerLabel = new JLabel();

		setBackground(new Color(242, 255, 251));

		// Minimum and maximum are pinned to 241 by 67 px, so layouts that honor them hold the
		// panel at that size; its preferred size still comes from the GroupLayout.
		setMaximumSize(new Dimension(241, 67));
		setMinimumSize(new Dimension(241, 67));

		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);

		// kitLabel is right-aligned and calcLabel left-aligned, so in the bottom row both blue
		// texts sit against extraLabel, which lies between them.
		kitLabel.setForeground(new Color(0, 148, 255));
		kitLabel.setHorizontalAlignment(SwingConstants.RIGHT);

		calcLabel.setForeground(new Color(0, 148, 255));
		calcLabel.setHorizontalAlignment(SwingConstants.LEFT);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The title starts at 229 px and stretches with the panel; the footer line starts 64 px
		// in; the bottom row starts 29 px in, with kitLabel at a fixed 74 px and calcLabel at a
		// fixed 65 px.
		layout.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addGroup(
										layout.createParallelGroup(
												GroupLayout.Alignment.LEADING)
												.addGroup(
														layout.createSequentialGroup()
																.addContainerGap()
																.addComponent(titleLabel,
																		GroupLayout.DEFAULT_SIZE,
																		229, 32767))
												.addGroup(
														layout.createSequentialGroup()
																.addGap(64, 64, 64)
																.addComponent(footerLabel))
												.addGroup(
														layout.createSequentialGroup()
																.addGap(29, 29, 29)
																.addComponent(kitLabel,
																		GroupLayout.PREFERRED_SIZE,
																		74,
																		GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(extraLabel)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(calcLabel,
																		GroupLayout.PREFERRED_SIZE,
																		65,
																		GroupLayout.PREFERRED_SIZE)))
								.addContainerGap()));
		// The bottom row is baseline-aligned so the three texts line up, and the final gap can
		// grow without limit, so extra height collects below the labels rather than stretching
		// them.
		layout.setVerticalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addComponent(titleLabel, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(footerLabel)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(
										layout.createParallelGroup(
												GroupLayout.Alignment.BASELINE)
												.addComponent(kitLabel,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(extraLabel)
												.addComponent(calcLabel,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE))
								.addContainerGap(GroupLayout.DEFAULT_SIZE, 32767)));
		// Must follow the label creation above, since applyResources sets text on every label.
		applyResources();
	}

	@Override
	public void applyResources()
	{
		titleLabel.setText(Localization.translate("CloudePanel.jLabel1.text"));
		kitLabel.setText(Localization.translate("CloudePanel.kitLabel.text"));
		calcLabel.setText(Localization.translate("CloudePanel.calcLabel.text"));
		extraLabel.setText(Localization.translate("CloudePanel.jLabel2.text"));
		footerLabel.setText(Localization.translate("CloudePanel.jLabel3.text"));
	}
}
