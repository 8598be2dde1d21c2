/*
 * Constructs a JdbcProductDao and a ProductDataAccess, and prints the stack trace if either
 * constructor throws.
 */
package ru.dz.ostrov.frontend.dataaccess.db;

import ru.dz.ostrov.frontend.dataaccess.database.JdbcProductDao;
import ru.dz.ostrov.frontend.dataaccess.database.ProductDataAccess;

public class DataAccessMain {

	public static void main(String[] args) {
		try {
			new JdbcProductDao();
			new ProductDataAccess();
		} catch (Exception e) {
			e.printStackTrace();
    	}
	}

}
