/*
 * Fills the available-updates window from an UpdateGroup and turns the user's ticks into the
 * part-to-locales map that starts a download. populate adds one row per part: a checkbox for
 * package parts, otherwise a label plus one checkbox per available language, each tagged with the
 * client properties Index and Locale. On a download click, collectSelection walks the rows
 * recursively and reads those tags back. openProgressDialog then closes this window and passes the
 * map and the group's locale descriptions to a new UpdateProgressDialog. populate must run before
 * a click, because both steps use the descriptor it stores.
 */
package ru.dz.ostrov.frontend.update.controller;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.core.base.Controller;
import ru.dz.ostrov.frontend.core.base.ControllerBinding;
import ru.dz.ostrov.frontend.core.util.Dialogs;
import ru.dz.ostrov.frontend.update.UpdateProgressDialog;
import ru.dz.ostrov.frontend.update2.UpdateGroup;
import ru.dz.ostrov.frontend.update2.UpdatePartDescriptor;
import ru.dz.ostrov.frontend.update2.UpdateSettings;
import ru.dz.ostrov.frontend.update.ui.UpdatesView;

/**
 * Контроллер диалога с доступными для загрузки обновлениями
 *
 * @see UpdateProgressController
 */
@ControllerBinding(uiClass = UpdatesView.class)
public class UpdatesDialogController extends Controller {

    private UpdatesView view;

    /**
     * Group last passed to populate. Every Index tag is a position in its parts list.
     */
    private UpdateGroup descriptor;

    /**
     * Выполнить привязку управляемого вида к контроллеру
     *
     * @param ui Переданный из фабрики объект.
     */
    public void bindView(UpdatesView ui) {
        view = ui;

        // панель для чекбоксов
        ui.partsPanel.setLayout(new BoxLayout(ui.partsPanel, BoxLayout.Y_AXIS));

        ui.downloadButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                openProgressDialog();
            }
        });
    }

    private void openProgressDialog() {
        Map<UpdatePartDescriptor, List<String>> partDescriptorsAndLocales = collectSelection();
        // With nothing ticked this window stays open and the user is asked to choose.
        if (partDescriptorsAndLocales.size() > 0) {
            view.dispose();
            UpdateProgressDialog module = new UpdateProgressDialog();
            // The dialog is created before startUpdate, which works on the view bound to its
            // controller.
            module.createDialog(getRootUI(), false);
            module.startUpdate(partDescriptorsAndLocales, descriptor.getDescriptionToLocales());
            module.show();
        } else {
            Dialogs.showInfo(getRootUI(), Localization.translate("UpdatesDialogController.selectUpdates"));
        }
    }

    private Map<UpdatePartDescriptor, List<String>> collectSelection() {
        // Keys are part descriptors, so several ticks for one part merge into one list. HashMap
        // keeps no order.
        Map<UpdatePartDescriptor, List<String>> partDescriptorsAndLocales = new HashMap<UpdatePartDescriptor, List<String>>();
        for (Component component : view.partsPanel.getComponents()) {
            // Each direct child is cast to JComponent, and row panels are then searched
            // recursively.
            collectCheckedParts(partDescriptorsAndLocales, (JComponent)component);
        }

        return partDescriptorsAndLocales;
    }

    private void collectCheckedParts(Map<UpdatePartDescriptor, List<String>> partDescriptorsAndLocales, JComponent component) {
        // Recurses into panels first and then tests the component itself, so checkboxes nested at
        // any depth are reached.
        if(component instanceof JPanel) {
            for (Component panelComponent : ((JPanel) component).getComponents()) {
                collectCheckedParts(partDescriptorsAndLocales, (JComponent) panelComponent);
            }
        }

        if(!(component instanceof JCheckBox)) {
            return;
        }

        JCheckBox checkBox = (JCheckBox) component;
        if(!checkBox.isSelected()) {
            return;
        }

        // Labels also carry an Index but are filtered out above. A checkbox without an Index is
        // skipped.
        Integer index = (Integer) checkBox.getClientProperty("Index");
        if(index == null) {
            return;
        }

        UpdatePartDescriptor part = descriptor.getParts().get(index);
        List<String> locales = partDescriptorsAndLocales.get(part);
        // The first ticked box for a part creates its list. A package-part box has no Locale, so
        // it adds its part with an empty list. Ticking two language boxes of one part maps that
        // part to both locales, in panel order.
        if (locales == null) {
            locales = new ArrayList<String>();
            partDescriptorsAndLocales.put(part, locales);
        }

        String locale = (String) checkBox.getClientProperty("Locale");
        if (locale != null) {
            locales.add(locale);
        }
    }

    public void populate(UpdateGroup descriptor) {
        this.descriptor = descriptor;
        for (int i = 0; i < descriptor.getParts().size(); i++) {
            final UpdatePartDescriptor partDescriptor = descriptor.getParts().get(i);

            // The first label uses the "RU" size. refreshPartSize replaces the text of non-package
            // rows straight away.
            long size = partDescriptor.getSize("RU");
            // Bytes to mebibytes with two decimals: 5,242,880 bytes becomes 5.00.
            float sizef = (float) size / (1024*1024);

            boolean isPackagePart = UpdateSettings.isPackagePart(partDescriptor);
            final String partName = partDescriptor.getName() + " (" + String.format("%.2f", sizef) + " " +
                    Localization.translate("Global.mb") + " )";
            // A package part is chosen whole through one checkbox. Other parts get a plain label
            // and are chosen through their language checkboxes.
            final JComponent compName = isPackagePart ?
                    new JCheckBox(partName, false) :
                    new JLabel(partName);

            // Lets collectCheckedParts map a ticked box back to its part.
            compName.putClientProperty("Index",i);
            final JCheckBox[] localeCheckBoxes = isPackagePart ? new JCheckBox[0]:
                    createLocaleCheckBoxes(i);

            final JPanel panel = new JPanel();

            final JPanel panel_1 = new JPanel();
            panel.setLayout(new BorderLayout(0, 0));

            panel.add(compName, BorderLayout.CENTER);

            panel.add(panel_1, BorderLayout.EAST);
            panel_1.setLayout(new FlowLayout(FlowLayout.LEFT));


            // A language whose size for this part is zero gets an empty 35x26 placeholder instead
            // of a checkbox, keeping the language columns aligned across rows.
            for (final JCheckBox chBox : localeCheckBoxes) {
                long sizeCheck = partDescriptor.getSize((String) chBox.getClientProperty("Locale"));
                if(sizeCheck != 0L) {
                    panel_1.add(chBox);
                }
                else { // вместо нубора пустое место
                    JPanel p = new JPanel();
                    p.setSize(new Dimension(35,26));
                    p.setMinimumSize(new Dimension(35,26));
                    p.setPreferredSize(new Dimension(35, 26));
                    panel_1.add(p);
                }

                // Every tick change recomputes the row's size label.
                chBox.addChangeListener(new ChangeListener() {
                    @Override
                    public void stateChanged(ChangeEvent e) {
                        refreshPartSize(localeCheckBoxes, compName, partDescriptor);
                    }
                });
            }

            // Sets the label for the starting state. With no language ticked, a non-package row
            // shows 0.00.
            refreshPartSize(localeCheckBoxes, compName, partDescriptor);

            view.partsPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
            view.partsPanel.add(panel);
        }

        view.descriptionLabel.setText(descriptor.getDescription());
    }

    /**
     * One checkbox per available language, each tagged with the same part index and its own
     * locale. The text equals the locale, which refreshPartSize relies on when it looks up sizes
     * by getText.
     */
    private static JCheckBox[] createLocaleCheckBoxes(int i) {
        List<String> locales = Localization.getAvailableLanguages();
        JCheckBox[] localeCheckBoxes = new JCheckBox[locales.size()];
        for (int j=0; j<locales.size(); j++) {
            JCheckBox chb = new JCheckBox(locales.get(j));
            chb.putClientProperty("Index", i);
            chb.putClientProperty("Locale", locales.get(j));
            localeCheckBoxes[j] = chb;
        }
        return localeCheckBoxes;
    }

    /**
     * Sums the sizes of the ticked languages into the label, leaving package rows and non-label
     * components alone. Ticking languages of 1 MiB and 3 MiB gives 4.00.
     */
    private static void refreshPartSize(JCheckBox[] localeCheckBoxes, Component compName, UpdatePartDescriptor partDescriptor) {
        if(UpdateSettings.isPackagePart(partDescriptor)) {
            return;
        }
        if(compName instanceof JLabel) {
            long size = 0;

            for(JCheckBox checkbox : localeCheckBoxes) {
                if(checkbox.isSelected()) {
                    size += partDescriptor.getSize(checkbox.getText());
                }
            }

            float sizef = (float) size / (1024*1024);
            final String partName = partDescriptor.getName() + " (" + String.format("%.2f", sizef) + " " +
                    Localization.translate("Global.mb") + " )";
            ((JLabel) compName).setText(partName);
        }
    }

    /**
     * Инициализация вида
     *
     * @param ui - объекта для инициализации
     */
    @Override
    public void init(Object ui) {
        // Framework entry point. The cast relies on the UI class named in the ControllerBinding
        // annotation.
        bindView((UpdatesView) ui);
    }
}
