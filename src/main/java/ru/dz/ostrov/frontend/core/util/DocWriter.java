package ru.dz.ostrov.frontend.core.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.dataaccess.Constants;
import ru.dz.ostrov.frontend.kit.beans.forXml.KitBean;

/**
 * Writes the DOC report of kits: the kits go to the CSV data file, which the selected kits
 * template turns into the document.
 */
public class DocWriter {

	private DocWriter() {
	}

	/**
	 * @param path file to write; exportDocx adds the ".doc" extension itself, so a given one is
	 *            dropped first
	 * @param kits kits of the report, in order
	 */
	public static void write(String path, List<KitBean> kits) throws Exception {
		String dataPath = KitUtil.exportCsv(kits);

		// Column captions of the template, in the language of the kit table.
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("serialTitle", Localization.translate("DocWriter.serial"));
		parameters.put("productTitle", Localization.translate("ModelPanel.jLabel1.text"));
		parameters.put("countTitle", Localization.translate("Global.amount"));
		parameters.put("discountTitle", Localization.translate("KitPanelController.table.discount"));
		parameters.put("costTitle", Localization.translate("KitPanelController.table.cost"));
		parameters.put("totalTitle", Localization.translate("KitPanel.jLabel5.text"));

		String reportName = path.endsWith(".doc") ? path.substring(0, path.length() - ".doc".length()) : path;
		ReportExporter.exportDocx(reportName, Constants.SELECTED_KITS_TEMPLATE, parameters, dataPath);
	}
}
