/*
 * Event with a KitEditorModule payload, told apart from EditorPresenter only by its type.
 */
package ru.dz.ostrov.frontend.kit.events;

import ru.dz.ostrov.frontend.core.event.Event;
import ru.dz.ostrov.frontend.kit.KitEditorModule;

public class EditorStatePresenter extends Event<KitEditorModule>{

    public EditorStatePresenter(KitEditorModule module) {
        super(module);
    }
}
