/*
 * Tracks which check boxes on a bound panel are checked and fires a StringListValue holding the
 * panel's name followed by the checked labels. bindPanel must run first, because setValues reads
 * the stored panel.
 */
package ru.dz.ostrov.frontend.pages.filters;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import ru.dz.ostrov.frontend.core.base.PlainController;
import ru.dz.ostrov.frontend.values.StringListValue;

public class CheckBoxGroupController extends PlainController {
	JPanel panel;
	/**
	 * Index 0 always holds the panel's name; later entries are labels of checked boxes, in the
	 * order they were checked or found.
	 */
	List<String> selectedValues = new ArrayList<>();
	
	public CheckBoxGroupController() {
	}

	public void bindPanel(final JPanel ui) {
		this.panel = ui;
		selectedValues.add(panel.getName());
		for(final Component component: panel.getComponents()){
			if(component instanceof JCheckBox){
				((JCheckBox)component).addItemListener(new ItemListener(){
					@Override
					public void itemStateChanged(ItemEvent e) {
						String value = ((JCheckBox)component).getText();
						// Changes the list only when membership and check state disagree, so a
						// repeated item event never adds a label twice or fires twice.
						if(selectedValues.contains(value) && !((JCheckBox)component).isSelected()){
							selectedValues.remove(value);
							fireEvent(new StringListValue(selectedValues));
						}else if(!selectedValues.contains(value) && ((JCheckBox)component).isSelected()){
							selectedValues.add(value);
							fireEvent(new StringListValue(selectedValues));
						}
					}});
			}
		}
	}

	/**
	 * Rebuilds the list in component order: a box whose label is in values is checked, and an
	 * already-checked box is kept even if values omits it. With boxes A (checked), B and C and
	 * values [B], the list becomes [name, A, B].
	 */
	public void setValues(List<String> values) {
		selectedValues.clear();
		selectedValues.add(panel.getName());
		for(Component component: panel.getComponents()){
			if(component instanceof JCheckBox){
				if(values.contains(((JCheckBox)component).getText())){
					selectedValues.add(((JCheckBox)component).getText());
					// setSelected fires an item event, but the label is already in the list and
					// the box is selected, so the listener does nothing.
					if(!((JCheckBox)component).isSelected())
						((JCheckBox)component).setSelected(true);
				}else if(((JCheckBox)component).isSelected()){
					selectedValues.add(((JCheckBox)component).getText());
				}
			}
		}
		// One event for the whole rebuild instead of one per box.
		fireEvent(new StringListValue(selectedValues));
	}

}
