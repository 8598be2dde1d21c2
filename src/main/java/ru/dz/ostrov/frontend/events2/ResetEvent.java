/*
 * Event with no payload, typed Void; it declares no constructor, so only the implicit no-argument
 * one exists.
 */
package ru.dz.ostrov.frontend.events2;

import ru.dz.ostrov.frontend.core.event.Event;

public class ResetEvent extends Event<Void> {

}
