/*
 * STUB, not part of the program: a local stand-in for the maker's FTP update server, which can't be
 * had. It builds a folder of updates for this project and serves it with Apache FtpServer on this
 * machine (localhost) for ru.dz.ostrov.frontend.update2.FtpUpdateManager:
 *   updates.xml   the update descriptor, in the format FtpUpdateManager.parseDescriptor reads;
 *   data/db/      "data" part (id data-update): a Derby database built from the shipped SQL
 *                 (src/main/sql/schema.sql, data.sql, languages.sql, through Derby's ij) with the
 *                 changes in UpdateData: a newer data date and a changed product;
 *   files/        "files" part (id files-update): a document in RU and EN (UpdateData).
 * The user, password and descriptor path are the defaults of config.Option updates_login,
 * updates_pass and updates_path; the program finds the server through config.xml's updates_url
 * ("localhost:<port>").
 *
 * Start from the project folder (the README gives the Maven command), or with the test classpath:
 *   java -cp <test classpath> ru.dz.ostrov.stubs.UpdateServer [port [folder [bytesPerSecond]]]
 * port defaults to the one in updates_url's default (21 when it names none), folder to
 * target/update-server, bytesPerSecond (download rate, 0 = unlimited) to 262144 so that progress
 * and pause can be watched. The shipped SQL is looked for in src/main/sql of the working folder or
 * one of its parents.
 */
package ru.dz.ostrov.stubs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.derby.tools.ij;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.ConcurrentLoginPermission;
import org.apache.ftpserver.usermanager.impl.TransferRatePermission;

import ru.dz.ostrov.frontend.config.Option;

public class UpdateServer {

	private static final String[] SHIPPED_SQL = { "schema.sql", "data.sql", "languages.sql" };

	private final FtpServer server;
	private final Listener listener;

	private UpdateServer(FtpServer server, Listener listener) {
		this.server = server;
		this.listener = listener;
	}

	/**
	 * Builds the update folder and starts serving it.
	 *
	 * @param port 0 for a free port
	 * @param folder built afresh, its old content is deleted
	 * @param bytesPerSecond download rate, 0 for unlimited
	 */
	public static UpdateServer start(int port, File folder, int bytesPerSecond)
			throws IOException, SQLException, FtpException {
		UpdateData.build(folder, findSqlDir());

		BaseUser user = new BaseUser();
		user.setName(Option.updates_login.getDefaultValue());
		user.setPassword(Option.updates_pass.getDefaultValue());
		user.setHomeDirectory(folder.getAbsolutePath());
		List<Authority> authorities = new ArrayList<Authority>();
		authorities.add(new ConcurrentLoginPermission(0, 0));
		authorities.add(new TransferRatePermission(bytesPerSecond, 0));
		user.setAuthorities(authorities);

		FtpServerFactory serverFactory = new FtpServerFactory();
		serverFactory.getUserManager().save(user);
		ListenerFactory listenerFactory = new ListenerFactory();
		listenerFactory.setServerAddress("localhost");
		listenerFactory.setPort(port);
		Listener listener = listenerFactory.createListener();
		serverFactory.addListener("default", listener);
		FtpServer server = serverFactory.createServer();
		server.start();
		return new UpdateServer(server, listener);
	}

	/**
	 * @return the port the server listens on
	 */
	public int getPort() {
		return listener.getPort();
	}

	/**
	 * @return the value of updates_url that points the program at this server
	 */
	public String getUrl() {
		return "localhost:" + getPort();
	}

	public void stop() {
		server.stop();
	}

	/**
	 * Runs the shipped SQL on a new Derby database.
	 */
	static void createDatabase(File dbDir, File sqlDir) throws IOException, SQLException {
		String url = "jdbc:derby:" + dbDir.getAbsolutePath();
		Connection connection = DriverManager.getConnection(url + ";create=true");
		try {
			for (String name : SHIPPED_SQL) {
				InputStream in = new FileInputStream(new File(sqlDir, name));
				try {
					int errors = ij.runScript(connection, in, "UTF-8", OutputStream.nullOutputStream(), "UTF-8");
					if (errors > 0) {
						throw new SQLException(errors + " errors in " + name);
					}
				} finally {
					in.close();
				}
			}
			UpdateData.changeData(connection);
		} finally {
			connection.close();
		}
	}

	/**
	 * Closes the database, so that its files are complete and it can be served.
	 */
	static void shutdownDatabase(File dbDir) {
		try {
			DriverManager.getConnection("jdbc:derby:" + dbDir.getAbsolutePath() + ";shutdown=true");
		} catch (SQLException e) {
			// Derby reports a done shutdown as an SQLException
		}
	}

	private static File findSqlDir() throws FileNotFoundException {
		for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
			File sqlDir = new File(dir, "src/main/sql");
			if (new File(sqlDir, SHIPPED_SQL[0]).exists()) {
				return sqlDir;
			}
		}
		throw new FileNotFoundException("src/main/sql not found above " + new File("").getAbsolutePath());
	}

	public static void main(String[] args) throws Exception {
		String url = Option.updates_url.getDefaultValue();
		int port = args.length > 0 ? Integer.parseInt(args[0])
				: url.indexOf(':') > 0 ? Integer.parseInt(url.substring(url.indexOf(':') + 1)) : 21;
		File folder = new File(args.length > 1 ? args[1] : "target/update-server");
		int rate = args.length > 2 ? Integer.parseInt(args[2]) : 262144;
		// Derby's log goes next to the folder, not into the working folder
		System.setProperty("derby.stream.error.file",
				new File(folder.getAbsoluteFile().getParentFile(), "update-server-derby.log").getPath());
		UpdateServer server = start(port, folder, rate);
		System.out.println("Update server on " + server.getUrl() + " serving " + folder.getAbsolutePath()
				+ " (user \"" + Option.updates_login.getDefaultValue() + "\", descriptor "
				+ Option.updates_path.getDefaultValue() + "); Ctrl+C stops it");
	}
}
