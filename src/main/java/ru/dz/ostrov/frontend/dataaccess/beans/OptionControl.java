package ru.dz.ostrov.frontend.dataaccess.beans;

/**
 * Control that shows an option: a check box, or a radio button of its group.
 */
public enum OptionControl {
	CHECKBOX, RADIOBUTTON
}
