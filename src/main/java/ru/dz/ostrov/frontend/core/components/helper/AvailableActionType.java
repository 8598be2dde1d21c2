/*
 * Popup modes; they decide visible controls and which events fire.
 */
package ru.dz.ostrov.frontend.core.components.helper;

public enum AvailableActionType {
    ONLY_ADD_FROM_CHOICE,
    ONLY_ADD_FROM_CALCULATION,
    ACTION_FROM_CALCULATION,
    ACTION_FROM_KITS
}
