package ru.dz.ostrov.frontend.bluepanel;

/**
 * Column of the count check-box panels. It starts empty; the parameters controllers fill it for
 * each serial.
 */
public class FlagPanel extends BoxPanel
{
}
