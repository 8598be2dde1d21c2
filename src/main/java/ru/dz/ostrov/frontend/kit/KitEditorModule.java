/*
 * Exposes a kit editor panel as a module. createUI builds a fresh KitPanel, and every public
 * method looks up the KitPanelController registered with the module, casts it and forwards the
 * call. The module keeps no state of its own, so selection, title, table rows, totals and
 * discounts live in that controller. Each call repeats the controller lookup.
 */
package ru.dz.ostrov.frontend.kit;

import java.awt.Component;
import java.util.List;
import java.util.Map;

import ru.dz.ostrov.frontend.core.module.PanelModule;
import ru.dz.ostrov.frontend.dataaccess.beans.Product;
import ru.dz.ostrov.frontend.kit.beans.Option;
import ru.dz.ostrov.frontend.kit.beans.OptionalKit;
import ru.dz.ostrov.frontend.kit.beans.Suite;
import ru.dz.ostrov.frontend.kit.beans.forXml.KitBean;
import ru.dz.ostrov.frontend.kit.controller.KitPanelController;
import ru.dz.ostrov.frontend.kit.ui.KitPanel;

public class KitEditorModule extends PanelModule  {

	protected KitPanel createPanel() {
		return new KitPanel();
	}

	/**
	 * Each accessor below needs a KitPanelController registered with this module, because the
	 * result of getController is cast to that type before the call.
	 */
	public void setSelected(boolean value) {
		((KitPanelController) getController(KitPanelController.class)).setSelectedState(value);
	}

	public boolean isSelected() {
		return ((KitPanelController) getController(KitPanelController.class)).isSelected();
	}

	public void setTitle(String title) {
		((KitPanelController) getController(KitPanelController.class)).setTitle(title);
	}

	public String getTitle() {
		return ((KitPanelController) getController(KitPanelController.class)).getTitle();
	}

	/**
	 * Visibility here means expansion: the call only expands or collapses the panel through the
	 * controller and does not call the superclass's setVisible.
	 */
	@Override
	public void setVisible(boolean visible) {
		((KitPanelController) getController(KitPanelController.class)).setExpanded(visible);
	}

	/**
	 * Clears the controller's table; totals are recalculated only when refresh is called.
	 */
	public void reset() {
		((KitPanelController) getController(KitPanelController.class)).clearTable();
	}

	public void refresh() {
		((KitPanelController) getController(KitPanelController.class)).refreshTotals();
	}

	public void setSuite(Suite model) {
		((KitPanelController) getController(KitPanelController.class)).loadSuite(model);
	}

	/**
	 * Returns whatever the controller's buildSuite produces, which need not be the object given
	 * earlier to setSuite.
	 */
	public Suite getSuite() {
		return ((KitPanelController) getController(KitPanelController.class)).buildSuite();
	}

	/**
	 * Method names cross over: this addProduct forwards a plain object to addItem, while
	 * addProductKit forwards a product with its options and optional kits to the controller's
	 * addProduct.
	 */
	public void addProduct(Object object) {
		((KitPanelController) getController(KitPanelController.class)).addItem(object);
	}

	public void addProductKit(Product kit, List<Option> options, List<OptionalKit> optionalKits) {
		((KitPanelController) getController(KitPanelController.class)).addProduct(kit, options, optionalKits);
	}

	/**
	 * The products map lets the controller resolve the products a KitBean refers to by string key.
	 */
	public void importKit(KitBean bean, Map<String, Product> products) {
		((KitPanelController) getController(KitPanelController.class)).loadKitBean(bean, products);
	}

	public void removeProduct(Object object) {
		((KitPanelController) getController(KitPanelController.class)).removeItem(object);
	}

	public void updateProductKit(Product kit, List<Option> options, List<OptionalKit> optionalKits) {
		((KitPanelController) getController(KitPanelController.class)).updateProduct(kit, options, optionalKits);
	}

	/**
	 * Map of discounts keyed by string; resetDiscounts reloads them afterwards.
	 */
	public void applyDiscounts(Map<String, Double> data) {
		((KitPanelController) getController(KitPanelController.class)).applyDiscounts(data);
	}

	/**
	 * Takes no map and re-reads discounts through the controller's reloadDiscounts.
	 */
	public void resetDiscounts() {
		((KitPanelController) getController(KitPanelController.class)).reloadDiscounts();
	}

	/**
	 * Delegates to createPanel, so overriding createPanel changes the component returned here.
	 */
	@Override
	protected Component createUI() {
		return createPanel();
	}
}
