/*
 * Arranges components in two side-by-side vertical stacks separated by a fixed 49 px gap, both
 * starting at 243 px wide and 253 px tall and stretching with the panel. Callers put components in
 * through addToColumn, which appends to the chosen stack.
 */
package ru.dz.ostrov.frontend.core.components.panels;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class TwoColumnPanel extends JPanel
{
	// Variables declaration - do not modify
	public JPanel leftColumn;
	public JPanel rightColumn;
	// End of variables declaration

	public TwoColumnPanel()
	{
		initComponents();
	}

	private void initComponents()
	{

		leftColumn = new JPanel();
		rightColumn = new JPanel();

		// The panel and both columns are non-opaque, letting the parent's background show through.
		this.setOpaque(false);
		leftColumn.setBorder(null);
		leftColumn.setOpaque(false);
		leftColumn.setLayout(new BoxLayout(leftColumn, BoxLayout.Y_AXIS));

		rightColumn.setBorder(null);
		rightColumn.setOpaque(false);
		rightColumn.setPreferredSize(new Dimension(2, 2));
		rightColumn.setLayout(new BoxLayout(rightColumn, BoxLayout.Y_AXIS));

		GroupLayout layout = new GroupLayout(this);

		this.setLayout(layout);

		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup()
						.addContainerGap().addComponent(leftColumn, GroupLayout.DEFAULT_SIZE, 243, 32767)
						.addGap(49, 49, 49)
						.addComponent(rightColumn, GroupLayout.DEFAULT_SIZE, 243, 32767)
						.addContainerGap()));

		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				GroupLayout.Alignment.TRAILING,
				layout.createSequentialGroup()
						.addGroup(
								layout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addComponent(rightColumn, GroupLayout.Alignment.TRAILING,
												GroupLayout.DEFAULT_SIZE, 253, 32767)
										.addComponent(leftColumn, GroupLayout.Alignment.TRAILING,
												GroupLayout.DEFAULT_SIZE, 253, 32767))
						.addContainerGap()));
	}

	/**
	 * aNumber 1 selects the left column and 2 the right; any other value returns without adding
	 * anything. Each component goes below those already in that column, and, as with any Swing
	 * container, adding while the panel is on screen needs a revalidate to show up.
	 */
	public void addToColumn(int aNumber, JComponent comp)
	{
		JPanel thisColumn = null;
		switch (aNumber)
		{
			case 1:
				thisColumn = leftColumn;
				break;
			case 2:
				thisColumn = rightColumn;
				break;
			default:
				return;
		}
		thisColumn.add(comp);
	}
}
