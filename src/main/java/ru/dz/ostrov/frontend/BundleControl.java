package ru.dz.ostrov.frontend;

import java.util.ResourceBundle;

/**
 * Control for the application's message bundle.
 */
public class BundleControl extends ResourceBundle.Control {
}
