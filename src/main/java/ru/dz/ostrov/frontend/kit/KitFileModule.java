/*
 * Exposes the kit file panel as a module whose public methods forward to the registered
 * KitController. Those methods list kit titles, assign a product to a titled kit, and load or save
 * all kits through a File. Only saveFile declares IOException to its callers.
 */
package ru.dz.ostrov.frontend.kit;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.util.List;

import ru.dz.ostrov.frontend.core.module.PanelModule;
import ru.dz.ostrov.frontend.dataaccess.beans.Product;
import ru.dz.ostrov.frontend.kit.controller.KitController;
import ru.dz.ostrov.frontend.kit.ui.KitsPanel;

public class KitFileModule extends PanelModule {

	protected KitsPanel createPanel() {
		return new KitsPanel();
	}

	public List<String> getKitNames() {
		return ((KitController) getController(KitController.class)).getKitTitles();
	}

	/**
	 * The product goes to the kit whose title is given, as resolved by the controller's
	 * assignProduct.
	 */
	public void addKit(Product product, String kitTitle) {
		((KitController) getController(KitController.class)).assignProduct(product, kitTitle);
	}

	public void loadFile(File file) {
		((KitController) getController(KitController.class)).loadFile(file);
	}

	public void saveFile(File file) throws IOException {
		((KitController) getController(KitController.class)).saveAllKits(file);
	}

	@Override
	protected Component createUI() {
		return createPanel();
	}

}
