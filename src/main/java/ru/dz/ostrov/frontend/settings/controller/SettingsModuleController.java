/*
 * Drives a settings dialog with two pages, one for updates and one for a discount table, switched
 * by two clickable labels. init must run first, because it stores the dialog that every other
 * method uses and wires all listeners. The update page keeps auto-update and per-locale choices in
 * UpdateSettings as soon as they are clicked, and it can run a manual check through
 * FtpUpdateManager behind a progress dialog. The discount page copies values from the DiscountInfo
 * map into text fields, and validate checks each field on Enter or focus loss. When the window
 * closes, saveDiscounts writes the values back into the same map, saves it and fires a ResetEvent.
 * The static isEnableCheckUpdate flag is shared by all instances and holds the check button's
 * enabled state across dialog openings; setCheckUpdatesEnable and updateProgress change it.
 */
package ru.dz.ostrov.frontend.settings.controller;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ru.dz.ostrov.frontend.panels2.ProgressDialog;
import ru.dz.ostrov.frontend.events2.ProgressEvent;
import ru.dz.ostrov.frontend.events2.ResetEvent;
import ru.dz.ostrov.frontend.config.Config;
import ru.dz.ostrov.frontend.config.Option;
import ru.dz.ostrov.frontend.core.base.Controller;
import ru.dz.ostrov.frontend.core.base.ControllerBinding;
import ru.dz.ostrov.frontend.core.annotations.Subscribe;
import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.update2.FtpUpdateManager;
import ru.dz.ostrov.frontend.update2.UpdateCallback;
import ru.dz.ostrov.frontend.update2.UpdateException;
import ru.dz.ostrov.frontend.update2.UpdateGroup;
import ru.dz.ostrov.frontend.update2.UpdateSettings;
import ru.dz.ostrov.frontend.update.UpdatesDialog;
import ru.dz.ostrov.frontend.core.util.Dialogs;
import ru.dz.ostrov.frontend.settings.discount.DiscountInfo;
import ru.dz.ostrov.frontend.settings.ui.SettingsDialog1;

/**
 * Модуль настроек прложения.
 */
@ControllerBinding(uiClass = SettingsDialog1.class)
public class SettingsModuleController extends Controller<SettingsDialog1> {

    /**
     * One shared listener for every discount field: when a field loses focus, validate runs with
     * the focus event, whose source is that field.
     */
    FocusAdapter focusAdapter = new FocusAdapter() {

        @Override
        public void focusLost(FocusEvent e) {
            validate(e);
        }
    };

    /**
     * Pressing Enter in a JTextField fires an action event, so this listener checks the field the
     * moment input is confirmed, without waiting for focus to move.
     */
    ActionListener actionListener = new ActionListener() {

        @Override
        public void actionPerformed(ActionEvent e) {
            validate(e);
        }

    };

    /**
     * Null until init runs; every other method reads it, so none of them may run before init.
     */
    private SettingsDialog1 ui;
    /**
     * Static, so the state outlives one dialog: a check that is still running when the dialog is
     * reopened keeps the new button disabled, because init applies this flag.
     */
    private static boolean isEnableCheckUpdate;
    /**
     * Used only to record a discount field that still fails to parse during saving.
     */
    private static Log log = LogFactory.getLog(SettingsModuleController.class);

    static {
        // The button starts enabled until a progress event or a finished check changes the flag.
        isEnableCheckUpdate = true;
    }

    /**
     * Runs once per dialog before it is used: it stores the dialog, opens the update page, loads
     * both pages from their stored settings and attaches the listeners; the discount values are
     * formatted before the field names are taken from them.
     */
    @Override
    public void init(SettingsDialog1 ui_) {
        this.ui = ui_;
        // A step of 100 pixels per scroll-arrow or wheel notch, so the long settings page scrolls
        // at a usable speed.
        ui.jScrollPane1.getVerticalScrollBar().setUnitIncrement(100);
        ui.updateLabel.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                selectUpdate();
            }
        });
        ui.discountMapLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                selectDiscountMap();
            }
        });
        // The update page is always the one shown first; selectDiscountMap is reached only by
        // clicking its label.
        selectUpdate();


        // The checkbox shows the stored auto-update setting, and the locale checkboxes are usable
        // only while auto-update is on.
        ui.jCheckBox1.setSelected(UpdateSettings.isAutoUpdate());
        for (JCheckBox check : ui.localeCheckBoxes) {
            check.setEnabled(ui.jCheckBox1.isSelected());
        }
        ui.jCheckBox1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The setting is stored on each click, not when the dialog closes, and the locale
                // boxes follow it at once.
                UpdateSettings.setAutoUpdate(ui.jCheckBox1.isSelected());
                for (JCheckBox check : ui.localeCheckBoxes) {
                    check.setEnabled(ui.jCheckBox1.isSelected());
                }
            }
        });
        // Each locale checkbox gets its saved state and its own listener; see initSelectLocale.
        for (JCheckBox chBox : ui.localeCheckBoxes) {
            initSelectLocale(chBox);
        }
        
        ui.checkUpdate.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Deferred to a later turn of the event queue, so the button's action handler
                // returns before the progress dialog is built and shown.
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {

                        // The progress bar is hidden, so the dialog shows only a translated wait
                        // message while updates are fetched.
                        final ProgressDialog dialog = new ProgressDialog(getRootUI(), true);
                        dialog.progressBar.setVisible(false);
                        dialog.messageLabel.setText(Localization.translate("SettingsModuleController.wait"));
                        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
                        Dimension windowSize = dialog.getSize();
                        // Centres the dialog; for a 1920×1080 screen and a 400×150 dialog this
                        // gives x = 760 and y = 465, and Math.max keeps both at 0 when the dialog
                        // is larger than the screen.
                        int windowX = Math.max(0, (screenSize.width - windowSize.width)/2);
                        int windowY = Math.max(0, (screenSize.height - windowSize.height)/2);
                        dialog.setLocation(windowX, windowY);
                        // The callbacks below close or unlock the same dialog object captured
                        // here; the fetch starts before the dialog is made visible.
                        FtpUpdateManager.getInstance().fetchUpdates(new UpdateCallback() {
                            @Override
                            public void onSuccess(UpdateGroup descriptor) {
                                // The wait dialog closes on every successful fetch, whether or not
                                // there are parts.
                                dialog.dispose();
                                // The updates dialog grows with the number of parts: from a
                                // preferred height of 300 and 4 parts, the preferred height
                                // becomes 320, and setSize then reads that new value and adds 20
                                // again, giving 340.
                                if (descriptor.getParts().size() > 0) {
                                    UpdatesDialog module = new UpdatesDialog();
                                    module.createDialog(getRootUI(), true);
                                    module.getDialogUI().setPreferredSize(new Dimension(
                                            module.getDialogUI().getPreferredSize().width, 
                                            module.getDialogUI().getPreferredSize().height + 
                                            descriptor.getParts().size()*5));
                                    module.getDialogUI().setSize(new Dimension(
                                            module.getDialogUI().getPreferredSize().width, 
                                            module.getDialogUI().getPreferredSize().height + 
                                            descriptor.getParts().size()*5));
                                    module.populate(descriptor);
                                    module.show();
                                } else {
                                    // With nothing to install, the button is unlocked and the user
                                    // is told there is nothing newer; the branch that opens the
                                    // updates dialog leaves the button as it is.
                                    setCheckUpdatesEnable(true);
                                    Dialogs.showInfo(getRootUI(), Localization.translate("SettingsModuleController.last"));
                                }
                            }
                            @Override
                            public void onFailure(UpdateException ex) {
                                // On failure the wait dialog stays open but can now be closed by
                                // the user, since the close button appears and closing disposes
                                // it.
                                dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                                dialog.closeButton.setVisible(true);
                                setCheckUpdatesEnable(true);
                                // A failure whose message equals the translated "already started"
                                // text is shown as information rather than as an error.
                                if (ex.getMessage().equals(Localization.translate("Update.alwaysStarted"))) {
                                    Dialogs.showInfo(getRootUI(), ex.getMessage());
                                }
                                else {
                                    Dialogs.showError(getRootUI(), ex);
                                }
                            }

                        });
                        // Shown only after the fetch has been started, so the callbacks above act
                        // on this dialog.
                        dialog.setVisible(true);
                    }
                });
            }
        });
        // Applies the shared flag, so a button disabled by an earlier instance stays disabled in a
        // new dialog.
        setCheckUpdatesEnable(isEnableCheckUpdate);
        // Boolean.valueOf gives true only for the text "true" in any letter case, so a missing
        // option (null) shows as unchecked.
        ui.jCheckBox2.setSelected(Boolean.valueOf(Config.getInstance().getString(Option.use_discount_map)));
        ui.jCheckBox2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Stored as the text "true" or "false" on each click, matching how it is read
                // above.
                Config.getInstance().setValue(Option.use_discount_map, ui.jCheckBox2.isSelected() ? "true" : "false"); //$NON-NLS-1$ //$NON-NLS-2$
            }
        });
        // The same map object is filled in again at close by saveDiscounts, which is why it is
        // final and captured by the window listener below.
        final Map<String, Double> discountsMap = DiscountInfo.getInstance().getDiscountsMap();
        // Default-locale format with one or two fraction digits, so 3 shows as "3.0" and 7.456 as
        // "7.46" in a locale that uses a point.
        NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(1);
        // A key missing from the map shows as zero; each field-to-key pairing here must match the
        // one in saveDiscounts, or a value would be saved under another key.
        ui.abs.setText(discountsMap.get("ABS") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("ABS"))); //$NON-NLS-1$
        ui.abh.setText(discountsMap.get("ABH") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("ABH"))); //$NON-NLS-1$
        ui.abe.setText(discountsMap.get("ABE") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("ABE"))); //$NON-NLS-1$
        ui.abv.setText(discountsMap.get("ABV") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("ABV"))); //$NON-NLS-1$
        ui.aks.setText(discountsMap.get("AKS") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("AKS"))); //$NON-NLS-1$
        ui.akh.setText(discountsMap.get("AKH") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("AKH"))); //$NON-NLS-1$
        ui.ake.setText(discountsMap.get("AKE") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("AKE"))); //$NON-NLS-1$
        ui.akv.setText(discountsMap.get("AKV") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("AKV"))); //$NON-NLS-1$
        ui.aps.setText(discountsMap.get("APS") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("APS"))); //$NON-NLS-1$
        ui.aph.setText(discountsMap.get("APH") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("APH"))); //$NON-NLS-1$
        ui.ape.setText(discountsMap.get("APE") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("APE"))); //$NON-NLS-1$
        ui.apv.setText(discountsMap.get("APV") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("APV"))); //$NON-NLS-1$
        ui.ams.setText(discountsMap.get("AMS") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("AMS"))); //$NON-NLS-1$
        ui.amh.setText(discountsMap.get("AMH") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("AMH"))); //$NON-NLS-1$
        ui.ame.setText(discountsMap.get("AME") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("AME"))); //$NON-NLS-1$
        ui.amv.setText(discountsMap.get("AMV") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("AMV"))); //$NON-NLS-1$
        ui.ams_s.setText(discountsMap.get("AMS-S") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("AMS-S"))); //$NON-NLS-1$
        ui.ame_s.setText(discountsMap.get("AME-S") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("AME-S"))); //$NON-NLS-1$
        ui.cbs.setText(discountsMap.get("CBS") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("CBS"))); //$NON-NLS-1$
        ui.cbh.setText(discountsMap.get("CBH") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("CBH"))); //$NON-NLS-1$
        ui.cbe.setText(discountsMap.get("CBE") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("CBE"))); //$NON-NLS-1$
        ui.cbv.setText(discountsMap.get("CBV") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("CBV"))); //$NON-NLS-1$
        ui.cks.setText(discountsMap.get("CKS") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("CKS"))); //$NON-NLS-1$
        ui.ckh.setText(discountsMap.get("CKH") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("CKH"))); //$NON-NLS-1$
        ui.cke.setText(discountsMap.get("CKE") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("CKE"))); //$NON-NLS-1$
        ui.ckv.setText(discountsMap.get("CKV") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("CKV"))); //$NON-NLS-1$
        ui.cps.setText(discountsMap.get("CPS") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("CPS"))); //$NON-NLS-1$
        ui.cph.setText(discountsMap.get("CPH") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("CPH"))); //$NON-NLS-1$
        ui.cpe.setText(discountsMap.get("CPE") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("CPE"))); //$NON-NLS-1$
        ui.cpv.setText(discountsMap.get("CPV") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("CPV"))); //$NON-NLS-1$
        ui.ikh.setText(discountsMap.get("IKH") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("IKH"))); //$NON-NLS-1$
        ui.ike.setText(discountsMap.get("IKE") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("IKE"))); //$NON-NLS-1$
        ui.ib_ct.setText(discountsMap.get("IB-CT") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("IB-CT"))); //$NON-NLS-1$
        ui.ib_rt.setText(discountsMap.get("IB-RT") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("IB-RT"))); //$NON-NLS-1$
        ui.is.setText(discountsMap.get("IS") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("IS"))); //$NON-NLS-1$
        ui.is_f.setText(discountsMap.get("IS-F") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("IS-F"))); //$NON-NLS-1$
        ui.rv.setText(discountsMap.get("RV") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("RV"))); //$NON-NLS-1$
        ui.rh.setText(discountsMap.get("RH") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("RH"))); //$NON-NLS-1$
        ui.aho.setText(discountsMap.get("AHO") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("AHO"))); //$NON-NLS-1$
        ui.ahc.setText(discountsMap.get("AHC") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("AHC"))); //$NON-NLS-1$
        ui.ahe.setText(discountsMap.get("AHE") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("AHE"))); //$NON-NLS-1$
        ui.ahr.setText(discountsMap.get("AHR") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("AHR"))); //$NON-NLS-1$
        ui.ka.setText(discountsMap.get("KA") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("KA"))); //$NON-NLS-1$
        ui.crs.setText(discountsMap.get("CRS") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("CRS"))); //$NON-NLS-1$
        ui.eak.setText(discountsMap.get("EAK") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("EAK")));//$NON-NLS-1$
        ui.eap_v.setText(discountsMap.get("EAPV") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("EAPV")));//$NON-NLS-1$
        ui.eam_es.setText(discountsMap.get("EAMES") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("EAMES")));//$NON-NLS-1$
        ui.eam_v.setText(discountsMap.get("EAM-V") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("EAM-V")));//$NON-NLS-1$
        ui.exc.setText(discountsMap.get("EXC") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("EXC")));//$NON-NLS-1$
        ui.eib.setText(discountsMap.get("EIB") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("EIB")));//$NON-NLS-1$
        ui.ebo.setText(discountsMap.get("EBO") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("EBO")));//$NON-NLS-1$
        ui.ebo_ffc.setText(discountsMap.get("EBO-FFC") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("EBO-FFC")));//$NON-NLS-1$
        ui.ekb_m.setText(discountsMap.get("EKB-M") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("EKB-M")));//$NON-NLS-1$
        ui.ekb_s.setText(discountsMap.get("EKB-S") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("EKB-S")));//$NON-NLS-1$
        ui.eeb.setText(discountsMap.get("EEB") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("EEB")));//$NON-NLS-1$
        // This field uses the key "AddParts", not a key taken from the field's name, in both
        // loading and saving.
        ui.dop.setText(discountsMap.get("AddParts") == null ? nf.format(0.0) //$NON-NLS-1$
                : nf.format(discountsMap.get("AddParts")));//$NON-NLS-1$

        // Only fields placed directly in this panel get the listeners; getComponents does not look
        // into nested containers.
        for (Component component : ui.gradientPanel2.getComponents()) {
            if (component instanceof JTextField) {
                ((JTextField) component).addActionListener(actionListener);
                component.addFocusListener(focusAdapter);
                // The name keeps the text just loaded above, which validate puts back when a field
                // is rejected before it has accepted any value, so this loop must follow the
                // setText calls.
                component.setName(((JTextField) component).getText());
            }
        }
        // Closing the window is the only path that saves the discount table.
        ui.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                saveDiscounts(discountsMap);
            }
        });
        
    }

    /**
     * Binds one locale checkbox: its label text is the locale key, read once here, and its state
     * is loaded from UpdateSettings and written back on every click.
     */
    public void initSelectLocale(final JCheckBox languageCheckBox) {
        final String localeLanguage = languageCheckBox.getText();
        languageCheckBox.setSelected(UpdateSettings.isLocaleEnabled(localeLanguage));

        languageCheckBox.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                UpdateSettings.setLocaleEnabled(localeLanguage, languageCheckBox.isSelected());

            }
        });
    }
    /**
     * Keeps the shared flag and the button in step: the disabled button gets a translated tooltip,
     * and the enabled one has its tooltip removed by passing null. In both cases the dialog is
     * laid out and repainted again so the change shows at once.
     */
    private void setCheckUpdatesEnable(boolean b) {
        isEnableCheckUpdate = b;
        if (b) {
            ui.checkUpdate.setEnabled(true);
        ui.checkUpdate.setToolTipText(null);
        ui.checkUpdate.repaint();
        ui.checkUpdate.revalidate();
        ui.doLayout();
        ui.repaint();
        } else {
            ui.checkUpdate.setEnabled(false);
            ui.checkUpdate.setToolTipText(Localization.translate("SettingsModuleController.inaccesible")); //$NON-NLS-1$
            ui.checkUpdate.repaint();
            ui.checkUpdate.revalidate();
            ui.doLayout();
            ui.repaint();
        }
    }

    /**
     * Checks every field again, then parses each one into the shared map, saves the map and fires
     * a ResetEvent. Both '.' and ',' are turned into the locale's decimal separator, so in a
     * locale that uses a comma, "12.5" becomes "12,5" and parses as 12.5.
     */
    private void saveDiscounts(Map<String, Double> discountsMap) {
        DecimalFormat nf = (DecimalFormat) NumberFormat.getInstance(Locale.getDefault());
        DecimalFormatSymbols dfs = nf.getDecimalFormatSymbols();
        // The field still being edited has not lost focus, so every field is checked as on focus
        // loss first; a rejected entry goes back to its last accepted value and then parses.
        for (Component component : ui.gradientPanel2.getComponents()) {
            if (component instanceof JTextField) {
                validate(new ActionEvent(component, ActionEvent.ACTION_PERFORMED, null));
            }
        }
        try {
            // DecimalFormat.parse reads the longest number at the start of the text and ignores
            // anything after it, so "12abc" is stored as 12.0.
            discountsMap.put("ABS", nf.parse(ui.abs.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("ABH", nf.parse(ui.abh.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("ABE", nf.parse(ui.abe.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("ABV", nf.parse(ui.abv.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("AKS", nf.parse(ui.aks.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("AKH", nf.parse(ui.akh.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("AKE", nf.parse(ui.ake.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("AKV", nf.parse(ui.akv.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("APS", nf.parse(ui.aps.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("APH", nf.parse(ui.aph.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("APE", nf.parse(ui.ape.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("APV", nf.parse(ui.apv.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("AMS", nf.parse(ui.ams.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("AMH", nf.parse(ui.amh.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("AME", nf.parse(ui.ame.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("AMV", nf.parse(ui.amv.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("AMS-S", nf.parse(ui.ams_s.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("AME-S", nf.parse(ui.ame_s.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("CBS", nf.parse(ui.cbs.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("CBH", nf.parse(ui.cbh.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("CBE", nf.parse(ui.cbe.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("CBV", nf.parse(ui.cbv.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("CKS", nf.parse(ui.cks.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("CKH", nf.parse(ui.ckh.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("CKE", nf.parse(ui.cke.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("CKV", nf.parse(ui.ckv.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("CPS", nf.parse(ui.cps.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("CPH", nf.parse(ui.cph.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("CPE", nf.parse(ui.cpe.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("CPV", nf.parse(ui.cpv.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("IKH", nf.parse(ui.ikh.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("IKE", nf.parse(ui.ike.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("IB-CT", nf.parse(ui.ib_ct.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("IB-RT", nf.parse(ui.ib_rt.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("IS", nf.parse(ui.is.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("IS-F", nf.parse(ui.is_f.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("RV", nf.parse(ui.rv.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("RH", nf.parse(ui.rh.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("AHO", nf.parse(ui.aho.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("AHC", nf.parse(ui.ahc.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("AHE", nf.parse(ui.ahe.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("AHR", nf.parse(ui.ahr.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("KA", nf.parse(ui.ka.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("CRS", nf.parse(ui.crs.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("EAK", nf.parse(ui.eak.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("EAPV", nf.parse(ui.eap_v.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("EAMES", nf.parse(ui.eam_es.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("EAM-V", nf.parse(ui.eam_v.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("EXC", nf.parse(ui.exc.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("EIB", nf.parse(ui.eib.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("EBO", nf.parse(ui.ebo.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("EBO-FFC", nf.parse(ui.ebo_ffc.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("EKB-M", nf.parse(ui.ekb_m.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("EKB-S", nf.parse(ui.ekb_s.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("EEB", nf.parse(ui.eeb.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
            discountsMap.put("AddParts", nf.parse(ui.dop.getText() //$NON-NLS-1$
                    .replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue());
        } catch (ParseException e) {
            // A ParseException ends the block: keys before the failing field are already updated,
            // while later keys keep their earlier values.
            log.error(this, e);
        }
        // The map is saved and the reset event fired on every close, even when no field changed or
        // a parse failed.
        DiscountInfo.getInstance().saveDiscountMap();
        fireEvent(new ResetEvent());
    }

    /**
     * Checks one discount field after Enter or focus loss. A value is accepted only if it parses
     * and lies strictly between -100 and 100, so 99.99 and -99.99 pass while 100 and -100 do not.
     * A rejected entry puts back the last accepted value, or the loaded value if none was accepted yet. The
     * cast holds because these listeners are added only to JTextField components in init.
     */
    private void validate(AWTEvent e) {
        // A fresh format is made on each call; fraction digits are set only in the restore
        // branches, to write back a value in the loaded layout.
        DecimalFormat nf = (DecimalFormat) NumberFormat.getInstance(Locale.getDefault());
        DecimalFormatSymbols dfs = nf.getDecimalFormatSymbols();
        Double value;
        JTextField textField = (JTextField) e.getSource();
        try {
            // Any '.' or ',' is read as the decimal separator, so an empty text or one with no
            // leading digit throws ParseException and takes the restore path.
            value = nf.parse(textField.getText().replace('.', dfs.getDecimalSeparator()).replace(',', dfs.getDecimalSeparator())).doubleValue();
            // An out-of-range value throws NumberFormatException only so that it shares the
            // restore path with text that cannot be parsed.
            if (value >= 100 || value <= -100) {
                throw new NumberFormatException();
            }
            // The accepted value is kept as a Double on the field itself, which lets each field
            // remember its own last good value.
            textField.putClientProperty("PrevValue", value); //$NON-NLS-1$
        } catch (ParseException ex) {
            // PrevValue is unset until this field has accepted a value once. Until then a rejected
            // entry resets the field to the text it was loaded with, kept in its name.
            value = (Double) textField.getClientProperty("PrevValue"); //$NON-NLS-1$
            // The restored text uses the same one-to-two-digit layout as the loaded values, so 12
            // comes back as "12.0".
            nf.setMaximumFractionDigits(2);
            nf.setMinimumFractionDigits(1);
            if (value != null) {
                textField.setText(nf.format(value));
            } else {
                textField.setText(textField.getName());
            }
        } catch (NumberFormatException ex) {
            // An out-of-range entry is handled like text that cannot be parsed: after 12.5 was
            // accepted, typing 150 puts "12.5" back.
            value = (Double) textField.getClientProperty("PrevValue"); //$NON-NLS-1$
            nf.setMaximumFractionDigits(2);
            nf.setMinimumFractionDigits(1);
            if (value != null) {
                textField.setText(nf.format(value));
            } else {
                textField.setText(textField.getName());
            }
        }
    }

    /**
     * The active page's label shows as plain black text on its own background, and the other label
     * shows as a blue, underlined HTML link; only the matching panel is left visible.
     */
    private void selectUpdate() {
        ui.updateLabel.setForeground(Color.black);
        ui.updateLabel.setText("  " + Localization.translate("SettingsModuleController.update") + "  ");  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
        ui.updateLabel.setOpaque(true);
        ui.discountMapLabel.setForeground(Color.blue);
        ui.discountMapLabel.setText("<html>  <u>" + Localization.translate("SettingsModuleController.discount") + "</u>  </html>");  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
        ui.discountMapLabel.setOpaque(false);
        ui.updatePanel.setVisible(true);
        ui.discountMapPanel.setVisible(false);
    }

    /**
     * Mirrors selectUpdate with the roles swapped, so exactly one page and one link-styled label
     * are shown at a time.
     */
    private void selectDiscountMap() {
        ui.discountMapLabel.setForeground(Color.black);
        ui.discountMapLabel.setText("  " + Localization.translate("SettingsModuleController.discount") + "  ");  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
        ui.discountMapLabel.setOpaque(true);
        ui.updateLabel.setForeground(Color.blue);
        ui.updateLabel.setText("<html>  <u>" + Localization.translate("SettingsModuleController.update") + "</u>  </html>");  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
        ui.updateLabel.setOpaque(false);
        ui.discountMapPanel.setVisible(true);
        ui.updatePanel.setVisible(false);
    }

    /**
     * Reacts to every ProgressEvent: any event disables the check button while the flag is still
     * true, and an event reporting 100 enables it again. The sequence 10, 50, 100 leaves the
     * button disabled until the last event.
     */
    @Subscribe
    public void updateProgress(ProgressEvent event) {
        Integer progress = event.getData();
        if (isEnableCheckUpdate) {
            setCheckUpdatesEnable(false);
        }
        // The Integer is unboxed for the comparison, so only exactly 100 unlocks the button; a
        // value above 100 leaves it disabled.
        if (progress == 100) {
            setCheckUpdatesEnable(true);
        }
    }
}
