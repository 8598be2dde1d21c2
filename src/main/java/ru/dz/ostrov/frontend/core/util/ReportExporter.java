/*
 * Renders JasperReports templates to files named reportName plus an extension, using PDF, HTML,
 * RTF and DOCX exporters. Each export compiles the template at templatePath on every call and
 * fills it with the caller's parameters and rows read from a CSV file. It then writes the output
 * and closes the CSV sources in a finally block. openCsv is the shared way the data is opened.
 */
package ru.dz.ostrov.frontend.core.util;

import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRCsvDataSource;
import net.sf.jasperreports.engine.export.JRRtfExporter;
import net.sf.jasperreports.engine.export.ooxml.JRDocxExporter;
import net.sf.jasperreports.engine.util.JRLoader;

public class ReportExporter {
	/**
	 * The CSV's first row names the fields the template reads, and records end at a newline;
	 * JRLoader resolves dataPath.
	 */
	private static JRCsvDataSource openCsv(final String dataPath) throws JRException {
		final JRCsvDataSource ds = new JRCsvDataSource(JRLoader.getLocationInputStream(dataPath));
		ds.setUseFirstRowAsHeader(true);
		ds.setRecordDelimiter("\n"); //$NON-NLS-1$
		return ds;
	}

	public static void exportPdf(final String reportName, final String templatePath,
			final Map parameters, final String dataPath) throws JRException {
		// Stays null until opened, so the finally block closes it only if compilation succeeded;
		// it is also closed when filling or export throws.
		JRCsvDataSource source = null;
		try {
			final JasperReport jasperReport = JasperCompileManager
					.compileReport(templatePath);

			source = openCsv(dataPath);
			final JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport,
					parameters, source);

			JasperExportManager.exportReportToPdfFile(jasperPrint,
					new StringBuilder().append(reportName).append(".pdf")
							.toString()); //$NON-NLS-1$ 
		} finally {
			if (source != null) {
				source.close();
			}
		}
	}

	public static void exportHtml(final String reportName, final String templatePath,
			final Map parameters, final String dataPath) throws JRException {
		JRCsvDataSource source = null;
		try {
			final JasperReport jasperReport = JasperCompileManager
					.compileReport(templatePath);

			source = openCsv(dataPath);
			final JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport,
					parameters, source);

			JasperExportManager.exportReportToHtmlFile(jasperPrint,
					new StringBuilder().append(reportName).append(".html")
							.toString()); //$NON-NLS-1$ 
		} finally {
			if (source != null) {
				source.close();
			}
		}
	}

	public static void exportRtf(final String reportName, final String templatePath,
			final Map parameters, final String dataPath) throws JRException {
		JRCsvDataSource source = null;
		try {
			final JasperReport jasperReport = JasperCompileManager
					.compileReport(templatePath);

			source = openCsv(dataPath);
			final JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport,
					parameters, source);

			// RTF and DOCX go through an exporter set up with the filled print and the output file
			// name, while PDF and HTML use JasperExportManager's file helpers.
			final JRRtfExporter exporter = new JRRtfExporter();

			exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
			exporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME,
					new StringBuilder().append(reportName).append(".rtf")
							.toString()); //$NON-NLS-1$
			exporter.exportReport();
		} finally {
			if (source != null) {
				source.close();
			}
		}
	}

	public static void exportDocx(final String reportName, final String templatePath,
			final Map<String, Object> parameters, final String dataPath)
			throws JRException {
		JRCsvDataSource source = null;
		JRCsvDataSource subSource = null;
		try {
			final JasperReport jasperReport = JasperCompileManager
					.compileReport(templatePath);
	
			// The same CSV is opened twice, and the second, independent source is passed as the
			// SubDataSource parameter so the template can read the rows apart from the main fill.
			// This puts an entry into the caller's map that remains after return, so the map must
			// accept put.
			source = openCsv(dataPath);
			subSource = openCsv(dataPath);
			parameters.put("SubDataSource", subSource); //$NON-NLS-1$
	
			final JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport,
					parameters, source);
	
			final JRDocxExporter exporter = new JRDocxExporter();
	
			exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
			exporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME,
					new StringBuilder().append(reportName).append(".doc")
							.toString()); //$NON-NLS-1$
			exporter.exportReport();
		} finally {
			if (source != null) {
				source.close();
			}
			if (subSource != null) {
				subSource.close();
			}
		}
	}

}
