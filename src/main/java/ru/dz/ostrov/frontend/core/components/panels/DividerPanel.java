/*
 * Paints one image at its natural size at the top-left corner, never scaled, and sizes itself to
 * that image; with no layout manager it lays out no children.
 */
package ru.dz.ostrov.frontend.core.components.panels;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import sun.awt.image.ToolkitImage;

/**
 * Unstretched divider
 */
public class DividerPanel extends JPanel
{
	private Image image;

	public DividerPanel()
	{
		this(new ImageIcon(DividerPanel.class.getResource("/images/devider_horizontal.png")).getImage());
	}

	public DividerPanel(String aImagePath)
	{
		this(new ImageIcon(aImagePath).getImage());
	}

	public DividerPanel(Image image)
	{
		this.image = image;
		Dimension dim;
		// Other images report their size through getWidth(null) and getHeight(null), which give -1
		// while the size isn't yet known.
		if (image instanceof ToolkitImage)
			dim = new Dimension(((ToolkitImage)image).getWidth(), ((ToolkitImage)image).getHeight());
		else
			dim = new Dimension(image.getWidth(null), image.getHeight(null));
		setPreferredSize(dim);
		setSize(dim);
		setLayout(null);
	}

	@Override
	public void paintComponent(Graphics g)
	{
		g.drawImage(image, 0, 0, null);
	}
}
