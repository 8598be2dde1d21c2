/*
 * Tracks the selected JRadioButton in a panel, naming buttons by their component names. bind must
 * run first: it builds a three-item selection list of panel name, selected button name and this
 * controller, and adds an item listener to each radio button in the panel at that moment. The
 * listeners rewrite the middle item and hand the list to the ListConsumer, while getSelectedName
 * and setSelectedName rescan the panel's current children on each call.
 */
package ru.dz.ostrov.frontend.panels;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JRadioButton;

import ru.dz.ostrov.frontend.consumers.ListConsumer;
import ru.dz.ostrov.frontend.core.base.PlainController;

/**
 * 
 * Wraps groups of JRadioButtons in the passed panel.<br>
 *
 * Optionally informs consumers about selection changes.
 */
public class RadioGroupController extends PlainController {

	JPanel panel;
	/**
	 * One list instance is reused for every callback, so a consumer that keeps it sees later
	 * changes.
	 */
	List<Object> selection = new ArrayList<Object>();
	ListConsumer listener;

	public void bind(final JPanel uiPanel, final ListConsumer listener_) {
		panel = uiPanel;
		listener = listener_;
		
		selection.add(panel.getName());
		// Index 1 stays null until a button is selected.
		selection.add(null);
		selection.add(this);

		for (final Component component : panel.getComponents()) {
			if (component instanceof JRadioButton) {
				if (((JRadioButton) component).isSelected()) {
					selection.set(1, component.getName());
				}
				((JRadioButton) component).addItemListener( new ItemListener() {

					@Override
					public void itemStateChanged(ItemEvent e) {
						// Deselection events are ignored; only the newly selected button updates
						// the list and notifies.
						if (((JRadioButton) component).isSelected()) {
							String value = component.getName();
							selection.set(1, value);
							if (listener_ != null) {
								listener_.accept(selection);
							}
						}
					}
				});
			}
		}
	}
	
	public String getSelectedName() {
		for (Component component : panel.getComponents()) {
			if (component instanceof JRadioButton && ((JRadioButton)component).isSelected()) {
				return component.getName();
			}
		}
		return null;
	}

	public void setSelectedName(String value) {
		for (Component component : panel.getComponents()) {
			// Each radio button needs a non-null name here, or equals throws.
			if (component instanceof JRadioButton && component.getName().equals(value)) {
				// An unselected button reports the change through its item listener.
				boolean wasSelected = ((JRadioButton)component).isSelected();
				((JRadioButton)component).setSelected(true);
				
				if (wasSelected && listener != null) {
					selection.set(1, value);
					listener.accept(selection);
				}
			}
		}
	}

}
