/*
 * Drives the kit list screen by wiring the KitsPanel buttons and title field to a vertical Box
 * holding one KitEditorModule per kit, with a vertical glue kept after the panels. Kits are added,
 * copied, renamed, removed and refilled both from button handlers and from @Subscribe handlers on
 * the event bus. Most changes end by firing a VoidPresenter, which makes onKitsChanged recompute
 * each panel's maximum height and lay the box out again. Saving turns the panels' Suite models
 * into KitBean/ProductBean trees (getCheckedKits or getAllKits) and writes them as XML to .ost
 * files, and loadFile reverses this; the proposal export also copies product documents listed by
 * the JdbcProductDao into per-kit and per-model folders. init must run first, because every other
 * method uses ui and kitsBox, which only bindUi assigns.
 */
package ru.dz.ostrov.frontend.kit.controller;

import com.thoughtworks.xstream.mapper.CannotResolveClassException;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.calculation.product.CalculationProduct;
import ru.dz.ostrov.frontend.config.Config;
import ru.dz.ostrov.frontend.config.Option;
import ru.dz.ostrov.frontend.core.annotations.Subscribe;
import ru.dz.ostrov.frontend.core.base.Controller;
import ru.dz.ostrov.frontend.core.base.ControllerBinding;
import ru.dz.ostrov.frontend.core.components.helper.AddingKitPopup;
import ru.dz.ostrov.frontend.core.components.helper.AddingKitPopupListener;
import ru.dz.ostrov.frontend.core.util.CoreUtils;
import ru.dz.ostrov.frontend.core.util.Dialogs;
import ru.dz.ostrov.frontend.core.util.DocWriter;
import ru.dz.ostrov.frontend.core.util.KitUtil;
import ru.dz.ostrov.frontend.core.util.LocalizedPaths;
import ru.dz.ostrov.frontend.core.util.XmlSerializer;
import ru.dz.ostrov.frontend.dataaccess.Constants;
import ru.dz.ostrov.frontend.dataaccess.database.JdbcLanguageDao;
import ru.dz.ostrov.frontend.dataaccess.database.JdbcProductDao;
import ru.dz.ostrov.frontend.dataaccess.db.DataAccessException;
import ru.dz.ostrov.frontend.dataaccess.db.DataDao;
import ru.dz.ostrov.frontend.dataaccess.beans.Product;
import ru.dz.ostrov.frontend.events2.ModelChangedEvent;
import ru.dz.ostrov.frontend.events2.ModelUpdateEvent;
import ru.dz.ostrov.frontend.events2.ValuesChangedEvent;
import ru.dz.ostrov.frontend.kit.KitEditorModule;
import ru.dz.ostrov.frontend.kit.beans.Kit;
import ru.dz.ostrov.frontend.kit.beans.OptionalKit;
import ru.dz.ostrov.frontend.kit.beans.Suite;
import ru.dz.ostrov.frontend.kit.beans.forXml.ContainerBean;
import ru.dz.ostrov.frontend.kit.beans.forXml.KitBean;
import ru.dz.ostrov.frontend.kit.beans.forXml.OptionalProductBean;
import ru.dz.ostrov.frontend.kit.beans.forXml.ProductBean;
import ru.dz.ostrov.frontend.kit.events.EditorPresenter;
import ru.dz.ostrov.frontend.kit.events.EditorStatePresenter;
import ru.dz.ostrov.frontend.kit.events.ObjectListPresenter;
import ru.dz.ostrov.frontend.kit.events.ObjectListViewPresenter;
import ru.dz.ostrov.frontend.kit.events.StringListPresenter;
import ru.dz.ostrov.frontend.kit.events.VoidPresenter;
import ru.dz.ostrov.frontend.kit.ui.KitPanel;
import ru.dz.ostrov.frontend.kit.ui.KitsPanel;
import ru.dz.ostrov.frontend.kit.ui.SaveDialog;
import ru.dz.ostrov.frontend.panels2.ProgressDialog;

/**
 * Контроллер группы для работы с интерфейсом комплектов.
 *
 */
@ControllerBinding(uiClass = KitsPanel.class)
public class KitController extends Controller {

    /**
     * Shared by all instances; used for failures that are only logged, such as background reset
     * errors and file close errors.
     */
    private static Log log = LogFactory.getLog(KitController.class);

    /**
     * Assigned once in bindUi; every handler reads the button panel and gradient panel through it.
     */
    KitsPanel ui;

    /**
     * Контейнер для размещения комплектов
     */
    Box kitsBox;

    /**
     * Supplies product documents, products by model and product properties for the export, load
     * and picker paths.
     */
    DataDao dataSource = new JdbcProductDao();

    /**
     * Converts a ContainerBean to and from XML, both for .ost files written by writeKits and for
     * files read by loadFile.
     */
    private XmlSerializer<ContainerBean> containerLoader = new XmlSerializer<ContainerBean>(ContainerBean.class);

    /**
     * Фильтр для файла ost
     */
    FileFilter ostFilter = new javax.swing.filechooser.FileFilter() {
        // Directories are accepted as well, so that the chooser can still navigate into folders
        // while the filter is active.
        public boolean accept(File file) {
            String filename = file.getName();
            return filename.endsWith(".ost") || file.isDirectory();
        }

        public String getDescription() {
            return "*.ost";
        }
    };

    /**
     * Адаптер для связи интерфейса с логикой
     *
     * @param ui разметка
     */
    public void bindUi(KitsPanel ui) {
        this.ui = ui;

        // A vertical BoxLayout lets kitsBox fill the panel's width and stack under any earlier
        // children.
        ui.gradientPanel.setLayout(new BoxLayout(ui.gradientPanel, BoxLayout.Y_AXIS));

        // initialize container for kits
        kitsBox = Box.createVerticalBox();
        // The glue is added first, and every later kit is inserted at index 0 or just after
        // another panel, so it stays last and takes up the spare height below the kits. Because of
        // it the component count is one more than the number of kits.
        Component verticalGlue = Box.createVerticalGlue();
        kitsBox.add(verticalGlue);
        ui.gradientPanel.add(kitsBox);

        // The master check box copies its state onto every kit panel; new panels also take this
        // state when they are created.
        ui.buttonsPanel.checkBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                for (Component component : kitsBox.getComponents()) {
                    if (component instanceof KitEditorModule) {
                        KitEditorModule kPanel = (KitEditorModule) component;
                        kPanel.setSelected(ui.buttonsPanel.checkBox.isSelected());
                    }
                }
            }
        });

        ui.buttonsPanel.delButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // hasSelectedKit is checked first, so the confirmation question only appears when
                // at least one panel would actually be removed.
                if (hasSelectedKit() &&
                        Dialogs.confirmMessage(getRootUI(), Localization.translate("KitController.deleteAllKitsQuestion"))) {

                    // getComponents returns an array snapshot, so removing panels inside the loop
                    // does not disturb the iteration.
                    for (Component component : kitsBox.getComponents()) {
                        if (component instanceof KitEditorModule) {
                            KitEditorModule kPanel = (KitEditorModule) component;
                            if (kPanel.isSelected()) {
                                kitsBox.remove(kPanel);
                            }
                        }
                    }
                    // Triggers onKitsChanged, which revalidates and repaints the box after the
                    // removals.
                    fireEvent(new VoidPresenter());
                }
            }
        });

        // Collapses selected kits by hiding their whole panels; the matching uncollapse handler
        // below shows them again.
        ui.buttonsPanel.colButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                for (Component component : kitsBox.getComponents()) {
                    if (component instanceof KitEditorModule) {
                        KitEditorModule kPanel = (KitEditorModule) component;
                        if (kPanel.isSelected()) {
                            kPanel.setVisible(false);
                        }
                    }
                }
                fireEvent(new VoidPresenter());
            }
        });

        ui.buttonsPanel.uncolButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                for (Component component : kitsBox.getComponents()) {
                    if (component instanceof KitEditorModule) {
                        KitEditorModule kPanel = (KitEditorModule) component;
                        if (kPanel.isSelected()) {
                            kPanel.setVisible(true);
                        }
                    }
                }
                fireEvent(new VoidPresenter());
            }
        });

        // Resets discounts on selected kits on a background thread while a modal progress dialog
        // runs from 0 to 100.
        ui.buttonsPanel.resetButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
              // The dialog is modal, so setVisible below blocks this handler until the worker
              // disposes the dialog.
              ProgressDialog dialog = new ProgressDialog(getRootUI(), true);
              dialog.addWindowListener(new WindowAdapter() {
                // The worker starts only once the window has opened; starting it earlier could
                // dispose the dialog before it is shown and leave setVisible blocked.
                public void windowOpened(WindowEvent windowEvent) {
                  dialog.progressBar.setMaximum(100);
                  dialog.progressBar.setMinimum(0);
                  Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                      // One is subtracted for the trailing glue, so the divisor is the number of
                      // kit panels.
                      double allCount = kitsBox.getComponentCount() - 1;
                      double curIndex = 0;
                      for (final Component component : kitsBox.getComponents()) {
                        curIndex += 1;
                        // Example: with four kits allCount is 4, and the second component gives (2
                        // / 4) * 100 = 50.
                        final int value = (int) ((curIndex / allCount) * 100);
                        try {
                          // Each panel is reset and the bar updated on the event dispatch thread;
                          // invokeAndWait makes the worker wait for each step, so the bar follows
                          // the work.
                          SwingUtilities.invokeAndWait(new Runnable() {
                            @Override
                            public void run() {
                              if (component instanceof KitEditorModule) {
                                KitEditorModule kPanel = (KitEditorModule) component;
                                if (kPanel.isSelected()){
                                    kPanel.resetDiscounts();
                                }
                              }
                              dialog.progressBar.setValue(value);
                            }
                          });
                        } catch (Exception e) {
                          // A failed step is only logged and the loop goes on with the next
                          // component.
                          log.error(e.getMessage(), e);
                        }
                      }
                      // Disposing the dialog ends the modal setVisible call in the button handler.
                      SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                          dialog.dispose();
                        }
                      });
                    }
                  }, "reset-discounts-thread-" + new Date().getTime());
                  // As a daemon the worker does not keep the JVM alive if the application exits
                  // during the reset.
                  t.setDaemon(true);
                  t.start();
                }
              });

                dialog.setLocationRelativeTo(getRootUI());
              dialog.setVisible(true);
            }
        });

        ui.buttonsPanel.addKitButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                addKit();
            }
        });

        ui.buttonsPanel.titleKitField.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent keyEvent) {
                // Enter in the title field adds a kit just like the add button, then moves focus
                // away, which runs focusLost and brings the placeholder back if the field is
                // blank.
                if(keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
                    addKit();
                    ui.buttonsPanel.titleKitField.transferFocus();
                }
            }
        });
        
        // The title field starts by showing the grey placeholder text, which addKit treats as an
        // empty title.
        showTitlePlaceholder();
        ui.buttonsPanel.titleKitField.addMouseMotionListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent mouseEvent) {
                clearTitlePlaceholder();
            }
        });

        ui.buttonsPanel.titleKitField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent focusEvent) {
                // Blank input on focus loss brings the placeholder back; typed text is kept.
                if(CoreUtils.isBlank(ui.buttonsPanel.titleKitField.getText())) {
                    showTitlePlaceholder();
                }
            }

            public void focusGained(FocusEvent focusEvent) {
                clearTitlePlaceholder();
            }
        });

        // Builds the export dialog: the OST and DOC check boxes plus one row of file-type check
        // boxes per document name found in the products of the checked kits.
        ui.buttonsPanel.createTKPButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                final SaveDialog dialog = new SaveDialog(getRootUI(), true);
                dialog.setResizable(true);
                List<KitBean> kitBeans = getCheckedKits();

                // Without a checked kit that has products there is nothing to export, so no dialog
                // is shown.
                if (kitBeans.size() == 0) {
                    Dialogs.showWarning(getRootUI(), Localization.translate("KitController.noKitsCheckedToSave"));
                    return;
                }

                // Maps each product model to the document map from the data source (document name
                // to file paths); each model is queried only once, however many kits hold it.
                final Map<String, Map<String, List<String>>> documents = new HashMap<String, Map<String, List<String>>>();
                for (KitBean kitBean : kitBeans) {
                    List<ProductBean> productBeans = kitBean.getProductBeans();
                    for (ProductBean productBean : productBeans) {
                      if(!documents.containsKey(productBean.getModel())) {
                          try {
                            documents.put(productBean.getModel(), dataSource.mapDocuments(productBean.getModel()));
                          } catch (Exception e) {
                            // A failed query is reported and the model is left out of the map, so
                            // its documents are neither offered nor exported.
                            Dialogs.showError(getRootUI(), e);
                          }
                      }
                    }
                }

                // Collects, per document name, the distinct upper-case file extensions across all
                // models; these become the check box labels.
                Map<String, List<String>> docValue = new HashMap<String, List<String>>();

                for (Map<String, List<String>> map : documents.values()) {
                    for (String docName : map.keySet()) {
                        for (String doc : map.get(docName)) {
                            if (!docValue.containsKey(docName)) {
                                // Example: "spec.v2.pdf" splits into three parts and gives "PDF";
                                // a path with no dot gives one part and is skipped.
                                String[] split = doc.split("[.]");
                                if (split.length > 1) {
                                    String end = split[split.length-1].toUpperCase();
                                    List<String>list = new ArrayList<String>();
                                    list.add(end);
                                    docValue.put(docName, list);
                                }
                            } else {
                                String[] split = doc.split("[.]");
                                if (split.length > 1) {
                                    String end = split[split.length-1].toUpperCase();
                                    if(!docValue.get(docName).contains(end)) {
                                        docValue.get(docName).add(end);
                                    }
                                }
                            }
                        }
                    }
                }

                // Holds the document name to extensions choice that is currently checked; it
                // starts from the stored settings and is then kept in step by the check box
                // listeners.
                final Map<String, List<String>> selectedDocs = new HashMap<String, List<String>>();
                dialog.optionsPanel.addToColumn(1, new JLabel(Localization.translate("KitController.selectedKits")));
                Box ostDocBox = Box.createHorizontalBox();
                final JCheckBox ost = new JCheckBox("OST");
                ost.setMinimumSize(new Dimension(60, ost.getMinimumSize().height));
                ost.setPreferredSize(new Dimension(60, ost.getPreferredSize().height));

                final JCheckBox docBox = new JCheckBox("DOC");
               docBox.setMinimumSize(new Dimension(60, docBox.getMinimumSize().height));
               docBox.setPreferredSize(new Dimension(60, docBox.getPreferredSize().height));

                ostDocBox.add(ost);
                ostDocBox.add(docBox);
                ostDocBox.add(Box.createHorizontalGlue());
                dialog.optionsPanel.addToColumn(2, ostDocBox);

                // OST and DOC choices are read from and written back to Config, so the dialog
                // reopens with the last choice.
                ost.setSelected(Config.getInstance().getBoolean(Option.ostCheckBoxSelected));
                ost.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent actionEvent) {
                        Config.getInstance().setValue(Option.ostCheckBoxSelected, ost.isSelected());
                    }
                });

               docBox.setSelected(Config.getInstance().getBoolean(Option.rtfCheckBoxSelected));
               docBox.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent actionEvent) {
                        Config.getInstance().setValue(Option.rtfCheckBoxSelected, docBox.isSelected());
                    }
                });


                for (String docName : docValue.keySet()) {
                    dialog.optionsPanel.addToColumn(1, new JLabel(Localization.translate(docName)));
                    Box box = Box.createHorizontalBox();
                    for (String end : docValue.get(docName)) {
                        // Settings key per document type, e.g. document name "Manual" and
                        // extension "PDF" give "Manual|PDF".
                        final String optionKey = docName + "|" + end;
                        final JCheckBox checkBox = new JCheckBox(end);
                        checkBox.setMinimumSize(new Dimension(60, checkBox.getMinimumSize().height));
                        checkBox.setPreferredSize(new Dimension(60, checkBox.getPreferredSize().height));

                        // Each toggle stores the new state and adds or removes the extension in
                        // selectedDocs; a document name whose list becomes empty is removed, so an
                        // empty map means no document is chosen.
                        checkBox.addActionListener(new ActionListener() {
                            public void actionPerformed(ActionEvent actionEvent) {
                                boolean selected = checkBox.isSelected();
                              Config.getInstance().setValue(optionKey, selected);

                              if(selected) {
                                    if(selectedDocs.containsKey(docName)){
                                        if(!selectedDocs.get(docName).contains(end)) {
                                            selectedDocs.get(docName).add(end);
                                        }
                                    } else {
                                        List<String> list = new ArrayList<String>();
                                        list.add(end);
                                        selectedDocs.put(docName, list);
                                    }
                                } else {
                                    if(selectedDocs.containsKey(docName)) {
                                        if(selectedDocs.get(docName).contains(end)) {
                                            selectedDocs.get(docName).remove(end);
                                            if(selectedDocs.get(docName).size() == 0) {
                                                selectedDocs.remove(docName);
                                            }
                                        }
                                    }
                                }
                            }
                        });

                        // The stored value is parsed with Boolean.valueOf, so only "true" in any
                        // letter case checks the box; checked boxes are entered into selectedDocs
                        // at once, matching what the listener would do.
                        Boolean selected = Boolean.valueOf(Config.getInstance().getString(optionKey, "true", ""));
                        checkBox.setSelected(selected);
                        if (selected) {
                            if(selectedDocs.containsKey(docName)){
                                if(!selectedDocs.get(docName).contains(end)) {
                                    selectedDocs.get(docName).add(end);
                                }
                            } else {
                                List<String> list = new ArrayList<String>();
                                list.add(end);
                                selectedDocs.put(docName, list);
                            }
                        }
                        box.add(checkBox);
                    }
                    box.add(Box.createHorizontalGlue());
                    dialog.optionsPanel.addToColumn(2,box);
                }

                dialog.saveButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent actionEvent) {
                        // Something must be chosen: a document type, the OST file or the DOC file.
                        if(selectedDocs.isEmpty() && !ost.isSelected() && !docBox.isSelected()) {
                            Dialogs.showWarning(getRootUI(), Localization.translate(
                                  "KitController.noDocsCheckedToSave"));
                        } else {
                                // The options dialog is closed before the folder chooser opens;
                                // the values it gathered live on in the final maps captured here.
                                dialog.dispose();
                                JFileChooser fc = new JFileChooser();
                                Config cfg = Config.getInstance();
                                String s = cfg.getString(Option.path_for_save);
                                // The chooser opens in the last export folder, but only when that
                                // folder still exists.
                                if (!CoreUtils.isBlank(s)) {
                                    File d = new File(s);
                                    if (d.exists()) {
                                        fc.setCurrentDirectory(d);
                                    }
                                }

                                fc.setDialogTitle(Localization.translate("ButtonsPanel.createTKPButton.text"));
                                fc.setSelectedFile(new File("./"));
                                fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

                                if (fc.showSaveDialog(getRootUI()) == JFileChooser.APPROVE_OPTION) {
                                    boolean returnVal = true;
                                    File folder = fc.getSelectedFile();
                                    // listFiles returns null when the folder cannot be listed,
                                    // hence the empty array fallback below.
                                    File[] ostFiles = folder.listFiles( new FilenameFilter() {
                                        public boolean accept(File file, String s) {
                                            return s.endsWith(".ost");
                                        }});
                                    // The loop asks at most once: if any .ost file already exists,
                                    // one confirmation decides whether to go on.
                                    for (File file : ostFiles != null ? ostFiles : new File[0]) {
                                        returnVal = Dialogs.confirmMessage(getRootUI(),
                                                Localization.translate("KitController.kitFilesExist"));
                                        break;
                                    }
                                    if(returnVal) {
                                        // The folder is remembered only when the export goes
                                        // ahead.
                                        cfg.setValue(Option.path_for_save, folder.getAbsoluteFile());
                                        try {
                                            // Both outputs share the name "complete_" followed by
                                            // day, month and year, a space, then hour and minute,
                                            // with underscores between the other parts.
                                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd_MM_yyyy HH_mm");
                                            String basePath = folder.getAbsolutePath()  + "/"
                                                    + "complete" + "_" + simpleDateFormat.format(new Date());
                                            if(ost.isSelected()) {
                                                saveCheckedKits(new File(basePath + ".ost"));
                                            }
                                            // DOC errors have their own catch, so a failed DOC
                                            // write is reported and the document export still
                                            // runs.
                                            try {
                                                if(docBox.isSelected()) {
                                                    DocWriter.write(basePath + ".doc", getCheckedKits());
                                                }
                                            } catch (Exception e) {
                                                log.error(e.getMessage(), e);
                                                Dialogs.showErrorWithTitle(getRootUI(),
                                                        Localization.translate("KitController.kitSaveError"), e);
                                            }
                                            // Copies the chosen document types; it returns at once
                                            // when selectedDocs is empty, for instance when only
                                            // OST or DOC was chosen.
                                            exportDocuments(folder, documents, selectedDocs);
                                        } catch (Exception e) {
                                            // Reached by failures of the OST write or of the
                                            // document export, and reported as a folder access
                                            // problem.
                                            Dialogs.showErrorMessage(getRootUI(),
                                                    Localization.translate("Dialogs.error1"),
                                                    Localization.translate("Global.folderAccessDenied"), e);
                                        }
                                    }
                                }
                        }
                    }
                });

                // Minimum, preferred, maximum and current height are all set to the first options
                // component's minimum height plus 110 pixels, which fixes the dialog's height
                // while keeping its width.
                dialog.setMinimumSize(new Dimension(dialog.getWidth(),
                        (int)(dialog.optionsPanel.getComponent(0).getMinimumSize().getHeight() + 110)));
                dialog.setPreferredSize(new Dimension(dialog.getWidth(),
                        (int)(dialog.optionsPanel.getComponent(0).getMinimumSize().getHeight() + 110)));
                dialog.setMaximumSize(new Dimension(dialog.getWidth(),
                        (int)(dialog.optionsPanel.getComponent(0).getMinimumSize().getHeight() + 110)));
                dialog.setSize(new Dimension(dialog.getWidth(), (int)
                        (dialog.optionsPanel.getComponent(0).getMinimumSize().getHeight() + 110)));

                Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
                Dimension windowSize = dialog.getSize();
                // Centres the dialog on the screen; Math.max keeps the corner on screen when the
                // dialog is larger than the screen.
                int windowX = Math.max(0, (screenSize.width  - windowSize.width ) / 2);
                int windowY = Math.max(0, (screenSize.height - windowSize.height) / 2);
                dialog.setLocation(windowX, windowY);
                dialog.setVisible(true);
            }
        });

        ui.buttonsPanel.downloadButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                // Loading replaces every current kit, so confirmation is only asked when there are
                // kits to lose.
                if(getAllKits().size() > 0) {
                    if(!Dialogs.confirmMessage(getRootUI(), Localization.translate("KitController.loadFileConfirm"))) {
                        return;
                    }
                }

                JFileChooser fc = new JFileChooser();
                fc.setDialogTitle(Localization.translate("ButtonsPanel.downloadButton.text"));
                fc.addChoosableFileFilter(ostFilter);

                if (fc.showOpenDialog(getRootUI()) == JFileChooser.APPROVE_OPTION) {
                    // removeAll also drops the glue, so it is added back before loadFile inserts
                    // panels at index 0 ahead of it. If the file does not exist, loadFile adds
                    // nothing and the list stays empty.
                    kitsBox.removeAll();
                    kitsBox.add(verticalGlue);
                    File file = fc.getSelectedFile();
                    // A name typed without the extension gets ".ost" appended, e.g. "kits" becomes
                    // "kits.ost".
                    if (!file.getName().endsWith(".ost")) {
                        file = new File(fc.getSelectedFile().getAbsolutePath() + ".ost");
                    }
                    loadFile(file);
                }
            }
        });

        ui.buttonsPanel.saveKitsButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveKits();
            }
        });

    }

    /**
     * Reads an .ost file and inserts one KitEditorModule per stored kit, filling them with
     * products looked up by model; the work is handed to invokeInEDT because it creates and adds
     * Swing components.
     */
    public void loadFile(final File file) {
      invokeInEDT(new Runnable() {
        @Override
        public void run() {
          try {
            if (file.exists()) {
              // The master check box is cleared first, so every loaded panel starts unselected.
              ui.buttonsPanel.checkBox.setSelected(false);
              ContainerBean containerBean;
              try (FileInputStream in = new FileInputStream(file)) {
                  containerBean = containerLoader.fromXml(in);
              }
              List<KitBean> kitBeans = containerBean.getKitBeans();
              if(kitBeans.size() > 0) {
                  // The list is reversed in place and each kit is then inserted at index 0, which
                  // restores file order. Example: A, B, C become C, B, A, and inserting at the
                  // front gives C, then B C, then A B C.
                  Collections.reverse(kitBeans);
                  // One lookup gives the products for all models of all kits, before any panel is
                  // built.
                  Map<String, Product> textItems = dataSource.mapProductsByModel(kitBeans);
                  for (KitBean kitBean : kitBeans) {
                      KitEditorModule kitEditorModule = new KitEditorModule();
                      kitsBox.add(kitEditorModule, 0);
                      kitEditorModule.setSelected(ui.buttonsPanel.checkBox.isSelected());
                      kitEditorModule.importKit(kitBean, textItems);
                      // The maximum height is pinned to the panel's current height so that the
                      // vertical box does not stretch the kit panels over the spare space.
                      kitEditorModule.setMaximumSize(
                              new Dimension(((KitPanel) kitEditorModule.getUIComponent()).getMaximumSize().width,
                                      kitEditorModule.getHeight()));
                      kitEditorModule.setOpaque(false);
                  }
              }
            }
          } catch (CannotResolveClassException e) {
              // An XML element naming an unknown class only gets an error dialog; the file is not
              // copied in this case.
              Dialogs.showError(getRootUI(), e);
          } catch (Exception e) {
              Dialogs.showError(getRootUI(), e);
              try {
                  // The file that failed to load is copied to the kit copy file (copyFile takes the
                  // destination first). Failures of the copy are only logged.
                  KitUtil.copyFile(new File(Constants.KIT_TMP_COPY_FILE), file.getAbsolutePath());
              } catch (IOException ex) {
                  log.error(ex);
              }
          }
          // Fired whether the load succeeded or not, so the layout is always recalculated.
          fireEvent(new VoidPresenter());
        }
      });
    }

    /**
     * Adds an empty kit at the top of the list, titled from the title field or the default name
     * when the field is blank or still shows the placeholder.
     */
    private void addKit() {
        String title = ui.buttonsPanel.titleKitField.getText().trim();
        // The placeholder text counts as no input, so clicking add without typing gives the
        // default name.
        if(CoreUtils.isBlank(title) || Localization.translate("ButtonsPanel.titleKitField.text").equals(title)) {
            title = Localization.translate("AddingKitPopupContentHelper.newComplect");
        }

        // Default names get a number suffix when taken; a taken custom name gives null and nothing
        // is added.
        title = uniqueTitle(title);
        if(title == null) {
            Dialogs.showWarning(getRootUI(), Localization.translate("KitController.kitNameExist"));
            return;
        }

        KitEditorModule kitEditorModule = new KitEditorModule();
        // Index 0 puts the new kit first, above the earlier kits and the glue.
        kitsBox.add(kitEditorModule, 0);
        kitEditorModule.setSelected(ui.buttonsPanel.checkBox.isSelected());
        kitEditorModule.setSuite(new Suite(title));
        kitEditorModule.setOpaque(false);
        // Resets the field to the placeholder once the kit has been added.
        showTitlePlaceholder();

        fireEvent(new VoidPresenter());
    }

    /**
     * Reads the panel selection (isSelected), which is what the delete handler removes by.
     */
    private boolean hasSelectedKit() {
        for (Component component : kitsBox.getComponents()) {
            if (component instanceof KitEditorModule && ((KitEditorModule) component).isSelected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Exact, case-sensitive match against every panel title.
     */
    private boolean hasKitTitle(String newTitle) {
        for(Component component : kitsBox.getComponents()) {
            if(component instanceof KitEditorModule &&
                    ((KitEditorModule) component).getTitle().equals(newTitle)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives a free kit title by recursion: a taken default name becomes "name (1)", and a taken
     * "name (n)" becomes "name (n+1)". Any other taken title gives null. Example: with "name" and
     * "name (1)" present, "name" goes to "name (1)", then to "name (2)", which is free and
     * returned.
     */
    private String uniqueTitle(String title) {
        for(Component component : kitsBox.getComponents()) {
            if(component instanceof KitEditorModule &&
                    ((KitEditorModule) component).getTitle().equals(title)) {
                if(title.equals(Localization.translate("AddingKitPopupContentHelper.newComplect"))) {
                  return uniqueTitle(title + " (1)");
                }
                else if(title.matches(Localization.translate("AddingKitPopupContentHelper.newComplect") + " \\([0-9]+\\)")) {
                    // The text between the last "(" and the closing ")" is the number; BigInteger
                    // adds one for any length of digits without overflow.
                    String number = title.substring(title.lastIndexOf('(') + 1, title.length() - 1);
                  return uniqueTitle(Localization.translate("AddingKitPopupContentHelper.newComplect") + " ("
                          + new BigInteger(number).add(BigInteger.ONE) + ")");
                } else {
                    return null;
                }
            }
        }
        return title;
    }

    /**
     * Сохраняет комплекты в документ.
     * @return true, если все успешно, false в противном случае.
     */
    private boolean saveKits() {
        // Only checked kits that hold at least one product are written.
        List<KitBean> kitBeans = getCheckedKits();

        if (kitBeans.size() == 0) {
            Dialogs.showWarning(getRootUI(), Localization.translate("KitController.noKitsCheckedToSave"));
            return false;
        }
        
        // getAllKits also counts kits without products, so a checked but empty kit also causes
        // this confirmation.
        if(getAllKits().size() > kitBeans.size()) {
            if(!Dialogs.confirmMessage(getRootUI(), Localization.translate("KitController.notSelectedKitsWarning"))) {
                return false;
            }
        }

        boolean returnVal = true;
        JFileChooser fc = new JFileChooser();
        fc.setDialogTitle(Localization.translate("ButtonsPanel.saveKitsButton.text"));

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd_MM_yyyy HH_mm");
        // The suggested name uses the same date pattern as the proposal export, in the working
        // directory.
        fc.setSelectedFile(new File("./complete_" + simpleDateFormat.format(new Date()) + ".ost"));
        fc.addChoosableFileFilter(ostFilter);
        if (fc.showSaveDialog(getRootUI()) == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            if (!file.getName().endsWith(".ost")) {
                file = new File(fc.getSelectedFile().getAbsolutePath() + ".ost");
            }

            try{
                // returnVal stays true when the chooser is cancelled, so false only means a
                // refused confirmation or a failed write.
                returnVal = writeKits(kitBeans, returnVal, file);
            } catch (IOException e) {
                returnVal = false;
                Dialogs.showErrorWithTitle(getRootUI(), Localization.translate("Global.folderAccessDenied"), e);
            } 
        }
        return returnVal;
    }

    /**
     * Serializes the kits with the language data version date into a ContainerBean and writes the
     * XML as UTF-8, replacing the file's content. It returns the given flag, or false when writing
     * failed; failures are shown in a dialog rather than passed on.
     */
    private boolean writeKits(List<KitBean> kitBeans, boolean returnVal, File file) throws IOException {
        ContainerBean containerBean = new ContainerBean(kitBeans);
        try {
            // If the version cannot be read, the error is shown and the file is still written,
            // without the version.
            containerBean.setVersion(new JdbcLanguageDao().getVersionDate());
        } catch (Exception e) {
            Dialogs.showError(getRootUI(), e);
        }
        String xmlString = containerLoader.toXml(containerBean);
        FileOutputStream out = null;
        try {
            if (!file.exists()) {
                // Missing parent folders are created before the file itself.
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            out = new FileOutputStream(file);
            // Writing explicit UTF-8 bytes keeps the file encoding independent of the platform
            // default.
            out.write(xmlString.getBytes("UTF-8"));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            Dialogs.showErrorWithTitle(getRootUI(), Localization.translate("KitController.kitSaveError"), e);
            returnVal = false;
        } finally {
            // out stays null if the stream could not be opened, so only an opened stream is closed
            // here.
            if (out != null){
                try {
                    out.close();
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
            }
        }
        return returnVal;
    }

    /**
     * Writes the checked, non-empty kits; the success flag from writeKits is dropped, and failures
     * only appear as dialogs.
     */
    public void saveCheckedKits(File file) throws IOException {
        writeKits(getCheckedKits(), true, file);
    }

    /**
     * Like saveCheckedKits, but includes unchecked kits and kits without products.
     */
    public void saveAllKits(File file) throws IOException {
        writeKits(getAllKits(), true, file);
        
    }

    /**
     * Копирует выбранные документы продуктов отмеченных комплектов в папку.
     */
    public void exportDocuments(File folder,
                                Map<String, Map<String, List<String>>> documents,
                                Map<String, List<String>> selectedDocs) throws IOException, DataAccessException {
        // Nothing is copied and no folders are made when no document type is selected.
        if (selectedDocs.size() <= 0) return;
          // The checked kits are read again here; a model missing from documents gets its folder
          // but no files.
          List<KitBean> kitBeans = getCheckedKits();
          for (KitBean kitBean : kitBeans) {
              File kitFolder = new File(folder, kitBean.getTitle());
              // The kit title becomes a folder name, so titles that resolve outside the chosen
              // folder, such as ones containing "..", are logged and skipped.
              if (!isInsideFolder(folder, kitFolder)) {
                  log.error("Kit folder is outside of export folder: " + kitBean.getTitle());
                  continue;
              }
              kitFolder.mkdirs();
              List<ProductBean> productBeans = kitBean.getProductBeans();
              for (ProductBean productBean : productBeans) {
                  String model = productBean.getModel();
                  // Both path separators in the model become underscores, e.g. "AB/12\x" gives
                  // "AB_12_x", so one model is one folder level.
                  String safeModel = model.replaceAll("\\\\", "_");
                  safeModel = safeModel.replaceAll("\\/", "_");
                  File modelFolder = new File(kitFolder, safeModel);
                  if (!isInsideFolder(kitFolder, modelFolder)) {
                      log.error("Model folder is outside of kit folder: " + model);
                      continue;
                  }
                  modelFolder.mkdirs();
                  // documents is keyed by the original model, not by the changed folder name.
                  Map<String, List<String>> stringListMap = documents.get(model);
                  if (stringListMap == null) {
                      continue;
                  }
                  for(String name : stringListMap.keySet()) {
                      for(String path : stringListMap.get(name)) {
                          if(selectedDocs.containsKey(name)) {
                              String[] split = path.split("[.]");
                              if(split.length > 1) {
                                  String end = split[split.length-1].toUpperCase();
                                  if(selectedDocs.get(name).contains(end)) {
                                      // Document paths are resolved under "../../files/", relative
                                      // to the working directory, and passed to LocalizedPaths to
                                      // pick the localized file.
                                      String localeFileName = LocalizedPaths.findLocalizedPath("../../files/" + path);
                                      File src = new File(localeFileName);
                                      // The copy is named translated document name, underscore,
                                      // model, then the extension in upper case, e.g.
                                      // "Manual_AB_12_x.PDF".
                                      File dst = new File(modelFolder, Localization.translate(name) + "_" + safeModel +  "." + end);
                                      // Missing source files are skipped without any message.
                                      if(src.exists()) {
                                          KitUtil.copyFile(dst, src.getAbsolutePath() );
                                      }
                                  }
                              }
                          }
                      }
                 }
              }
          }
    }

    /**
     * Canonical paths resolve "..", "." and symbolic links before the comparison. The added
     * separator keeps "/out/kits2" from counting as inside "/out/kits", and it also makes a child
     * equal to the base, such as a title of ".", return false.
     */
    private static boolean isInsideFolder(File base, File child) throws IOException {
        String basePath = base.getCanonicalPath();
        String childPath = child.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return childPath.startsWith(prefix);
    }

    /**
     * Shows the placeholder in grey; clearTitlePlaceholder recognises it by its text alone.
     */
    private void showTitlePlaceholder() {
        ui.buttonsPanel.titleKitField.setText(Localization.translate("ButtonsPanel.titleKitField.text"));
        ui.buttonsPanel.titleKitField.setForeground(new Color(187, 188, 186));
    }

    private void clearTitlePlaceholder() {
        // The text is cleared only while it is exactly the placeholder, so typed titles survive
        // focus changes.
        if (Localization.translate("ButtonsPanel.titleKitField.text").equals(ui.buttonsPanel.titleKitField.getText().trim())) {
            ui.buttonsPanel.titleKitField.setText("");
            ui.buttonsPanel.titleKitField.setForeground(new Color(0, 0, 0));
        }
    }

    /**
     * Колбек, выполняемый после любого события над комплектом.<br/>
     * @param presenter событие
     */
    @Subscribe
    public void onKitsChanged(VoidPresenter presenter) {
        // Collapsed kits, whose table panel is hidden, get a maximum height of 6 pixels; the
        // others are pinned to their current height, so the vertical box never stretches panels
        // into the spare space.
        for (Component component : kitsBox.getComponents()) {
            if (component instanceof KitEditorModule) {
                KitEditorModule kitEditorModule = (KitEditorModule)component;
                if(!((KitPanel)kitEditorModule.getUIComponent()).tablePanel.isVisible()) {
                    kitEditorModule.setMaximumSize(
                            new Dimension(((KitPanel)kitEditorModule.getUIComponent()).getMaximumSize().width, 6));
                } else {
                    kitEditorModule.setMaximumSize(new Dimension(((KitPanel)kitEditorModule.getUIComponent()).getMaximumSize().width,
                            kitEditorModule.getHeight()));
                }
            }
        }
        // The sizes are applied at once through revalidate and repaint, and doLayout on both
        // containers updates positions straight away, without waiting for a queued layout pass.
        kitsBox.revalidate();
        kitsBox.repaint();

        ui.gradientPanel.doLayout();
        kitsBox.doLayout();
    }

    /**
     * Колбек, выполняемый, когда комплект удаляют
     * @param presenter событие
     */
    @Subscribe
    public void onKitRemoved(EditorStatePresenter presenter) {
        // The event data is the panel to remove; the VoidPresenter then updates the layout.
        kitsBox.remove(presenter.getData());
        fireEvent(new VoidPresenter());
    }

    /**
     * Колбек, выполняемый, когда комплект копируют.
     * @param presenter событие
     */
    @Subscribe
    public void onKitCopied(EditorPresenter presenter) {
        // The copy is placed directly after the source panel, gets its Suite, and takes the master
        // check box state.
        KitEditorModule module = new KitEditorModule();
        kitsBox.add(module, kitsBox.getComponentZOrder(presenter.getData()) + 1);
        module.setSelected(ui.buttonsPanel.checkBox.isSelected());
        module.setOpaque(false);
        module.setSuite(presenter.getData().getSuite());
        Integer number = 0;
        // The base title is the part before " - <copy> ", so copying a copy numbers from the
        // original title.
        String title = presenter.getData().getTitle().split(" - " + Localization.translate("KitController.copy") + " ")[0];
        for (Component component : kitsBox.getComponents()) {
            if (component instanceof KitEditorModule) {
                String[] s = ((KitEditorModule)component).getTitle().split(" - " 
                        + Localization.translate("KitController.copy") + " ");

                // Every panel whose base title contains this base is checked, and the highest
                // numeric copy number among them is kept. Example: "Kit", "Kit - copy 1" and "Kit
                // - copy 3" give 3, so the new copy is "Kit - copy 4".
                if ((s[0].contains(title))) {
                    try {
                        if ((s.length > 1) && (number < Integer.valueOf(s[1])) ) {
                            number = Integer.valueOf(s[1]);
                        }
                    } catch (NumberFormatException e) {}
                }
            }
        }

        module.setTitle(title + " - " + Localization.translate("KitController.copy") + " " + ++number);

        fireEvent(new VoidPresenter());
    }

    /**
     * Колбек, выполняемый, когда нужно показать выбор комплекта для продукта.
     * @param presenter событие
     */
    @Subscribe
    public void onKitPickerRequested(ObjectListPresenter presenter) {
        // Layout of the event data: 0 is the popup, 1 the product (a Product or a Kit), 2 the
        // current kit title, and when present 3 the options and 4 the optional kits.
        List<Object> objs = presenter.getData();
        List<ru.dz.ostrov.frontend.kit.beans.Option> options = null;
        List<OptionalKit> optionalKits = null;

        // With only three entries the option lists stay null, and showKitPicker then uses plain
        // addProduct.
        if (objs.size() > 3) {
            options = (List<ru.dz.ostrov.frontend.kit.beans.Option>)objs.get(3);
            optionalKits = (List<OptionalKit>)objs.get(4);
        }

        showKitPicker((AddingKitPopup)objs.get(0),
                objs.get(1),
                (String)objs.get(2),
                options,
                optionalKits);
    }

    @Subscribe
    public void onDiscountsChanged(ValuesChangedEvent event){
      // The changed discount values go to every kit panel, each of which is then laid out and
      // repainted.
      for(Component component : kitsBox.getComponents()) {
        if(component instanceof KitEditorModule) {
          ((KitEditorModule) component).applyDiscounts(event.getData());
          ((KitEditorModule) component).revalidate();
          component.repaint();
        }
      }
    }

    @Subscribe
    public void onKitRenamed(StringListPresenter presenter) {
        // The data is the pair old title, new title.
        String oldTitle = presenter.getData().get(0);
        String newTitle = presenter.getData().get(1);
        // A new title already in use is refused with a warning; otherwise every panel with the old
        // title is renamed.
        if(!hasKitTitle(newTitle)) {
            for(Component component : kitsBox.getComponents()) {
                if(component instanceof KitEditorModule &&
                        ((KitEditorModule) component).getTitle().equals(oldTitle)) {
                    KitEditorModule kitPanelModule  = ((KitEditorModule) component);
                    kitPanelModule.setTitle(newTitle);
                }
            }
        } else {
            Dialogs.showWarning(getRootUI(), Localization.translate("KitController.kitNameExist"));
        }
    }

    @Subscribe
    public void onProductChanged(ObjectListViewPresenter presenter) {
        // Layout of the event data: 0 is the new product, 1 the kit title, 2 the options, 3 the
        // optional kits, 4 the product being replaced or null.
        List<Object> objs = presenter.getData();
        Product product = (Product) objs.get(0);
        String kitTitle = (String) objs.get(1);
        List<ru.dz.ostrov.frontend.kit.beans.Option> options = (List<ru.dz.ostrov.frontend.kit.beans.Option>)objs.get(2);
        List<OptionalKit> optionalKits = (List<OptionalKit>)objs.get(3);
        Product oldProduct = (Product) objs.get(4);

        for(Component component : kitsBox.getComponents()) {
            if(component instanceof KitEditorModule &&
                    ((KitEditorModule) component).getTitle().equals(kitTitle)) {

                KitEditorModule kitPanelModule  = ((KitEditorModule) component);
                // With an old product the entry is replaced by removing it and adding the new one;
                // without one the existing entry is updated in place. Only the first kit with the
                // title is changed.
                if(oldProduct != null) {
                    kitPanelModule.removeProduct(oldProduct);
                    kitPanelModule.addProductKit(product, options, optionalKits);
                } else {
                    kitPanelModule.updateProductKit(product, options, optionalKits);
                }
                return;
            }
        }
    }

    /**
     * Builds save beans from kits whose Suite is marked selected, keeping only selected options by
     * title and selected optional kits keyed by model.
     */
    private List<KitBean> getCheckedKits() {
        List<KitBean> kitBeans = new ArrayList<KitBean>();
        for (Component component : kitsBox.getComponents()) {
            if (component instanceof KitEditorModule) {
                Suite suite = ((KitEditorModule)component).getSuite();
                if (suite.isSelect()) {
                  List<ProductBean> productBeans = new ArrayList<ProductBean>();
                    for (Kit kit : suite.getKits()) {
                      List<String> optionBeans = new ArrayList<String>();
                        for (ru.dz.ostrov.frontend.kit.beans.Option option : kit.getOptions()) {
                            if(option != null && option.isSelect()) {
                              optionBeans.add(option.getTitle());
                            }
                        }

                        // Keyed by model, so two selected optional kits with the same model leave
                        // only the later one.
                        Map<String, OptionalProductBean> optionalKits = new HashMap<String, OptionalProductBean>();
                        for(OptionalKit optionalKit : kit.getOptionalKits()) {
                          if(optionalKit != null && optionalKit.isSelect()) {
                              optionalKits.put(
                                optionalKit.getModel(),
                                new OptionalProductBean(
                                  optionalKit.getModel(),
                                  optionalKit.getCount(),
                                  optionalKit.getDiscount(),
                                  optionalKit.getCost()));
                          }
                        }

                        productBeans.add(new ProductBean(kit.getModel(), kit.getCount(),
                                kit.getDiscount(), kit.getCost(), optionBeans, optionalKits));
                    }

                    // Selected kits with no products are left out, so callers may get fewer beans
                    // than selected kits.
                    if (productBeans.size() > 0) {
                        kitBeans.add(new KitBean(suite.getTitle(), productBeans));
                    }
                }
            }
        }
        return kitBeans;
    }

    /**
     * Same conversion as getCheckedKits, but for every kit panel, including unselected and empty
     * kits.
     */
    private List<KitBean> getAllKits() {
        List<KitBean> kitBeans = new ArrayList<KitBean>();
        for (Component component : kitsBox.getComponents()) {
            if (component instanceof KitEditorModule) {
                Suite suite = ((KitEditorModule)component).getSuite();
                List<ProductBean> productBeans = new ArrayList<ProductBean>();
                for (Kit kit : suite.getKits()) {
                    List<String> optionBeans = new ArrayList<String>();
                    for (ru.dz.ostrov.frontend.kit.beans.Option option : kit.getOptions()) {
                        if(option != null && option.isSelect()) {
                            optionBeans.add(option.getTitle());
                        }
                    }

                    Map<String, OptionalProductBean> optionalKits = new HashMap<String, OptionalProductBean>();
                    for(OptionalKit optionalKit : kit.getOptionalKits()) {
                        if(optionalKit != null && optionalKit.isSelect()) {
                            optionalKits.put(
                                    optionalKit.getModel(),
                                    new OptionalProductBean(
                                            optionalKit.getModel(),
                                            optionalKit.getCount(),
                                            optionalKit.getDiscount(),
                                            optionalKit.getCost()));
                        }
                    }

                    productBeans.add(new ProductBean(kit.getModel(), kit.getCount(),
                            kit.getDiscount(), kit.getCost(), optionBeans, optionalKits));
                }

                kitBeans.add(new KitBean(suite.getTitle(), productBeans));
            }
        }
        return kitBeans;
    }

    /**
     * Titles in box order, top to bottom.
     */
    public List<String> getKitTitles() {
        List<String> kitTitles = new ArrayList<String>();
        for(Component component : kitsBox.getComponents()) {
            if(component instanceof KitEditorModule) {
                kitTitles.add(((KitEditorModule) component).getTitle());
            }
        }
        return kitTitles;
    }

    /**
     * Adds the product to the first kit with this exact title; with no match nothing happens.
     */
    public void assignProduct(Product product, String kitTitle) {
        for(Component component : kitsBox.getComponents()) {
            if(component instanceof KitEditorModule &&
                    ((KitEditorModule) component).getTitle().equals(kitTitle)) {
                ((KitEditorModule) component).addProduct(product);
                return;
            }
        }
    }

    /**
     * Fills the add-to-kit popup: one entry for each other kit moves the product there, and the
     * popup listener handles typed new kit names, activation and the button press. The kit whose
     * title equals kitTitle is the one the product is taken out of.
     */
    private void showKitPicker(final AddingKitPopup helper, final Object product, final String kitTitle,
                               final List<ru.dz.ostrov.frontend.kit.beans.Option> options,
                               final List<OptionalKit> optionalKits) {

        KitEditorModule currentKit = null;
        // A one-element array lets the anonymous listeners record which kit got the product, so
        // onPressed can pass that title on.
        final String[] title = new String[1];
        final List<KitEditorModule> allOtherKits = new ArrayList<KitEditorModule>();
        for(Component component : kitsBox.getComponents()) {
            if(component instanceof KitEditorModule) {
                KitEditorModule kitPanelModule = (KitEditorModule) component;
                if(kitPanelModule.getTitle().equals(kitTitle)) {
                    currentKit = kitPanelModule;
                } else {
                    allOtherKits.add(kitPanelModule);
                }
            }
        }
        for(final KitEditorModule module : allOtherKits) {
            // The tooltip lists the kit's product models, one per line, as HTML, e.g.
            // "<html>A<br/>B</html>".
            StringBuilder toolTipText = new StringBuilder();
            toolTipText.append("<html>");
            java.util.List<Kit> kits = module.getSuite().getKits();
            for(Kit kit : kits) {
                toolTipText.append(kit.getModel());
                if(kits.indexOf(kit) < kits.size() - 1) {
                    toolTipText.append("<br/>");
                }
            }
            toolTipText.append("</html>");
            final KitEditorModule finalKitPanelModule = currentKit;
            helper.addKit(module.getTitle(), toolTipText.toString(), new AddingKitPopupListener() {
                // Moves the product: it is removed from the current kit, if there is one, and
                // added to the chosen kit, with options when the picker event supplied them.
                public void onSubmit() {
                    if(finalKitPanelModule != null) {
                      finalKitPanelModule.removeProduct(product);
                    }
                    if(product instanceof Product && options != null && optionalKits != null) {
                         module.addProductKit((Product) product, options, optionalKits);
                    } else {
                      module.addProduct(product);
                    }
                    title[0] = module.getTitle();
                }
            });
        }

        final KitEditorModule finalKitPanelModule1 = currentKit;
        helper.setListener(new AddingKitPopupListener() {
            // Takes the product out of its current kit and sends a ModelUpdateEvent carrying only
            // its uuid.
            public void onActivate() {
              if (finalKitPanelModule1 != null) {
                finalKitPanelModule1.removeProduct(product);
              }
              CalculationProduct calculationProduct = new CalculationProduct();
              if (product instanceof Kit) {
                calculationProduct.setUuid(((Kit) product).getUuid());
              } else {
                calculationProduct.setUuid(((Product) product).getUuid());
              }
              fireEvent(new ModelUpdateEvent(calculationProduct));
            }

            // A typed name is made unique like the add button's title; a taken custom name is
            // refused and the product stays where it was.
            public void onTextSubmitted(String str) {
                str = uniqueTitle(str);
                if(str == null) {
                    Dialogs.showWarning(getRootUI(), Localization.translate("KitController.kitNameExist"));
                    return;
                }
                KitEditorModule kitEditorModule = new KitEditorModule();
                // The new kit goes to the top, then the product is moved into it as in onSubmit.
                kitsBox.add(kitEditorModule, 0);
                kitEditorModule.setSelected(ui.buttonsPanel.checkBox.isSelected());
                kitEditorModule.setSuite(new Suite(str));
                kitEditorModule.setOpaque(false);

                if(finalKitPanelModule1 != null) {
                    finalKitPanelModule1.removeProduct(product);
                }

                if(product instanceof Product && options != null && optionalKits != null) {
                  kitEditorModule.addProductKit((Product) product, options, optionalKits);
                } else {
                  kitEditorModule.addProduct(product);
                }
                title[0] = kitEditorModule.getTitle();

                fireEvent(new VoidPresenter());
            }

            // Builds a CalculationProduct from a Product or a Kit, with properties looked up by
            // title or model and the kit title recorded by the listeners, then fires a
            // ModelChangedEvent; any failure is only logged.
            public void onPressed() {
              try {
                CalculationProduct calculationProduct = null;
                if (product instanceof Product) {
                  Product pr = (Product) product;
                  calculationProduct = new CalculationProduct(pr.getSerial().getSerialId().intValue(), pr.getTitle(),
                      KitUtil.getProductDiscount(pr),
                      KitUtil.buildOptions(pr), KitUtil.buildOptionalKits(pr), dataSource.findProperties(pr.getTitle()));

                  calculationProduct.setUuid(((Product) product).getUuid());
                  calculationProduct.setKitTitle(title[0]);
                } else if (product instanceof Kit) {
                  Kit kit = (Kit) product;
                  calculationProduct = new CalculationProduct(kit.getSerialId(), kit.getModel(),
                      kit.getDiscount(), kit.getOptions(),
                      kit.getOptionalKits(), dataSource.findProperties(kit.getModel()));
                  calculationProduct.setUuid(kit.getUuid());
                  calculationProduct.setKitTitle(title[0]);
                }
                fireEvent(new ModelChangedEvent(calculationProduct));
              } catch (Exception e) {
                log.error(e.getMessage(), e);
              }
            }

        });
    }

    /**
     * Само-контролируемый старт контроллера - инициализация.
     *
     * @param o разметка
     */
    @Override
    public void init(Object o) {
        // The controller framework supplies the KitsPanel bound through @ControllerBinding; the
        // cast expects exactly that type.
        bindUi((KitsPanel) o);
    }
}
