package ru.dz.ostrov.frontend.bluepanel;

/**
 * Column of the inline check-box panels (refrigerant, coolant and the like). It starts empty; the
 * parameters controllers fill it for each serial.
 */
public class CountPanel extends BoxPanel
{
}
