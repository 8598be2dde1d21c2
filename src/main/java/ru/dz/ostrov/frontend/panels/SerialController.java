/*
 * Loads headers and products for serials chosen on a SerialSelectionPage into a CountsPanel.
 * initialize must run first: it stores both views, fetches the SerialCache and registers a
 * SelectionListener whose callbacks wrap their work in invokeInEDT. Each callback picks a loader
 * from the first serial's name: a leading E, the IB-CT, IB-RT and IS group, AMS-S and AME-S, or
 * any other, with different loaders for one serial and for several. Loaders query LanguageDao for
 * headers by color, sort them by title text, fill the panel and show any exception in an error
 * dialog. onProductSelected and requestApsSerial drive the selection page.
 */
package ru.dz.ostrov.frontend.panels;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ru.dz.ostrov.frontend.calculation2.CountsPanel;
import ru.dz.ostrov.frontend.events.DataListEvent;
import ru.dz.ostrov.frontend.events.ProductEvent;
import ru.dz.ostrov.frontend.calculation.product.CalculationProduct;
import ru.dz.ostrov.frontend.core.base.PlainController;
import ru.dz.ostrov.frontend.core.util.CoreUtils;
import ru.dz.ostrov.frontend.core.util.Dialogs;
import ru.dz.ostrov.frontend.dataaccess.beans.ColorType;
import ru.dz.ostrov.frontend.dataaccess.beans.Product;
import ru.dz.ostrov.frontend.dataaccess.beans.PropertyHeader;
import ru.dz.ostrov.frontend.dataaccess.cache.SerialCache;
import ru.dz.ostrov.frontend.dataaccess.callbacks.ProgressListener;
import ru.dz.ostrov.frontend.dataaccess.db.DataAccessException;
import ru.dz.ostrov.frontend.dataaccess.db.LanguageDao;
import ru.dz.ostrov.frontend.dataaccess.database.ProductDataAccess;
import ru.dz.ostrov.frontend.ui.SerialSelectionPage;
import ru.dz.ostrov.frontend.pages.selection.SelectionListener;

/**
 * 
 * Connects panels of serial selection and serial parametrs
 *
 */
public class SerialController extends PlainController {
	private static Log log = LogFactory.getLog(SerialController.class);

	SerialSelectionPage serialModule;
	CountsPanel parametersModule;
	/**
	 * Every loader queries through this ProductDataAccess, created in the constructor.
	 */
	LanguageDao serialReader;
	/**
	 * Assigned only by initialize; onProductSelected dereferences it, so it needs initialize to
	 * have run first.
	 */
	SerialCache dataAccess;
	
	/**
	 * Only serialReader is set here; the views and dataAccess stay null until initialize runs.
	 */
	public SerialController() {
		serialReader = new ProductDataAccess();
	}

	/**
	 * Binds the serial selection page to the parameters panel.
	 */
	public void initialize(SerialSelectionPage serialModule_, CountsPanel parametrsModule_) throws DataAccessException {

		dataAccess = SerialCache.getInstance();

		serialModule = serialModule_;
		this.parametersModule = parametrsModule_;
		// Adding-serial mode starts off; only loadSerialsWithLevels and loadLowAndAverageParams
		// switch it on.
		parametersModule.setAddingSerial(false);

		serialModule.addSelectionListener(new SelectionListener() {
			@Override
			public void onSerialSelected(final String serial) {
				invokeInEDT(new Runnable() {
					@Override
					public void run() {
						// Every selection, null included, first refreshes the panel and fires a
						// ProductEvent with a null product before any loading.
						parametersModule.refresh();
						fireEvent(new ProductEvent(null));

						// A null serial means nothing is selected: the panel leaves adding mode,
						// is resized, and a DataListEvent of two null items is fired.
						if (serial == null) {
							parametersModule.setAddingSerial(false);
							resizePanel();
							List<Object> data = new ArrayList<Object>();
							data.add(null); data.add(null);
							fireEvent(new DataListEvent(data ));
						} else {
							// The serial must be non-empty for substring(0,1); for example "E-10"
							// goes to loadEParams, "IS" to loadProducts, "AME-S" to loadBlueParams
							// and "X1" to loadStandardParams.
							String first = serial.substring(0,1);
							if (first.equals("E")) {
								loadEParams(serial);
							} else if (serial.equals("IB-CT") || serial.equals("IB-RT") || serial.equals("IS")) {
								loadProducts(serial);
							} else if(serial.equals("AMS-S") || serial.equals("AME-S")) {
								loadBlueParams(serial);
							} else {	
								loadStandardParams(serial);
							}
						}
					}
				});
			}

			@Override
			public void onSerialsChanged(final List<String> serials) {
				invokeInEDT(new Runnable() {
					@Override
					public void run() {
						// An empty list, as CoreUtils.isEmpty judges it, gets the same reset as a
						// null single serial.
						if (CoreUtils.isEmpty(serials)) {
							parametersModule.setAddingSerial(false);
							resizePanel();
							List<Object> data = new ArrayList<Object>();
							data.add(null); data.add(null);
							fireEvent(new DataListEvent(data ));						
						} else {
							// Only the first serial picks the loader for the whole array; for
							// example ["AMS-S", "X1"] goes to loadLowAndAverageParams with both
							// serials.
							String[] serial = serials.toArray(new String[serials.size()]);
							String first = serial[0].substring(0,1);
							if (first.equals("E")) {
								loadOrangeParams(serial);
							} else if (serial[0].equals("IB-CT") || serial[0].equals("IB-RT") || serial[0].equals("IS")) {
								// nothing is loaded for several serials of these kinds
							} else if (serial[0].equals("AMS-S") || serial[0].equals("AME-S")) {
								loadLowAndAverageParams(serial);
							} else {
								loadSerialsWithLevels(serial);
							}
						}
					}
				});
			}
		});
	}
	
	/**
	 * Multi-serial loader: YELLOW headers are split into counts, the temperature-level header and
	 * plain yellow params. Level values are then looked up for all serials, and the LIGHT_ORANGE
	 * headers become the panel headers. No products are loaded.
	 */
	private void loadSerialsWithLevels(String[] serial) {
		
		try {
			parametersModule.setAddingSerial(true);
			
			List<PropertyHeader> headers = serialReader.findHeadersByColor(ColorType.YELLOW, serial);
			List<PropertyHeader> countsParams = new ArrayList<PropertyHeader>();
			List<String> levelParams = new ArrayList<>();
			PropertyHeader levelHeader = null;
			HashMap<String, String> yellowParams = new HashMap<String,String>();
			
			for (PropertyHeader header : headers) {
				// Checks run in order, so a title containing both "Количество" and "Температурный
				// уровень" is treated as a count.
				if (header.getTitle().contains("Количество")) {
					countsParams.add(header);
				} else if (header.getTitle().contains("Температурный уровень")) {
					levelParams.add(header.getTitle());
					// With several level titles, all of them go to levelParams, but only the last
					// header is used to look up values.
					levelHeader = header;
				} else {
					// Titles are keys with empty values, so duplicate titles collapse into one
					// entry.
					yellowParams.put(header.getTitle(), "");
				}
			}
			parametersModule.setCounts(countsParams);
			
			// Without a level header, setLevels receives null instead of a value list.
			List<String> availableLevels = (levelHeader != null)
					? serialReader.findPropertyValues(levelHeader, serial)
					: null;
			
			parametersModule.setLevels(levelParams, availableLevels);	


			
			headers = serialReader.findHeadersByColor(ColorType.LIGHT_ORANGE, serial);
			
			parametersModule.setHeaders(headers);
			parametersModule.setYellowParams(yellowParams);

			// Resizing comes after all the setters have filled the panel.
			resizePanel();
		} catch (Exception e1) {
			Dialogs.showError(getRootUI(), e1);
		}
	}
	
	/**
	 * Multi-serial loader for E serials, with the colors reversed against loadSerialsWithLevels:
	 * counts come from LIGHT_ORANGE headers containing "Количество", and the YELLOW headers go to
	 * setHeaders. Levels, yellow params and products are not set.
	 */
	private void loadOrangeParams(String[] serial) {
		try {
			parametersModule.setAddingSerial(false);
			
			List<PropertyHeader> orangeHeaders = serialReader.findHeadersByColor(ColorType.LIGHT_ORANGE, serial);
			List<PropertyHeader> countsParams = new ArrayList<PropertyHeader>();
			for (PropertyHeader header : orangeHeaders) {
				if (header.getTitle().contains("Количество")) {
					countsParams.add(header);
				} 
			}
			parametersModule.setCounts(countsParams);
			
			List<PropertyHeader> yellowHeaders = serialReader.findHeadersByColor(ColorType.YELLOW, serial);	
			parametersModule.setHeaders(yellowHeaders);

			resizePanel();
		} catch (Exception e1) {
			Dialogs.showError(getRootUI(), e1);
		}
	}
	
	/**
	 * Single-serial version of loadOrangeParams that also fetches products for the serial; the
	 * ProgressListener callbacks are empty, so progress is ignored.
	 */
	private void loadEParams(String serial) {
		try {
			parametersModule.setAddingSerial(false);
			
			List<PropertyHeader> orangeHeaders = serialReader.findHeadersByColor(ColorType.LIGHT_ORANGE, serial);
			List<PropertyHeader> countsParams = new ArrayList<PropertyHeader>();
			for (PropertyHeader header : orangeHeaders) {
				if (header.getTitle().contains("Количество")) {
					countsParams.add(header);
				} 				
	 		}		
			parametersModule.setCounts(countsParams);
			
			List<PropertyHeader> yellowHeaders = serialReader.findHeadersByColor(ColorType.YELLOW, serial);	
			parametersModule.setHeaders(yellowHeaders);
		
			List<Product> products = serialReader.findProductsBySerial(serial, new ProgressListener() {
				@Override
				public void onFinish() {
				}
				@Override
				public void onProgress(int all) {
				}
			});
			parametersModule.setProducts(products, true);
			
			resizePanel();
		} catch (Exception e1) {
			Dialogs.showError(getRootUI(), e1);
		}
		
	}
	
	/**
	 * For the IB-CT, IB-RT and IS serials only products are loaded; no headers, counts or levels
	 * are set here.
	 */
	private void loadProducts(String serial) {
		try {
			parametersModule.setAddingSerial(false);
			
			List<Product> products = serialReader.findProductsBySerial(serial, new ProgressListener() {
				@Override
				public void onFinish() {
				}
				@Override
				public void onProgress(int all) {
				}
			});
			parametersModule.setProducts(products, true);
			
			resizePanel();
		} catch (Exception e1) {
			Dialogs.showError(getRootUI(), e1);
		}
		
	}
	
	// applies the panel's computed size to the panel and its parent
	private void resizePanel() {
		Dimension dimension = parametersModule.getDimension();
		parametersModule.setPreferredSize(dimension);
		// getParent() must be non-null, so the panel has to sit in a container before any load;
		// the parent gets the same preferred and minimum size.
		parametersModule.getParent().setPreferredSize(dimension);
		parametersModule.getParent().setMinimumSize(dimension);
	}
	
	/**
	 * Single-serial version of loadSerialsWithLevels that also loads products; adding mode stays
	 * off.
	 */
	private void loadStandardParams(String serial) {
		try {
			parametersModule.setAddingSerial(false);
			
			List<PropertyHeader> headers = serialReader.findHeadersByColor(ColorType.YELLOW, serial);
			List<PropertyHeader> countsParams = new ArrayList<PropertyHeader>();
			List<String> levelParams = new ArrayList<>();
			PropertyHeader levelHeader = null;
			HashMap<String, String> yellowParams = new HashMap<String,String>();
			
			for (PropertyHeader header : headers) {
				if (header.getTitle().contains("Количество")) {
					countsParams.add(header);
				} else if (header.getTitle().contains("Температурный уровень")) {
					levelParams.add(header.getTitle());
					levelHeader = header;
				} else {
					yellowParams.put(header.getTitle(), "");
				}
			}
			parametersModule.setCounts(countsParams);

			// The one serial is wrapped in an array because findPropertyValues takes a String
			// array here.
			List<String> availableLevels = (levelHeader != null)
					? serialReader.findPropertyValues(levelHeader, new String[]{serial} )
					: null;
			
			parametersModule.setLevels(levelParams, availableLevels);
			
			headers = serialReader.findHeadersByColor(ColorType.LIGHT_ORANGE, serial);	
			parametersModule.setHeaders(headers);
			parametersModule.setYellowParams(yellowParams);


			List<Product> products = serialReader.findProductsBySerial(serial, new ProgressListener() {
				@Override
				public void onFinish() {
				}
				@Override
				public void onProgress(int all) {
				}
			});
			parametersModule.setProducts(products, true);
			
			resizePanel();
		} catch (Exception e1) {
			Dialogs.showError(getRootUI(), e1);

		}

	}
	
	/**
	 * Unlike the other multi-serial paths, the panel is not resized here. Errors are shown in a
	 * dialog.
	 */
	private void loadLowAndAverageParams(String... serial) {
		try {
			// Unlike the single-serial loadBlueParams, this multi-serial path turns adding mode
			// on.
			parametersModule.setAddingSerial(true);
			List<PropertyHeader> headers = serialReader.findHeadersByColor(ColorType.YELLOW, serial);
			
			List<PropertyHeader> lowCountsParams = new ArrayList<PropertyHeader>();
			List<PropertyHeader> avCountsParams = new ArrayList<PropertyHeader>();
			HashMap<String, String> lowYellowParams = new HashMap<String,String>();
			HashMap<String, String> avYellowParams = new HashMap<String,String>();
			HashMap<String, String> yellowParams = new HashMap<String,String>();
						
			for (PropertyHeader header : headers) {
				// Count prefixes are tested before the bare "средне" and "низко" substrings, so a
				// title with "Количество низкотемпературных" lands in lowCountsParams and never in
				// a yellow map.
				if (header.getTitle().contains("Количество среднетемпературных")) {
					avCountsParams.add(header);
				} else if (header.getTitle().contains("Количество низкотемпературных")) {
					lowCountsParams.add(header);
				} else if (header.getTitle().contains("средне")) {
					avYellowParams.put(header.getTitle(), "");
				} else if (header.getTitle().contains("низко")) {
					lowYellowParams.put(header.getTitle(), "");
				} else {
					// Titles with neither substring are shared params, sent through
					// setYellowParams after the LIGHT_ORANGE headers.
					yellowParams.put(header.getTitle(), "");
				}
			}
			parametersModule.setCountsAndYellow(lowCountsParams, lowYellowParams, avCountsParams, avYellowParams);
			
			
			headers = serialReader.findHeadersByColor(ColorType.LIGHT_ORANGE, serial);	
			parametersModule.setHeaders(headers);
			parametersModule.setYellowParams(yellowParams);
		} catch (Exception e1) {
			Dialogs.showError(getRootUI(), e1);
		}
	}
	
	/**
	 * Single-serial version of loadLowAndAverageParams that also loads products. Errors are shown
	 * in a dialog and the panel is not resized.
	 */
	private void loadBlueParams(String serial) {
		try {
			parametersModule.setAddingSerial(false);
			
			List<PropertyHeader> headers = serialReader.findHeadersByColor(ColorType.YELLOW, serial);

			List<PropertyHeader> lowCountsParams = new ArrayList<PropertyHeader>();
			List<PropertyHeader> avCountsParams = new ArrayList<PropertyHeader>();
			HashMap<String, String> lowYellowParams = new HashMap<String,String>();
			HashMap<String, String> avYellowParams = new HashMap<String,String>();
			HashMap<String, String> yellowParams = new HashMap<String,String>();
						
			for (PropertyHeader header : headers) {
				if (header.getTitle().contains("Количество среднетемпературных")) {
					avCountsParams.add(header);
				} else if (header.getTitle().contains("Количество низкотемпературных")) {
					lowCountsParams.add(header);
				} else if (header.getTitle().contains("средне")) {
					avYellowParams.put(header.getTitle(), "");
				} else if (header.getTitle().contains("низко")) {
					lowYellowParams.put(header.getTitle(), "");
				} else {
					yellowParams.put(header.getTitle(), "");
				}
			}
			
			headers = serialReader.findHeadersByColor(ColorType.BLUE, serial);
			List<String> lowBlueParams = new ArrayList<String>();
			List<String> avBlueParams = new ArrayList<String>();
			for (PropertyHeader header : headers) {
				// Each entry is the title plus ", unit" when the unit isn't blank; for example,
				// title T with unit kW becomes "T, kW". BLUE titles with neither substring are
				// dropped.
				StringBuilder entry = new StringBuilder( header.getTitle() );
				if (! CoreUtils.isBlank(header.getUnit()))
					entry.append(", ").append(header.getUnit());
				if (header.getTitle().contains("средне")) {
					avBlueParams.add(entry.toString());
				} else if (header.getTitle().contains("низко")) {
					lowBlueParams.add(entry.toString());
				}
			}
			// Presentation
			parametersModule.setCountsAndYellow(lowCountsParams, lowYellowParams, avCountsParams, avYellowParams);
			
			headers = serialReader.findHeadersByColor(ColorType.LIGHT_ORANGE, serial);	
			parametersModule.setHeaders(headers);
			parametersModule.setYellowParams(yellowParams);


			List<Product> products = serialReader.findProductsBySerial(serial, new ProgressListener() {
				@Override
				public void onFinish() {
				}
				@Override
				public void onProgress(int all) {
				}
			});
			parametersModule.setProducts(products, true);
		} catch (Exception e1) {
			Dialogs.showError(getRootUI(), e1);
		}
	}
	
	public void onProductSelected(CalculationProduct product) {
		// The product's serial id is mapped to a title through SerialCache; a null title means the
		// product is ignored.
		String serial = dataAccess.getTitle( product.getSerialId() );
		if (serial != null) {
			// The serial is added to the selection page before the ProductEvent fires and the
			// panel receives the product.
			serialModule.addSerial(serial);
			fireEvent(new ProductEvent( product ));
			parametersModule.setProduct(product);
		}
		
	}
	
	public void requestApsSerial() {
		// Always requests the fixed serial "APS" on the selection page.
		serialModule.addSerial("APS" );
	}
}
