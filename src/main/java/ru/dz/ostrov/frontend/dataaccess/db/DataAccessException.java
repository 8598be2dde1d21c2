/*
 * Checked exception of the data access layer, with constructors taking a message, a cause, both or
 * neither.
 */
package ru.dz.ostrov.frontend.dataaccess.db;

public class DataAccessException extends Exception {

	public DataAccessException() {
		super();
	}

	public DataAccessException(String message) {
		super(message);
	}

	public DataAccessException(String message, Throwable cause) {
		super(message, cause);
	}

	public DataAccessException(Throwable cause) {
		super(cause);
	}

}
