/*
 * Callback for selection changes: the full list of selected options, or one optional kit with its
 * new selected state.
 */
package ru.dz.ostrov.frontend.core.components.helper;

import java.util.List;

import ru.dz.ostrov.frontend.kit.beans.Option;
import ru.dz.ostrov.frontend.kit.beans.OptionalKit;

public interface KitOptionsListener {
    void onOptionsChanged(List<Option> selectedOptions);
    void onKitToggled(OptionalKit kit, boolean selected);
}
