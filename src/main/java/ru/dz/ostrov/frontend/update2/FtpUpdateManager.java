/*
 * Checks an FTP server for updates and installs the chosen ones, each job on its own background
 * thread. fetchUpdates starts UpdateChecker, which downloads and parses an XML descriptor into an
 * UpdateGroup. It drops parts already installed, attaches each dependency to its dependent part as
 * that part's parent, and hands the group to a callback. downloadUpdates starts UpdateInstaller,
 * which narrows each part to the chosen locales and downloads its files into a temporary
 * directory, reporting progress and honouring pause and cancel. It then installs file parts, one
 * data part and one system part, backing up the data and deploy directories first. The static
 * running flag is shared by both threads so that only one check or install runs at a time.
 */
package ru.dz.ostrov.frontend.update2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.io.CopyStreamEvent;
import org.apache.commons.net.io.CopyStreamListener;
import org.apache.commons.net.io.Util;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.config.Config;
import ru.dz.ostrov.frontend.config.Option;
import ru.dz.ostrov.frontend.core.util.FileUtils;
import ru.dz.ostrov.frontend.core.util.LocalizedPaths;
import ru.dz.ostrov.frontend.dataaccess.Constants;
import ru.dz.ostrov.frontend.dataaccess.cache.CompatibilityCache;
import ru.dz.ostrov.frontend.dataaccess.cache.OptionCache;
import ru.dz.ostrov.frontend.dataaccess.cache.OptionInfoCache;
import ru.dz.ostrov.frontend.dataaccess.cache.PropertyHeaderCache;
import ru.dz.ostrov.frontend.dataaccess.cache.RecommendationCache;
import ru.dz.ostrov.frontend.dataaccess.cache.SerialCache;
import ru.dz.ostrov.frontend.dataaccess.db.ConnectionManager;
import ru.dz.ostrov.frontend.dataaccess.db.DataAccessException;

/**
 * Single shared instance, reached through getInstance; all per-job state lives in the worker
 * threads, not in this object.
 */
public class FtpUpdateManager implements UpdateSource {
	private static Log LOG = LogFactory.getLog(FtpUpdateManager.class);

	/**
	 * Created lazily by getInstance under the class lock.
	 */
	private static FtpUpdateManager instance;
	private static final int BUFFER_SIZE = 8192;
	/**
	 * Number of list-and-retrieve tries per file in downloadFile before the download fails.
	 */
	public static final int MAX_ATTEMPTS = 20;
	/**
	 * Set before a worker thread starts and cleared by that thread; while it is set, fetchUpdates
	 * reports a failure and downloadUpdates does nothing.
	 */
	private static boolean running = false;

	private FtpUpdateManager() {
	}

	public static synchronized FtpUpdateManager getInstance() {
		if (instance == null) {
			instance = new FtpUpdateManager();
		}
		return instance;
	}

	@Override
	public void fetchUpdates(UpdateCallback callback) {
		if (!running) {
			running = true;
			Thread updateCheckThread = new UpdateChecker(callback);
			updateCheckThread.start();
		} else {
			callback.onFailure(new UpdateException(Localization
					.translate("Update.alwaysStarted")));
		}
	}

	/**
	 * Unlike fetchUpdates, a call made while another job runs is dropped without telling the
	 * handler. updatesToLocales maps each chosen part to the locales to install, and descriptions
	 * are saved only when installation completes.
	 */
	@Override
	public synchronized void downloadUpdates(
			Map<UpdatePartDescriptor, List<String>> updatesToLocales,
			Map<String, String> descriptions, UpdateHandler callback) {
		if (!running) {
			running = true;
			Thread updateStartThread = new UpdateInstaller(updatesToLocales,
					descriptions, callback);
			updateStartThread.start();
		}
	}

	/**
	 * Reads host, login and password from Config, connects, checks the greeting reply, logs in and
	 * switches to binary transfers; a refusal or bad login raises UpdateException with a localized
	 * message, and callers disconnect on failure.
	 */
	private void connectFtp(FTPClient ftp) throws IOException, UpdateException {
		String url = Config.getInstance().getString(Option.updates_url);
		String login = Config.getInstance().getString(Option.updates_login);
		String pass = Config.getInstance().getString(Option.updates_pass);

		// a host name, or "host:port" for a server on another port than 21
		int portPos = url.indexOf(':');
		// portPos > 0, so a value starting with ':' is used whole as the host; "host:2121"
		// connects to "host" on port 2121, and a non-numeric port throws NumberFormatException.
		if (portPos > 0) {
			ftp.connect(url.substring(0, portPos),
					Integer.parseInt(url.substring(portPos + 1)));
		} else {
			ftp.connect(url);
		}
		LOG.info("Connected to " + url + " on " + ftp.getRemotePort());

		// The reply code read here is the server's greeting after connect; anything other than a
		// 2xx completion counts as a refusal.
		int reply = ftp.getReplyCode();
		if (!FTPReply.isPositiveCompletion(reply)) {
			throw new UpdateException(
					Localization.translate("Update.ftpRefusedConnection"));
		}

		if (!ftp.login(login, pass)) {
			throw new UpdateException(
					Localization.translate("Update.ftpLoginError"));
		}
		// the default ASCII type alters binary files such as the database's
		ftp.setFileType(FTP.BINARY_FILE_TYPE);
	}

	/**
	 * Used only from error paths, where the exception already caught is the one reported, so a
	 * failure to disconnect is ignored.
	 */
	private void disconnectFtp(FTPClient ftp) {
		if (ftp.isConnected()) {
			try {
				ftp.disconnect();
			} catch (IOException f) {
				// do nothing
			}
		}
	}

	/**
	 * Runs one update check: connect, fetch and parse the descriptor, drop installed parts, then
	 * report the result through the callback.
	 */
	private class UpdateChecker extends Thread {

		private UpdateCallback callback;

		public UpdateChecker(UpdateCallback callback) {
			this.callback = callback;
		}

		public void run() {
			LOG.info("Checking updates...");
			FTPClient ftp = new FTPClient();
			try {
				connectFtp(ftp);
				String path = Config.getInstance()
						.getString(Option.updates_path);
				// Opens a data connection for the descriptor file at the configured server path;
				// parseDescriptor reads the stream to the end.
				InputStream inputStream = ftp.retrieveFileStream(path);
				UpdateGroup descriptor = parseDescriptor(inputStream);
				// Installed parts are removed before logging and before the callback, so the
				// callback sees only what is still to install.
				resolveDependencies(descriptor);
				LOG.info("Got updates descriptor");
				List<UpdatePartDescriptor> updateParts = descriptor.getParts();
				for (UpdatePartDescriptor updatePartDescriptor : updateParts) {
					LOG.info("Available update: "
							+ updatePartDescriptor.toString());
				}
				ftp.disconnect();
				// the check is over: the callback may keep this thread in a modal dialog, from
				// which the download is started
				running = false;
				callback.onSuccess(descriptor);
			} catch (IllegalArgumentException e) {
				running = false;
				disconnectFtp(ftp);
				LOG.error(e.getMessage(), e);
				callback.onFailure(new UpdateException(Localization
						.translate("HttpUpdateManager.6")));
			} catch (UnknownHostException e) {
				running = false;
				LOG.error(e.getMessage(), e);
				callback.onFailure(new UpdateException(Localization
						.translate("Update.checkErrorExt")));
				disconnectFtp(ftp);
			} catch (Exception e) {
				running = false;
				disconnectFtp(ftp);
				LOG.error(e.getMessage(), e);
				callback.onFailure(e instanceof UpdateException ? (UpdateException) e
						: new UpdateException(e));
			}
		}
	}

	/**
	 * Downloads and installs the chosen parts. The handler gets onStart only after every file is
	 * downloaded, so a failed or cancelled download leaves the installed files untouched.
	 */
	private class UpdateInstaller extends Thread {

		private Map<UpdatePartDescriptor, List<String>> updateLocales;
		private Map<String, String> descriptions;
		private UpdateHandler callback;
		/**
		 * Shared with the handler through setSuspender; the download listener blocks on it while
		 * the handler reports a pause.
		 */
		Suspender pauser = new Suspender();

		public UpdateInstaller(
				Map<UpdatePartDescriptor, List<String>> updatesToLocales,
				Map<String, String> descriptions, UpdateHandler callback) {
			super();
			this.updateLocales = updatesToLocales;
			this.descriptions = descriptions;
			this.callback = callback;
			callback.setSuspender(pauser);
		}

		public void run() {
			try {
				System.out.println("Started update thread");
				for (UpdatePartDescriptor updatePartDescriptor : updateLocales
						.keySet()) {
					LOG.info("Trying to update: "
							+ updatePartDescriptor.toString());
				}
				String currentDate = Constants.DATE_TIME_FILE_FORMAT.format(new Date());

				// One backup directory per run, named from the start time and used by both the
				// data and the system backup.
				String backupDir = Constants.BACKUP_PREFIX + currentDate;

				// The temp directory is emptied first because moveFile and moveDataFile install
				// whatever exists there for a client path, so files left by an earlier run would
				// otherwise be installed too.
				cleanTempDir();

				Map<UpdatePartDescriptor, List<String>> updatesToLocales = filterUpdates(updateLocales);
				downloadUpdates(updatesToLocales);

				callback.onStart();

				List<UpdatePartDescriptor> updates = new ArrayList<UpdatePartDescriptor>(
						updatesToLocales.keySet());
				// File parts go first, then one data part, then one system part, whose step ends
				// by launching the update script.
				installFileUpdates(updatesToLocales);
				installDataUpdates(updates, backupDir);
				installSystemUpdates(updates, backupDir);

				UpdateSettings.saveDescriptions(descriptions);
				callback.onComplete();
			} catch (Exception e) {
				if (e instanceof UpdateRuntimeException) {
					LOG.info("Update interrupted");
				}else {
					LOG.error(e.getMessage(), e);
					callback.onError(e instanceof UpdateException ? (UpdateException) e
							: new UpdateException(e));
				}
			} finally {
				running = false;
			}
		}

		/**
		 * Builds copies of the parts holding only the files and dirs for the chosen locales;
		 * package parts keep all of them. For example, with locales [EN], a localized file is kept
		 * only if LocalizedPaths.detectLanguage on its client path gives a value contained in
		 * [EN].
		 */
		private Map<UpdatePartDescriptor, List<String>> filterUpdates(
				Map<UpdatePartDescriptor, List<String>> updatesToLocales) {
			Map<UpdatePartDescriptor, List<String>> updates = new HashMap<UpdatePartDescriptor, List<String>>(
					updatesToLocales.size());
			for (Entry<UpdatePartDescriptor, List<String>> entry : updatesToLocales
					.entrySet()) {
				boolean isPackagePart = UpdateSettings.isPackagePart(entry.getKey());
				Map<String, String> files = new LinkedHashMap<String, String>();
				Map<String, String> dirs = new LinkedHashMap<String, String>();

				for (Entry<String, String> fileEntry : entry.getKey()
						.getFiles().entrySet()) {
					if (isPackagePart
							|| entry.getValue().contains(
									LocalizedPaths.detectLanguage(fileEntry
											.getValue()))) {
						files.put(fileEntry.getKey(), fileEntry.getValue());
					}
				}
				for (Entry<String, String> dirEntry : entry.getKey().getDirs()
						.entrySet()) {
					if (isPackagePart
							|| LocalizedPaths.containsLocale(
									dirEntry.getValue(), entry.getValue())) {
						dirs.put(dirEntry.getKey(), dirEntry.getValue());
					}
				}

				// The key is a new descriptor, so the original parts keep their full file and dir
				// maps.
				updates.put(copyPart(entry.getKey(), files, dirs),

				entry.getValue());

			}
			return updates;
		}

		/**
		 * Keeps id, names, type, timestamp, sizes, dependency, parent and delete lists of the
		 * original and puts in the filtered maps; the parent is shared as it is, not copied or
		 * filtered.
		 */
		private UpdatePartDescriptor copyPart(UpdatePartDescriptor partDescriptor,
				Map<String, String> files, Map<String, String> dirs) {
			UpdatePartDescriptor newPartDescriptor = new UpdatePartDescriptor(
					partDescriptor.getId(), partDescriptor.getNames(),
					partDescriptor.getType(), partDescriptor.getTimestamp(),
					partDescriptor.getSizes(), partDescriptor.getDepends());
			newPartDescriptor.setParent(partDescriptor.getParent());
			newPartDescriptor.setDeleteDirs(partDescriptor.getDeleteDirs());
			newPartDescriptor.setDeleteFiles(partDescriptor.getDeleteFiles());
			newPartDescriptor.setFiles(files);
			newPartDescriptor.setDirs(dirs);
			return newPartDescriptor;
		}

		private void cleanTempDir() {
			File dir = new File(Constants.UPDATES_TMP_DIR);
			FileUtils.delete(dir);
		}

		/**
		 * Sums the expected size from each part's per-locale sizes, then fetches every part over
		 * one connection. Example: a part with EN=300 and RU=700 and locales [EN] adds 300; a part
		 * with no locales adds its RU size.
		 */
		private void downloadUpdates(
				Map<UpdatePartDescriptor, List<String>> updatesToLocales)
				throws UpdateException {
			LOG.info("Downloading updates...");
			FTPClient ftp = new FTPClient();
			try {
				long totalSize = 0;
				// A one-element array so that the anonymous listener in downloadFile can advance
				// the running byte count across files.
				final long[] currentSize = new long[1];
				for (UpdatePartDescriptor updatePartDescriptor : updatesToLocales
						.keySet()) {
					List<String> locales = updatesToLocales
							.get(updatePartDescriptor);

					for (String locale : locales) {
						totalSize += updatePartDescriptor.getSize(locale);
					}
					if (locales.size() == 0) {
						totalSize += updatePartDescriptor.getSize("RU");
					}
				}

				connectFtp(ftp);
				for (Entry<UpdatePartDescriptor, List<String>> update : updatesToLocales
						.entrySet()) {
					downloadPart(ftp, totalSize, currentSize, update.getKey(),
							update.getValue());
				}

				ftp.disconnect();
				LOG.info("Updates downloaded");
			} catch (Exception e) {
				LOG.error(e.getMessage(), e);
				disconnectFtp(ftp);
				// UpdateRuntimeException is checked first so that cancellation reaches run()
				// unwrapped and is told apart from a real error.
				if (e instanceof UpdateRuntimeException) {
					throw (UpdateRuntimeException) e;
				} else if (e instanceof UpdateException) {
					throw (UpdateException) e;
				} else {
					throw new UpdateException(e);
				}

			}
		}

		/**
		 * Downloads the parent chain first, recursively, with the same locales; listed files are
		 * fetched as they are, while listed dirs are walked and filtered entry by entry.
		 */
		private void downloadPart(FTPClient ftp, long totalSize,
				long[] currentSize, UpdatePartDescriptor update,
				List<String> locales) throws IOException, UpdateException {
			if (update.getParent() != null) {
				downloadPart(ftp, totalSize, currentSize, update.getParent(),
						locales);
			}

			Set<String> serverFiles = update.getFiles().keySet();
			for (String serverPath : serverFiles) {
				String clientPath = update.getFiles().get(serverPath);
				downloadFile(ftp, serverPath, clientPath, totalSize,
						currentSize);
			}

			Set<String> serverDirs = update.getDirs().keySet();
			for (String serverPath : serverDirs) {
				String clientPath = update.getDirs().get(serverPath);
				downloadDir(ftp, serverPath, clientPath, totalSize,
						currentSize, locales);
			}
		}

		/**
		 * Walks the server directory recursively, skipping "." and "..". A file is fetched if its
		 * client path passes isAllowedLocale, and a subdirectory is entered if it passes
		 * containsLocale, so the client tree mirrors the server tree under clientPath.
		 */
		private void downloadDir(FTPClient ftp, String serverPath,
				String clientPath, long totalSize, long[] currentSize,
				List<String> locales) throws IOException, UpdateException {
			LOG.info("Downloading dir: " + clientPath);
			FTPFile[] ftpFiles = ftp.listFiles(serverPath);
			for (FTPFile ftpFile : ftpFiles) {
				if (!ftpFile.getName().equals(".")
						&& !ftpFile.getName().equals("..")) {
					if (ftpFile.isFile()) {
						String clientDirPath = clientPath + "/"
								+ ftpFile.getName();
						if (LocalizedPaths.isAllowedLocale(clientDirPath,
								locales)) {
							downloadFile(ftp, serverPath + "/"
									+ ftpFile.getName(), clientDirPath,
									totalSize, currentSize);
						}
					} else {
						String clientDirPath = clientPath + "/"
								+ ftpFile.getName();
						if (LocalizedPaths.containsLocale(clientDirPath,
								locales)) {
							downloadDir(ftp, serverPath + "/"
									+ ftpFile.getName(), clientDirPath,
									totalSize, currentSize, locales);
						}
					}
				}
			}
		}

		private void downloadFile(FTPClient ftp, String serverPath,
				String clientPath, final long totalSize,
				final long[] currentSize) throws IOException, UpdateException {
			LOG.info("Downloading file: " + clientPath);
			FTPFile ftpFile = null;
			InputStream inputStream = null;
			// An empty listing reconnects and retries; a listing with no stream retries without
			// reconnecting. After MAX_ATTEMPTS tries without both, the IllegalStateException below
			// is wrapped into UpdateException by downloadUpdates.
			for (short attempts = 0; attempts < MAX_ATTEMPTS; attempts++) {
				FTPFile[] ftpFiles = ftp.listFiles(serverPath);
				if (ftpFiles.length > 0) {
					ftpFile = ftpFiles[0];
					inputStream = ftp.retrieveFileStream(serverPath);

					if (inputStream != null && ftpFile != null) {
						break;
					}
				} else {
					LOG.warn("Empty, retrying: " + serverPath);
					ftp.disconnect();
					connectFtp(ftp);
				}
			}
			if (inputStream != null && ftpFile != null) {
				// resolveInside throws IOException if the client path resolves to a place outside
				// the temp directory.
				File file = resolveInside(Constants.UPDATES_TMP_DIR, clientPath);

				File parentFile = file.getParentFile();
				if (!parentFile.exists()) {
					parentFile.mkdirs();
				}

				FileOutputStream fileOutputStream = new FileOutputStream(file);

				// Bytes of the earlier files, so the listener adds only this file's count to them.
				final long beforeSize = currentSize[0];

				LOG.info("Opening stream: " + clientPath);
				Util.copyStream(inputStream, fileOutputStream, BUFFER_SIZE,
						ftpFile.getSize(), new CopyStreamListener() {

							public void bytesTransferred(
									CopyStreamEvent copyStreamEvent) {
							}

							// Called after each buffer is written; currentFileRead is the total
							// copied so far for this file. A pause blocks this thread in
							// waitWhileSuspended until resumed. Example: totalSize 2000,
							// beforeSize 500, currentFileRead 500 gives 1000, 0.5, and progress
							// 50.
							public void bytesTransferred(long currentFileRead,
									int bufferSize, long total) {
								try {
									if (callback.isSuspended()) {
										pauser.setSuspended(true);
										pauser.waitWhileSuspended();
									}

									if (callback.isCancelled()) {
										throw new UpdateRuntimeException();
									}

									currentSize[0] = currentFileRead
											+ beforeSize;
									double percent = ((double) currentSize[0])
											/ totalSize;

									int done = (int) (100 * percent);

									callback.onProgress(done);

								} catch (InterruptedException e) {
									throw new UpdateRuntimeException(e
											.getMessage(), e);
								}
							}
						});
				LOG.info("Copied stream: " + clientPath);
				// Both streams are closed before completePendingCommand, which reads the server's
				// transfer-complete reply; the next command on this connection needs that reply to
				// have been read.
				inputStream.close();
				fileOutputStream.close();
				ftp.completePendingCommand();
				LOG.info("Closed stream: " + clientPath);
			} else {
				throw new IllegalStateException("Unable to get file from ftp");
			}
		}

		/**
		 * Processes only the first part of type "system", by the list's order. It copies the
		 * deploy directory into the backup and records the part's timestamp in Config under
		 * UPDATE_PREFIX plus id, which isPackageInstalled reads back, then launches the script.
		 */
		private void installSystemUpdates(List<UpdatePartDescriptor> updates,
				String backupDir) throws SQLException, IOException {
			for (UpdatePartDescriptor update : updates) {
				if (!update.getType().equals("system"))
					continue;
				LOG.info("Processing system update: " + update.toString());

				File deployDir = new File(Constants.DEPLOY_DIR);
				FileUtils.copy(deployDir, new File(backupDir
						+ FileUtils.backupName(Constants.DEPLOY_DIR)));

				Config.getInstance().setValue(Constants.UPDATE_PREFIX + update.getId(),
						Constants.DATE_TIME_FORMAT.format(update.getTimestamp()));

				runUpdateScript();
				LOG.info("System update processed: " + update.toString());
				break;
			}
		}

		/**
		 * Processes only the first part of type "data". The ConnectionManager lock is held while
		 * the database directory is backed up, deleted and refilled from the temp directory;
		 * finally releases it and reloads every cache, even after a failure.
		 */
		private void installDataUpdates(List<UpdatePartDescriptor> updates,
				String backupDir) throws SQLException, IOException,
				DataAccessException {
			for (UpdatePartDescriptor update : updates) {
				if (!update.getType().equals("data"))
					continue;
				try {
					LOG.info("Processing data update: " + update.toString());
					ConnectionManager.getInstance().acquireLock();

					File dataDir = new File(Constants.DB_DIR);
					FileUtils.copy(dataDir, new File(backupDir
							+ FileUtils.backupName(Constants.DB_DIR)));

					FileUtils.delete(dataDir);

					Set<String> serverFiles = update.getFiles().keySet();
					for (String serverPath : serverFiles) {
						String clientPath = update.getFiles().get(serverPath);
						moveDataFile(clientPath);
					}

					Set<String> serverDirs = update.getDirs().keySet();
					for (String serverPath : serverDirs) {
						String clientPath = update.getDirs().get(serverPath);
						moveDataFile(clientPath);
					}

					Config.getInstance().setValue(Constants.UPDATE_PREFIX + update.getId(),
							Constants.DATE_TIME_FORMAT.format(update.getTimestamp()));
					LOG.info("Data update processed: " + update.toString());
				} finally {
					ConnectionManager.getInstance().releaseLock();
					LOG.info("Revalidate cache");
					CompatibilityCache.getInstance().reload();
					OptionInfoCache.getInstance().reload();
					OptionCache.getInstance().reload();
					PropertyHeaderCache.getInstance().reload();
					RecommendationCache.getInstance().reload();
					SerialCache.getInstance().reload();
				}
				break;
			}
		}

		/**
		 * The destination comes from FileUtils.resolvePath rather than ROOT_DIR; a client path
		 * with no downloaded file is skipped.
		 */
		private void moveDataFile(String clientPath) throws IOException {
			File tmp = resolveInside(Constants.UPDATES_TMP_DIR, clientPath);
			if (tmp.exists()) {
				FileUtils.copy(tmp, new File(FileUtils.resolvePath(clientPath)));
				FileUtils.delete(tmp);
			}
		}

		/**
		 * Only parts of type "files" are handled here, in the map's iteration order.
		 */
		private void installFileUpdates(
				Map<UpdatePartDescriptor, List<String>> updatesToLocales)
				throws IOException {
			for (Entry<UpdatePartDescriptor, List<String>> update : updatesToLocales
					.entrySet()) {
				if (update.getKey().getType().equals("files"))
					installFilePart(update.getKey(), update.getValue());
			}
		}

		/**
		 * Installs the parent chain first, so a dependent part's files overwrite its parent's.
		 * Deletions come after copying, then UpdateSettings.saveTimestamps records the part for
		 * the given locales.
		 */
		private void installFilePart(UpdatePartDescriptor update,
				List<String> locales) throws IOException {
			LOG.info("Processing file update: " + update.toString());
			if (update.getParent() != null) {
				installFilePart(update.getParent(), locales);
			}

			Set<String> serverFiles = update.getFiles().keySet();
			for (String serverPath : serverFiles) {
				String clientPath = update.getFiles().get(serverPath);
				moveFile(clientPath);
			}

			Set<String> serverDirs = update.getDirs().keySet();
			for (String serverPath : serverDirs) {
				String clientPath = update.getDirs().get(serverPath);
				moveFile(clientPath);
			}

			// Delete paths are resolved against ROOT_DIR, so one that leaves the root aborts the
			// install with IOException.
			for (int i = 0; i < update.getDeleteFiles().size(); i++) {
				String toDelete = update.getDeleteFiles().get(i);
				FileUtils.delete(resolveInside(Constants.ROOT_DIR, toDelete));
			}
			for (int i = 0; i < update.getDeleteDirs().size(); i++) {
				String toDelete = update.getDeleteDirs().get(i);
				FileUtils.delete(resolveInside(Constants.ROOT_DIR, toDelete));
			}

			UpdateSettings.saveTimestamps(update, locales);
			LOG.info("File update processed: " + update.toString());
		}

		/**
		 * Copies the downloaded file or dir from the temp directory to the same client path under
		 * ROOT_DIR, then removes the temp copy; a missing temp entry is skipped.
		 */
		private void moveFile(String clientPath) throws IOException {
			File tmp = resolveInside(Constants.UPDATES_TMP_DIR, clientPath);
			if (tmp.exists()) {
				FileUtils.copy(tmp, resolveInside(Constants.ROOT_DIR, clientPath));
				FileUtils.delete(tmp);
			}
		}

		/**
		 * Joins base and path without adding a separator, so the path needs to start with one, as
		 * in "/lib/a.jar". The canonical result must equal the base or lie under it; base "tmp"
		 * with "/../x" throws IOException. It returns the File built from base plus path, not the
		 * canonical one.
		 */
		private File resolveInside(String base, String path) throws IOException {
			File file = new File(base + path);
			String basePath = new File(base).getCanonicalPath();
			String prefix = basePath.endsWith(File.separator) ? basePath
					: basePath + File.separator;
			String filePath = file.getCanonicalPath();
			if (!filePath.equals(basePath) && !filePath.startsWith(prefix)) {
				throw new IOException("Path is outside of " + base + ": " + path);
			}
			return file;
		}

		/**
		 * Launches update.bat through cmd.exe in the directory two levels above the working
		 * directory, and returns as soon as the process has started.
		 */
		private void runUpdateScript() throws IOException {
			ProcessBuilder pb = new ProcessBuilder("cmd.exe", "/C", "update.bat");
			pb.directory(new File("../.."));
			pb.start();
		}

	}

	/**
	 * Marks installed parts for removal. Each part not yet installed that names a dependency gets
	 * that part as its parent, and the parent is also removed from the top-level list, so it is
	 * handled through its dependent.
	 */
	private void resolveDependencies(UpdateGroup updatesDescriptor)
			throws ParseException {
		List<UpdatePartDescriptor> updates = updatesDescriptor.getParts();
		List<UpdatePartDescriptor> toDelete = new ArrayList<UpdatePartDescriptor>();
		for (UpdatePartDescriptor update : updates) {
			boolean installed = isInstalled(update);
			if (installed) {
				toDelete.add(update);
			}
			String depends = update.getDepends();
			if (!installed && depends != null && depends.length() > 0) {
				// The part named by depends is found through indexOf on a descriptor built from
				// that value alone, so the match follows UpdatePartDescriptor.equals.
				int i = updates.indexOf(new UpdatePartDescriptor(depends));
				UpdatePartDescriptor parent = updates.get(i);
				update.setParent(parent);
				toDelete.add(parent);
			}
		}
		// Removal waits until after the loop because changing the list while iterating over it
		// would throw ConcurrentModificationException.
		for (UpdatePartDescriptor update : toDelete) {
			updates.remove(update);
		}

	}

	private long getTotalSize(UpdatePartDescriptor update) {
		if (update.getParent() != null) {
			return update.getSize() + getTotalSize(update.getParent());
		}
		return update.getSize();
	}

	private boolean isInstalled(UpdatePartDescriptor update)
			throws ParseException {
		// Package parts are checked by one Config timestamp, other parts by per-locale timestamps.
		return UpdateSettings.isPackagePart(update) ? isPackageInstalled(update)
				: isLocalizedInstalled(update);
	}

	/**
	 * Installed when the recorded date is not before the part's timestamp. For example, recorded
	 * 10:00 and part 09:00 counts as installed, while part 11:00 does not; a missing record means
	 * not installed.
	 */
	private boolean isPackageInstalled(UpdatePartDescriptor update)
			throws ParseException {
		String install = Config.getInstance().getString(
				Constants.UPDATE_PREFIX + update.getId(), "", "");
		if (install == null || install.length() == 0)
			return false;

		Date installDate = Constants.DATE_TIME_FORMAT.parse(install);
		if (installDate.before(update.getTimestamp()))
			return false;

		LOG.info("Found installed update: " + update.toString());
		return true;
	}

	/**
	 * Sets the size to 0 for each locale whose recorded date is not before the part's timestamp,
	 * and counts the part as installed only if every locale's size is then 0. For example, with RU
	 * current and EN sized 500, the part stays and only EN counts toward the download size.
	 */
	private boolean isLocalizedInstalled(UpdatePartDescriptor update)
			throws ParseException {

		for (String locale : Localization.getAvailableLanguages()) {
			String install = UpdateSettings.getTimestamp(update, locale);
			if (install == null || install.length() == 0)
				continue;

			Date installDate = Constants.DATE_TIME_FORMAT.parse(install);
			if (installDate.before(update.getTimestamp()))
				continue;

			LOG.info("Found installed update: " + update.toString());
			update.setSize(locale, 0L);
		}

		for (String locale : Localization.getAvailableLanguages()) {
			if (update.getSize(locale) != 0L)
				return false;
		}

		return true;
	}

	/**
	 * Builds one UpdatePartDescriptor per "update" element, with its files, dirs and delete lists,
	 * plus the document-wide descriptions.
	 */
	private UpdateGroup parseDescriptor(InputStream is)
			throws ParserConfigurationException, SAXException, IOException,
			IllegalArgumentException {
		UpdateGroup result = new UpdateGroup();
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// the descriptor comes from a remote server, so external entities are not resolved
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		DocumentBuilder db = dbf.newDocumentBuilder();

		Document doc = db.parse(is);
		doc.getDocumentElement().normalize();

		NodeList nodeList = doc.getElementsByTagName("update");
		for (int i = 0; i < nodeList.getLength(); i++) {
			// Each element has its own try, so a malformed one is logged and skipped. A failure
			// after the part is added keeps it with whatever lists were filled so far.
			try {
				Node updateNode = nodeList.item(i);
				Element updateElement = (Element) updateNode;

				String id = updateElement.getAttribute("id");
				Map<String, String> namesToLocales = parseNames(updateElement);

				String type = updateElement.getAttribute("type");

				String timestampStr = updateElement.getAttribute("timestamp");
				// A timestamp that DATE_TIME_FORMAT cannot parse throws, and the element is
				// skipped.
				Date timestamp = Constants.DATE_TIME_FORMAT.parse(timestampStr);

				Map<String, Long> sizesToLocales = parseSizes(updateElement);

				String depends = updateElement.getAttribute("depends");

				UpdatePartDescriptor updatePart = new UpdatePartDescriptor(id,
						namesToLocales, type, timestamp, sizesToLocales,
						depends);
				result.getParts().add(updatePart);

				NodeList filesetList = updateElement
						.getElementsByTagName("fileset");
				// Only the first fileset and the first delete element are read;
				// getElementsByTagName matches descendants at any depth.
				if (filesetList.getLength() > 0) {
					Node filesetNode = filesetList.item(0);
					Element filesetElement = (Element) filesetNode;

					NodeList fileList = filesetElement
							.getElementsByTagName("file");
					for (int k = 0; k < fileList.getLength(); k++) {
						Node fileNode = fileList.item(k);
						Element fileElement = (Element) fileNode;

						String serverPath = fileElement
								.getAttribute("serverPath");
						String clientPath = fileElement
								.getAttribute("clientPath");
						// An empty clientPath means the file keeps its server path on the client;
						// a repeated serverPath replaces the earlier entry.
						updatePart.getFiles().put(serverPath,
								clientPath != null && clientPath.length() > 0 ? clientPath : serverPath);
					}
					NodeList dirList = filesetElement
							.getElementsByTagName("dir");
					for (int k = 0; k < dirList.getLength(); k++) {
						Node dirNode = dirList.item(k);
						Element dirElement = (Element) dirNode;

						String serverPath = dirElement.getAttribute("serverPath");
						String clientPath = dirElement.getAttribute("clientPath");
						updatePart.getDirs().put(serverPath, clientPath != null && clientPath.length() > 0 ? clientPath : serverPath);
					}
				}

				NodeList deleteList = updateElement.getElementsByTagName("delete");
				if (deleteList.getLength() > 0) {
					Node deleteNode = deleteList.item(0);
					Element deleteElement = (Element) deleteNode;

					NodeList fileList = deleteElement.getElementsByTagName("file");
					for (int k = 0; k < fileList.getLength(); k++) {
						Node fileNode = fileList.item(k);
						Element fileElement = (Element) fileNode;

						String path = fileElement.getAttribute("path");
						updatePart.getDeleteFiles().add(path);
					}
					NodeList dirList = deleteElement.getElementsByTagName("dir");
					for (int k = 0; k < dirList.getLength(); k++) {
						Node dirNode = dirList.item(k);
						Element dirElement = (Element) dirNode;

						String path = dirElement.getAttribute("path");
						updatePart.getDeleteDirs().add(path);
					}
				}

			} catch (Exception e) {
				LOG.error("Wrong element format of update, skipping");
			}
		}

		result.setDescriptions(parseDescriptions(doc));
		return result;
	}

	/**
	 * Looks up a name per available language from "name_" plus the lowercased code, falling back
	 * to the plain "name" attribute; for "EN" it reads "name_en".
	 */
	private Map<String, String> parseNames(Element updateElement) {
		Map<String, String> nameToLocales = new HashMap<String, String>();
		String defaultName = updateElement.getAttribute("name");
		for (String locale : Localization.getAvailableLanguages()) {
			String name = updateElement.getAttribute("name_"
					+ locale.toLowerCase());
			nameToLocales.put(locale, name.length() > 0 ? name : defaultName);
		}
		return nameToLocales;
	}

	/**
	 * Reads "size_" plus the lowercased code for each language, with missing values as 0, then
	 * overwrites the "RU" entry with the plain "size" attribute. A non-numeric value throws
	 * NumberFormatException and the element is skipped.
	 */
	private Map<String, Long> parseSizes(Element updateElement) {
		Map<String, Long> sizesToLocales = new HashMap<String, Long>();

		for (String locale : Localization.getAvailableLanguages()) {
			String size = updateElement.getAttribute("size_"
					+ locale.toLowerCase());
			sizesToLocales.put(locale,
					Long.parseLong(size.length() > 0 ? size : "0"));
		}

		String defaultSize = updateElement.getAttribute("size");
		if (defaultSize.length() == 0) {
			defaultSize = "0";
		}
		sizesToLocales.put("RU", Long.parseLong(defaultSize));
		return sizesToLocales;
	}

	/**
	 * Descriptions come from the whole document rather than from an update element; each language
	 * falls back to the plain "description" tag.
	 */
	private Map<String, String> parseDescriptions(Document doc) {
		Map<String, String> descriptionsToLocales = new HashMap<String, String>();

		String defaultDescription = getTagText(doc, "description");
		for (String locale : Localization.getAvailableLanguages()) {
			String description = getTagText(doc, "description_"
					+ locale.toLowerCase());
			descriptionsToLocales.put(locale,
					description.length() > 0 ? description : defaultDescription);
		}
		return descriptionsToLocales;
	}

	/**
	 * Returns the value of the first child node of the first matching element, or "" when no
	 * element has that tag.
	 */
	private String getTagText(Document doc, String tagName) {
		NodeList descriptionList = doc.getElementsByTagName(tagName);
		if (descriptionList.getLength() == 0) {
			return "";
		}
		Node descriptionNode = descriptionList.item(0);
		Element descriptionElement = (Element) descriptionNode;
		return descriptionElement.getChildNodes().item(0).getNodeValue();
	}

}
