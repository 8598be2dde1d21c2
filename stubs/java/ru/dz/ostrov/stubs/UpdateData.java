/*
 * STUB, not part of the program: the content of the local update server (see UpdateServer). It
 * writes the update folder: the descriptor updates.xml with exact sizes, the "data" part (a Derby
 * database from the shipped SQL with a newer data date and a changed product) and the "files"
 * part (a document in RU and EN).
 */
package ru.dz.ostrov.stubs;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import ru.dz.ostrov.frontend.config.Option;
import ru.dz.ostrov.frontend.core.util.FileUtils;

public class UpdateData {

	/** time stamp of both parts, later than the one Config seeds for data-update */
	public static final String TIMESTAMP = "01.06.2013 10:00:00";

	/** data date of the updated database, in INFO */
	public static final String DATA_DATE = "01.06.2013";

	/** the new price of the changed product, the one with the lowest ID_PRODUCT */
	public static final String CHANGED_COST = "123450";

	/** the document of the files part, as a product's DOCUMENT row names it under ../../files/ */
	public static final String DOCUMENT_RU = "/files/docs/update-note.txt";
	public static final String DOCUMENT_EN = "/files/docs/EN/update-note_EN.txt";

	static void build(File folder, File sqlDir) throws IOException, SQLException {
		FileUtils.delete(folder);
		File dbDir = new File(folder, "data/db");
		dbDir.getParentFile().mkdirs();
		UpdateServer.createDatabase(dbDir, sqlDir);
		UpdateServer.shutdownDatabase(dbDir);

		write(new File(folder, DOCUMENT_RU), "Обновление документации, июнь 2013.\n");
		write(new File(folder, DOCUMENT_EN), "Documentation update, June 2013.\n");

		String descriptor = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<updates>\n"
				+ "  <description><![CDATA[<html><b>Обновление от " + DATA_DATE
				+ "</b><br>Новые данные каталога и документация.</html>]]></description>\n"
				+ "  <description_en><![CDATA[<html><b>Update of " + DATA_DATE
				+ "</b><br>New catalogue data and documentation.</html>]]></description_en>\n"
				+ "  <update id=\"data-update\" type=\"data\" timestamp=\"" + TIMESTAMP + "\""
				+ " name=\"Данные каталога\" name_en=\"Catalogue data\" size=\"" + size(dbDir) + "\">\n"
				+ "    <fileset><dir serverPath=\"/data/db\" clientPath=\"/system/db\"/></fileset>\n"
				+ "  </update>\n"
				+ "  <update id=\"files-update\" type=\"files\" timestamp=\"" + TIMESTAMP + "\""
				+ " name=\"Документация\" name_en=\"Documentation\""
				+ " size=\"" + size(new File(folder, DOCUMENT_RU)) + "\""
				+ " size_en=\"" + size(new File(folder, DOCUMENT_EN)) + "\">\n"
				+ "    <fileset>\n"
				+ "      <file serverPath=\"" + DOCUMENT_RU + "\"/>\n"
				+ "      <file serverPath=\"" + DOCUMENT_EN + "\"/>\n"
				+ "    </fileset>\n"
				+ "  </update>\n"
				+ "</updates>\n";
		write(new File(folder, Option.updates_path.getDefaultValue()), descriptor);
	}

	/**
	 * The changes of the data part, with values as parameters.
	 */
	static void changeData(Connection connection) throws SQLException {
		PreparedStatement info = connection.prepareStatement("UPDATE INFO SET VALUE_PROPERTY = ?");
		info.setString(1, DATA_DATE);
		info.executeUpdate();
		info.close();
		PreparedStatement product = connection.prepareStatement(
				"UPDATE PRODUCT SET COST = ? WHERE ID_PRODUCT = (SELECT MIN(ID_PRODUCT) FROM PRODUCT)");
		product.setString(1, CHANGED_COST);
		product.executeUpdate();
		product.close();
	}

	private static long size(File file) {
		long size = 0;
		File[] children = file.listFiles();
		if (children == null) {
			return file.length();
		}
		for (File child : children) {
			size += size(child);
		}
		return size;
	}

	private static void write(File file, String text) throws IOException {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
}
