/*
 * Kit-popup callbacks; every method is empty, so subclasses override only what they need.
 */
package ru.dz.ostrov.frontend.core.components.helper;

public abstract class AddingKitPopupListener {
    public void onTextSubmitted(String text){}

    public void onSubmit() {
    }

    public void onActivate() {

    }

    public void onPressed() {

    }
}
