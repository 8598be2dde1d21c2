package ru.dz.ostrov.frontend.core.components.fields;

import java.awt.Color;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;

/**
 *  A JTextField which disallows inputting number-disallowed characters.
 *  <p>
 *  When the user presses a disallowed key, a popup hint will be displayed to notify 
 *  non-numeric characters are not allowed.
 */
public class NumberTextField extends JTextField implements ResourceAware
{

	JPopupMenu popupMenu = new JPopupMenu();
	static final String invalidChars = "`~!@#\u2116$%^&*()_+=\\|\"':;?/>< ";
	final JLabel hintLabel = new JLabel();

	public NumberTextField()
	{
		popupMenu.add(hintLabel);
		popupMenu.setBackground(new Color(255, 255, 255));

		add(popupMenu);
		applyResources();
	}

	@Override
	public void processKeyEvent(KeyEvent ev)
	{
		char c = ev.getKeyChar();

		// Letters are blocked only when Alt is not held, so Alt shortcuts and mnemonics still
		// reach the field. A blocked key shows the hint under the field and is consumed.
		if (invalidChars.indexOf(c) > -1 || (Character.isLetter(c) && !ev.isAltDown()))
		{
			setToolTipText(Localization.translate("NumberTextField.other.text"));

			// Show the hint right below the field
			popupMenu.setLocation(this.getLocationOnScreen().x, this.getLocationOnScreen().y
					+ this.getPreferredSize().height);
			popupMenu.setVisible(true);
			ev.consume();

		}
		else
		{
			int length = getDocument().getLength();
			// A minus is accepted only while the document is empty. Caret position is ignored, so
			// once any text exists no minus can be typed anywhere.
			if (c == KeyEvent.VK_MINUS && length > 0) //disable non-first minus
				ev.consume();
			else
				super.processKeyEvent(ev);

			// Any key that is not blocked hides the hint, including a rejected minus.
			popupMenu.setVisible(false);
		}
	}

	@Override
	public void applyResources()
	{
		hintLabel.setText(Localization.translate("NumberTextField.other.text"));
	}

}
