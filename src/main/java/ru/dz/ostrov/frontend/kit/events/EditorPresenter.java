/*
 * Event carrying a KitEditorModule payload, handed unchanged to the Event constructor.
 */
package ru.dz.ostrov.frontend.kit.events;

import ru.dz.ostrov.frontend.core.event.Event;
import ru.dz.ostrov.frontend.kit.KitEditorModule;

public class EditorPresenter extends Event<KitEditorModule> {

	public EditorPresenter(KitEditorModule editor) {
		super(editor);
	}
}
