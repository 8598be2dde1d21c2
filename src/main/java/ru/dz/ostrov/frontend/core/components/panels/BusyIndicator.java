/*
 * Shows a 20 by 20 px spinner that is busy from construction on: eleven rounded bars placed around
 * a 14 px circle, with a three-bar trail in the light highlight color over the green base,
 * advancing every 50 ms, with an empty icon and no text.
 */
package ru.dz.ostrov.frontend.core.components.panels;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.geom.Ellipse2D;
import java.awt.geom.RoundRectangle2D;

import org.jdesktop.swingx.JXBusyLabel;
import org.jdesktop.swingx.icon.EmptyIcon;
import org.jdesktop.swingx.painter.BusyPainter;

/**
 * 
 * Индикатор занятости.
 * 
 */
public class BusyIndicator extends JXBusyLabel
{
	public BusyIndicator()
	{
		super(new Dimension(20, 20));

		BusyPainter busyPainter = new BusyPainter(new RoundRectangle2D.Float(
				0, 0, 3.5f, 3.7f, 10, 10), new Ellipse2D.Float(3.0f, 3.0f,
						14.0f, 14.0f));
		busyPainter.setTrailLength(3);
		busyPainter.setPoints(11);
		busyPainter.setFrame(8);
		busyPainter.setBaseColor(new Color(109, 153, 124));
		busyPainter.setHighlightColor(new Color(223, 242, 225));

		setPreferredSize(new Dimension(20, 20));
		setIcon(new EmptyIcon(20, 20));
		setBusyPainter(busyPainter);
		setDelay(50);
		setText(null);
		setBusy(true);
	}
}
