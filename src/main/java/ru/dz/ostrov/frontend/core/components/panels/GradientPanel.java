/*
 * Fills its area with a two-color linear gradient along one of four directions and then lets
 * JPanel paint on top of it. Direction, colors, cyclic repeat and an optional vertical length are
 * plain fields read on each paint, so a setter takes effect at the next repaint without requesting
 * one itself.
 */
package ru.dz.ostrov.frontend.core.components.panels;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.Paint;

import javax.swing.JPanel;

/**
 * Gradient panel
 */
public class GradientPanel extends JPanel
{
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;
	public static final int DIAGONAL = 2;
	public static final int DIAGONAL_REVERSE = 3;
	
	private int direction = HORIZONTAL;
	private boolean cyclic;
	private int maxLength;
	private Color firstColor = new Color(237, 251, 249);
	private Color secondColor = new Color(255, 255, 255);

	public GradientPanel()
	{
		this(VERTICAL);
	}

	public GradientPanel(int direction)
	{
		super(new BorderLayout());
		setOpaque(false);
		this.direction = direction;
	}
	
	public GradientPanel(LayoutManager layout)
	{
		super(layout);
		setOpaque(false);
		this.direction = HORIZONTAL;
	}

	public int getDirection()
	{
		return direction;
	}

	public void setDirection(int direction)
	{
		this.direction = direction;
	}

	public boolean isCyclic()
	{
		return cyclic;
	}

	public void setCyclic(boolean cyclic)
	{
		this.cyclic = cyclic;
	}

	public void setMaxLength(int aMaxLength)
	{
		maxLength = aMaxLength;
	}
	
	public Color getFirstColor()
	{
		return firstColor;
	}

	public void setFirstColor(Color firstColor)
	{
		this.firstColor = firstColor;
	}

	public Color getSecondColor()
	{
		return secondColor;
	}

	public void setSecondColor(Color secondColor)
	{
		this.secondColor = secondColor;
	}

	@Override
	public void paintComponent(Graphics g)
	{
		// Opaque panels get the standard solid background instead; every constructor starts the
		// panel non-opaque so the gradient shows.
		if (isOpaque())
		{
			super.paintComponent(g);
			return;
		}
		int width = getWidth();
		int height = getHeight();
		GradientPaint gradient = null;
		switch(direction)
		{
		case HORIZONTAL:
			gradient = new GradientPaint(0, height/2, firstColor, width,
					height/2, secondColor, cyclic);
			break;

		case VERTICAL:
			// A positive maxLength ends the gradient that many pixels from the top: with height
			// 300 and maxLength 100, secondColor is reached at y=100 and, when not cyclic, fills
			// everything below.
			gradient = new GradientPaint(width/2, 0, firstColor, width/2,
					maxLength > 0 ? maxLength : height, secondColor,
					cyclic);
			break;

		case DIAGONAL:
			gradient = new GradientPaint(0, 0, firstColor, width, height,
					secondColor, cyclic);
			break;
			
		case DIAGONAL_REVERSE:
			gradient = new GradientPaint(width, 0, firstColor, 0, height,
					secondColor, cyclic);
			break;
			
		}

		// setDirection accepts any int, so an unknown direction only shows up here, on the first
		// paint.
		if (gradient == null)
			throw new RuntimeException("Invalid direction specified in GradientPanel");
		Graphics2D g2d = (Graphics2D) g;
		Paint oldPaint = g2d.getPaint();
		g2d.setPaint(gradient);
		g2d.fillRect(0, 0, width, height);
		// Restoring the paint keeps later drawing through the same Graphics from using the
		// gradient.
		g2d.setPaint(oldPaint);
		super.paintComponent(g);
	}
}
