/*
 * Payload-free event that declares no constructor, so Java supplies a no-argument one.
 */
package ru.dz.ostrov.frontend.kit.events;

import ru.dz.ostrov.frontend.core.event.Event;

public class VoidPresenter extends Event<Void> {
}
