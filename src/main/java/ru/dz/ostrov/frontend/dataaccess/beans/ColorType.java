package ru.dz.ostrov.frontend.dataaccess.beans;

/**
 * Colour of a property header (HEADER_PROPERTY.HEADER_COLOR); it decides where the property is
 * used: BLUE for numeric ranges, LIGHT_ORANGE for value lists, YELLOW for filter inputs.
 */
public enum ColorType {
	BLUE, BRIGHT_GREEN, GOLD, LIGHT_ORANGE, ORANGE, PINK, YELLOW
}
