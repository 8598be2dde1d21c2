/*
 * An Event with a Void payload, for signals that carry no data. It declares no constructor and so
 * relies on Event's no-argument one.
 */
package ru.dz.ostrov.frontend.values;

import ru.dz.ostrov.frontend.core.event.Event;

public class VoidValue extends Event<Void> { }
