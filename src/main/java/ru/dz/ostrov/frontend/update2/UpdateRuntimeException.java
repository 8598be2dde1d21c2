package ru.dz.ostrov.frontend.update2;

/**
 * Stops a download from inside the copy listener: thrown when the user cancels it or the waiting
 * download thread is interrupted.
 */
public class UpdateRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public UpdateRuntimeException() {
		super();
	}

	public UpdateRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}
}
