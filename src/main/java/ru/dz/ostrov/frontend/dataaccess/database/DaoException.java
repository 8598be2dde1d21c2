package ru.dz.ostrov.frontend.dataaccess.database;

import ru.dz.ostrov.frontend.dataaccess.db.DataAccessException;

/**
 * Failure of a JDBC DAO call, reported to callers as a DataAccessException.
 */
public class DaoException extends DataAccessException {

	public DaoException(String message) {
		super(message);
	}

	public DaoException(String message, Throwable cause) {
		super(message, cause);
	}
}
