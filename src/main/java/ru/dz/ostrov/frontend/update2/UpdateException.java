package ru.dz.ostrov.frontend.update2;

/**
 * A failed update check, download or install. The message is shown to the user.
 */
public class UpdateException extends Exception {

	private static final long serialVersionUID = 1L;

	public UpdateException(String message) {
		super(message);
	}

	public UpdateException(Throwable cause) {
		super(cause);
	}
}
