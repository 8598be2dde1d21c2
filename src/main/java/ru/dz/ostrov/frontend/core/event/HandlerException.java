/*
 * Unchecked exception that the handle methods of EventHandler and TypedEventHandler declare; each
 * constructor only passes its message or cause on to RuntimeException, so no catch is required.
 */
package ru.dz.ostrov.frontend.core.event;

/**
 * исключение в работе обработчика событий
 */
public class HandlerException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public HandlerException() {
        super();
    }

    public HandlerException(String message, Throwable cause) {
        super(message, cause);
    }

    public HandlerException(String s) {
        super(s);
    }

    public HandlerException(Throwable cause) {
        super(cause);
    }
}
