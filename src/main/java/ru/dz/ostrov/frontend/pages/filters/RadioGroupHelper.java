package ru.dz.ostrov.frontend.pages.filters;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JRadioButton;

import ru.dz.ostrov.frontend.core.base.PlainController;
import ru.dz.ostrov.frontend.values.StringListValue;

/**
 * Helper controller to add a listener to a group of radio buttons, if located on one JPanel. Will fire a list of strings
 * as an event
 * 
 */
public class RadioGroupHelper extends PlainController {

    JPanel panel;
    List<String> selection = new ArrayList<String>();

    /** Remembers the panel name and the selected button; fires both whenever a button gets selected */
    public void bindPanel(JPanel ui_) {
        panel = ui_;

        // Index 0 is always the panel name. Index 1 is the selected button's name once one is
        // selected.
        selection.add(panel.getName());
        
        for (Component component : panel.getComponents()) {
            if (component instanceof JRadioButton) {

                if (((JRadioButton) component).isSelected())
                    selection.add(component.getName());

                ((JRadioButton) component).addItemListener(new ItemListener() {

                    @Override
                    public void itemStateChanged(ItemEvent event) {
                        // Deselection events are ignored, so switching buttons fires only for the
                        // newly selected one.
                        if (((JRadioButton) component).isSelected()){
                            String value = component.getName();
                            // Slot 1 is overwritten, so the list never holds more than two
                            // entries. The same list object is fired each time.
                            if (selection.size() > 1)
                                selection.set(1, value);
                            else
                                selection.add(value);
                            fireEvent(new StringListValue(selection));
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns the first selected button's name, or null if none is selected.
     */
    public String getSelectedName() {
        for (Component component : panel.getComponents()) {
            if (component instanceof JRadioButton) {
                if (((JRadioButton) component).isSelected()) {
                    return component.getName();
                }
            }
        }
        return null;
    }
}
