/*
 * Manages named groups of toggle buttons under one rule: only one group, selectedGroup, may have
 * selected buttons. Clicking a button in another group clears the old group first.
 * SelectionListeners hear when a first serial is chosen or the choice is emptied
 * (onSerialSelected) and get the current list of selected labels (onSerialsChanged). Events are
 * fired on top of this, and their types depend on whether attachListeners or
 * attachStandardListeners wired the buttons.
 */
package ru.dz.ostrov.frontend.pages.selection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractButton;

import ru.dz.ostrov.frontend.events.CodeEvent;
import ru.dz.ostrov.frontend.events.SerialEvent;
import ru.dz.ostrov.frontend.core.base.PlainController;
import ru.dz.ostrov.frontend.values.ItemListValue;
import ru.dz.ostrov.frontend.values.StringValue;

public class ButtonGroupController extends PlainController {
	/**
	 * Maps a group key to its buttons; the lists are the caller's own, so setGroups must run
	 * before either attach method.
	 */
	HashMap<String, List<AbstractButton>> groups = new HashMap<>();
	List<SelectionListener> listeners = new ArrayList<SelectionListener>();
	String selectedGroup = null;
	// true when listeners were attached by attachListeners(), false for attachStandardListeners()
	boolean serialMode = false;

	public void setGroups(HashMap<String, List<AbstractButton>> map) {
		groups = map;
	}

	public void attachListeners() {
		serialMode = true;
		for (String key : groups.keySet()) {
			for (final AbstractButton button : groups.get(key)){
				button.addActionListener(new ActionListener(){
					@Override
					public void actionPerformed(ActionEvent e) {
						invokeInEDT(new Runnable() {
							@Override
							public void run() {
								// A selection either starts a group, switches groups or adds to
								// the current group; only the last case fires a StringValue.
								if(button.isSelected()){
									if(selectedGroup == null){
										selectedGroup = key;
										notifySerialSelected(button.getText());
									}else if(!key.equals(selectedGroup)){
										// setSelected does not fire action events, so clearing the
										// old group does not re-enter these handlers.
										clearSelection();
										selectedGroup = key;
										notifySerialSelected(button.getText());
									}else{
										notifySelectedSerials();
										fireEvent(new StringValue(button.getText()));
									}
								}else{
									// If the last selected button is cleared, the group is
									// released and listeners get null. Otherwise the cleared label
									// is fired in a one-item ItemListValue.
									if(0==countSelected()){
										selectedGroup = null;
										notifySerialSelected(null);
									}else{
										List<String> serials = new ArrayList<>();
										serials.add(button.getText());
										notifySelectedSerials();
										fireEvent(new ItemListValue(serials));
									}
								}
							}
						});
						
					}});
			}
		}
		
	}

	public void addListener(SelectionListener listener) {
		listeners.add(listener);
	}

	private void notifySerialSelected(String button) {
		for(SelectionListener listener: listeners)
			listener.onSerialSelected(button);
	}

	/**
	 * Collects the labels of selected buttons in the current group, which is an empty list when no
	 * group is selected, and sends it to every listener.
	 */
	private void notifySelectedSerials() {
		List<String> serials = new ArrayList<>();
		if(selectedGroup != null){
			for(AbstractButton button: groups.get(selectedGroup)){
				if(button.isSelected())
					serials.add(button.getText());
			}
		}
		for(SelectionListener listener: listeners)
			listener.onSerialsChanged(serials);
	}

	/**
	 * Selects every enabled button of the group. For [A disabled, B, C], start is 1: listeners get
	 * onSerialSelected("B") and then [B, C], and one event is fired for C.
	 */
	public void selectGroup(String group) {
		clearSelection();
		// An unknown group leaves everything cleared and notifies no one.
		if(!groups.containsKey(group))
			return;
		selectedGroup = group;
		int start = -1;
		List<AbstractButton> list = groups.get(group);
		for(int i=0;i<list.size();i++){
			AbstractButton button = list.get(i);
			if(button.isEnabled()){
				button.setSelected(true);
				if(start==-1)
					start = i;
			}
		}
		if(start>-1){
			notifySerialSelected(groups.get(group).get(start).getText());
			notifySelectedSerials();
			// Events are fired for the enabled buttons after the one reported above.
			for(int i=start+1;i<list.size();i++){
				if(list.get(i).isEnabled()){
					if(serialMode)
						fireEvent(new StringValue(list.get(i).getText()));
					else
						fireEvent(new SerialEvent(list.get(i).getText()));
				}
			}
		}
	}

	public void clearSelection(){
		if(selectedGroup==null)
			return;
		for(AbstractButton button: groups.get(selectedGroup))
			button.setSelected(false);
		selectedGroup = null;
	}
	
	/**
	 * Counts only inside selectedGroup and returns 0 when no group is selected.
	 */
	private int countSelected(){
		int result = 0;
		if(selectedGroup!=null){
			for(AbstractButton button: groups.get(selectedGroup))
				if(button.isSelected())
					result++;
		}
		return result;
	}

	/**
	 * Unlike clearSelection, deselects buttons in every group and always tells listeners null; no
	 * event is fired.
	 */
	public void reset() {
		selectedGroup = null;
		for (String key : groups.keySet()) {
			for (final AbstractButton button : groups.get(key)){
				button.setSelected(false);
			}
		}
		notifySerialSelected(null);
	}

	/**
	 * Same selection rules as attachListeners, but it fires a SerialEvent on an added selection
	 * and a CodeEvent with the cleared label.
	 */
	public void attachStandardListeners() {
		serialMode = false;
		for (String key : groups.keySet()) {
			for (final AbstractButton button : groups.get(key)){
				button.addActionListener(new ActionListener(){
					@Override
					public void actionPerformed(ActionEvent e) {
						invokeInEDT(new Runnable() {
							@Override
							public void run() {
								if(button.isSelected()){
									if(selectedGroup == null){
										selectedGroup = key;
										notifySerialSelected(button.getText());
									}else if(!key.equals(selectedGroup)){
										clearSelection();
										selectedGroup = key;
										notifySerialSelected(button.getText());
									}else{
										notifySelectedSerials();
										fireEvent(new SerialEvent(button.getText()));
									}
								}else{
									if(0==countSelected()){
										selectedGroup = null;
										notifySerialSelected(null);
									}else{
										notifySelectedSerials();
										fireEvent(new CodeEvent(button.getText()));
									}
								}
							}
						});
						
					}});
			}
		}
	}

	// clicks the first not yet selected button labelled with the serial
	public void selectSerial(String serial) {
		// doClick sends the click through the attached action listener, so group switching and
		// notifications happen as for a user click. Groups are searched in HashMap order, and a
		// serial that is already selected everywhere changes nothing.
		for (String key : groups.keySet()) {
			for (final AbstractButton button : groups.get(key)){
				if(serial.equals(button.getText()) && !button.isSelected()){
					button.doClick();
					return;
				}
			}
		}
		
	}
}
