/*
 * Drives a product calculation screen. It binds collapsible rows (menu, specification, options,
 * accessories, scheme, documents) of a ComponentsPanel and fills them for the product picked in a
 * models combo box or delivered by subscribed events. A picked product goes through loadProduct.
 * loadProduct reuses or builds a CalculationProduct and always redraws the header, options and
 * accessories. It redraws properties and documents only when the shown product changes or a
 * rebuild is forced. The fields calculationProduct and selectedProduct hold the shared state, and
 * clearState resets both. showDocuments scales the scheme image in a background worker and adds
 * links with per-language buttons that save or open files under "../../files/".
 */
package ru.dz.ostrov.frontend.calculation;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;
import ru.dz.ostrov.frontend.events.DataListEvent;
import ru.dz.ostrov.frontend.events.ProductEvent;
import ru.dz.ostrov.frontend.events.ProductUpdateEvent;
import ru.dz.ostrov.frontend.panels.SerialController;
import ru.dz.ostrov.frontend.calculation.product.CalculationProduct;
import ru.dz.ostrov.frontend.kitpanels.ComponentsPanel;
import ru.dz.ostrov.frontend.core.base.Controller;
import ru.dz.ostrov.frontend.core.base.ControllerBinding;
import ru.dz.ostrov.frontend.core.components.helper.KitOptionsListener;
import ru.dz.ostrov.frontend.core.components.helper.OptionsPanelHelper;
import ru.dz.ostrov.frontend.core.components.panels.DividerPanel;
import ru.dz.ostrov.frontend.core.components.panels.TwoColumnPanel;
import ru.dz.ostrov.frontend.core.components.panels.collapsible.CollapsibleController;
import ru.dz.ostrov.frontend.core.annotations.Subscribe;
import ru.dz.ostrov.frontend.core.util.CoreUtils;
import ru.dz.ostrov.frontend.core.util.Dialogs;
import ru.dz.ostrov.frontend.core.util.IconLoader;
import ru.dz.ostrov.frontend.core.util.KitUtil;
import ru.dz.ostrov.frontend.core.util.LocalizedPaths;
import ru.dz.ostrov.frontend.dataaccess.beans.Product;
import ru.dz.ostrov.frontend.dataaccess.beans.ProductProperty;
import ru.dz.ostrov.frontend.dataaccess.db.DataAccessException;
import ru.dz.ostrov.frontend.dataaccess.database.JdbcProductDao;
import ru.dz.ostrov.frontend.events2.CursorChangedEvent;
import ru.dz.ostrov.frontend.events2.IndexChangedEvent;
import ru.dz.ostrov.frontend.events2.ModelChangedEvent;
import ru.dz.ostrov.frontend.events2.ModelUpdateEvent;
import ru.dz.ostrov.frontend.kit.beans.Option;
import ru.dz.ostrov.frontend.kit.beans.OptionalKit;
import ru.dz.ostrov.frontend.pages.filters.SerialTypeController;
import ru.dz.ostrov.frontend.bluepanel.ContentPanel;

@ControllerBinding(uiClass = ComponentsPanel.class)
public class CalculationMainController extends Controller implements ResourceAware {
  /**
   * Logger for failures that are only logged, not shown: refresh errors in onProductRefresh and
   * file-opening problems.
   */
  private static Log log = LogFactory.getLog(CalculationMainController.class);

  /**
   * Set first in initialize. Every init, show and clear method reads its rows, so none of them may
   * run before initialize.
   */
  ComponentsPanel ui;

  /**
   * Each CollapsibleController here is attached to appContext and bound to one row of ui in its
   * init method. The menu row holds the split panel with the header and list view.
   */
  public CollapsibleController menuHelper = new CollapsibleController();

  public CollapsibleController specificationHelper = new CollapsibleController();

  public CollapsibleController optionsCollapseHelper = new CollapsibleController();

  public CollapsibleController additionalAccessoriesHelper = new CollapsibleController();

  public CollapsibleController schemeHelper = new CollapsibleController();

  public CollapsibleController documentsHelper = new CollapsibleController();

  /**
   * Builds the option, property and kit panels. It holds one KitOptionsListener, which every
   * showOptions call replaces.
   */
  public OptionsPanelHelper optionsHelper = new OptionsPanelHelper();

  /**
   * Owns the header and list view of the split panel. reset asks it to request the serial list
   * again.
   */
  SerialController productHolder = new SerialController();

  /**
   * The CalculationProduct last handed over by events. It is set to null when the combo changes,
   * so loadProduct builds a fresh one. onCalculationProduct uses it to filter incoming data.
   */
  public CalculationProduct calculationProduct = null;

  /**
   * The product whose properties and documents are on screen. loadProduct compares it by product
   * id, and the scheme worker compares it by title.
   */
  private Product selectedProduct = null;

  /**
   * Runs the setup in order. ui is assigned before the init methods read its rows, and helpers are
   * attached before use. The combo listener is bound after the rows exist. applyResources sets
   * titles and skips reloading here because selectedProduct is still null. Any exception stops
   * setup and is shown in an error dialog.
   */
  public void initialize(ComponentsPanel ui) {
    try {
      this.ui = ui;
      optionsHelper.attach(appContext);
      productHolder.attach(appContext);
      initContext();
      productHolder.initialize(ui.splitPanel.headerPanel, ui.splitPanel.listView);
      ui.splitPanel.listView
          .setPreferredSize(ui.splitPanel.listView.getDimension());
      // The header panel returns its SerialTypeController, which then wires its standard
      // listeners.
      SerialTypeController typeController = ((SerialTypeController) ui.splitPanel.headerPanel
          .getController(SerialTypeController.class));
      typeController.attachStandardListeners();
      initSpecification();
      initOptions();
      initAdditionalAccessories();
      initScheme();
      initDocuments();
      bindModelsBox();
      applyResources();
      // Empties every row and then asks productHolder for the serial data.
      reset();
    } catch (Exception e) {
      Dialogs.showError(getRootUI(), e);
    }
  }

  /**
   * Menu row setup: attach, bind and clear, then add the split panel as its only content.
   */
  private void initContext() {
    menuHelper.attach(appContext);
    menuHelper.bindView(ui.menuRow);
    menuHelper.clearAll();
    menuHelper.addContent(ui.splitPanel);
  }

  /**
   * The models combo box sits inside the ContentPanel of the list view's UI component.
   */
  private void bindModelsBox() {
      final JComboBox modelsBox = ((ContentPanel) ui.splitPanel.listView
              .getUIComponent()).indexPanel.combo;
      modelsBox.addItemListener(new ItemListener() {
          @Override
          public void itemStateChanged(ItemEvent e) {
              // Work is deferred through invokeInEDT. A null selection clears all state. A product
              // different from the shown one drops calculationProduct, so loadProduct builds a new
              // one from the Product. Reselecting the shown product does nothing.
              invokeInEDT(new Runnable() {
                  @Override
                  public void run() {
                      try {
                          Product productItem = (Product) modelsBox.getSelectedItem();
                          if (productItem == null) {
                              clearState();
                              calculationProduct = null;
                              selectedProduct = null;
                          } else if (!productItem
                              .equals(selectedProduct)) {
                              calculationProduct = null;
                              loadProduct(productItem, null, false);
                          }
                      } catch (Exception e1) {
                          Dialogs.showError(getRootUI(), e1);
                      }

                  }
              });
          }
      });
  }
  /**
   * Runs on the EDT through invokeInEDT. It uses the given CalculationProduct, or builds one with
   * KitUtil when it is null. Header, options and accessories are always redrawn. Properties and
   * documents are redrawn only when no product was shown, the product id differs, or forceRebuild
   * is true. Exceptions inside the runnable are caught and shown in a dialog.
   */
  private void loadProduct(final Product selectedProduct, final CalculationProduct calculationProduct,
      final boolean forceRebuild) throws DataAccessException {
      invokeInEDT(new Runnable() {
          @Override
          public void run() {
              try {
                  CalculationProduct result = calculationProduct;
                  if (result == null) {
                      KitUtil.getProductDiscount(selectedProduct);
                      KitUtil.buildOptions(selectedProduct);
                      KitUtil.buildOptionalKits(selectedProduct);
                    // Built from the serial id, title, discount, options, optional kits and
                    // property values of the Product.
                    result = new CalculationProduct(
                        selectedProduct.getSerial().getSerialId(),
                        selectedProduct.getTitle(),
                        KitUtil.getProductDiscount(selectedProduct),
                        KitUtil.buildOptions(selectedProduct),
                        KitUtil.buildOptionalKits(selectedProduct),
                        selectedProduct.getProperties().values());
                  }
                  ui.headerPanel.updateProduct(selectedProduct, result);
                  showOptions(result);
                  showAdditionalAccessories(result);

                // The parameter shadows the field of the same name, so the field is reached
                // through CalculationMainController.this.
                if (CalculationMainController.this.selectedProduct == null) {
                    CalculationMainController.this.selectedProduct = selectedProduct;
                    showProperties(result.getProperties());
                    showDocuments(new JdbcProductDao().mapDocuments(selectedProduct.getTitle()),
                                  selectedProduct.getTitle());
                } else {
                    // Example: product id 5 is shown and id 5 arrives again without forceRebuild.
                    // The header, options and accessories update, but the specification and
                    // documents stay as they are.
                    if (!CalculationMainController.this.selectedProduct.getProductId()
                            .equals(selectedProduct.getProductId()) || forceRebuild) {
                        CalculationMainController.this.selectedProduct = selectedProduct;
                        showProperties(result.getProperties());
                        showDocuments(new JdbcProductDao().mapDocuments(selectedProduct.getTitle()),
                                      selectedProduct.getTitle());
                    }
                }
              } catch (Exception e) {
                Dialogs.showError(getRootUI(), e);
              }

            }
          });
  }

  /**
   * Index 0 of the event data is a Product and index 1 is its CalculationProduct, so the list
   * needs both entries. With no CalculationProduct held, the product loads with the given one.
   * Otherwise it loads only when the held one equals the event's. A null product clears all state.
   */
  @Subscribe
  public void onCalculationProduct(DataListEvent event) throws DataAccessException {
    List<Object> data = event.getData();
    Product product = (Product) (data.get(0));
    if (product != null) {
      if (calculationProduct == null) {
        loadProduct(product, (CalculationProduct) data.get(1), false);
      } else {
        if (calculationProduct != null && calculationProduct.equals(data.get(1))) {
          loadProduct(product, (CalculationProduct) data.get(1), false);
        }
      }
    } else {
      clearState();
    }
  }

  /**
   * Records the latest CalculationProduct. onCalculationProduct compares against it.
   */
  @Subscribe
  public void onCalculationChanged(ProductEvent event) {
    calculationProduct = event.getData();
  }

  /**
   * Drops both state fields and empties every section row except the menu. The scheme and
   * documents rows get an empty JLabel in their extra slot, which replaces any earlier save-link
   * panel.
   */
  private void clearState() {
    calculationProduct = null;
    selectedProduct = null;
    ui.headerPanel.clear();
    specificationHelper.clearAll();
    optionsCollapseHelper.clearAll();
    additionalAccessoriesHelper.clearAll();
    schemeHelper.clearAll();
    schemeHelper.addExtra(new JLabel());
    documentsHelper.clearAll();
    documentsHelper.addExtra(new JLabel());
  }

  /**
   * Same attach, bind and clear sequence as the other row init methods. showDocuments later fills
   * this row.
   */
  private void initDocuments() {
    documentsHelper.attach(appContext);
    documentsHelper.bindView(ui.documentsRow);
    documentsHelper.clearAll();
  }

  private void initScheme() {
    schemeHelper.attach(appContext);
    schemeHelper.bindView(ui.schemeRow);
    schemeHelper.clearAll();
  }

  private void initAdditionalAccessories() {
    additionalAccessoriesHelper.attach(appContext);
    additionalAccessoriesHelper.bindView(ui.accessoriesRow);
    additionalAccessoriesHelper.clearAll();
  }

  private void initOptions() {
    optionsCollapseHelper.attach(appContext);
    optionsCollapseHelper.bindView(ui.optionsRow);
    optionsCollapseHelper.clearAll();
  }

  private void initSpecification() {
    specificationHelper.attach(appContext);
    specificationHelper.bindView(ui.specificationRow);
    specificationHelper.clearAll();
  }

  /**
   * Sets every row title from translations; the scheme title is padded with five trailing spaces.
   * When a product is shown, it is reloaded with forceRebuild so properties and documents are
   * rebuilt with the current translations.
   */
  @Override
  public void applyResources() {
    optionsCollapseHelper.setTitle(Localization
        .translate("CalculationMainController.optionsCollapseHelper"));
    additionalAccessoriesHelper.setTitle(Localization
        .translate("CalculationMainController.additionalAccessoriesCollapseHelper"));
    schemeHelper.setTitle(new StringBuilder().append(
        Localization.translate("CalculationMainController.schemePanelCollapseHelper")).append(
        "     ").toString());
    documentsHelper.setTitle(Localization
        .translate("CalculationMainController.documentsCollapseHelper"));
    specificationHelper.setTitle(Localization
        .translate("CalculationMainController.specificationCollapseHelper"));
    menuHelper.setTitle(Localization.translate("CalculationMainController.menuHelper"));
    if (selectedProduct != null) {
      try {
        loadProduct(selectedProduct, null, true);
      } catch (DataAccessException e) {
        Dialogs.showError(getRootUI(), e);
      }
    }
  }

  /**
   * Stores the product, passes it to productHolder, then fires an IndexChangedEvent with index 1.
   */
  @Subscribe
  public void onModelChanged(ModelChangedEvent event) {
      CalculationProduct product = event.getData();
      calculationProduct = product;
      productHolder.onProductSelected(product);
      fireEvent(new IndexChangedEvent(1));
  }

  /**
   * The header validates the product. Only an explicit TRUE, not false or null, redraws options
   * and accessories.
   */
  @Subscribe
  public void onCalculationCheck(ModelUpdateEvent event) {
    final CalculationProduct product = event.getData();
    Boolean result = ui.headerPanel.checkProduct(product);
    if (Boolean.TRUE.equals(result)) {
      try {
        showOptions(product);
        showAdditionalAccessories(product);
      } catch (Exception ex) {
        Dialogs.showError(getRootUI(), ex);
      }
    }
  }

  /**
   * Both document and scheme rows are emptied first. An empty map falls back to a database lookup
   * by title. If that lookup throws, the error is shown and the original map stays.
   */
  private void showDocuments(Map<String, List<String>> productDocuments, String title) {
      Map<String, List<String>> documents = productDocuments;
      documentsHelper.clearAll();
      schemeHelper.clearAll();

      if (CoreUtils.isEmpty(documents)) {
          try {
              documents = new JdbcProductDao().mapDocuments(title);
          } catch (Exception ex) {
              Dialogs.showError(getRootUI(), ex);
          }
      }

      String structSchemaFile = null;
      // The first file listed under this Unicode-escaped key becomes the scheme file. The key
      // stays in documents, so its files also appear as document links below.
      if (documents.containsKey("\u0421\u0442\u0440\u0443\u043a\u0442\u0443\u0440\u043d\u0430\u044f \u0441\u0445\u0435\u043c\u0430")) {
          structSchemaFile = documents.get("\u0421\u0442\u0440\u0443\u043a\u0442\u0443\u0440\u043d\u0430\u044f \u0441\u0445\u0435\u043c\u0430").get(0);
      }
      if (structSchemaFile != null) {
          final String filename = "../../files/" + structSchemaFile;
          // A value of "-" means no file. The scheme is shown only when the file exists at the
          // plain path or at the localized path found for it.
          if (!structSchemaFile.equals("-") && (new File(filename).exists()
                  || new File(LocalizedPaths.findLocalizedPath(filename)).exists())) {
              // Decoding and scaling run on a worker thread, and done runs on the EDT. The worker
              // captures title, so done can check it against the current selection.
              SwingWorker<DividerPanel, Void> worker = new SwingWorker<DividerPanel, Void>() {
                  @Override
                  protected DividerPanel doInBackground() throws Exception {
                      return createPanel();
                  }

                  // Prefers the localized file and falls back to the plain one. The width is
                  // scaled to 800 with the ratio kept in integer math. Example: 1600x1200 gives
                  // 800 * 1200 / 1600 = 600.
                  protected DividerPanel createPanel() throws Exception {
                      File imageFile = new File(LocalizedPaths.findLocalizedPath(filename));
                      if (!imageFile.exists()) {
                          imageFile = new File(filename);
                      }
                      BufferedImage img = ImageIO.read(imageFile);
                      DividerPanel p = new DividerPanel(img.getScaledInstance(
                              800, 800 * img.getHeight() / img.getWidth(), Image.SCALE_SMOOTH));
                      // Pinning the minimum and maximum sizes to the preferred size keeps layouts
                      // from stretching or shrinking the image.
                      p.setMinimumSize(p.getPreferredSize());
                      p.setMaximumSize(p.getPreferredSize());
                      return p;
                  }

                  @Override
                  public void done() {
                      try {
                          // get rethrows any failure from doInBackground, wrapped in an
                          // ExecutionException. The catch below shows it.
                          DividerPanel panel = get();
                          // The image arrives after later events may have cleared or replaced the
                          // product, so it is shown only while its product is still the selected one.
                          if (selectedProduct != null && title.equals(selectedProduct.getTitle())) {
                              schemeHelper.clearContent();
                              schemeHelper.addContent(panel);
                              schemeHelper.refresh();
                          }
                      } catch (Exception e) {
                          Dialogs.showError(getRootUI(), e);
                      }
                  }
              };
              worker.execute();

             final String suffix;
             final JLabel label;
             // The save suffix and icon follow the extension. Any other file takes its last dot
             // segment, so "scheme.v2.tif" gives ".tif".
             if (filename.endsWith(".png")) {
                 label = Localization.createIconLabel("CalculationMainController.chooser",
                                                      IconLoader.load("/images/doctype-png.png"),
                                                      SwingConstants.LEFT);
                 suffix = ".png";
             } else if (filename.endsWith(".jpg")) {
               label = Localization.createIconLabel("CalculationMainController.chooser",
                                                    IconLoader.load("/images/doctype-jpg.png"),
                                                    SwingConstants.LEFT);
               suffix = ".jpg";
             } else {
               label = Localization.createIconLabel("CalculationMainController.chooser",
                                                    IconLoader.load("/images/doctype-file.png"),
                                                    SwingConstants.LEFT);
               String[] strings = filename.split("[.]");
               suffix = "." + strings[strings.length - 1];
             }
             // The raw stored file name becomes the default name in the save dialog.
             final String finalPath = structSchemaFile;
             label.addMouseListener(new MouseAdapter() {

              @Override
              public void mouseClicked(MouseEvent e) {
                  // The default locale's language is upper-cased before building the localized
                  // path, so "en" becomes "EN".
                  saveFile(LocalizedPaths.localizedPath(filename, Locale.getDefault().getLanguage().toUpperCase()),
                           suffix, finalPath);
              }

              @Override
              public void mouseEntered(MouseEvent e) {
                  fireEvent(new CursorChangedEvent(new Cursor(Cursor.HAND_CURSOR)));
              }

              @Override
              public void mouseExited(MouseEvent e) {
                  fireEvent(new CursorChangedEvent(new Cursor(Cursor.DEFAULT_CURSOR)));
              }

            });
            // Button text is the language upper-cased by createLocalePanel. It picks the localized
            // file to save.
            schemeHelper.addExtra(createLocalePanel(label, availableLocales(filename),
              // reaction to locale buttons
              new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                  String lang = ((JButton) e.getSource()).getText();
                  saveFile(LocalizedPaths.localizedPath(filename, lang), suffix, finalPath);
                }
              }));
          }
        }
      // Groups File objects by document key under "../../files/". Entries that are null or "-" are
      // skipped.
      final Map<String, List<File>> fileMap = new HashMap<String, List<File>>();
      for (String document : documents.keySet()) {
          for (String f : documents.get(document)) {
              File file = new File("../../files/" + f);
              if (f != null && !f.equals("-")) {
                  if (fileMap.containsKey(document)) {
                      fileMap.get(document).add(file);
                  } else {
                      List<File> list = new ArrayList<File>();
                      list.add(file);
                      fileMap.put(document, list);
                  }
              }
          }
      }
      if (!fileMap.isEmpty()) {
          // The bulk-save label appears only when there is more than one file in total.
          if (hasMultipleDocuments(fileMap)) {
              final JLabel label = Localization.createLabel("CalculationMainController.chooser");
              label.addMouseListener(new MouseAdapter() {

                  @Override
                  public void mouseClicked(MouseEvent e) {
                      saveDocuments(fileMap, Locale.getDefault().getLanguage().toUpperCase());
                  }

                  @Override
                  public void mouseEntered(MouseEvent e) {
                      fireEvent(new CursorChangedEvent(new Cursor(Cursor.HAND_CURSOR)));
                  }

                  @Override
                  public void mouseExited(MouseEvent e) {
                      fireEvent(new CursorChangedEvent(new Cursor(Cursor.DEFAULT_CURSOR)));
                  }

              });
              documentsHelper.addExtra(createLocalePanel(label, availableLocalesFor(fileMap),
                  // reaction to locale buttons
                  new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                      String lang = ((JButton) e.getSource()).getText();
                      saveDocuments(fileMap, lang);
                    }
                  }));
          }

          for (String document : fileMap.keySet()) {
              for (final File file : fileMap.get(document)) {
                  // One link per file. The text is the translated key underlined through HTML,
                  // with the width fixed at 180. The untranslated key is stored under
                  // LOC_DOCUMENT_NAME.
                  ImageIcon icon = iconFor(file);
                  final JLabel documentLinkLabel = new JLabel("<html><u>"
                          + Localization.translate(document) + "</u></html>",
                          icon, SwingConstants.LEFT);
                  documentLinkLabel.setPreferredSize(new Dimension(180,
                          documentLinkLabel.getPreferredSize().height));
                  documentLinkLabel.putClientProperty(ResourceAware.LOC_DOCUMENT_NAME,
                          document);
                  documentLinkLabel.addMouseListener(new MouseAdapter() {
                      @Override
                      public void mouseClicked(MouseEvent e) {
                          openFile(localizedFile(file,
                                        Locale.getDefault().getLanguage().toUpperCase()));
                      }

                      @Override
                      public void mouseEntered(MouseEvent e) {
                          fireEvent(new CursorChangedEvent(new Cursor(Cursor.HAND_CURSOR)));
                      }

                      @Override
                      public void mouseExited(MouseEvent e) {
                          fireEvent(new CursorChangedEvent(new Cursor(Cursor.DEFAULT_CURSOR)));
                      }
                  });

                  documentsHelper.addContent(
                                createLocalePanel(documentLinkLabel,
                                        availableLocales(file.getPath()),
                                        // reaction to locale buttons
                                        new ActionListener() {
                                            @Override
                                            public void actionPerformed(ActionEvent e) {
                                                String lang = ((JButton)e.getSource()).getText();
                                                openFile(localizedFile(file, lang));
                                            }
                                        }));
              }
          }
      }
  }

  /**
   * The label is widened by 30 pixels. Each language gets a button, or an empty 35x26 panel when
   * its entry is "", so a language's button keeps its position in every row. The negative insets
   * shrink the button margins.
   */
  private JPanel createLocalePanel(JLabel label,
      List<String> locales, ActionListener btnActionListener) {
    Dimension prefferedSize = label.getPreferredSize();
    label.setPreferredSize(new Dimension(prefferedSize.width + 30, prefferedSize.height));
    JPanel panel = new JPanel();
    panel.setLayout(new FlowLayout(FlowLayout.LEFT));
    panel.add(label);
    for (String locale : locales) {
      if (locale.length() > 0) {
        JButton btn = new JButton(locale.toUpperCase());
        btn.setMargin(new Insets(-1, -5, -1, -5));
        btn.addActionListener(btnActionListener);
        panel.add(btn);
      } else {
        JPanel p = new JPanel();
        p.setSize(new Dimension(35, 26));
        p.setMinimumSize(new Dimension(35, 26));
        p.setPreferredSize(new Dimension(35, 26));
        panel.add(p);
      }
    }
    return panel;
  }

  /**
   * The extension checks are case-sensitive, so "A.JPG" gets the generic file icon.
   */
  private ImageIcon iconFor(final File file) {
    ImageIcon icon = null;
    if (file.getName().endsWith(".jpg")) {
      icon = IconLoader.load("/images/doctype-jpg.png");
    } else if (file.getName().endsWith(".png")) {
      icon = IconLoader.load("/images/doctype-png.png");
    } else if (file.getName().endsWith(".pdf")) {
      icon = IconLoader.load("/images/doctype-pdf.png");
    } else if (file.getName().endsWith(".xls") || file.getName().endsWith(".xlsx")) {
      icon = IconLoader.load("/images/doctype-xls.png");
    } else if (file.getName().endsWith(".doc") || file.getName().endsWith(".docx")
      || file.getName().endsWith(".rtf")) {
      icon = IconLoader.load("/images/doctype-doc.png");
    } else {
      icon = IconLoader.load("/images/doctype-file.png");
    }
    return icon;
  }

  /**
   * True when there is more than one document key, or one key with several files. Example: {A:[x]}
   * gives false and {A:[x,y]} gives true.
   */
  private boolean hasMultipleDocuments(Map<String, List<File>> fileMap) {
    if (fileMap.values().size() > 1) {
      return true;
    } else {
      for (String key : fileMap.keySet()) {
        if (fileMap.get(key).size() > 1) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Only products whose kit title is null are redrawn. Options and accessories rows are rebuilt,
   * then revalidated and repainted. A DataAccessException is logged, not shown.
   */
  @Subscribe
  public void onProductRefresh(ProductUpdateEvent event) {
    final CalculationProduct product1 = event.getData();
    if (product1 != null && product1.getKitTitle() == null) {
      invokeInEDT(new Runnable() {
        @Override
        public void run() {
          try {
            showOptions(product1);
            showAdditionalAccessories(product1);
            ui.optionsRow.revalidate();
            ui.optionsRow.repaint();
            ui.accessoriesRow.revalidate();
            ui.accessoriesRow.repaint();
          } catch (DataAccessException e) {
            log.error(e);
          }
        }
      });
    }
  }

  /**
   * Rebuilds the options row and replaces the helper's listener. The listener copies kit and
   * option selections back into this product, matching by model or title with the first match
   * winning. It then pushes the product to the header.
   */
  public void showOptions(final CalculationProduct product) throws DataAccessException {
    optionsCollapseHelper.clearAll();
    TwoColumnPanel optionsPanel = new TwoColumnPanel();
    optionsHelper.buildOptionsPanel(product.getOptions(), product.getDiscount(), optionsPanel,
        product.getSerialId(), null);
    optionsCollapseHelper.addContent(optionsPanel);

    optionsHelper.setListener(new KitOptionsListener() {
      @Override
      public void onKitToggled(OptionalKit optionalKit, boolean selected) {
        for (OptionalKit o : product.getOptionalKits()) {
          if (o.getModel().equals(optionalKit.getModel())) {
            o.setSelect(selected);
            break;
          }
        }
        ui.headerPanel.setProduct(product);
      }

      @Override
      public void onOptionsChanged(List<Option> options) {
        for (Option o : product.getOptions()) {
          for (Option opt : options) {
            if (o.getTitle().equals(opt.getTitle())) {
              o.setSelect(opt.isSelect());
              break;
            }
          }
        }
        ui.headerPanel.setProduct(product);
      }
    });
  }

  /**
   * Builds the panel before clearing, so the row is emptied only after the panel exists.
   */
  public void showProperties(Collection<ProductProperty> properties) {
    TwoColumnPanel propertiesPanel = new TwoColumnPanel();
    optionsHelper.buildPropertiesPanel(properties, propertiesPanel);
    specificationHelper.clearAll();
    specificationHelper.addContent(propertiesPanel);
  }

  /**
   * Replaces the accessories row with a panel of the product's optional kits.
   */
  public void showAdditionalAccessories(CalculationProduct product) {
    additionalAccessoriesHelper.clearAll();
    TwoColumnPanel additionalAccessoriesPanel = new TwoColumnPanel();
    optionsHelper.buildOptionalKitsPanel(product.getOptionalKits(), additionalAccessoriesPanel,
        null);
    additionalAccessoriesHelper.addContent(additionalAccessoriesPanel);
  }

  public void reset() {
    clearState();
    productHolder.requestApsSerial();
  }

  /**
   * Returns one entry per available language, in the same order. A language whose localized file
   * is missing gets "", which createLocalePanel turns into a spacer.
   */
  private List<String> availableLocales(String filePath) {
    List<String> languages = new ArrayList<String>();
    for (String language : Localization.getAvailableLanguages()) {
      if (new File(LocalizedPaths.localizedPath(filePath, language)).exists()) {
        languages.add(language);
      } else {
        languages.add("");
      }
    }
    return languages;
  }

  /**
   * Adds a language once if any file in the map exists in that language. No placeholders are
   * added, so the list can be shorter than the language list.
   */
  private List<String> availableLocalesFor(Map<String, List<File>> fileMap) {
    boolean langExist;
    List<String> languages = new ArrayList<String>();
    for (String language : Localization.getAvailableLanguages()) {
      langExist = false;
      for (List<File> files : fileMap.values()) {
        for (File file : files) {
          if (localizedFile(file, language).exists()) {
            languages.add(language);
            langExist = true;
            break;
          }
        }
        if (langExist) {
          break;
        }
      }
    }
    return languages;
  }

  private static File localizedFile(File file, String language) {
    return new File(LocalizedPaths.localizedPath(file.getPath(), language));
  }

  private String selectedPathWithoutExtension(JFileChooser chooser) {
      // Everything from the first dot of the file name onward is dropped, e.g. "/home/u/scheme.png"
      // becomes "/home/u/scheme", and saveFile adds its own suffix.
      File selected = chooser.getSelectedFile();
      String path = selected.getAbsolutePath();
      int dot = selected.getName().indexOf('.');
      // A name without a dot returns the full path unchanged.
      return dot < 0 ? path : path.substring(0, path.length() - selected.getName().length() + dot);
  }

  /**
   * filename is the source that is copied. The destination is the chosen path with its extension
   * replaced by suffix. Cancelling does nothing, and an IOException shows the folder-access
   * warning.
   */
  private void saveFile(String filename, String suffix, String finalPath) {
    JFileChooser chooser = new JFileChooser();
    chooser.setDialogTitle(Localization.translate("CalculationMainController.chooser"));
    chooser.setSelectedFile(new File(finalPath));
    if (chooser.showSaveDialog(getRootUI()) == JFileChooser.APPROVE_OPTION) {
      File file = new File(selectedPathWithoutExtension(chooser) + suffix);
      try {
        KitUtil.copyFile(file, filename);
      } catch (IOException e) {
        Dialogs.showWarning(getRootUI(),
          Localization.translate("Global.folderAccessDenied"));
      }
    }
  }

  /**
   * Copies every file into the chosen directory under its own base name, using the localized
   * source for lang. A failure warns for that file and the loop goes on.
   */
  private void saveDocuments(final Map<String, List<File>> fileMap, String lang) {
    JFileChooser chooser = new JFileChooser();
    chooser.setDialogTitle(Localization.translate("CalculationMainController.chooser"));
    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    if (chooser.showSaveDialog(getRootUI()) == JFileChooser.APPROVE_OPTION) {
      for (String document : fileMap.keySet()) {

        for (File doc : fileMap.get(document)) {
          File file = new File(chooser.getSelectedFile().getAbsolutePath() + "/" + doc.getName());
          try {
            KitUtil.copyFile(file, localizedFile(doc, lang).getAbsolutePath());
          } catch (IOException e) {
            Dialogs.showWarning(getRootUI(),
              Localization.translate("Global.folderAccessDenied"));
          }
        }
      }
    }
  }

  /**
   * Opens the canonical path with the desktop handler. A missing file is only logged. An
   * unsupported open action or any exception shows a warning.
   */
  private void openFile(File file) {
    try {
      Desktop desktop = Desktop.getDesktop();
      if (desktop.isSupported(Desktop.Action.OPEN)) {
        File openFile = new File(file.getCanonicalPath());
        if (openFile.exists()) {
          desktop.open(openFile);
        } else {
          log.error("file not exist");
        }
      } else {
        Dialogs.showWarning(getRootUI(), Localization.translate("Global.errorOpenFile"));
      }
    } catch (Exception e) {
        log.error(e);
        Dialogs.showWarning(getRootUI(),
                Localization.translate("Global.errorOpenFile"));
    }
  }

  /**
   * Framework entry point. The view must be a ComponentsPanel.
   */
  @Override
  public void init(Object view) {
    initialize((ComponentsPanel) view);
  }
}
