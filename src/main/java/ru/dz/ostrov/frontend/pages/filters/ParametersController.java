/*
 * Arranges and fills the filter panels of a ContentPanel across two vertical boxes, one in its
 * left column and one in its right column. bindUi (reached through init) builds the boxes and
 * wires the temperature radio groups. hidePanels empties both boxes, which layoutForSerial or
 * buildLevelPanels then refill in a serial-dependent order. The show and filter methods rebuild
 * one panel's children and pin its height. Selections fired as StringListValue lists are kept in
 * savedSelections by panel name and restored when checkbox panels are rebuilt, while value events
 * and applyResources write translated text into the status rows of the thermal panels.
 */
package ru.dz.ostrov.frontend.pages.filters;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;
import ru.dz.ostrov.frontend.core.base.Controller;
import ru.dz.ostrov.frontend.core.base.ControllerBinding;
import ru.dz.ostrov.frontend.core.components.panels.OptionPanels;
import ru.dz.ostrov.frontend.core.annotations.Subscribe;
import ru.dz.ostrov.frontend.core.util.CoreUtils;
import ru.dz.ostrov.frontend.dataaccess.beans.ProductProperty;
import ru.dz.ostrov.frontend.dataaccess.beans.PropertyHeader;
import ru.dz.ostrov.frontend.values.DimensionValue;
import ru.dz.ostrov.frontend.values.StringListValue;
import ru.dz.ostrov.frontend.bluepanel.BoxPanel;
import ru.dz.ostrov.frontend.bluepanel.ContentPanel;
import ru.dz.ostrov.frontend.bluepanel.LowLevelPanel;
import ru.dz.ostrov.frontend.bluepanel.ThermalPanel;
import ru.dz.ostrov.frontend.table.model.BeanMapModel;

/**
 * Every method reads ui, which is set only in bindUi, so init must run before any other call.
 */
@ControllerBinding(uiClass = ContentPanel.class)
public class ParametersController extends Controller implements ResourceAware {

    /**
     * Besides its fixed panels, this controller writes humidityPanel and pressurePanel into it
     * from buildLevelPanels.
     */
    ContentPanel ui;
    /**
     * Component name that marks the JLabel inside each status row holding the displayed value;
     * updateValuePanel and refreshValueLabels look labels up by it.
     */
    private final String valueKey = "value";

    /**
     * Maps a panel key (the first string of a selection list) to the remaining strings.
     * onSelectionChanged fills it, the checkbox builders read it back, and hidePanels(false)
     * clears it.
     */
    private Map<String, List<String>> savedSelections = new HashMap<>();
    /**
     * Lives in ui.leftColumn; emptied by hidePanels and refilled by layoutForSerial or
     * buildLevelPanels.
     */
    Box topBox;
    /**
     * Lives in ui.rightColumn and follows the same empty-and-refill cycle as topBox.
     */
    Box bottomBox;
    /**
     * Lower bound for the height layoutForSerial sets. Any excess above it is reported as extra
     * height plus 120, so 500 gives 225.
     */
    int minHeight = 395;
    /**
     * Client-property key under which each value label keeps its ProductProperty. Building it from
     * the class name keeps it apart from other client-property keys.
     */
    public static final Object LOC_PROPERTY = ParametersController.class.getName() + ".locProperty";

    public void bindUi(ContentPanel ui_) {
        this.ui = ui_;

        // A vertical Box stacks children top to bottom, and the glue added next absorbs spare
        // space below them.
        topBox = Box.createVerticalBox();
        ui.leftColumn.add(topBox);
        topBox.add(Box.createVerticalGlue());
        // Inserting at index 0 puts each panel above the ones added before it. The top-to-bottom
        // order becomes flagPanel, bluePanel, temperaturePanel, countPanel, with the glue last
        // pushing them up.
        topBox.add(ui.countPanel, 0);
        topBox.add(ui.temperaturePanel, 0);
        topBox.add(ui.bluePanel, 0);
        topBox.add(ui.flagPanel, 0);

        // At start the right column holds only thermalPanel, above its glue.
        bottomBox = Box.createVerticalBox();
        ui.rightColumn.add(bottomBox);
        bottomBox.add(Box.createVerticalGlue());
        bottomBox.add(ui.thermalPanel, 0);

        // Runs after ui is set, because it walks ui.temperaturePanel's children.
        attachHierarchyListeners();

    }

    /**
     * With afterAddingSerial true, bluePanel and the saved selections survive. Otherwise both are
     * reset. Each hidden panel gets preferred height 0, so it takes no space if re-added before
     * being shown again.
     */
    public void hidePanels(boolean afterAddingSerial) {
        // A rebuild after adding a serial keeps bluePanel's contents and all remembered
        // selections.
        if (!afterAddingSerial) {
            ui.bluePanel.setVisible(false);
            // Zero height with unchanged width means the panel claims no vertical space until a
            // show method sets a new height.
            ui.bluePanel.setPreferredSize(new Dimension(ui.bluePanel.getPreferredSize().width, 0));

            savedSelections.clear();
        }
        ui.flagPanel.setVisible(false);
        ui.flagPanel.setPreferredSize(new Dimension(ui.flagPanel.getPreferredSize().width, 0));

        ui.temperaturePanel.setVisible(false);
        ui.temperaturePanel.setPreferredSize(new Dimension(ui.temperaturePanel.getPreferredSize().width, 0));

        ui.countPanel.setVisible(false);
        ui.countPanel.setPreferredSize(new Dimension(ui.countPanel.getPreferredSize().width, 0));

        ui.thermalPanel.setVisible(false);
        ui.thermalPanel.setPreferredSize(new Dimension(ui.thermalPanel.getPreferredSize().width, 0));

        // Drops every panel and glue from both boxes without discarding the panels themselves, so
        // the layout methods can re-add them in a new order.
        topBox.removeAll();
        bottomBox.removeAll();

    }

    /** Find our radio groups and attach controller to them, to fire an event on change */
    private void attachHierarchyListeners() {
        // Only direct JPanel children of temperaturePanel are treated as radio groups; other
        // children get no helper.
        for (Component component : ui.temperaturePanel.getComponents()) {
            if (component instanceof JPanel) {

                // One helper per group, which fires the group's name and newly selected button
                // name on each selection.
                final RadioGroupHelper helper = new RadioGroupHelper();
                helper.attach(appContext);
                helper.bindPanel((JPanel) component);

                // The listener also reports the current choice each time the group appears on
                // screen, not just when the user changes it.
                component.addHierarchyListener(new HierarchyListener() {
                    @Override
                    public void hierarchyChanged(HierarchyEvent event) {
                        // Tests the SHOWING_CHANGED bit, and isShowing then limits firing to
                        // becoming visible, so hiding fires nothing.
                        if ((event.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0) {
                            if (component.isShowing()) {
                                List<String> data = new ArrayList<String>();
                                data.add(component.getName());
                                // May add null when no radio button in the group is selected.
                                data.add(helper.getSelectedName());
                                fireEvent(new StringListValue(data));
                            }
                        }
                    };
                });
            }
        }
    }

    /**
     * Rebuilds flagPanel from scratch: one checkbox panel per header, skipping headers for which
     * OptionPanels returns null. Each kept panel adds its height plus 20, so panels of 60 and 40
     * give 140.
     */
    public void showTopPanels(List<PropertyHeader> params) {
        int height = 0;
        ui.flagPanel.setVisible(true);

        // Container.getComponents returns an array copy, so removing children while looping over
        // it is allowed.
        for (Component component : ui.flagPanel.getComponents()) {
            ui.flagPanel.remove(component);
        }

        for (PropertyHeader header : params) {

            JPanel panel = OptionPanels.createCheckBoxPanel(header.getTitle(), header.getMinValue());
            if (panel != null) {
                height += panel.getPreferredSize().height + 20;

                CheckBoxGroupController helper = new CheckBoxGroupController();
                helper.attach(appContext);
                helper.bindPanel(panel);

                // Restores the remembered choice for this panel name. Otherwise it fires a list
                // holding only the name, which onSelectionChanged stores as an empty selection.
                if (savedSelections.containsKey(panel.getName())) {
                    helper.setValues(savedSelections.get(panel.getName()));
                }
                else {
                    List<String> data = new ArrayList<String>();
                    data.add(panel.getName());
                    fireEvent(new StringListValue(data));
                }

                ui.flagPanel.add(panel);
            }
        }

        // Preferred, maximum and minimum heights are all pinned to the sum, so BoxLayout neither
        // stretches nor shrinks the panel.
        ui.flagPanel.setPreferredSize(new Dimension(ui.flagPanel.getPreferredSize().width, height));
        ui.flagPanel.setMaximumSize(new Dimension(ui.flagPanel.getMaximumSize().width, height));
        ui.flagPanel.setMinimumSize(new Dimension(ui.flagPanel.getMaximumSize().width, height));
    }

    /**
     * Rebuilds bluePanel with one value-deviation panel per name, each adding its height plus 10.
     */
    public void showBluePanels(List<String> params) {
        int height = 0;
        ui.bluePanel.setVisible(true);

        for (Component component : ui.bluePanel.getComponents()) {
            ui.bluePanel.remove(component);
        }

        for (String count : params) {
            // One fixed name is excluded and gets neither a panel nor an event.
            if (!"\u0425\u043e\u043b\u043e\u0434\u043e\u043f\u0440\u043e\u0438\u0437\u0432\u043e\u0434\u0438\u0442\u0435\u043b\u044c\u043d\u043e\u0441\u0442\u044c ECO, \u043a\u0412\u0442"
                    .equals(count)) {
                JPanel panel = OptionPanels.createValueDeviationPanel(count);

                ui.bluePanel.add(panel);
                height += panel.getPreferredSize().height + 10;

                ValueFieldsController helper = new ValueFieldsController();
                helper.attach(appContext);
                helper.bindPanel(panel);
                // The helper's values are fired right after binding, so listeners learn the
                // initial field contents without any user edit.
                List<String> data = helper.getValues();
                fireEvent(new StringListValue(data));
            }
        }

        // Same height pinning as in showTopPanels.
        ui.bluePanel.setPreferredSize(new Dimension(ui.bluePanel.getPreferredSize().width, height));
        ui.bluePanel.setMaximumSize(new Dimension(ui.bluePanel.getMaximumSize().width, height));
        ui.bluePanel.setMinimumSize(new Dimension(ui.bluePanel.getMaximumSize().width, height));
    }

    public void filterLevels(List<String> params, List<String> availableLevels) {
        // Level filtering applies only to the radio groups in temperaturePanel.
        applyLevelVisibility(params, ui.temperaturePanel, availableLevels);
    }

    /**
     * Like showTopPanels, but builds inline checkbox panels with 10 of spacing, and keys its fired
     * lists by header title instead of panel name.
     */
    public void showLowPanels(List<PropertyHeader> params) {
        int height = 0;
        ui.countPanel.setVisible(true);

        for (Component component : ui.countPanel.getComponents()) {
            ui.countPanel.remove(component);
        }

        for (PropertyHeader header : params) {

            JPanel panel = OptionPanels.createInlineCheckBoxPanel(header.getTitle(), header.getMinValue());
            if (panel != null) {

                height += panel.getPreferredSize().height + 10;

                CheckBoxGroupController helper = new CheckBoxGroupController();
                helper.attach(appContext);
                helper.bindPanel(panel);

                if (savedSelections.containsKey(panel.getName())) {
                    helper.setValues(savedSelections.get(panel.getName()));
                }
                else {
                    List<String> data = new ArrayList<String>();
                    data.add(header.getTitle());
                    fireEvent(new StringListValue(data));
                }

                ui.countPanel.add(panel);
            }
            else {
                // A header with no panel still fires its title, so listeners hear about every
                // header in params.
                List<String> data = new ArrayList<String>();
                data.add(header.getTitle());
                fireEvent(new StringListValue(data));
            }
        }

        ui.countPanel.setPreferredSize(new Dimension(ui.countPanel.getPreferredSize().width, height));
        ui.countPanel.setMaximumSize(new Dimension(ui.countPanel.getMaximumSize().width, height));
        ui.countPanel.setMinimumSize(new Dimension(ui.countPanel.getMaximumSize().width, height));

    }

    /**
     * Shows only the fixed status rows whose names are map keys; only preferred height is set,
     * with 10 of padding.
     */
    public void showStatusPanels(HashMap<String, String> params) {
        int height = 0;
        ui.thermalPanel.setVisible(true);

        for (Component component : ui.thermalPanel.getComponents()) {
            // The status rows are fixed children of thermalPanel. A row shows only if its name is a
            // key of params, and the map values are not read here.
            if (params.containsKey(component.getName())) {
                component.setVisible(true);
                height += component.getPreferredSize().height;
            }
            else {
                component.setVisible(false);
            }
        }
        ui.thermalPanel.setPreferredSize(new Dimension(ui.thermalPanel.getPreferredSize().width, height + 10));
    }

    /**
     * Show the panel's components named in params and hide the rest. Level radio buttons (texts starting with H, M
     * or L) are shown only if their level is available; if none of the shown ones is selected, the last shown one
     * gets selected.
     * 
     * @param params names of components to show
     * @param panel to find components in
     * @param availableLevels levels whose radio buttons stay visible
     */
    private void applyLevelVisibility(List<String> params, JPanel panel, List<String> availableLevels) {

        // The height counts each shown child plus 10, then 5 more, so children of 40 and 30 give
        // 95. For example, with levels [H, L] and buttons High, Medium (selected), Low: Medium is
        // hidden and deselected, then Low, the last one shown, gets selected.
        int height = 0;
        panel.setVisible(true);
        for (Component component : panel.getComponents()) {
            // Children whose names are not in params are hidden whatever their type.
            if (params.contains(component.getName())) {
                component.setVisible(true);
                // filter radio buttons in a panel
                if (component instanceof JPanel) {
                    JPanel panel1 = (JPanel) component;
                    JRadioButton lastAvailableButton = null;
                    boolean foundSelected = false;
                    for (Component comp : panel1.getComponents()) {
                        if (comp instanceof JRadioButton) {
                            JRadioButton radio = (JRadioButton) comp;
                            String name = radio.getText();
                            // Only texts beginning with uppercase H, M or L count as level
                            // buttons; others keep their current visibility and selection.
                            if (name.startsWith("H") || name.startsWith("M") || name.startsWith("L")) {
                                // Reduces the text to its first letter, the form availableLevels
                                // is matched against.
                                name = name.substring(0, 1);

                                if (availableLevels.contains(name)) {
                                    lastAvailableButton = radio;

                                    radio.setVisible(true);
                                    if (radio.isSelected()) {
                                        foundSelected = true;
                                    }
                                }
                                else {
                                    radio.setVisible(false);
                                    // Deselects hidden buttons so the group cannot keep a choice
                                    // the user cannot see.
                                    radio.setSelected(false);
                                }
                            }
                        }
                    }
                    // With no available level, lastAvailableButton stays null and nothing is
                    // selected.
                    if (!foundSelected && lastAvailableButton != null) {
                        lastAvailableButton.setSelected(true);
                    }
                }
                height += component.getPreferredSize().height + 10;
            }
            else {
                component.setVisible(false);
            }
        }
        height += 5;
        panel.setPreferredSize(new Dimension(panel.getPreferredSize().width, height));
        panel.setMaximumSize(new Dimension(panel.getMaximumSize().width, height));
        panel.setMinimumSize(new Dimension(panel.getMaximumSize().width, height));
    };

    /**
     * Set panels layout for specific serials and fire the extra height needed above the minimum height.
     * 
     * @param serial serial name
     * @return the size set as preferred and minimum size of the panel
     */
    public Dimension layoutForSerial(String serial) {
        // Assumes hidePanels has emptied both boxes first, since each branch adds glue and
        // re-inserts the panels.
        int height = 0; // total hight, where to set dimension

        // Each add(..., 0) inserts at the top, so the last panel added is shown first. For IKH/IKE
        // the top box holds flagPanel over bluePanel, and the bottom box holds temperaturePanel,
        // countPanel, thermalPanel. The height is the larger of the two column sums, e.g. max(100 +
        // 80, 60 + 50 + 40) = 180.
        if ("IKH".equals(serial) || "IKE".equals(serial)) {

            // Glue goes in first, and the panels are then inserted at index 0, so the glue stays
            // below all of them.
            topBox.add(Box.createVerticalGlue());
            topBox.add(ui.bluePanel, 0);

            topBox.add(ui.flagPanel, 0);

            bottomBox.add(Box.createVerticalGlue());
            bottomBox.add(ui.thermalPanel, 0);
            bottomBox.add(ui.countPanel, 0);
            bottomBox.add(ui.temperaturePanel, 0);

            height += ui.flagPanel.getPreferredSize().height;
            height += ui.bluePanel.getPreferredSize().height;

            // Sums the right column: temperaturePanel, countPanel and thermalPanel.
            int height2 = ui.temperaturePanel.getPreferredSize().height + ui.countPanel.getPreferredSize().height
                    + ui.thermalPanel.getPreferredSize().height;
            if (height2 > height)
                height = height2;
        }
        else {
            // Left column, top to bottom, ends as flagPanel, bluePanel (unless it moves right),
            // temperaturePanel, countPanel.
            topBox.add(Box.createVerticalGlue());
            topBox.add(ui.countPanel, 0);

            topBox.add(ui.temperaturePanel, 0);

            // For EAMES/EXC, bluePanel goes to the bottom box next to thermalPanel; otherwise it
            // stays in the top box.
            if ("EAMES".equals(serial) || "EXC".equals(serial)) {
                bottomBox.add(ui.bluePanel, 0);
            }
            else {
                topBox.add(ui.bluePanel, 0);
            }
            
            topBox.add(ui.flagPanel, 0);

            bottomBox.add(Box.createVerticalGlue());
            bottomBox.add(ui.thermalPanel, 0);

            // The height is the left column sum (flag, temperature, count), raised to the bottom
            // column's height (thermalPanel, plus bluePanel for EAMES/EXC) if that is taller.
            if ("EAMES".equals(serial) || "EXC".equals(serial)) {
                height += ui.flagPanel.getPreferredSize().height;
                height += ui.temperaturePanel.getPreferredSize().height;
                height += ui.countPanel.getPreferredSize().height;

                if (height < ui.thermalPanel.getPreferredSize().height)
                    height = ui.thermalPanel.getPreferredSize().height;
                
                // With flag 100, temperature 80, count 50, thermal 120 and blue 150, the left sum
                // is 230, the right sum 270, giving 270.
                height = Math.max(height, ui.thermalPanel.getPreferredSize().height + ui.bluePanel.getPreferredSize().height);
            }
            else {
                // All four panels stack in the top box, and thermalPanel alone is in the bottom box.
                // The taller of the two columns wins.
                height += ui.flagPanel.getPreferredSize().height;
                height += ui.bluePanel.getPreferredSize().height;
                height += ui.temperaturePanel.getPreferredSize().height;
                height += ui.countPanel.getPreferredSize().height;

                if (height < ui.thermalPanel.getPreferredSize().height)
                    height = ui.thermalPanel.getPreferredSize().height;
            }

        }

        // Keeps ui's current preferred width; only the height is chosen here.
        Dimension dim = new Dimension(ui.getPreferredSize().width, height);

        // For 500 it fires extra height 225 and uses 500. For 300 it fires zero and raises the
        // height to minHeight, so the returned height is never below 395.
        if (height > minHeight) {
            fireEvent(new DimensionValue(new Dimension(0, height - minHeight + 120)));
        }
        else {
            fireEvent(new DimensionValue(new Dimension(0, 0)));
            dim = new Dimension(ui.getPreferredSize().width, minHeight);
        }

        // Setting the minimum too stops an enclosing layout from squeezing ui below the computed
        // height.
        ui.setPreferredSize(dim);
        ui.setMinimumSize(dim);

        topBox.revalidate();
        topBox.repaint();

        bottomBox.revalidate();
        bottomBox.repaint();

        // doLayout lays out the columns and boxes at once instead of waiting for the queued
        // revalidation.
        ui.leftColumn.doLayout();
        topBox.doLayout();
        ui.rightColumn.doLayout();
        bottomBox.doLayout();

        ui.leftColumn.repaint();
        ui.leftColumn.revalidate();

        return dim;
    }

    @Subscribe
    public void onValuesEvent(BeanMapModel event) {
        // Passes the event's property map straight to updateValues.
        HashMap<String, ProductProperty> values = event.getData();
        updateValues(values);
    }

    public void updateValues(HashMap<String, ProductProperty> params) {
        // humidityPanel and pressurePanel are null until buildLevelPanels creates them, hence the
        // checks.
        updateValuePanel(params, ui.thermalPanel);
        if (ui.humidityPanel != null)
            updateValuePanel(params, ui.humidityPanel);
        if (ui.pressurePanel != null)
            updateValuePanel(params, ui.pressurePanel);
    }

    /**
     * Every direct child of the panel is cast to JPanel, so each must be one. Rows named in params
     * show the translated value, and rows absent from params, or mapped to null, get empty text.
     */
    private void updateValuePanel(HashMap<String, ProductProperty> params, ThermalPanel yellowPanel1) {
        for (Component component : yellowPanel1.getComponents()) {
            if (params.containsKey(component.getName())) {
                for (Component comp : ((JPanel) component).getComponents()) {
                    if (valueKey.equals(comp.getName())) {
                        ProductProperty productProperty = params.get(component.getName());
                        if (productProperty != null) {
                            ((JLabel) comp).setText(Localization.translateValue(productProperty.getValue()));
                            // remember value object so it can be translated later to needed locale
                            ((JLabel) comp).putClientProperty(LOC_PROPERTY, productProperty);
                        }
                        else {
                            ((JLabel) comp).setText("");
                            ((JLabel) comp).putClientProperty(LOC_PROPERTY, null);
                        }
                    }
                }
            }
            else {
                // Rows missing from params lose both their text and their stored property, so a
                // later retranslation leaves them empty.
                for (Component comp : ((JPanel) component).getComponents()) {
                    if (valueKey.equals(comp.getName())) {
                        ((JLabel) comp).setText("");
                        ((JLabel) comp).putClientProperty(LOC_PROPERTY, null);
                    }
                }
            }
        }
        // Setting label text does not lay out the panel again on its own, so revalidate and
        // repaint follow.
        yellowPanel1.revalidate();
        yellowPanel1.repaint();
    }

    /**
     * The av lists fill a new topPanel and thermal box (humidityPanel) in the left column. The low
     * lists fill a new lowPanel and thermal box (pressurePanel) in the right column. Both sections
     * restore saved selections and fire events as the single-level builders do.
     */
    public void buildLevelPanels(List<PropertyHeader> lowCountsParams, List<String> lowBlueParams,
            HashMap<String, String> lowYellowParams, List<PropertyHeader> avCountsParams,
            List<String> avBlueParams, HashMap<String, String> avYellowParams) {

        // avarage level
        BoxPanel topPanel = new BoxPanel();

        // LowLevelPanel receives the second section's header and panels.
        LowLevelPanel lowPanel = new LowLevelPanel();

        JPanel panel = new JPanel();
        panel.setOpaque(false);

        // The header text comes from Localization by key and is bold 12-point sansserif,
        // left-aligned.
        JLabel yadroLabel = Localization.createLabel("ParametersController.labelPanel1");
        yadroLabel.setFont(new Font("sansserif", Font.BOLD, 12));
        yadroLabel.setHorizontalAlignment(JLabel.LEFT);
        panel.add(yadroLabel);

        // Index 0 keeps the header first however many panels are appended after it.
        topPanel.add(panel, 0);
        yadroLabel.setVisible(true);
        // The section height starts at the header row and grows by height plus 20 per checkbox
        // panel and plus 10 per value panel.
        int height = panel.getPreferredSize().height;

        // fill indicator panels
        for (PropertyHeader header : avCountsParams) {

            JPanel greenBox = OptionPanels.createCheckBoxPanel(header.getTitle(), header.getMinValue());
            if (greenBox != null) {
                height += greenBox.getPreferredSize().height + 20;
                topPanel.add(greenBox);

                CheckBoxGroupController helper = new CheckBoxGroupController();
                helper.attach(appContext);
                helper.bindPanel(greenBox);
                // Restoring by panel name means a choice made earlier in the same session
                // reappears after the level panels are rebuilt.
                if (savedSelections.containsKey(greenBox.getName())) {
                    helper.setValues(savedSelections.get(greenBox.getName()));
                }
                else {
                    List<String> data = new ArrayList<String>();
                    data.add(greenBox.getName());
                    fireEvent(new StringListValue(data));
                }
            }
        }

        // fill in blue panels
        for (String count : avBlueParams) {
            // The same fixed name skipped in showBluePanels is skipped here.
            if (!"\u0425\u043e\u043b\u043e\u0434\u043e\u043f\u0440\u043e\u0438\u0437\u0432\u043e\u0434\u0438\u0442\u0435\u043b\u044c\u043d\u043e\u0441\u0442\u044c ECO, \u043a\u0412\u0442"
                    .equals(count)) {
                JPanel greenBox = OptionPanels.createValueDeviationPanel(count);
                topPanel.add(greenBox);
                height += greenBox.getPreferredSize().height + 10;

                ValueFieldsController helper = new ValueFieldsController();
                helper.attach(appContext);
                helper.bindPanel(greenBox);
                List<String> data = helper.getValues();
                fireEvent(new StringListValue(data));
            }
        }

        // yellow panel
        ThermalPanel thermalBox2 = new ThermalPanel();
        // From this point updateValues and applyResources also update this thermal box.
        ui.humidityPanel = thermalBox2;

        int thermalHeight2 = 0;
        // Visibility follows the key set of avYellowParams, as in showStatusPanels; the map values
        // are not read.
        for (Component component : thermalBox2.getComponents()) {
            if (avYellowParams.containsKey(component.getName())) {
                component.setVisible(true);
                thermalHeight2 += component.getPreferredSize().height;
            }
            else {
                component.setVisible(false);
            }
        }

        thermalBox2.setPreferredSize(new Dimension(thermalBox2.getPreferredSize().width, thermalHeight2 + 10));

        // topPanel's pinned height also counts thermalBox2, which is placed beside topPanel in
        // topBox rather than inside it.
        height += thermalBox2.getPreferredSize().height;

        // Preferred, maximum and minimum share the same height, so BoxLayout keeps topPanel at its
        // computed size.
        topPanel.setPreferredSize(new Dimension(topPanel.getPreferredSize().width, height));
        topPanel.setMaximumSize(new Dimension(topPanel.getPreferredSize().width, height));
        topPanel.setMinimumSize(new Dimension(topPanel.getPreferredSize().width, height));
        topPanel.setVisible(true);
        topPanel.revalidate();
        topPanel.repaint();

        // ----- low panel
        JPanel panel1 = new JPanel();
        panel1.setOpaque(false);

        JLabel yadroLabel1 = Localization.createLabel("ParametersController.labelPanel2");
        yadroLabel1.setFont(new Font("sansserif", Font.BOLD, 12));
        yadroLabel1.setHorizontalAlignment(JLabel.LEFT);
        panel1.add(yadroLabel1);

        lowPanel.add(panel1);

        // Starts a fresh sum for the lower section at the height of its own header row.
        height = panel1.getPreferredSize().height;
        for (PropertyHeader header : lowCountsParams) {
            JPanel greenBox = OptionPanels.createCheckBoxPanel(header.getTitle(), header.getMinValue());
            if (greenBox != null) {
                height += greenBox.getPreferredSize().height + 20;
                CheckBoxGroupController helper = new CheckBoxGroupController();
                helper.attach(appContext);
                helper.bindPanel(greenBox);
                lowPanel.add(greenBox);

                if (savedSelections.containsKey(greenBox.getName())) {
                    helper.setValues(savedSelections.get(greenBox.getName()));
                }
                else {
                    List<String> data = new ArrayList<String>();
                    data.add(greenBox.getName());
                    fireEvent(new StringListValue(data));
                }
            }
        }
        for (String count : lowBlueParams) {
            if (!"\u0425\u043e\u043b\u043e\u0434\u043e\u043f\u0440\u043e\u0438\u0437\u0432\u043e\u0434\u0438\u0442\u0435\u043b\u044c\u043d\u043e\u0441\u0442\u044c ECO, \u043a\u0412\u0442"
                    .equals(count)) {
                JPanel greenBox = OptionPanels.createValueDeviationPanel(count);
                lowPanel.add(greenBox);
                height += greenBox.getPreferredSize().height + 10;

                ValueFieldsController helper = new ValueFieldsController();
                helper.attach(appContext);
                helper.bindPanel(greenBox);
                List<String> data = helper.getValues();
                fireEvent(new StringListValue(data));
            }
        }

        // yellow panel
        ThermalPanel thermalBox = new ThermalPanel();
        // From this point updateValues and applyResources also update this thermal box.
        ui.pressurePanel = thermalBox;

        int thermalHeight = 0;
        for (Component component : thermalBox.getComponents()) {
            // Uses the lowYellowParams keys the same way as the upper thermal box.
            if (lowYellowParams.containsKey(component.getName())) {
                component.setVisible(true);
                thermalHeight += component.getPreferredSize().height;
            }
            else {
                component.setVisible(false);
            }
        }
        thermalBox.setPreferredSize(new Dimension(thermalBox.getPreferredSize().width, thermalHeight + 10));
        height += thermalBox.getPreferredSize().height;

        // Pins lowPanel to the summed height like topPanel.
        lowPanel.setPreferredSize(new Dimension(lowPanel.getPreferredSize().width, height));
        lowPanel.setMinimumSize(new Dimension(lowPanel.getPreferredSize().width, height));
        lowPanel.setMaximumSize(new Dimension(lowPanel.getPreferredSize().width, height));
        lowPanel.setVisible(true);
        lowPanel.revalidate();
        lowPanel.repaint();

        // fill box panels
        topBox.add(topBox.add(Box.createVerticalGlue()));

        // After these inserts topBox runs topPanel, thermalBox2, thermalPanel, countPanel from the
        // top.
        topBox.add(ui.countPanel, 0);
        topBox.add(ui.thermalPanel, 0);
        topBox.add(thermalBox2, 0);
        topBox.add(topPanel, 0);

        // This spacer is as tall as thermalPanel plus countPanel, so the right column's content
        // matches the left column, which holds those two panels below its level panels.
        JPanel want = new JPanel();
        want.setOpaque(false);
        want.setPreferredSize(new Dimension(lowPanel.getPreferredSize().width, ui.thermalPanel.getPreferredSize().height
                + ui.countPanel.getPreferredSize().height));

        bottomBox.add(topBox.add(Box.createVerticalGlue()));

        // After these inserts bottomBox runs lowPanel, thermalBox, then the spacer from the top.
        bottomBox.add(want, 0);
        bottomBox.add(thermalBox, 0);
        bottomBox.add(lowPanel, 0);

        topBox.revalidate();
        topBox.repaint();

        bottomBox.revalidate();
        bottomBox.repaint();

        ui.leftColumn.doLayout();
        topBox.doLayout();
        ui.rightColumn.doLayout();
        bottomBox.doLayout();

        ui.leftColumn.repaint();
        ui.leftColumn.revalidate();

        // ui itself is repainted and revalidated last, after both columns have been laid out.
        ui.repaint();
        ui.revalidate();
    }

    @Subscribe
    public void onSelectionChanged(StringListValue event) {
        // Expected shape is a panel key followed by the selected values, as the helpers fire.
        List<String> data = event.getData();
        // Lists that CoreUtils.isEmpty reports empty are ignored.
        if (CoreUtils.isEmpty(data)) {
            return;
        }

        String panelKey = data.get(0);

        // ["p", "a", "b"] stores p → [a, b]; a bare ["p"] stores an empty list, and a repeated key
        // replaces the previous entry.
        List<String> values = new ArrayList<>();
        for (int i = 1; i < data.size(); i++) {
            values.add(data.get(i));
        }

        // A blank key is not stored, so its values are discarded.
        if (!CoreUtils.isBlank(panelKey)) {
            savedSelections.put(panelKey, values);
        }
    }

    @Override
    public void applyResources() {
        // Refreshes every value label after a locale change; the two extra thermal boxes exist
        // only after buildLevelPanels.
        refreshValueLabels(ui.thermalPanel);
        if (ui.humidityPanel != null)
            refreshValueLabels(ui.humidityPanel);
        if (ui.pressurePanel != null)
            refreshValueLabels(ui.pressurePanel);
    }

    /**
     * Retranslates only labels that carry a stored ProductProperty; cleared labels stay empty.
     * Every child of the panel is cast to JPanel, so each must be one.
     */
    private void refreshValueLabels(ThermalPanel panel) {
        for (Component component : panel.getComponents()) {
            for (Component comp : ((JPanel) component).getComponents()) {
                if (valueKey.equals(comp.getName())) {
                    JLabel label = (JLabel) comp;
                    ProductProperty productProperty = (ProductProperty) label.getClientProperty(LOC_PROPERTY);
                    if (productProperty != null) {
                        label.setText(Localization.translateValue(productProperty.getValue()));
                    }
                }
            }
        }
    }

    @Override
    public void init(Object o) {
        // The object passed in must be a ContentPanel, or the cast throws.
        bindUi((ContentPanel)o);
    }
}
