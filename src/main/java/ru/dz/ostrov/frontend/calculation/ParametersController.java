/*
 * Filters a product list by radio-button choices and shows the chosen product's properties as text
 * in value labels. Each radio group is wrapped in a RadioGroupController whose callback passes its
 * choice to storeValues, which writes valuesByKey and rebuilds the product combo on the event
 * thread. matchesFilters reads valuesByKey, so a group only filters after it has been registered
 * there. bindView must run first because it creates the two column boxes that hidePanels empties
 * and that updateLayout and buildParameterPanels refill. Highlights copy YELLOW-typed property
 * values into labels named "value" and keep the property on the label, so applyResources can
 * translate it again.
 */
package ru.dz.ostrov.frontend.calculation;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ru.dz.ostrov.frontend.events.CodeEvent;
import ru.dz.ostrov.frontend.events.DataListEvent;
import ru.dz.ostrov.frontend.events.SerialEvent;
import ru.dz.ostrov.frontend.panels.RadioGroupController;
import ru.dz.ostrov.frontend.consumers.ListConsumer;
import ru.dz.ostrov.frontend.calculation.product.CalculationProduct;
import ru.dz.ostrov.frontend.bluepanel.BoxPanel;
import ru.dz.ostrov.frontend.bluepanel.ContentPanel;
import ru.dz.ostrov.frontend.bluepanel.LowLevelPanel;
import ru.dz.ostrov.frontend.bluepanel.ThermalPanel;
import ru.dz.ostrov.frontend.ResourceAware;
import ru.dz.ostrov.frontend.core.base.Controller;
import ru.dz.ostrov.frontend.core.base.ControllerBinding;
import ru.dz.ostrov.frontend.core.annotations.Subscribe;
import ru.dz.ostrov.frontend.core.components.panels.OptionPanels;
import ru.dz.ostrov.frontend.core.util.CoreUtils;
import ru.dz.ostrov.frontend.dataaccess.db.LanguageDao;
import ru.dz.ostrov.frontend.dataaccess.database.ProductDataAccess;
import ru.dz.ostrov.frontend.dataaccess.callbacks.ProgressListener;
import ru.dz.ostrov.frontend.dataaccess.beans.ColorType;
import ru.dz.ostrov.frontend.dataaccess.beans.Product;
import ru.dz.ostrov.frontend.dataaccess.beans.ProductProperty;
import ru.dz.ostrov.frontend.dataaccess.beans.PropertyHeader;
import ru.dz.ostrov.frontend.Localization;

/**
 * Контроллер панели параметров.
 */
@ControllerBinding(uiClass = ContentPanel.class)
public class ParametersController extends Controller implements ResourceAware {
	/**
	 * Only the catch block of onSerialEvent writes to this log.
	 */
	private static Log				LOG						= LogFactory.getLog(ParametersController.class);

	/**
	 * Set once in bindView; nearly every method dereferences it, so the controller cannot be used
	 * before init.
	 */
	ContentPanel					view;												// вся панель

	/**
	 * Created in bindView; hidePanels empties them and updateLayout or buildParameterPanels fill
	 * them again.
	 */
	Box								leftColumnBox, rightColumnBox;									// контейнеры в каждой из двух колонок
	/**
	 * Component name of the JLabel inside each ThermalPanel row that receives a highlighted
	 * property value.
	 */
	private final String			VALUE_KEY				= "value";

	/**
	 * Master list of products. The combo only ever shows the subset that passes matchesFilters;
	 * setProducts appends to this list or replaces it.
	 */
	private List<Product>			products				= new ArrayList<>();
	/**
	 * Entry layout: index 0 is the selected value, where null means no filter, and index 1 is the
	 * group's RadioGroupController or null. When written by storeValues, the entry holds the
	 * callback's items after the key. matchesFilters applies a key only when both of the first two
	 * entries are non-null.
	 */
	Map<String, List<Object>>		valuesByKey				= new HashMap<>();			// список всех найденных активных
																						// контролов по их HeaderName
	/** map of selected values */
	private Map<Object, Object>		selectedValues			= new HashMap<>();

	/**
	 * Source of the products loaded in onSerialEvent.
	 */
	LanguageDao						productService			= new ProductDataAccess();

	/**
	 * Client-property key under which each value label stores the ProductProperty it shows.
	 * Because the key is built from the class name, it is specific to this class.
	 */
	public static final Object		LOC_PROPERTY			= ParametersController.class
																	.getName()
																+ ".locProperty";

	/**
	 * Builds both column boxes in the same panel order that updateLayout uses, makes the combo
	 * display product titles, and registers the temperature groups. It also recolours the value
	 * labels whenever the combo selection changes.
	 */
	public void bindView(ContentPanel content) {
		this.view = content;

		// The glue is added before the panels and each panel is inserted at index 0, so the glue
		// stays last and pushes the stacked panels to the top.
		Component verticalGlue1 = Box.createVerticalGlue();
		leftColumnBox = Box.createVerticalBox();
		leftColumnBox.add(verticalGlue1);
		view.leftColumn.add(leftColumnBox);
		leftColumnBox.add(this.view.indexPanel, 0);
		leftColumnBox.add(this.view.countPanel, 0);
		leftColumnBox.add(this.view.temperaturePanel, 0);
		leftColumnBox.add(this.view.flagPanel, 0);
		// The base renderer still supplies colours and selection painting; only the text is
		// replaced, and only for Product items. Other values keep their default text.
		view.indexPanel.combo.setRenderer(new DefaultListCellRenderer() {
			@Override
			public Component getListCellRendererComponent(JList list, Object value, int index,
					boolean isSelected, boolean cellHasFocus) {

				Component out = super.getListCellRendererComponent(list, value, index, isSelected,
						cellHasFocus);
				if (value instanceof Product) {
					setText(((Product) value).getTitle());
				}

				return out;
			}
		});

		Component verticalGlue2 = Box.createVerticalGlue();
		rightColumnBox = Box.createVerticalBox();
		rightColumnBox.add(verticalGlue2);
		view.rightColumn.add(rightColumnBox);
		rightColumnBox.add(this.view.thermalPanel, 0);

		// Must run after the view is set, because it reads view.temperaturePanel and seeds
		// valuesByKey with its groups.
		initHelpers();
		// An ItemListener is called for both the deselected and the selected item. Both calls read
		// the current combo selection, so the labels end up showing the new product; a null
		// selection is skipped.
		this.view.indexPanel.combo.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent itemEvent) {
				if (view.indexPanel.combo.getSelectedItem() instanceof Product) {
					updateHighlightsFor((Product) view.indexPanel.combo.getSelectedItem());
				}

			}
		});
	}

	/**
	 * Sets index 0 of each entry to null, which makes matchesFilters ignore that group. The helper
	 * at index 1 is kept so the group can take a value again. Radio buttons and the combo are not
	 * touched.
	 */
	public void resetValues() {
		for (String key : valuesByKey.keySet()) {
			// Temperature-level groups, recognised by this name prefix, keep their selection.
			if (!key.startsWith("Температурный уровень")) {
				List<Object> values = valuesByKey.get(key);
				if (!CoreUtils.isEmpty(values)) {
					values.set(0, null);
				}
			}
		}
	}

	/**
	 * Registers every group inside temperaturePanel. Unlike the flag and count groups, a change
	 * here also recomputes highlights over all matching products. The entry is seeded as [selected
	 * name, helper], so the preselected button acts as a filter from the start.
	 */
	private void initHelpers() {
		// Only JPanel children are treated as radio groups; any other child is skipped.
		for (Component button : view.temperaturePanel.getComponents()) {
			if (button instanceof JPanel) {
				// провод к обработчику событий
				RadioGroupController helper = new RadioGroupController();
				helper.attach(appContext);
				helper.bind((JPanel) button, new ListConsumer() {
					@Override
					public void accept(List<Object> values) {
						storeValues(values);
						updateHighlights();
					}
				});

				// это поставить отмеченную кнопку в массив значений для
				// инициализации
				List<Object> value = new ArrayList<Object>();
				String val = helper.getSelectedName();
				value.add(val);
				value.add(helper);
				valuesByKey.put(button.getName(), value);
			}
		}

	}

	/**
	 * Collapses the panels and detaches them from both column boxes; updateLayout has to follow to
	 * put them back. With addingSerial true, selectedValues is kept so the next populate call
	 * restores earlier choices.
	 */
	public void hidePanels(boolean addingSerial) {

		if (!addingSerial) {
			selectedValues.clear();
		}
		view.flagPanel.setVisible(false);
		// A preferred height of 0 keeps the width and removes the hidden panel from the height sum
		// in updateLayout.
		view.flagPanel.setPreferredSize(new Dimension(view.flagPanel.getPreferredSize().width, 0));
		view.temperaturePanel.setVisible(false);
		view.temperaturePanel.setPreferredSize(new Dimension(view.temperaturePanel
				.getPreferredSize().width, 0));
		view.countPanel.setVisible(false);
		view.countPanel.setPreferredSize(new Dimension(view.countPanel.getPreferredSize().width, 0));
		view.thermalPanel.setVisible(false);
		view.thermalPanel.setPreferredSize(new Dimension(view.thermalPanel.getPreferredSize().width, 0));
		// The size of indexPanel is left unchanged; refreshProductList and setProducts make it
		// visible again.
		view.indexPanel.setVisible(false);

		// The panels stay referenced by the view and their valuesByKey entries remain, so filters
		// still apply while the panels are detached.
		leftColumnBox.removeAll();
		rightColumnBox.removeAll();
	}

	public Dimension updateLayout() {
		// Each panel is inserted at index 0, so the last inserted ends up on top. The order from
		// top to bottom is flagPanel, temperaturePanel, countPanel, indexPanel, then the glue.
		Component verticalGlue1 = Box.createVerticalGlue();
		leftColumnBox.add(verticalGlue1);
		view.leftColumn.add(leftColumnBox);
		leftColumnBox.add(this.view.indexPanel, 0);
		leftColumnBox.add(this.view.countPanel, 0);
		leftColumnBox.add(this.view.temperaturePanel, 0);
		leftColumnBox.add(this.view.flagPanel, 0);

		Component verticalGlue2 = Box.createVerticalGlue();
		rightColumnBox.add(verticalGlue2);
		view.rightColumn.add(rightColumnBox);
		rightColumnBox.add(this.view.thermalPanel, 0);

		// The result height is the larger of the left-column total and the thermal panel's height.
		// For example, left panels of 100, 60, 0 and 30 give 190; against a thermal panel of 250
		// the result is 250.
		int sum = 0;
		sum += this.view.flagPanel.getPreferredSize().height;
		sum += this.view.temperaturePanel.getPreferredSize().height;
		sum += this.view.countPanel.getPreferredSize().height;
		sum += this.view.indexPanel.getPreferredSize().height;
		if (sum < this.view.thermalPanel.getPreferredSize().height) {
			sum = this.view.thermalPanel.getPreferredSize().height;
		}
		Dimension dim = new Dimension(view.getPreferredSize().width, sum);
		// Setting the maximum to the same value stops a BoxLayout parent from stretching the view
		// past the computed size.
		view.setPreferredSize(dim);
		view.setMaximumSize(dim);

		// The revalidate and doLayout calls make the new order and sizes take effect at once,
		// instead of waiting for the next layout pass.
		leftColumnBox.revalidate();
		leftColumnBox.repaint();
		rightColumnBox.revalidate();
		rightColumnBox.repaint();
		view.leftColumn.doLayout();
		leftColumnBox.doLayout();
		view.rightColumn.doLayout();
		rightColumnBox.doLayout();
		view.leftColumn.revalidate();
		view.leftColumn.repaint();
		view.rightColumn.revalidate();
		view.rightColumn.repaint();
		return dim;
	}

	/**
	 * Распределяет переданные параметры по кнопкам на панели flagPanel.
	 */
	public void populateTopPanel(List<PropertyHeader> params) {
		// Each group adds its preferred height plus 20; two groups of 40 give 120. That total
		// becomes the panel's preferred, maximum and minimum height.
		int currentHeight = 0;
		view.flagPanel.setVisible(true);
		// Old groups are removed from the panel, but their valuesByKey entries stay until a new
		// group with the same name overwrites them.
		for (Component compToRemove : view.flagPanel.getComponents()) {
			view.flagPanel.remove(compToRemove);
		}
		for (PropertyHeader param : params) {

			// When this returns null, the parameter is skipped and gets no valuesByKey entry,
			// unlike in populateBottomPanel.
			JPanel panel = OptionPanels.createRadioPanel(param.getTitle(), param.getMinValue());
			if (panel != null) {
				currentHeight += panel.getPreferredSize().height + 20;
				RadioGroupController helper = new RadioGroupController();
				helper.attach(appContext);
				// Records the filter and remembers the choice by group name. It does not call
				// updateHighlights; the refresh started by storeValues recolours the labels from
				// the combo selection instead.
				helper.bind(panel, new ListConsumer() {
					@Override
					public void accept(List<Object> values) {
						storeValues(values);
						selectedValues.put(values.get(0), values.get(1));

					}
				});
				// Restores the earlier choice before reading it back, so a panel rebuilt after
				// hidePanels(true) keeps what the user picked.
				if (selectedValues.containsKey(panel.getName())) {
					helper.setSelectedName((String) selectedValues.get(panel.getName()));
				}

				// это поставить отмеченную кнопку в массив значений для
				// инициализации
				List<Object> value = new ArrayList<Object>();
				String selectValue = helper.getSelectedName();
				// Written back even when unchanged, so a brand-new group's default choice is also
				// remembered.
				selectedValues.put(panel.getName(), selectValue);
				value.add(selectValue);
				value.add(helper);

				valuesByKey.put(panel.getName(), value);
				view.flagPanel.add(panel);
			}

		}
		view.flagPanel.setPreferredSize(new Dimension(view.flagPanel.getPreferredSize().width,
				currentHeight));
		view.flagPanel.setMaximumSize(new Dimension(view.flagPanel.getMaximumSize().width,
				currentHeight));
		view.flagPanel.setMinimumSize(new Dimension(view.flagPanel.getMaximumSize().width,
				currentHeight));
	}

	/**
	 * Распределяет переданные параметры по кнопкам на панели countPanel.
	 */
	public void populateBottomPanel(List<PropertyHeader> params) {
		// Works like populateTopPanel, but with inline panels, an extra 20 of padding once any
		// panel exists, and empty entries for parameters that produce no panel. For example, one
		// group of 30 gives 30+20+20 = 70.
		int groupHeight = 0;
		view.countPanel.setVisible(true);
		for (Component compToRemove : view.countPanel.getComponents()) {
			view.countPanel.remove(compToRemove);
		}
		for (PropertyHeader param : params) {

			JPanel panel = OptionPanels.createInlineRadioPanel(
					param.getTitle(),
					param.getMinValue());
			if (panel != null) {
				groupHeight += panel.getPreferredSize().height + 20;

				RadioGroupController helper = new RadioGroupController();
				helper.attach(appContext);
				helper.bind(panel, new ListConsumer() {
					@Override
					public void accept(List<Object> values) {
						storeValues(values);
						selectedValues.put(values.get(0), values.get(1));

					}
				});
				if (selectedValues.containsKey(panel.getName())) {
					helper.setSelectedName((String) selectedValues.get(panel.getName()));
				}

				// это поставить отмеченную кнопку в массив значений для
				// инициализации
				List<Object> value = new ArrayList<Object>();
				String selectValue = helper.getSelectedName();
				selectedValues.put(panel.getName(), selectValue);
				value.add(selectValue);
				value.add(helper);
				valuesByKey.put(panel.getName(), value);
				view.countPanel.add(panel);
			}
			else {
				// параметр без панели: пустые значения по его заголовку
				List<Object> value = new ArrayList<Object>();
				// onCalculationResult may later fill index 0, but while index 1 stays null,
				// matchesFilters keeps ignoring this key.
				value.add(null);
				value.add(null);
				valuesByKey.put(param.getTitle(), value);
			}

		}
		// Padding is added only when a panel was built, so an empty countPanel stays at height 0.
		if (groupHeight > 0) {
			groupHeight += 20;
		}
		view.countPanel.setPreferredSize(new Dimension(view.countPanel.getPreferredSize().width,
				groupHeight));
		view.countPanel.setMaximumSize(new Dimension(view.countPanel.getMaximumSize().width,
				groupHeight));
		view.countPanel.setMinimumSize(new Dimension(view.countPanel.getMaximumSize().width,
				groupHeight));

	}

	/**
	 * Получает список видимых кнопок
	 * 
	 * @param params
	 */
	public void showMatchingPanels(HashMap<String, String> params) {
		// Shows only the thermal rows whose names are keys of params; the map's values are not
		// read. The height is the plain sum of the visible rows, with no padding, and only the
		// preferred size is changed.
		int currentHeight = 0;
		view.thermalPanel.setVisible(true);
		for (Component component : view.thermalPanel.getComponents()) {
			if (params.containsKey(component.getName())) {
				component.setVisible(true);
				currentHeight += component.getPreferredSize().height;
			}
			else {
				component.setVisible(false);
			}
		}

		view.thermalPanel.setPreferredSize(new Dimension(view.thermalPanel.getPreferredSize().width,
				currentHeight));
	}

	/**
	 * Получает ключ и значение, сохраняет в Map.
	 * 
	 * @param list
	 */
	private void storeValues(List<Object> list) {
		// The first item is the group key and the rest become the stored entry, so ["A", x, h]
		// stores A = [x, h]. A null or empty list, or a blank key, changes nothing and starts no
		// refresh.
		if (CoreUtils.isEmpty(list)) {
			return;
		}
		String key = (String) list.get(0);
		List<Object> values = new ArrayList<Object>();
		for (int i = 1; i < list.size(); i++) {
			values.add(list.get(i));
		}
		if (!CoreUtils.isBlank(key)) {
			valuesByKey.put(key, values);
			refreshProductList();
		}
	}

	/**
	 * Удаляет продукты, не подходящие по выбранным фильтрам.
	 */
	private void refreshProductList() {
		// The combo rebuild is handed to invokeInEDT, the helper this controller uses for all
		// combo model changes.
		invokeInEDT(new Runnable() {
			@Override
			public void run() {
				// The previous selection is matched by title, not by identity, so an equal-titled
				// instance from products becomes the selection again.
				Product oldSelected = null;
				boolean isOldSelected = false;
				if (view.indexPanel.combo.getSelectedItem() != null
						&& view.indexPanel.combo.getSelectedItem() instanceof Product) {
					oldSelected = (Product) view.indexPanel.combo.getSelectedItem();
				}
				List<Product> models = new ArrayList<Product>();
				for (Product next : products) {

					if (matchesFilters(next)) {
						models.add(next);
						if (oldSelected != null && next.getTitle().equals(oldSelected.getTitle())) {
							isOldSelected = true;
							oldSelected = next;
						}
					}
				}

				// A DefaultComboBoxModel built from a non-empty array selects its first item. If
				// the old product no longer matches, the first matching product is selected; with
				// no matches the selection is null.
				view.indexPanel.combo.setModel(new DefaultComboBoxModel<Product>(models
						.toArray(new Product[models.size()])));
				if (isOldSelected) {
					view.indexPanel.combo.setSelectedItem(oldSelected);
				}
				view.indexPanel.combo.repaint();
				view.indexPanel.combo.revalidate();

				// This path always fires [selection, null], whereas setProducts fires only in some
				// cases.
				List<Object> data = new ArrayList<Object>();
				data.add(view.indexPanel.combo.getSelectedItem());
				data.add(null);

				fireEvent(new DataListEvent(data));
				view.indexPanel.setVisible(true);

				// A null selection reaches updateHighlightsFor, which clears every value label.
				updateHighlightsFor((Product) view.indexPanel.combo.getSelectedItem());
			}
		});
	}

	/**
	 * Обновляет список видимых уровней в соответствии с допустимыми.
	 * 
	 * @param params
	 * @param availableLevels
	 */
	public void updateLevelButtons(List<String> params, List<String> availableLevels) {
		// In each listed group, radios whose text starts with H, M or L stay visible only if that
		// letter is in availableLevels; the others are hidden and deselected. If no visible radio
		// remains selected, the last visible one is selected. With H, M, L and levels [H, M], a
		// selected L is hidden and M becomes selected.
		int currentHeight = 0;
		int invisibleCount = 0;
		view.temperaturePanel.setVisible(true);
		for (Component component : view.temperaturePanel.getComponents()) {
			if (params.contains(component.getName())) {
				component.setVisible(true);
				if (component instanceof JPanel) {
					boolean hasSelected = false;
					JRadioButton lastSelectable = null;
					for (Component button : ((JPanel) component).getComponents()) {
						if (button instanceof JRadioButton) {
							JRadioButton radio = (JRadioButton) button;
							String text = radio.getText();
							if (text.startsWith("H") || text.startsWith("M") || text.startsWith("L")) {
								String value = text.substring(0, 1);
								if (availableLevels.contains(value)) {
									lastSelectable = radio;
									radio.setVisible(true);
									if (radio.isSelected()) {
										hasSelected = true;
									}
								}
								else {
									radio.setVisible(false);
									radio.setSelected(false);
								}
							}
						}
					}
					if (!hasSelected) {
						if (lastSelectable != null) {
							lastSelectable.setSelected(true);
						}
					}

				}
				// Each visible group adds its preferred height plus 10.
				currentHeight += component.getPreferredSize().height + 10;
			}
			else {
				component.setVisible(false);
				invisibleCount++;
			}
		}
		// When anything is visible, one more pixel is added per hidden group. Two visible groups
		// of 40 and one hidden give 50+50+1 = 101.
		if (currentHeight > 0) {
			currentHeight += invisibleCount;
		}
		view.temperaturePanel.setPreferredSize(new Dimension(
				view.temperaturePanel.getPreferredSize().width, currentHeight));
		view.temperaturePanel.setMaximumSize(new Dimension(view.temperaturePanel.getMaximumSize().width,
				currentHeight));
		view.temperaturePanel.setMinimumSize(new Dimension(view.temperaturePanel.getMaximumSize().width,
				currentHeight));
	}

	/**
	 * Обновляет список продуктов в комбобоксе.
	 * 
	 * @param newProductList
	 */
	public void setProducts(List<Product> newProductList, boolean reset) {
		// With reset the master list is replaced; otherwise the new products are appended, and
		// duplicates are kept. The combo is rebuilt with the same title-matching rule as
		// refreshProductList.
		invokeInEDT(new Runnable() {
			@Override
			public void run() {
				Product oldSelected = null;
				boolean isOldSelected = false;
				List<Product> models = new ArrayList<Product>();
				boolean select = false;
				// Records whether the combo had no selection; that decides below whether the event
				// is fired when appending.
				if (view.indexPanel.combo.getSelectedItem() == null) {
					select = true;
				}
				else {
					oldSelected = (Product) view.indexPanel.combo.getSelectedItem();
				}
				if (reset) {
					products.clear();
				}
				for (Product product : newProductList) {
					products.add(product);
				}
				for (Product next : products) {
					if (matchesFilters(next)) {
						models.add(next);
						if (oldSelected != null && next.getTitle().equals(oldSelected.getTitle())) {
							isOldSelected = true;
							oldSelected = next;
						}
					}
				}
				view.indexPanel.combo.setModel(new DefaultComboBoxModel<Product>(models
						.toArray(new Product[models.size()])));
				if (isOldSelected) {
					view.indexPanel.combo.setSelectedItem(oldSelected);
				}
				view.indexPanel.combo.repaint();
				view.indexPanel.combo.revalidate();
				view.indexPanel.setVisible(true);

				List<Object> data = new ArrayList<Object>();
				data.add(view.indexPanel.combo.getSelectedItem());
				data.add(null);
				// The event fires on reset, or on append only if the combo had no selection
				// before. An append while a product is selected therefore does not announce the
				// selection again.
				if (reset) {
					fireEvent(new DataListEvent(data));
				}
				else {
					if (select) {
						fireEvent(new DataListEvent(data));
					}
				}

				updateHighlightsFor((Product) view.indexPanel.combo.getSelectedItem());
			}
		});
	}

	/**
	 * Проверяет, подходит ли продукт под выбранные значения кнопок.
	 */
	private boolean matchesFilters(Product prod2check) {
		// A product fails only when an active key, one with both value and helper non-null, names
		// a property whose value is not in that key's entry. Keys the product lacks never exclude
		// it. For example, X = ["5", helper] passes X=5 and rejects X=7.
		Map<String, ProductProperty> propertyMap = prod2check.getProperties();
		// eval all active buttons for availability
		for (String key : valuesByKey.keySet()) {

			// Temperature-level keys are not checked for products of the series titled AME-S or
			// AMS-S.
			if (key.startsWith("Температурный уровень")) {
				if (prod2check.getSerial().getTitle().equals("AME-S")
						|| prod2check.getSerial().getTitle().equals("AMS-S")) {
					continue;
				}
			}
			if (!propertyMap.containsKey(key)) {
				continue;
			}
			ProductProperty property = propertyMap.get(key);
			List<Object> values = valuesByKey.get(key);
			if (CoreUtils.isEmpty(values)) {
				continue;
			}
			if (values.get(0) != null && values.get(1) != null) {
				// contains compares with equals against every item of the entry, including the
				// helper at index 1.
				if (!values.contains(property.getValue())) {
					return false;
				}
			}

		}
		return true;

	}

	/** Обработчик события click в списке серийных номеров */
	@Subscribe
	public void onSerialEvent(SerialEvent event) {
		// A null serial is ignored. The found products are appended with reset=false, and the
		// progress callbacks do nothing. If the lookup throws, the error is logged and the product
		// list stays unchanged.
		String serial = event.getData();
		if (serial == null) { return; }
		try {
			List<Product> products = productService.findProductsBySerial(serial,
					new ProgressListener() {
						@Override
						public void onProgress(int all) {
						}

						@Override
						public void onFinish() {
						}
					});
			setProducts(products, false);
		} catch (Exception e) {
			LOG.error(e);
		}
	}

	@Subscribe
	public void onCodeEvent(CodeEvent event) {
		// Removes every product whose series title occurs as a substring of the event text. The
		// test is contains, so text "S10" also removes a series titled "S1". A blank text leaves
		// the list as it is.
		String serial = event.getData();
		List<Product> newProductList = new ArrayList<Product>();
		if (CoreUtils.isBlank(serial)) { return; }
		for (Product product : products) {
			if (!serial.contains(product.getSerial().getTitle())) {
				newProductList.add(product);
			}
		}
		// reset=true rebuilds the combo from the kept products and always fires the selection
		// event.
		setProducts(newProductList, true);

	}

	/**
	 * Поиск продакта удовлетворящего всем фильтрам и раскрашивание
	 * кнопок его свойствами.
	 */
	public void updateHighlights() {

		// Unlike updateHighlightsFor, this merges over all matching products: for each key, the
		// first product in list order that has a YELLOW property wins. With P1 {A=1} and P2 {A=2,
		// B=3}, the result is A=1, B=3.
		HashMap<String, ProductProperty> params = new HashMap<String, ProductProperty>();
		for (Product next : products) {

			if (matchesFilters(next)) {

				// берется первое свойство с таким именем
				Map<String, ProductProperty> pMap = next.getProperties();
				Set<String> keySet = pMap.keySet();
				for (String key : keySet) {
					ProductProperty property = pMap.get(key);
					if (ColorType.YELLOW.equals(property.getHeader().getType())) {
						if (!params.containsKey(key)) {
							params.put(key, property);
						}
					}
				}

			}
		}

		applyHighlights(params);

	}

	/**
	 * Получение продакта из списка и раскраска исходя из его
	 * свойств.
	 */
	private void updateHighlightsFor(Product next) {
		// A null product yields an empty map, which clears every value label.
		HashMap<String, ProductProperty> params = new HashMap<String, ProductProperty>();
		if (next != null) {

			Map<String, ProductProperty> pMap = next.getProperties();
			Set<String> keySet = pMap.keySet();
			for (String key : keySet) {
				ProductProperty property = pMap.get(key);
				if (ColorType.YELLOW.equals(property.getHeader().getType())) {
					if (!params.containsKey(key)) {
						params.put(key, property);
					}
				}
			}
		}

		applyHighlights(params);
	}

	public void applyHighlights(HashMap<String, ProductProperty> params) {
		// The thermal panel always exists; the humidity and pressure panels exist only after
		// buildParameterPanels has run.
		applyHighlightsTo(params, view.thermalPanel);
		if (view.humidityPanel != null) {
			applyHighlightsTo(params, view.humidityPanel);
		}
		if (view.pressurePanel != null) {
			applyHighlightsTo(params, view.pressurePanel);
		}
	}

	private void applyHighlightsTo(HashMap<String, ProductProperty> params, ThermalPanel yellowPanel) {
		// Each child is cast to JPanel as a row. The label named "value" gets the translated value
		// and keeps the property for applyResources. Rows without a map entry, or whose entry is
		// null, are cleared.
		for (Component button : yellowPanel.getComponents()) {
			if (params.containsKey(button.getName())) {
				for (Component component : ((JPanel) button).getComponents()) {
					if (VALUE_KEY.equals(component.getName())) {
						ProductProperty prop = params.get(button.getName());
						if (prop != null) {
							((JLabel) component).setText(Localization.translateValue(prop.getValue()));
							((JLabel) component).putClientProperty(LOC_PROPERTY, prop);
						}
						else {
							((JLabel) component).setText("");
							((JLabel) component).putClientProperty(LOC_PROPERTY, null);
						}
					}
				}
			}
			else {
				for (Component component : ((JPanel) button).getComponents()) {
					if (VALUE_KEY.equals(component.getName())) {
						((JLabel) component).setText("");
						((JLabel) component).putClientProperty(LOC_PROPERTY, null);
					}
				}
			}

		}
		yellowPanel.revalidate();
		yellowPanel.repaint();
	}

	public void buildParameterPanels(List<PropertyHeader> lowCountsParams,
			HashMap<String, String> lowYellowParams, List<PropertyHeader> avCountsParams,
			HashMap<String, String> avYellowParams) {
		// Each call creates new box panels and yellow panels and stores them in the view,
		// replacing earlier ones. The av lists go to the left column and the low lists to the
		// right; the groups are registered exactly as in populateTopPanel.
		BoxPanel topPanel = new BoxPanel();
		view.lightPanel = topPanel;
		LowLevelPanel rightPanel = new LowLevelPanel();
		view.chartPanel = rightPanel;

		JPanel labelPanel1 = new JPanel();
		labelPanel1.setOpaque(false);
		JLabel label1 = Localization.createLabel("ParametersController.labelPanel1"); //$NON-NLS-1$
		label1.setFont(new Font("sansserif", Font.BOLD, 12));
		label1.setHorizontalAlignment(SwingConstants.LEFT);
		labelPanel1.add(label1);
		topPanel.add(labelPanel1, 0);
		label1.setVisible(true);
		// The height starts at the label height, adds 20 per group, then adds the yellow panel
		// minus 20. A label of 20, two groups of 40 and a yellow panel of 50 give 20+60+60+30 =
		// 170.
		int height = labelPanel1.getPreferredSize().height;

		for (PropertyHeader param : avCountsParams) {

			JPanel panel = OptionPanels.createRadioPanel(param.getTitle(), param.getMinValue());
			if (panel != null) {
				height += panel.getPreferredSize().height + 20;
				topPanel.add(panel);
				RadioGroupController helper = new RadioGroupController();
				helper.attach(appContext);
				helper.bind(panel, new ListConsumer() {
					@Override
					public void accept(List<Object> values) {
						storeValues(values);
						selectedValues.put(values.get(0), values.get(1));

					}
				});
				if (selectedValues.containsKey(panel.getName())) {
					helper.setSelectedName((String) selectedValues.get(panel.getName()));
				}

				// это поставить отмеченную кнопку в массив значений для
				// инициализации
				List<Object> value = new ArrayList<Object>();
				String selectValue = helper.getSelectedName();
				selectedValues.put(panel.getName(), selectValue);
				value.add(selectValue);
				value.add(helper);
				valuesByKey.put(panel.getName(), value);
			}

		}

		ThermalPanel topYellowPanel = new ThermalPanel();
		view.humidityPanel = topYellowPanel;
		int currentHeight = 0;
		for (Component component : topYellowPanel.getComponents()) {
			// Only the keys of the yellow-parameter map decide which rows are visible.
			if (avYellowParams.containsKey(component.getName())) {
				component.setVisible(true);
				currentHeight += component.getPreferredSize().height;
			}
			else {
				component.setVisible(false);
			}
		}
		topYellowPanel.setPreferredSize(new Dimension(topYellowPanel.getPreferredSize().width,
				currentHeight));

		height += topYellowPanel.getPreferredSize().height - 20;
		topPanel.setPreferredSize(new Dimension(topPanel.getPreferredSize().width, height));
		topPanel.setMaximumSize(new Dimension(topPanel.getPreferredSize().width, height));
		topPanel.setMinimumSize(new Dimension(topPanel.getPreferredSize().width, height));
		topPanel.setVisible(true);
		topPanel.revalidate();
		topPanel.repaint();

		JPanel labelPanel2 = new JPanel();
		labelPanel2.setOpaque(false);
		JLabel label2 = Localization.createLabel("ParametersController.labelPanel2"); //$NON-NLS-1$
		label2.setFont(new Font("sansserif", Font.BOLD, 12));
		label2.setHorizontalAlignment(SwingConstants.LEFT);
		labelPanel2.add(label2);
		rightPanel.add(labelPanel2);
		height = labelPanel2.getPreferredSize().height;

		for (PropertyHeader param : lowCountsParams) {

			JPanel panel = OptionPanels.createRadioPanel(param.getTitle(), param.getMinValue());
			if (panel != null) {
				height += panel.getPreferredSize().height + 20;
				RadioGroupController helper = new RadioGroupController();
				helper.attach(appContext);
				helper.bind(panel, new ListConsumer() {
					@Override
					public void accept(List<Object> values) {
						storeValues(values);
						selectedValues.put(values.get(0), values.get(1));

					}
				});
				rightPanel.add(panel);
				if (selectedValues.containsKey(panel.getName())) {
					helper.setSelectedName((String) selectedValues.get(panel.getName()));
				}

				// это поставить отмеченную кнопку в массив значений для
				// инициализации
				List<Object> value = new ArrayList<Object>();
				String selectValue = helper.getSelectedName();
				selectedValues.put(panel.getName(), selectValue);
				value.add(selectValue);
				value.add(helper);
				valuesByKey.put(panel.getName(), value);
			}

		}

		ThermalPanel bottomYellowPanel = new ThermalPanel();
		view.pressurePanel = bottomYellowPanel;
		currentHeight = 0;
		for (Component component : bottomYellowPanel.getComponents()) {
			if (lowYellowParams.containsKey(component.getName())) {
				component.setVisible(true);
				currentHeight += component.getPreferredSize().height;
			}
			else {
				component.setVisible(false);
			}
		}
		bottomYellowPanel.setPreferredSize(new Dimension(bottomYellowPanel.getPreferredSize().width,
				currentHeight));

		height += bottomYellowPanel.getPreferredSize().height - 20;
		rightPanel.setPreferredSize(new Dimension(rightPanel.getPreferredSize().width, height));
		rightPanel.setMinimumSize(new Dimension(rightPanel.getPreferredSize().width, height));
		rightPanel.setMaximumSize(new Dimension(rightPanel.getPreferredSize().width, height));
		rightPanel.setVisible(true);
		rightPanel.revalidate();
		rightPanel.repaint();

		leftColumnBox.add(this.view.indexPanel);
		leftColumnBox.add(leftColumnBox.add(Box.createVerticalGlue()));
		// The index-0 inserts leave topPanel, topYellowPanel, thermalPanel and countPanel on top
		// in that order, above indexPanel and the glue.
		leftColumnBox.add(this.view.countPanel, 0);
		leftColumnBox.add(this.view.thermalPanel, 0);
		leftColumnBox.add(topYellowPanel, 0);
		leftColumnBox.add(topPanel, 0);

		rightColumnBox.add(leftColumnBox.add(Box.createVerticalGlue()));
		rightColumnBox.add(bottomYellowPanel, 0);
		// Inserted last at index 0, rightPanel ends up above bottomYellowPanel.
		rightColumnBox.add(rightPanel, 0);

		leftColumnBox.revalidate();
		leftColumnBox.repaint();
		rightColumnBox.revalidate();
		rightColumnBox.repaint();
		view.leftColumn.doLayout();
		leftColumnBox.doLayout();
		view.rightColumn.doLayout();
		rightColumnBox.doLayout();
		view.leftColumn.repaint();
		view.leftColumn.revalidate();
		view.repaint();
		view.revalidate();

	}

	/**
	 * метод для задавания переданных свойств из результата расчета.
	 * 
	 * @param calculationProduct
	 */
	public void onCalculationResult(final CalculationProduct calculationProduct) {

		// Takes the first product whose title equals the calculated model and copies its property
		// values into every matching group, setting both the radio and index 0. It then filters,
		// fires [product, calculationProduct], shows the product in the combo and stops. If no
		// title matches, nothing changes.
		invokeInEDT(new Runnable() {

			@Override
			public void run() {
				Product selectedProduct = null;
				for (Product product : products) {
					if (product.getTitle().equals(calculationProduct.getModel())) {
						Map<String, ProductProperty> map = product.getProperties();
						for (String key : valuesByKey.keySet()) {
							// The same series exemption as in matchesFilters: temperature-level
							// groups are left as they are.
							if ((product.getSerial().getTitle().equals("AME-S") || product.getSerial()
									.getTitle().equals("AMS-S"))
									&& key.startsWith("Температурный уровень")) {
								continue;
							}
							if (map.containsKey(key)) {
								List<Object> values = valuesByKey.get(key);
								// Index 1 holds the helper, or null for count parameters that had
								// no panel.
								RadioGroupController helper = (RadioGroupController) values.get(1);
								String val = map.get(key).getValue();
								if (helper != null) {
									helper.setSelectedName(val);
								}
								// Index 0 is updated even without a helper, so resetValues and
								// matchesFilters see the calculated value.
								values.set(0, val);
							}
						}
						// после распихивания выбранных свойств по
						// кнопкам.

						// collect products matching the current filters
						List<Product> models = new ArrayList<Product>();
						for (Product next : products) {

							if (matchesFilters(next)) {
								models.add(next);
							}
						}

						selectedProduct = product;
						List<Object> data = new ArrayList<Object>();
						data.add(selectedProduct);
						data.add(calculationProduct);
						// The event is fired before the combo model is replaced and the product
						// selected.
						fireEvent(new DataListEvent(data));
						view.indexPanel.combo.setModel(new DefaultComboBoxModel<Product>(models
								.toArray(new Product[models.size()])));
						view.indexPanel.combo.setSelectedItem(selectedProduct);
						view.indexPanel.combo.repaint();
						view.indexPanel.combo.revalidate();
						view.indexPanel.setVisible(true);

						updateHighlightsFor(product);
						return;
					}
				}

			}
		});
	}

	/** Обновляет локализацию */
	@Override
	public void applyResources() {
		// Only labels that carry a stored property are translated again; cleared labels stay
		// empty.
		refreshValueLabels(view.thermalPanel);
		if (view.humidityPanel != null) {
			refreshValueLabels(view.humidityPanel);
		}
		if (view.pressurePanel != null) {
			refreshValueLabels(view.pressurePanel);
		}
	}

	private void refreshValueLabels(ThermalPanel panel) {
		for (Component button : panel.getComponents()) {
			// Every child of the panel is cast to JPanel, as in applyHighlightsTo.
			for (Component component : ((JPanel) button).getComponents()) {
				if (VALUE_KEY.equals(component.getName())) {
					JLabel label = (JLabel) component;
					ProductProperty prop = (ProductProperty) label.getClientProperty(LOC_PROPERTY);
					if (prop != null) {
						label.setText(Localization.translateValue(prop.getValue()));
					}
				}
			}
		}
	}

	@Override
	public void init(Object o) {
		// The framework entry point; the argument has to be the bound ContentPanel.
		bindView((ContentPanel) o);

	}

}
