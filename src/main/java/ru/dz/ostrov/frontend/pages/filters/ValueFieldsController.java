/*
 * Keeps a list of the bound panel's name, the trimmed text of the value field and the trimmed text
 * of the deviation field, and fires a StringListValue after every key release in either field.
 */
package ru.dz.ostrov.frontend.pages.filters;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTextField;

import ru.dz.ostrov.frontend.core.base.PlainController;
import ru.dz.ostrov.frontend.dataaccess.Constants;
import ru.dz.ostrov.frontend.values.StringListValue;

public class ValueFieldsController extends PlainController {
	JPanel panel;
	/**
	 * Index 0 is the panel's name, index 1 the value text and index 2 the deviation text.
	 */
	List<String> values = new ArrayList<>();
	
	public ValueFieldsController() {
	}

	public void bindPanel(final JPanel ui) {
		this.panel = ui;
		values.add(panel.getName());
		for(final Component component: panel.getComponents()){
			if(component instanceof JTextField){
				// The hard-coded indices 1 and 2 assume the value field comes before the deviation
				// field in the panel's component order.
				if(Constants.VALUE_KEY.equals(component.getName())){
					values.add("");
					component.addKeyListener(new KeyAdapter(){
						@Override
						public void keyReleased(KeyEvent event) {
							values.set(1, ((JTextField)component).getText().trim());
							fireEvent(new StringListValue(values));
						}
					});
				}
				if(Constants.DEVIATION_KEY.equals(component.getName())){
					((JTextField)component).setText("20");
					values.add("20");
					component.addKeyListener(new KeyAdapter(){
						@Override
						public void keyReleased(KeyEvent event) {
							values.set(2, ((JTextField)component).getText().trim());
							fireEvent(new StringListValue(values));
						}
					});
				}
			}
		}
	}

	/**
	 * Returns the live list, so later key releases change what a caller holds.
	 */
	public List<String> getValues() {
		return values;
	}

}
