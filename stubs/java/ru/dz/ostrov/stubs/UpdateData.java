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

	/** the document of the files part: the APS products' technical description, as DOCUMENT names it */
	public static final String DOCUMENT_RU = "/files/aps/aps_description.pdf";
	public static final String DOCUMENT_EN = "/files/aps/EN/aps_description_EN.pdf";

	static void build(File folder, File sqlDir) throws IOException, SQLException {
		FileUtils.delete(folder);
		File dbDir = new File(folder, "data/db");
		dbDir.getParentFile().mkdirs();
		UpdateServer.createDatabase(dbDir, sqlDir);
		UpdateServer.shutdownDatabase(dbDir);

		write(new File(folder, DOCUMENT_RU), pdf("APS technical description (RU), update of " + DATA_DATE));
		write(new File(folder, DOCUMENT_EN), pdf("APS technical description (EN), update of " + DATA_DATE));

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
		write(new File(folder, Option.updates_path.getDefaultValue()), descriptor.getBytes(StandardCharsets.UTF_8));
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

	/**
	 * @return a one-page PDF showing the (Latin) text
	 */
	private static byte[] pdf(String text) {
		String content = "BT /F1 14 Tf 50 780 Td (" + text + ") Tj ET";
		String[] objects = { "<< /Type /Catalog /Pages 2 0 R >>",
				"<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
				"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R"
						+ " /Resources << /Font << /F1 5 0 R >> >> >>",
				"<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
				"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>" };
		StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
		StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
		for (int i = 0; i < objects.length; i++) {
			xref.append(String.format("%010d 00000 n \n", pdf.length()));
			pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
		}
		int xrefOffset = pdf.length();
		pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1)
				.append(" /Root 1 0 R >>\nstartxref\n").append(xrefOffset).append("\n%%EOF\n");
		return pdf.toString().getBytes(StandardCharsets.US_ASCII);
	}

	private static void write(File file, byte[] content) throws IOException {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content);
	}
}
