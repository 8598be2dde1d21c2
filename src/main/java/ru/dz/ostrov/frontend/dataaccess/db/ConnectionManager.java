/*
 * Lazily opens one shared JDBC connection and hands it out under a write lock. It can also shut
 * the database down and keep the lock held so no other thread reopens the connection. acquireLock
 * takes the lock and calls shutdown, then holds the lock until releaseLock. Because the lock is
 * reentrant, shutdown can lock again inside acquireLock.
 */
package ru.dz.ostrov.frontend.dataaccess.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import ru.dz.ostrov.frontend.dataaccess.Constants;

public class ConnectionManager {

	private static ConnectionManager instance;

	private Connection connection;
	/**
	 * Write lock of a ReentrantReadWriteLock. Each lock() needs a matching unlock() from the same
	 * thread.
	 */
	private ReentrantReadWriteLock.WriteLock lock = new ReentrantReadWriteLock().writeLock();

	public static synchronized ConnectionManager getInstance() {
		if (instance == null) {
			instance = new ConnectionManager();
		}
		return instance;
	}

	private ConnectionManager() {
	}

	public Connection getConnection() throws ClassNotFoundException,
			IllegalAccessException, InstantiationException, SQLException {
		try {
			lock.lock();
			if (connection == null) {
				Class.forName(Constants.DB_DRIVER)
						.newInstance();
				connection = DriverManager
						.getConnection(Constants.DB_URL);
			}
			return connection;
		} catch (SQLException e) {
			int errorCode = e.getErrorCode();
			if (errorCode == 40000) {
				// error code 40000 terminates the application
				System.exit(1);
			}
			throw e;
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Returns with the lock still held, so the same thread must call releaseLock afterwards, or
	 * getConnection blocks for everyone else.
	 */
	public synchronized void acquireLock() throws SQLException {
		lock.lock();
		shutdown();
	}

	public void releaseLock() {
		lock.unlock();
	}

	public synchronized void shutdown() throws SQLException {
		try {
			lock.lock();
			if (connection != null) {
				connection.close();
				connection = null;
				// After the connection is closed and cleared, a connection is requested on the URL
				// with ";shutdown=true" appended. An SQLException from this step or from close is
				// swallowed.
				DriverManager
						.getConnection(Constants.DB_URL + ";shutdown=true");
			}
		} catch (SQLException e) {
			// no matter
		} finally {
			lock.unlock();
		}
	}

}
