/*
 * Unchecked exception for failures in event handling; each of its four constructors passes its
 * message and cause straight to RuntimeException, so callers need not declare it.
 */
package ru.dz.ostrov.frontend.core.event;

/**
 * исключение в работе с событиями 
 */
public class EventException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public EventException() {
        super();
    }

    public EventException(String message, Throwable cause) {
        super(message, cause);
    }

    public EventException(String s) {
        super(s);
    }

    public EventException(Throwable cause) {
        super(cause);
    }
}
