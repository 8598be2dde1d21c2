/*
 * Fills the parameters page from the serial, or list of serials, chosen on the serial selection
 * page. bind stores both pages and registers a selection listener whose callbacks run through
 * invokeInEDT. Each callback picks a loader from the first serial: a leading E, the serials IB-CT,
 * IB-RT or IS, the serials AMS-S or AME-S, or the yellow loader for anything else. Each loader
 * queries headerSource for headers by color and sorts them by title into the page's setters. It
 * then calls resizePanel, and it logs any exception instead of rethrowing it.
 */
package ru.dz.ostrov.frontend.pages.filters;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.core.base.PlainController;
import ru.dz.ostrov.frontend.core.util.CoreUtils;
import ru.dz.ostrov.frontend.dataaccess.beans.ColorType;
import ru.dz.ostrov.frontend.dataaccess.beans.PropertyHeader;
import ru.dz.ostrov.frontend.dataaccess.db.LanguageDao;
import ru.dz.ostrov.frontend.dataaccess.database.ProductDataAccess;
import ru.dz.ostrov.frontend.ui.ParametersPage;
import ru.dz.ostrov.frontend.ui.SerialSelectionPage;
import ru.dz.ostrov.frontend.pages.selection.SelectionListener;
import ru.dz.ostrov.frontend.values.TextValue;
import ru.dz.ostrov.frontend.values.VoidValue;

public class ParametersPresenter extends PlainController {

	private static Log LOG = LogFactory.getLog(ParametersPresenter.class);
	
	SerialSelectionPage serialModule;
	ParametersPage parametersModule;
	
	LanguageDao headerSource = new ProductDataAccess();
	int panelHeight;

	/**
	 * Must run before selectDefaultType, since serialModule is set only here. The page starts with
	 * after-adding-serial turned off.
	 */
	public void bind(SerialSelectionPage serialModule, ParametersPage parametersModule) {
		this.serialModule = serialModule;
		this.parametersModule = parametersModule;
		this.panelHeight = parametersModule.getPreferredSize().height;
		parametersModule.setAfterAddingSerial(false);
		serialModule.addSelectionListener(new SelectionListener() {
			@Override
			public void onSerialSelected(final String serial) {
				invokeInEDT(new Runnable() {
					@Override
					public void run() {
						// A VoidValue event is fired before the page is refilled and a TextValue
						// carrying the serial after it. Listeners therefore see the clear first
						// and then the serial, even when the serial is null.
						fireEvent(new VoidValue());
						// A null serial means nothing is selected, so the page leaves after-adding
						// mode and is sized for no serial.
						if (serial == null) {
							ParametersPresenter.this.parametersModule.setAfterAddingSerial(false);
							resizePanel(null);
						}
						else {
							// The serial must be non-empty, because substring(0, 1) throws on an
							// empty string. A single selection always passes false for
							// addingSerial.
							String start = serial.substring(0, 1);
							if (start.equals("E"))
								loadOrangeParams(serial);
							else if (serial.equals("IB-CT") || serial.equals("IB-RT") || serial.equals("IS"))
								loadBlueParams(false, serial);
							else if (serial.equals("AMS-S") || serial.equals("AME-S"))
								loadLevelAndCountParams(false, serial);
							else 
								loadYellowParams(false, serial);
						}
						fireEvent(new TextValue(serial));
					}
				});
			}
			@Override
			public void onSerialsChanged(final List<String> serials) {
				invokeInEDT(new Runnable() {
					@Override
					public void run() {
						// Only the first serial in list order picks the loader, but every serial
						// is handed to that loader. For example, [IB-CT, X] goes to loadBlueParams
						// with both serials. No events are fired on this path.
						if (CoreUtils.isEmpty(serials)) {
							ParametersPresenter.this.parametersModule.setAfterAddingSerial(false);
							resizePanel(null);
						}
						else {
							String[] serial = serials.toArray(new String[serials.size()]);
							String start = serial[0].substring(0, 1);
							if (start.equals("E"))
								loadOrangeParams(serial);
							else if (serial[0].equals("IB-CT") || serial[0].equals("IB-RT") || serial[0].equals("IS"))
								loadBlueParams(true, serial);
							else if (serial[0].equals("AMS-S") || serial[0].equals("AME-S"))
								loadLevelAndCountParams(true, serial);
							else 
								loadYellowParams(true, serial);
						}
					}
				});
			}
		});
	}
	
	/**
	 * Always turns after-adding mode off. Light-orange headers whose title contains Количество
	 * become panels, and those starting with the translated Global.current text become input
	 * names. Other light-orange headers are dropped, and yellow headers become the extra
	 * parameters.
	 */
	private void loadOrangeParams(String... serial) {
		try {
			parametersModule.setAfterAddingSerial(false);
			
			List<PropertyHeader> params = headerSource.findHeadersByColor(ColorType.LIGHT_ORANGE, serial);
			List<PropertyHeader> panels = new ArrayList<PropertyHeader>();
			List<String> inputs = new ArrayList<String>();
			
			for (PropertyHeader param : params) {
				String title = param.getTitle();
				if (title.contains("Количество"))
					panels.add(param);
				else if (title.startsWith(Localization.translate("Global.current")))
					inputs.add(title);
			}

			parametersModule.setParameters(panels);
			parametersModule.setParameterNames(inputs);
			params = headerSource.findHeadersByColor(ColorType.YELLOW, serial);
			parametersModule.setExtraParameters(params);
			resizePanel(serial[0]);
		}
		catch (Exception ex) {
			LOG.error(ex.getMessage(), ex);
		}
	}
	
	/**
	 * When a serial is being added, only the resize runs, so the names from the earlier selection
	 * stay. Otherwise each header name gets its unit appended when the unit is not blank: title
	 * Power with unit kW gives Power, kW.
	 */
	private void loadBlueParams(boolean addingSerial, String... serial) {
		try {
			if (!addingSerial) {
				parametersModule.setAfterAddingSerial(addingSerial);
				List<PropertyHeader> params = headerSource.findHeadersByColor(ColorType.LIGHT_ORANGE, serial);
				List<String> inputs = new ArrayList<String>();
				for (PropertyHeader param : params) {
					StringBuilder title = new StringBuilder(param.getTitle());
					if (!CoreUtils.isBlank(param.getUnit())) 
						title.append(", ").append(param.getUnit());
					inputs.add(title.toString());
				}
				
				parametersModule.setParameterNames(inputs);
			}
			resizePanel(serial[0]);
		}
		catch (Exception ex) {
			LOG.error(ex.getMessage(), ex);
		}
	}
	
	/**
	 * The page's preferred and minimum size, and the parent's preferred, minimum, maximum and
	 * current size, are all set to the page's size for the serial. This keeps the parent from
	 * stretching or shrinking it.
	 */
	private void resizePanel(String serial) {
		Dimension dim = parametersModule.getPanelSize(serial);
		parametersModule.setPreferredSize(dim);
		parametersModule.setMinimumSize(dim);
		parametersModule.getParent().setPreferredSize(dim);
		parametersModule.getParent().setMinimumSize(dim);
		parametersModule.getParent().setMaximumSize(dim);
		parametersModule.getParent().setSize(dim);
	}

	private void loadYellowParams(boolean addingSerial, String... serial) {
		try {
			parametersModule.setAfterAddingSerial(addingSerial);
			
			List<PropertyHeader> params = headerSource.findHeadersByColor(ColorType.YELLOW, serial);
			List<PropertyHeader> panels = new ArrayList<PropertyHeader>();
			List<String> levels = new ArrayList<String>();
			PropertyHeader allLevels = null;
			HashMap<String, String> inputs = new HashMap<String, String>();
			
			// Titles are tested for Количество before the level text, and anything matching
			// neither becomes a blank-valued input; a repeated title keeps one input entry.
			for (PropertyHeader param : params) {
				if (param.getTitle().contains("Количество"))
					panels.add(param);
				else if (param.getTitle().contains("Температурный уровень")) {
					levels.add(param.getTitle());
					// Only the last level header is kept, and its stored values for the serials
					// become the checked levels. With no level header, checked is null.
					allLevels = param;
				}
				else
					inputs.put(param.getTitle(), "");
			}
			parametersModule.setParameters(panels);
			
			// Blue names are rebuilt, with units appended, only for a fresh selection.
			if (!addingSerial) {
				params = headerSource.findHeadersByColor(ColorType.BLUE, serial);
				List<String> blueTitles = new ArrayList<String>();
				for (PropertyHeader param : params) {
					StringBuilder title = new StringBuilder(param.getTitle());
					if (!CoreUtils.isBlank(param.getUnit())) 
						title.append(", ").append(param.getUnit());
					blueTitles.add(title.toString());
				}
				parametersModule.setParameterNames(blueTitles);
			}
			List<String> checked = allLevels != null ? headerSource.findPropertyValues(allLevels, serial) : null;
			parametersModule.setParameterNamesAndLevels(levels, checked);

			params = headerSource.findHeadersByColor(ColorType.LIGHT_ORANGE, serial);
			parametersModule.setExtraParameters(params);
			parametersModule.setParameterValues(inputs);
			resizePanel(serial[0]);
		}
		catch (Exception ex) {
			LOG.error(ex.getMessage(), ex);
		}
	}

	private void loadLevelAndCountParams(boolean addingSerial, String... serial) {
		try {
			parametersModule.setAfterAddingSerial(addingSerial);
			
			List<PropertyHeader> params = headerSource.findHeadersByColor(ColorType.YELLOW, serial);
			List<PropertyHeader> panelsLow = new ArrayList<PropertyHeader>();
			List<PropertyHeader> panelsAverage = new ArrayList<PropertyHeader>();
			HashMap<String, String> inputsLow = new HashMap<String, String>();
			HashMap<String, String> inputsAverage = new HashMap<String, String>();
			HashMap<String, String> inputs = new HashMap<String, String>();
			
			for (PropertyHeader param : params) {
				// The count tests must come first, because these titles also contain средне or
				// низко and would otherwise be filed as inputs.
				if (param.getTitle().contains("Количество среднетемпературных"))
					panelsAverage.add(param);
				else if (param.getTitle().contains("Количество низкотемпературных"))
					panelsLow.add(param);
				else if (param.getTitle().contains("средне"))
					inputsAverage.put(param.getTitle(), "");
				else if (param.getTitle().contains("низко"))
					inputsLow.put(param.getTitle(), "");
				else
					inputs.put(param.getTitle(), "");
			}
			
			params = headerSource.findHeadersByColor(ColorType.BLUE, serial);
			List<String> lowBlueTitles = new ArrayList<String>();
			List<String> averageBlueTitles = new ArrayList<String>();
			// Blue headers matching neither half are dropped. The test uses the bare title, while
			// the stored name carries the unit.
			for (PropertyHeader param : params) {
				StringBuilder title = new StringBuilder(param.getTitle());
				if (!CoreUtils.isBlank(param.getUnit())) 
					title.append(", ").append(param.getUnit());
				if (param.getTitle().contains("средне"))
					averageBlueTitles.add(title.toString());
				else if (param.getTitle().contains("низко"))
					lowBlueTitles.add(title.toString());
			}
			parametersModule.setLowAndAvailableParameters(panelsLow, lowBlueTitles, inputsLow, panelsAverage, averageBlueTitles, inputsAverage);

			params = headerSource.findHeadersByColor(ColorType.LIGHT_ORANGE, serial);
			parametersModule.setExtraParameters(params);
			parametersModule.setParameterValues(inputs);
			resizePanel(serial[0]);
		}
		catch (Exception ex) {
			LOG.error(ex.getMessage(), ex);
		}
	}
	
	public void selectDefaultType() {
		serialModule.addSerial("APS");
	}
}
