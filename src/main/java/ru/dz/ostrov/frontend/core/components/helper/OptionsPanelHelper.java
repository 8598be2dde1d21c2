/*
 * Builds the Swing panels where a user picks product options and optional kits, and a two-table
 * view of product properties. buildPanels drives buildOptionsPanel and buildOptionalKitsPanel.
 * Each copies and sorts its input, splits it over the two columns of a TwoColumnPanel, and wires
 * toggle buttons whose listeners update the copies and report to the KitOptionsListener. For
 * options, a title-keyed map of SelectionState is shared by the button listeners and
 * refreshCompatibility, which uses CompatibilityCache to disable conflicting buttons, explain the
 * conflict through OptionsTooltip, and clear or replace their selections. buildPropertiesPanel
 * fills two tables whose renderers record measured cell heights, so syncRowHeights can give
 * side-by-side rows one height.
 */
package ru.dz.ostrov.frontend.core.components.helper;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultButtonModel;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.View;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ru.dz.ostrov.frontend.ResourceAware;
import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.core.base.PlainController;
import ru.dz.ostrov.frontend.core.components.renderers.DefaultCellRenderer;
import ru.dz.ostrov.frontend.core.components.panels.TwoColumnPanel;
import ru.dz.ostrov.frontend.core.util.CoreUtils;
import ru.dz.ostrov.frontend.dataaccess.beans.ColorType;
import ru.dz.ostrov.frontend.dataaccess.beans.OptionControl;
import ru.dz.ostrov.frontend.dataaccess.beans.ProductProperty;
import ru.dz.ostrov.frontend.dataaccess.beans.SelectionState;
import ru.dz.ostrov.frontend.dataaccess.cache.CompatibilityCache;
import ru.dz.ostrov.frontend.dataaccess.cache.OptionInfoCache;
import ru.dz.ostrov.frontend.dataaccess.db.DataAccessException;
import ru.dz.ostrov.frontend.kit.beans.Option;
import ru.dz.ostrov.frontend.kit.beans.OptionalKit;

/**
 * The listener and the help mode are instance state, shared by every panel built through the same
 * helper; the button listeners read them when events fire, so setListener may be called before or
 * after building.
 */
public class OptionsPanelHelper extends PlainController {
    private static Log log = LogFactory.getLog(OptionsPanelHelper.class);
    /**
     * Measured heights for one row index r: leftHeight and rightHeight for the two cells of row r
     * in the left table, leftHeight2 and rightHeight2 for row r in the right table; syncRowHeights
     * takes the largest of the four.
     */
    private class RowHeights {
        int leftHeight;
        int rightHeight;
        int leftHeight2;
        int rightHeight2;
        /**
         * Arguments come in the order left, right of the first table, then left, right of the
         * second, which differs from the field assignment order below.
         */
        private RowHeights(int l1, int r1, int l2, int r2) {
            leftHeight = l1;
            leftHeight2 = l2;
            rightHeight = r1;
            rightHeight2 = r2;
        }

        public void setLeftHeight(int leftHeight) {
            this.leftHeight = leftHeight;
        }

        public void setRightHeight(int rightHeight) {
            this.rightHeight = rightHeight;
        }

        public void setLeftHeight2(int leftHeight2) {
            this.leftHeight2 = leftHeight2;
        }

        public void setRightHeight2(int rightHeight2) {
            this.rightHeight2 = rightHeight2;
        }
    }
    /**
     * Receives onKitToggled and onOptionsChanged; while it is null, the button listeners still
     * update the working copies and the selection map but report nothing.
     */
    KitOptionsListener listener;
    /**
     * true shows hover and click popups for disabled options in setOptionEnabled; false binds a
     * tooltip instead. buildPanels switches it to false before building.
     */
    boolean usePopupHelp = true;

    /**
     * Fills the container with the options panel and the optional kits panel.
     *
     * @param cpContent      container to fill
     * @param options        options; a leading null marks changed options
     * @param optionalKits   optional kits; a leading null marks changed kits
     * @param preferredWidth preferred width of the panels
     * @param discount       discount
     * @param serialId       serial id used for compatibility checks
     * @throws DataAccessException if compatibility data cannot be read
     */
    public void buildPanels
            (final Container cpContent, final List<Option> options, final List<OptionalKit> optionalKits, final int preferredWidth, Double discount, final int serialId)
            throws DataAccessException {
        // Set before the panels are built, because the first refreshCompatibility inside
        // buildOptionsPanel already calls setOptionEnabled, which reads this flag.
        usePopupHelp = false;
        cpContent.setLayout(new BoxLayout(cpContent, BoxLayout.Y_AXIS));
        if( !CoreUtils.isEmpty(options)) {
            final TwoColumnPanel panelOptions = new TwoColumnPanel();
            panelOptions.addToColumn(1, Localization.createLabel("OptionsPanelHelper.options"));
            panelOptions.addToColumn(2, new JLabel("<html> <br></html>"));
            // Working on a copy keeps the caller's list intact when the leading null marker is
            // removed.
            final List<Option> optionsList = new ArrayList<Option>(options);
            // A null first element is not an option but a flag meaning the options changed; it is
            // dropped and a yellow banner with a localized notice is prepared instead.
            if(optionsList.get(0) == null) {
                optionsList.remove(0);

                final JLabel jLabel = Localization.createLabel("OptionsPanelHelper.optionsChanged");
                jLabel.setForeground(new Color(150, 145, 15));
                final JPanel infoPanel2 = new JPanel();
                infoPanel2.setBackground(new Color(250, 250, 200));
                // The banner is as wide as the label's maximum width and 25 pixels taller than the
                // label's current height.
                infoPanel2.setPreferredSize(new Dimension(jLabel.getMaximumSize().width, jLabel.getHeight() + 25));
                infoPanel2.setOpaque(true);
                infoPanel2.add(jLabel);
                // Neither the banner nor the panel is added when only the marker was present, so a
                // list holding just null shows nothing.
                if (!CoreUtils.isEmpty(optionsList)) {
                    cpContent.add(infoPanel2);
                }
            }


            // The panel is built even when the list is empty, but it is attached to the container
            // only if options remain.
            buildOptionsPanel(optionsList, discount, panelOptions, serialId, preferredWidth);
            if (!CoreUtils.isEmpty(optionsList)) {
                cpContent.add(panelOptions);
            }
        }
        if( !CoreUtils.isEmpty(optionalKits))
        {
            final TwoColumnPanel panelOptionalKits = new TwoColumnPanel();
            panelOptionalKits.addToColumn(1, Localization.createLabel("OptionsPanelHelper.additionalOptions"));
            panelOptionalKits.addToColumn(2, new JLabel("<html> <br></html>"));
            final List<OptionalKit> optionalKitsList = new ArrayList<OptionalKit>(optionalKits);
            // Same marker handling as for options: a leading null only triggers the banner and is
            // removed before building.
            if(optionalKitsList.get(0) == null) {
                optionalKitsList.remove(0);

                final JLabel jLabel = Localization.createLabel("OptionsPanelHelper.additionalOptionsChanged");
                jLabel.setForeground(new Color(150, 145, 15));
                final JPanel infoPanel2 = new JPanel();
                infoPanel2.setBackground(new Color(250, 250, 200));
                infoPanel2.setPreferredSize(new Dimension(jLabel.getMaximumSize().width, jLabel.getHeight() + 25));
                infoPanel2 .setOpaque(true);
                infoPanel2.add(jLabel);
                if (!CoreUtils.isEmpty(optionalKitsList)) {
                    cpContent.add(infoPanel2);
                }
            }
            // prefWidth is passed as an int and boxed, so the kits panel is always sized here.
            buildOptionalKitsPanel(optionalKitsList, panelOptionalKits, preferredWidth);
            if (!CoreUtils.isEmpty(optionalKitsList)) {
                cpContent.add(panelOptionalKits);
            }
        }
    }

    /**
     * Lays out optional kits as toggle buttons in two columns. Kits sharing a type with at least
     * one other kit become radio buttons in one ButtonGroup, and a lone kit of its type becomes a
     * checkbox. Selection changes are written to private copies of the kits and forwarded to the
     * listener.
     */
    public void buildOptionalKitsPanel(final List<OptionalKit> optionalKits, final TwoColumnPanel panelOptionalKits, final Integer prefWidth) {
        final List<OptionalKit> list = new ArrayList<OptionalKit>();
        final Map<String, List<OptionalKit>> groupedOptionalKitsToButtons = new HashMap<String, List<OptionalKit>>();
        for (OptionalKit optionalKit : optionalKits) {
            // Copies are toggled by the buttons so the caller's kits keep their selection flags.
            final OptionalKit op = optionalKit.copy();
            list.add(op);
            // Counts kits per type; the count decides below between a radio button (more than one
            // kit of the type) and a checkbox.
            if(groupedOptionalKitsToButtons.containsKey(op.getType())) {
                groupedOptionalKitsToButtons.get(op.getType()).add(op);
            } else {
                final List<OptionalKit> newList = new ArrayList<OptionalKit>();
                newList.add(op);
                groupedOptionalKitsToButtons.put(op.getType(), newList);
            }

        }
        if(list.size() > 0 && list.get(0) == null) {
            list.remove(0);
        }
        // Orders by type, then by index within a type, so kits of one type are adjacent; this
        // adjacency lets one ButtonGroup per type be created in a single pass.
        Collections.sort(list, new Comparator() {
            public int compareOptionalKits(OptionalKit o1, OptionalKit o2) {
                if(o1.getType().equals(o2.getType())) {
                    return o1.getIndex().compareTo(o2.getIndex());
                } else {
                    return o1.getType().compareTo(o2.getType());
                }
            }

            public int compare(Object o1, Object o2) {
                return compareOptionalKits((OptionalKit) o1, (OptionalKit) o2);
            }
        });

        // move the column split so that kits of one type stay in the same column
        int pivot = (list.size() + 1) / 2;
        boolean found = false;
        // Example with types A,A,A,A,B: pivot starts at 3; list[2] and list[3] are both A, so
        // pivot becomes 4; list[3] is A and list[4] is B, so the loop stops with four kits left
        // and one right. If all kits share a type, pivot reaches the list size and every kit goes
        // left.
        while (!found && pivot < list.size()) {
            if(list.get(pivot - 1).getType().equals(list.get(pivot).getType())) {
                pivot++;
            }
            else {
                found = true;
            }
        }
        String prevGroup = null;
        ButtonGroup buttonGroup = null;
        for(int i = 0; i < list.size();i++) {
            final OptionalKit optionalKit = list.get(i);
            final JToggleButton jtoggle;
            // The per-type count was taken from the unsorted input, so a type with two or more
            // kits gets radio buttons wherever its kits end up after sorting.
            if(groupedOptionalKitsToButtons.get(optionalKit.getType()).size() > 1) {
                 jtoggle = new JRadioButton("", optionalKit.isSelect());
                // A new ButtonGroup starts whenever the type differs from that of the previous
                // radio button; sorting guarantees each type's radio buttons are consecutive.
                if(prevGroup == null || !prevGroup.equals(optionalKit.getType())) {
                    buttonGroup = new ButtonGroup();
                    prevGroup = optionalKit.getType();
                }
                buttonGroup.add(jtoggle);
            } else {
                 jtoggle = new JCheckBox("", optionalKit.isSelect());
            }
            // The button text starts empty; the object stored under this key is the same kind of
            // localization hook addGroupLabel registers for its labels.
            jtoggle.putClientProperty(ResourceAware.LOC_OBJECT_NAME, new OptionalKitPriceText(optionalKit, jtoggle));
            jtoggle.setVerticalTextPosition(SwingConstants.TOP);
            final int finalI = i;
            // Only syncs the kit copy, and only when a listener is set; the item listener below
            // also updates the copy and reports to the listener.
            jtoggle.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (listener != null) {
                        list.get(finalI).setSelect(jtoggle.isSelected());
                    }
                }
            });

            // Fires for every selection change, including a sibling radio button being deselected
            // by its ButtonGroup, so the listener hears both the switch off and the switch on.
            // Exceptions are logged and do not escape into Swing's event dispatch.
            jtoggle.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    try {
                        list.get(finalI).setSelect(jtoggle.isSelected());
                        if(listener != null) {
                            listener.onKitToggled(list.get(finalI), jtoggle.isSelected());

                        }
                    } catch ( Exception e1) {
                        log.error(e1.getMessage(), e1);
                    }
                }
            });
            if(jtoggle instanceof JRadioButton)
            {
                // clicking an already selected radio button deselects it
                final ButtonGroup finalButtonGroup = buttonGroup;
                // pressed records whether the button was already selected when the press began; a
                // normal click on an unselected button leaves it false, so only a second click on
                // a selected button deselects.
                jtoggle.addMouseListener(new MouseAdapter() {
                    boolean pressed = false;

                    @Override
                    public void mousePressed(MouseEvent e) {
                        if (jtoggle.isSelected()) pressed = true;
                    }

                    @Override
                    public void mouseClicked(MouseEvent e) {
                        // A ButtonGroup alone never lets every button become unselected;
                        // clearSelection is needed before setSelected(false) can take effect.
                        if (pressed) {
                            finalButtonGroup.clearSelection();
                            jtoggle.setSelected(false);
                            pressed = false;
                            try {
                                list.get(finalI).setSelect(jtoggle.isSelected());
                                if(listener != null) {
                                    listener.onKitToggled(list.get(finalI), jtoggle.isSelected());

                                }
                            } catch ( Exception e1) {
                                log.error(e1.getMessage(), e1);
                            }
                        }
                    }
                });
            }
            // Kits before the pivot go to column 1 and the rest to column 2, matching the split
            // computed above.
            if(i < pivot) {
                panelOptionalKits.addToColumn(1, jtoggle);
            } else {
                panelOptionalKits.addToColumn(2, jtoggle);
            }
        }
        // Estimates each column's height from its texts. Toggle text is measured 50 pixels
        // narrower than half the width to allow for the button icon, labels at the full half
        // width. Example: prefWidth 600 measures toggles at 250, labels at 300, and fixes each
        // column at 260 wide.
        if(prefWidth != null) {
            int leftColumnHeight = 0;
            for (Component component : panelOptionalKits.leftColumn.getComponents()) {
                if (component instanceof JToggleButton) {
                    leftColumnHeight += measureTextHeight(component, ((JToggleButton) component).getText(), prefWidth / 2 - 50);
                } else if (component instanceof JLabel) {
                    leftColumnHeight += measureTextHeight(component, ((JLabel) component).getText(), prefWidth / 2);
                }
            }
            int rightColumnHeight = 0;
            for (Component component : panelOptionalKits.rightColumn.getComponents()) {
                if (component instanceof JToggleButton) {
                    rightColumnHeight += measureTextHeight(component, ((JToggleButton) component).getText(), prefWidth / 2 - 50);
                } else if (component instanceof JLabel) {
                    rightColumnHeight += measureTextHeight(component, ((JLabel) component).getText(), prefWidth / 2);
                }
            }
            // The panel takes the taller of the two columns so neither is cut off.
            int columnHeight = leftColumnHeight < rightColumnHeight ? rightColumnHeight : leftColumnHeight;

            // Only the width is forced; each column keeps the height its layout already reports.
            panelOptionalKits.leftColumn.setPreferredSize(new Dimension(prefWidth / 2 - 40,
                    panelOptionalKits.leftColumn.getPreferredSize().height));
            panelOptionalKits.rightColumn.setPreferredSize(new Dimension(prefWidth / 2 - 40,
                    panelOptionalKits.rightColumn.getPreferredSize().height));
            panelOptionalKits.leftColumn.setMinimumSize(new Dimension(prefWidth / 2 - 40,
                    panelOptionalKits.leftColumn.getMinimumSize().height));
            panelOptionalKits.rightColumn.setMinimumSize(new Dimension(prefWidth / 2 - 40,
                    panelOptionalKits.rightColumn.getMinimumSize().height));
            // Two extra pixels are added over the summed estimate, which itself adds one pixel per
            // measured component.
            panelOptionalKits.setPreferredSize(new Dimension(prefWidth, columnHeight+2));
            panelOptionalKits.setMinimumSize(new Dimension(prefWidth, columnHeight+2));
        }
    }

    /**
     * Lays out options as toggle buttons in two columns under bold group labels and keeps a
     * title-keyed map of SelectionState that the buttons and refreshCompatibility share. Every
     * toggle refreshes compatibility, which can disable, deselect or replace other options, and
     * then the listener gets the whole option list with its updated selection flags.
     */
    public void buildOptionsPanel(final List<Option> options, Double discount, final TwoColumnPanel panelOptions, final int serialId, final Integer prefWidth) throws DataAccessException {
        final List<Option> list = new ArrayList<Option>();
        for (Option option : options) {
            // Copies each option field by field, so selection changes made by the buttons affect
            // only these copies.
            list.add(new Option(option.getTitle(),
                    option.isSelect(),
                    option.isDefaultOption(),
                    option.getControl(),
                    option.getCost(),
                    option.isMust(),
                    option
                            .getDescription(),
                    option.getGroup()));
        }
        if (list.size() > 0 && list.get(0) == null) {
            list.remove(0);
        }
        // Titles are compared by first character, then numerically by the rest. Example: A9 and
        // A10 share A, and 9 is less than 10, so A9 comes first although it would sort after A10
        // as plain text; A20 precedes B1 because A precedes B.
        Collections.sort(list, new Comparator() {
            public int compareOptions(Option o1, Option o2) {
                // Each title must be a single character followed by a decimal integer; an empty
                // title throws StringIndexOutOfBoundsException and a non-numeric remainder throws
                // NumberFormatException.
                String letter1 = o1.getTitle().substring(0, 1);
                String letter2 = o2.getTitle().substring(0, 1);
                if (letter1.equals(letter2)) {
                    String number1 = o1.getTitle().substring(1, o1.getTitle().length());
                    String number2 = o2.getTitle().substring(1, o2.getTitle().length());
                    return Integer.valueOf(number1).compareTo(Integer.valueOf(number2));
                } else {
                    return letter1.compareTo(letter2);
                }
            }
            public int compare(Object o1, Object o2) {
                return compareOptions((Option) o1, (Option) o2);
            }
        });

        // move the column split so that options with the same first letter stay in the same column
        int pivot = (list.size() + 1) / 2;
        boolean found = false;
        // The split moves right past options sharing a first letter, the same way as for kit
        // types. Example: titles A1,A2,B1,B2,B3 give pivot 3; list[2] is B1 and list[3] is B2, so
        // pivot moves to 4, then to 5, and all five options stay in column 1.
        while (!found && pivot < list.size()) {
            if (list.get(pivot - 1).getTitle().charAt(0) == list.get(pivot).getTitle().charAt(0)) {
                pivot++;
            } else {
                found = true;
            }
        }
        // Sorted by title, so refreshCompatibility visits options in title order; a repeated title
        // keeps only the state of its last option.
        final Map<String, SelectionState> map = new TreeMap<String, SelectionState>();

        // Every created button in list order; refreshCompatibility, setOptionEnabled and
        // selectAlternativeInGroup search it by name or text.
        final List<JToggleButton> checkBoxes = new ArrayList<JToggleButton>();
        String prevGroup = null;
        ButtonGroup buttonGroup = null;
        // Taken from the first radio button of each group and reused by later buttons in that
        // group to decide whether reclick deselection is allowed.
        boolean must = false;
        for (int i = 0; i < list.size(); i++) {
            final Option option = list.get(i);

            map.put(option.getTitle(), new SelectionState(option.isSelect(),
                    option.isMust(),
                    option.isDefaultOption()));
            final JToggleButton jtoggle;
            // A checkbox breaks any radio group in progress by dropping the current ButtonGroup.
            if (OptionControl.CHECKBOX.equals(option.getControl())) {
                jtoggle = new JCheckBox("", option.isSelect());
                buttonGroup = null;
            } else {
                jtoggle = new JRadioButton("", option.isSelect());
                // prevGroup is advanced by addGroupLabel at the end of each iteration, so a group
                // change is detected when an option's group differs from the previous option's
                // group.
                if (prevGroup == null || !prevGroup.equals(option.getGroup())) {
                    buttonGroup = new ButtonGroup();
                    must = option.isMust();
                }
                buttonGroup.add(jtoggle);
            }

            // Discount is handed to the localization hook together with the option and its button.
            jtoggle.putClientProperty(ResourceAware.LOC_OBJECT_NAME, new OptionPriceText(option, discount, jtoggle));
            // The name holds the title so selectAlternativeInGroup can find the radio button of an
            // option.
            jtoggle.setName(option.getTitle());
            jtoggle.setVerticalTextPosition(SwingConstants.TOP);
            final int finalI = i;
            // Swing toggles the selection, which runs the item listener below, before it fires
            // this action event, so the map already holds the new state when compatibility is
            // refreshed.
            jtoggle.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    try {
                        refreshCompatibility(map, serialId, checkBoxes);
                    } catch (Exception e1) {
                        log.error(e1.getMessage(), e1);
                    }
                }
            });

            // Keeps the map in step with the button, then copies all map selections onto the
            // working list before notifying, so the listener sees selections changed by
            // compatibility handling too.
            jtoggle.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    try {
                        // A title missing from the map is added as neither required nor default.
                        if (map.containsKey(option.getTitle())) {
                            map.get(option.getTitle()).setSelect(jtoggle.isSelected());
                        } else {
                            map.put(option.getTitle(), new SelectionState(jtoggle.isSelected(),
                                    false, false));
                        }
                        if (listener != null) {
                            applySelectionStates(map, list);
                            list.get(finalI).setSelect(jtoggle.isSelected());
                            listener.onOptionsChanged(list);
                        }
                    } catch (Exception e1) {
                            log.error(e1.getMessage(), e1);
                        }
                    }
            });
            // Radio buttons get exactly one extra mouse adapter each, either the deselecting one
            // or an empty one.
            if (jtoggle instanceof JRadioButton) {
                final ButtonGroup finalButtonGroup = buttonGroup;
                // an optional radio button is deselected by clicking it again
                if (!must) {
                    // Mirrors the kit reclick logic, but also refreshes compatibility because
                    // clearing a choice can make other options compatible again.
                    jtoggle.addMouseListener(new MouseAdapter() {
                        boolean pressed = false;

                        @Override
                        public void mousePressed(MouseEvent e) {
                            if (jtoggle.isSelected()) pressed = true;
                        }

                        @Override
                        public void mouseClicked(MouseEvent e) {
                            if (pressed) {
                                finalButtonGroup.clearSelection();
                                jtoggle.setSelected(false);
                                pressed = false;
                                try {
                                if (map.containsKey(option.getTitle())) {
                                    map.get(option.getTitle()).setSelect(jtoggle.isSelected());
                                } else {
                                    map.put(option.getTitle(), new SelectionState(jtoggle.isSelected(),
                                            false, false));
                                }
                                // Runs before the listener is told, so the list it receives
                                // already reflects any options switched off by the refresh.
                                refreshCompatibility(map, serialId, checkBoxes);
                                if (listener != null) {
                                    applySelectionStates(map, list);
                                    list.get(finalI).setSelect(jtoggle.isSelected());
                                    listener.onOptionsChanged(list);
                                }
                                } catch (Exception e1) {
                                    log.error(e1.getMessage(), e1);
                                }
                            }
                        }
                    });
                } else {
                    // The empty adapter gives required radio buttons the same number of mouse
                    // listeners as optional ones; setOptionEnabled relies on that count to find
                    // and remove only its own help listener.
                    jtoggle.addMouseListener(new MouseAdapter() {
                    });
                }
            }
            // The group label is placed in the same column as the option that starts the group; a
            // group continuing across the split gets no second label.
            if (i < pivot) {
                prevGroup = addGroupLabel(panelOptions, prevGroup, option, 1);
                panelOptions.addToColumn(1, jtoggle);
            } else {
                prevGroup = addGroupLabel(panelOptions, prevGroup, option, 2);
                panelOptions.addToColumn(2, jtoggle);
            }
            // The button is collected after it is placed, so the list order matches the sorted
            // option order.
            checkBoxes.add(jtoggle);
        }
        // Applies compatibility once at build time, so options conflicting with the initial
        // selections start disabled and deselected.
        refreshCompatibility(map, serialId, checkBoxes);
        if (prefWidth != null) {
            // This sums estimated text heights per column. Toggle text is measured
            // 50 pixels narrower than half the width to leave room for the button icon.
            int leftColumnHeight = 0;
            for (Component component : panelOptions.leftColumn.getComponents()) {
                if (component instanceof JToggleButton) {
                    leftColumnHeight += measureTextHeight(component, ((JToggleButton) component).getText(), prefWidth / 2 - 50);
                } else if (component instanceof JLabel) {
                    leftColumnHeight += measureTextHeight(component, ((JLabel) component).getText(), prefWidth / 2);
                }
            }
            int rightColumnHeight = 0;
            for (Component component : panelOptions.rightColumn.getComponents()) {
                if (component instanceof JToggleButton) {
                    rightColumnHeight += measureTextHeight(component, ((JToggleButton) component).getText(), prefWidth / 2 - 50);
                } else if (component instanceof JLabel) {
                    rightColumnHeight += measureTextHeight(component, ((JLabel) component).getText(), prefWidth / 2);
                }
            }
            // The panel height follows the taller of the two estimated columns, plus two pixels
            // below.
            int columnHeight = leftColumnHeight < rightColumnHeight ? rightColumnHeight : leftColumnHeight;

            panelOptions.leftColumn.setPreferredSize(new Dimension(prefWidth / 2 - 40,
                    panelOptions.leftColumn.getPreferredSize().height));
            panelOptions.rightColumn.setPreferredSize(new Dimension(prefWidth / 2 - 40,
                    panelOptions.rightColumn.getPreferredSize().height));
            panelOptions.leftColumn.setMinimumSize(new Dimension(prefWidth / 2 - 40,
                    panelOptions.leftColumn.getMinimumSize().height));
            panelOptions.rightColumn.setMinimumSize(new Dimension(prefWidth / 2 - 40,
                    panelOptions.rightColumn.getMinimumSize().height));
            panelOptions.setPreferredSize(new Dimension(prefWidth, columnHeight+2));
            panelOptions.setMinimumSize(new Dimension(prefWidth, columnHeight+2));
        }

    }




    /**
     * Adds a bold label with the translated group name whenever the option's group differs from
     * prevGroup, and returns the group to carry into the next call. The registered ResourceAware
     * re-translates the label text when resources are applied again.
     */
    private String addGroupLabel(final TwoColumnPanel panel, String prevGroup, final Option option, int column) {
        if (prevGroup == null || !option.getGroup().equals(prevGroup)) {
            prevGroup = option.getGroup();
            final JLabel jLabel = new JLabel(Localization.translateWithPrefix(prevGroup));
            jLabel.putClientProperty(ResourceAware.LOC_OBJECT_NAME, new ResourceAware() {
                @Override
                public void applyResources() {
                    jLabel.setText(Localization.translateWithPrefix(option.getGroup()));
                }
            });
            // The label font is fixed rather than taken from the look and feel.
            jLabel.setFont(new Font("sansserif", Font.BOLD, 12));
            panel.addToColumn(column, jLabel);
        }
        return prevGroup;
    }

    /**
     * Only titles present in the map are overwritten; other options keep their current flags.
     */
    private void applySelectionStates(final Map<String, SelectionState> map, final List<Option> list) {
        for (Option option : list) {
            if (map.containsKey(option.getTitle())) {
                option.setSelect(map.get(option.getTitle()).isSelect());
            }
        }
    }

    /**
     * For every option in the map, checks it against the current selections. An incompatible
     * option gets a tooltip listing which options would have to be switched on or off, and its
     * button is disabled; if that deselected it, the refresh runs again on the new state and a
     * required radio option is replaced by another choice in its group. Compatible options are
     * re-enabled.
     */
    private void refreshCompatibility(final Map<String, SelectionState> map, final int serialId,
                                      final List<JToggleButton> checkBoxes) throws DataAccessException {
        CompatibilityCache compatibility = CompatibilityCache.getInstance();
        OptionInfoCache serialOptionsInfo = OptionInfoCache.getInstance();
        // Options are visited in title order because the map is a TreeMap.
        for (String option1 : map.keySet()) {
            if (!compatibility.isCompatibleWithOptions(option1, serialId, map)) {

                // Collects the explanation for this option; it is built even when no rule produces
                // text.
                final OptionsTooltip localizator = new OptionsTooltip(option1);

                StringBuilder onOptions = new StringBuilder("");
                StringBuilder offOptions = new StringBuilder("");

                boolean hasOnOptions = false;
                boolean hasOffOptions = false;
                boolean firstOnOption = false;
                boolean firstOffOption = false;
                boolean firstBlock = true;

                String prevOnOption = null;
                String prevOffOption = null;

                // Each map in the list is one rule: option titles mapped to the state they must
                // have. Example: {X=true, Y=false} with X off and Y on adds X to the must-be-on
                // text and Y to the must-be-off text.
                List<Map<String, Boolean>> incompatibleOptions = compatibility.getCompatibilities(option1, serialId);

                if (incompatibleOptions != null) {

                    for (Map<String, Boolean> uncompatibilitiesMap : incompatibleOptions) {

                        // Options required on are listed before those required off, each set
                        // alphabetically.
                        List<String> options = sortKeysBySelection(uncompatibilitiesMap);

                        for (String option2 : options) {
                            // radio buttons of the same group are skipped
                            if (map.containsKey(option2) &&
                                !(
                                serialOptionsInfo.getGroupDisplayName(serialId, option1).equals
                                        (serialOptionsInfo.getGroupDisplayName(serialId, option2))
                                        && serialOptionsInfo.getControl(serialId, option1).equals(OptionControl.RADIOBUTTON)
                                        && serialOptionsInfo.getControl(serialId, option2).equals(OptionControl.RADIOBUTTON)
                                )
                                    ) {
                                // firstBlock is false at the start of every rule after the first,
                                // so the first relevant option of that rule starts fresh text and
                                // puts a separator between rules.
                                if (!firstBlock) {
                                    prevOnOption = null;
                                    prevOffOption = null;
                                    onOptions = new StringBuilder("");
                                    offOptions = new StringBuilder("");
                                    localizator.addSeparator();
                                    firstBlock = true;
                                }
                                // Only options whose current state differs from the rule are
                                // listed; options already matching need no change.
                                if (uncompatibilitiesMap.get(option2).booleanValue() != map.get(option2).isSelect()) {


                                    if (uncompatibilitiesMap.get(option2).booleanValue()) {

                                        // An option to switch on is skipped if it shares a radio
                                        // group with an option already listed to switch off, since
                                        // picking one radio button turns the others off anyway.
                                        if (prevOffOption != null &&
                                                serialOptionsInfo.getGroupDisplayName(serialId, prevOffOption).equals(serialOptionsInfo.getGroupDisplayName(serialId, option2))
                                                && serialOptionsInfo.getControl(serialId, prevOffOption).equals(OptionControl.RADIOBUTTON)
                                                && serialOptionsInfo.getControl(serialId, option2).equals(OptionControl.RADIOBUTTON)) {
                                            continue;
                                        }
                                        if (firstOnOption) {
                                            onOptions.append(", ");
                                        }
                                        onOptions.append(option2);

                                        prevOnOption = option2;
                                        firstBlock = firstOnOption = true;
                                        hasOnOptions = true;
                                    } else {

                                        // The mirror case: an option to switch off is skipped when
                                        // it shares a radio group with an option already listed to
                                        // switch on.
                                        if (prevOnOption != null &&
                                                serialOptionsInfo.getGroupDisplayName(serialId, option2).equals(serialOptionsInfo.getGroupDisplayName(serialId, prevOnOption))
                                                && serialOptionsInfo.getControl(serialId, option2).equals(OptionControl.RADIOBUTTON)
                                                && serialOptionsInfo.getControl(serialId, prevOnOption).equals(OptionControl.RADIOBUTTON)) {
                                            continue;
                                        }
                                        if (firstOffOption) {
                                            offOptions.append(", ");
                                        }
                                        offOptions.append(option2);
                                        prevOffOption = option2;

                                        firstBlock = firstOffOption = true;
                                        hasOffOptions = true;
                                    }

                                }

                            }

                        }
                        // Each rule's collected texts are flushed as one positive and one negative
                        // entry, then all per-rule flags are reset.
                        if (hasOnOptions) {
                            localizator.addOption(onOptions.toString());
                            hasOnOptions = false;
                        }
                        if (hasOffOptions) {
                            localizator.addNegativeOption(offOptions.toString());
                            hasOffOptions = false;
                        }
                        firstBlock = firstOnOption = firstOffOption = false;
                    }
                }

                // must is false when the option has no map entry.
                boolean must = map.get(option1) != null && map.get(option1).isMust();
                // true means the option was selected and has just been deselected, so its map
                // state must follow and the effects on other options must be recomputed.
                if (setOptionEnabled(option1, checkBoxes, false, localizator, must)) {
                    if (map.containsKey(option1)) {
                        map.get(option1).setSelect(false);
                    } else {
                        map.put(option1, new SelectionState(false, false, false));
                    }
                    // The recursive call evaluates every option again against the reduced
                    // selection.
                    refreshCompatibility(map, serialId, checkBoxes);
                    // A required radio option must not be left empty, so another enabled button of
                    // its group is clicked.
                    if (must) {
                        selectAlternativeInGroup(map, checkBoxes, option1);
                    }
                }
            } else {
                // Passing null as the tooltip source means no new help listener is attached to a
                // re-enabled option.
                boolean must = map.get(option1) != null && map.get(option1).isMust();
                setOptionEnabled(option1, checkBoxes, true, null, must);
            }

        }
    }

    /**
     * Returns the rule's keys with those mapped to true first, each part in alphabetical order.
     * Example: {B=false, A=true, C=true} gives A, C, B.
     */
    private List<String> sortKeysBySelection(final Map<String, Boolean> uncompatibilitiesMap) {
        List<String> options = new ArrayList<String>(uncompatibilitiesMap.keySet());

        Collections.sort(options, new Comparator() {
            public int compareKeys(String o1, String o2) {
                Boolean select1 = uncompatibilitiesMap.get(o1);
                Boolean select2 = uncompatibilitiesMap.get(o2);
                if ((select1 && select2) || (!select1 && !select2)) {
                    return o1.compareTo(o2);
                } else if (select1 && !select2) {
                    return -1;
                } else {
                    return 1;
                }
            }

            public int compare(Object o1, Object o2) {
                return compareKeys((String) o1, (String) o2);
            }
        });
        return options;
    }

    /**
     * Looks up the radio button named after the option and walks its ButtonGroup. The first
     * enabled sibling marked as default selection is clicked; if there is none, the last enabled
     * sibling found is clicked. doClick runs the sibling's listeners as a user click would, so the
     * map, compatibility and listener are all updated.
     */
    private void selectAlternativeInGroup(Map<String, SelectionState> map, final List<JToggleButton> checkBoxes,
                                          final String option) {
        JToggleButton altOption = null;
        for (JToggleButton checkBox : checkBoxes) {
            if (checkBox instanceof JRadioButton && checkBox.getName().equals(option)) {
                // The group is read from the button's model, so this assumes the option's radio
                // button belongs to a ButtonGroup.
                Enumeration<AbstractButton> enumeration = ((DefaultButtonModel) checkBox.getModel()).getGroup().getElements();
                while (enumeration.hasMoreElements()) {
                    JToggleButton button = (JToggleButton) enumeration.nextElement();
                    if (!button.getName().equals(option) && button.isEnabled()) {
                        altOption = button;
                        if (map.get(altOption.getName()) != null) {
                            if (map.get(altOption.getName()).isDefaultSelect()) {
                                button.doClick();
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when no enabled sibling is marked as default; if every sibling is disabled
        // nothing is selected.
        if (altOption != null) {
            altOption.doClick();
        }
    }

    /**
     * Enables or disables the button of one option and, when disabling with a tooltip source,
     * attaches help text as a tooltip or as a hover popup depending on usePopupHelp. Returns true
     * only when disabling actually deselected the button; otherwise false, including when no
     * button matches.
     */
    private boolean setOptionEnabled(String option, List<JToggleButton> checkBoxes, boolean enable, final OptionsTooltip localizator, boolean must) {
        for (JToggleButton checkBox : checkBoxes) {
            // The option is identified by the second token of the button text split at semicolons
            // and spaces, so the text must hold the title in that place; a text with fewer than
            // two tokens throws ArrayIndexOutOfBoundsException.
            String name = checkBox.getText().split("[; ]")[1];
            if (name.equals(option)) {
                // A button already disabled while selected is left alone and reported as
                // unchanged.
                if (!checkBox.isEnabled() && checkBox.isSelected()) {
                    return false;
                }
                checkBox.setEnabled(enable);
                // drop the help listener added by an earlier call
                if(checkBox instanceof JCheckBox) {
                    // A checkbox normally carries one mouse listener of its own and a radio button
                    // two, including the adapter from buildOptionsPanel, so anything past that
                    // count is the previously added help listener, assumed to be the last one
                    // registered.
                    if (checkBox.getMouseListeners().length > 1) {
                        checkBox.removeMouseListener(checkBox.getMouseListeners()[checkBox.getMouseListeners().length - 1]);
                    }
                }
                if(checkBox instanceof JRadioButton) {
                    if (checkBox.getMouseListeners().length > 2) {
                        checkBox.removeMouseListener(checkBox.getMouseListeners()[checkBox.getMouseListeners().length - 1]);
                    }
                }
                // In tooltip mode the localizator is bound to the button itself; in popup mode a
                // new listener shows the text.
                if (!usePopupHelp) {
                    if (localizator != null) {
                        localizator.bindTooltip(checkBox);
                    }
                } else {
                    if (localizator != null) {
                        // The one-element array lets the anonymous listener replace the popup on
                        // every click or hover while mouseExited hides the most recent one.
                        final JPopupMenu[] popupMenu = new JPopupMenu[1];

                        // Every click or entry creates a fresh popup with a label bound to the
                        // current tooltip text.
                        checkBox.addMouseListener(new MouseAdapter() {
                            @Override
                            public void mouseClicked(MouseEvent me) {
                                popupMenu[0] = new JPopupMenu();
                                JLabel textLabel = new JLabel("");
                                localizator.bindLabel(textLabel);
                                popupMenu[0].add(textLabel);
                                popupMenu[0].show(checkBox, checkBox.getX() + 17, me.getY() + 5);

                            }

                            @Override
                            public void mouseEntered(MouseEvent e1) {
                                popupMenu[0] = new JPopupMenu();
                                JLabel textLabel = new JLabel("");
                                localizator.bindLabel(textLabel);
                                popupMenu[0].add(textLabel);
                                popupMenu[0].show(checkBox, checkBox.getX() + 17, e1.getY() + 5);
                            }

                            @Override
                            public void mouseExited(MouseEvent e) {
                                // Assumes mouseEntered ran first; before any popup exists the
                                // array slot is still null.
                                popupMenu[0].setVisible(false);
                            }
                        });
                    }
                }
                // Disabling a selected button deselects it; for a radio button the whole group is
                // cleared so no hidden selection remains.
                if (!enable && checkBox.isSelected()) {
                    checkBox.setSelected(false);
                    if (checkBox instanceof JRadioButton) {
                        ((DefaultButtonModel) checkBox.getModel()).getGroup().clearSelection();
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Can be replaced at any time; the button listeners read the field when events fire.
     */
    public void setListener(final KitOptionsListener listener) {
        this.listener = listener;
    }

    /**
     * Shows product properties whose header colour type is one of six listed types, sorted by
     * order, in two read-only two-column tables placed side by side. Renderers wrap cells in HTML
     * and record their measured heights, and listeners on the panel re-apply the shared row
     * heights whenever it is shown, resized or moved.
     */
    public void buildPropertiesPanel(final Collection<ProductProperty> properties, final TwoColumnPanel panelOptions) {
        final List<ProductProperty> list = new ArrayList<ProductProperty>();

        for (ProductProperty property : properties) {
            ColorType colorType = property.getHeader().getType();
            // Properties of any other colour type are left out entirely.
            if (colorType.equals(ColorType.BLUE) ||
                colorType.equals(ColorType.BRIGHT_GREEN) ||
                colorType.equals(ColorType.PINK) ||
                colorType.equals(ColorType.GOLD) ||
                colorType.equals(ColorType.LIGHT_ORANGE) ||
                colorType.equals(ColorType.ORANGE)) {
                list.add(property);
            }
        }

        // Ascending by getOrder; equal orders keep their input order because Collections.sort is
        // stable.
        Collections.sort(list, new Comparator() {
            public int compareProperties(ProductProperty o1, ProductProperty o2) {
                int order1 = o1.getOrder();
                int order2 = o2.getOrder();
                if (order1 > order2) {
                    return 1;
                } else if (order2 > order1) {
                    return -1;
                } else {
                    return 0;
                }
            }

            public int compare(Object o1, Object o2) {
                return compareProperties((ProductProperty) o1, (ProductProperty) o2);
            }
        });

        // Both tables get pivot rows. Example: five properties give pivot 3; the left table holds
        // properties 0 to 2 and the right table 3 and 4, leaving its last row empty.
        int pivot = (list.size() + 1) / 2;
        final JTable table1 = new JTable(new DefaultTableModel(pivot, 2));
        // Disabled tables cannot be edited or selected.
        table1.setEnabled(false);
        final JTable table2 = new JTable(new DefaultTableModel(pivot, 2));
        table2.setEnabled(false);
        // Row index to RowHeights, shared by both tables so that row r of the left table and row r
        // of the right table end up equally tall.
        final Map<Integer, RowHeights> mapHeights = new HashMap<Integer, RowHeights>();
        // Starting heights before any cell has been rendered and measured.
        final int defaultRowHeight = 1;
        for (int i = 0; i < list.size(); i++) {

            final ProductProperty property = list.get(i);
            // The unit, when not blank, is appended after a comma to the translated title.
            String text = Localization.translateCompound(property.getHeader().getTitle());
            if (!CoreUtils.isBlank(property.getHeader().getUnit())) {
                text = text + ", " + Localization.translateUnit(property.getHeader().getUnit());
            }

            if (i < pivot) {
                table1.setValueAt(text, i, 0);
                table1.setValueAt(Localization.translateValue(property.getValue()), i, 1);
                // Entries are created only for left-table rows; the right table has at most pivot
                // rows, so its row indexes always find an entry.
                mapHeights.put(Integer.valueOf(i), new RowHeights(defaultRowHeight, defaultRowHeight, defaultRowHeight, defaultRowHeight));
            } else {
                table2.setValueAt(text, i - pivot, 0);
                table2.setValueAt(Localization.translateValue(property.getValue()), i - pivot, 1);


            }
            // renderers record the wrapped html height of each cell for row height syncing
            final DefaultCellRenderer cellRenderer0 = new DefaultCellRenderer() {
                @Override
                public java.awt.Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                    Component out = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                    final String html = "<html>" + getText() + "</html>";
                    setText(html);
                    // The height is measured at the current width of column 0 with two pixels
                    // added, and stored as the left cell height of this row in whichever table is
                    // rendering.
                    int h = OptionsPanelHelper.measureHtmlSize((JLabel) out, html, true, table.getColumnModel().getColumn(0).getWidth()).height + 2;
                    if (table.equals(table1)) {
                        mapHeights.get(Integer.valueOf(row)).setLeftHeight(h);
                    } else {
                        mapHeights.get(Integer.valueOf(row)).setLeftHeight2(h);
                    }
                    return this;
                }
            };
            final DefaultCellRenderer cellRenderer1 = new DefaultCellRenderer() {
                @Override
                public java.awt.Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                    Component out = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                    // Value cells are right-aligned both through the HTML div and through the
                    // label alignment.
                    final String html = "<html><div align=\"right\">" + getText() + "</div></html>";
                    setText(html);
                    int h = OptionsPanelHelper.measureHtmlSize((JLabel) out, html, true,
                            table.getColumnModel().getColumn(1).getWidth()).height + 2;
                    if (table.equals(table1)) {
                        mapHeights.get(Integer.valueOf(row)).setRightHeight(h);
                    } else {
                        mapHeights.get(Integer.valueOf(row)).setRightHeight2(h);
                    }
                    setHorizontalAlignment(JLabel.RIGHT);
                    return this;
                }
            };
            table1.sizeColumnsToFit(0);
            table2.sizeColumnsToFit(0);
            // The same renderer instances serve both tables and tell them apart by comparing the
            // table with table1.
            table1.getColumnModel().getColumn(1).setCellRenderer(cellRenderer1);
            table2.getColumnModel().getColumn(1).setCellRenderer(cellRenderer1);
            table1.getColumnModel().getColumn(0).setCellRenderer(cellRenderer0);
            table2.getColumnModel().getColumn(0).setCellRenderer(cellRenderer0);

            // The tables and the panel listeners below are attached inside the loop.
            panelOptions.addToColumn(1, table1);

            panelOptions.addToColumn(2, table2);


            // Row heights are synced once the panel is actually on screen, when renderers may have
            // recorded real measurements.
            panelOptions.addHierarchyListener(new HierarchyListener() {
                @Override
                public void hierarchyChanged(HierarchyEvent e) {
                    if (panelOptions.isShowing()) {
                        OptionsPanelHelper.syncRowHeights(table1, table2, mapHeights);
                    }

                }
            });
            // A resize changes column widths and therefore wrapped heights, so rows are synced
            // again.
            panelOptions.addComponentListener(new ComponentAdapter() {
                @Override
                public void componentResized(ComponentEvent e) {
                    OptionsPanelHelper.syncRowHeights(table1, table2, mapHeights);
                }

                @Override
                public void componentShown(ComponentEvent e) {
                    OptionsPanelHelper.syncRowHeights(table1, table2, mapHeights);
                }
            });
            // Every ancestor change triggers a sync, whether the panel is added, removed or moved.
            panelOptions.addAncestorListener(new AncestorListener() {
                @Override
                public void ancestorAdded(AncestorEvent event) {
                    OptionsPanelHelper.syncRowHeights(table1, table2, mapHeights);
                }

                @Override
                public void ancestorRemoved(AncestorEvent event) {
                    OptionsPanelHelper.syncRowHeights(table1, table2, mapHeights);
                }

                @Override
                public void ancestorMoved(AncestorEvent event) {
                    OptionsPanelHelper.syncRowHeights(table1, table2, mapHeights);
                }
            });


        }


    }

    /**
     * Sets the HTML text on a label or toggle button and reads the View Swing keeps under the html
     * client property, constraining one axis to prefSize. With width true the width is fixed and
     * the wrapped height is read; spans are rounded up. Returns null for any other component.
     */
    private static Dimension measureHtmlSize(final Component resizer, final String html, boolean width, int prefSize) {
        if (resizer instanceof JLabel) {
            ((JLabel) resizer).setText(html);
            // The View exists only if the text was recognised as HTML, so html must start with the
            // html tag.
            View v = (View) ((JLabel) resizer).getClientProperty("html");

            // The axis not being constrained is set to zero.
            v.setSize(width ? prefSize : 0, width ? 0 : prefSize);
            float w = v.getPreferredSpan(View.X_AXIS);
            float h = v.getPreferredSpan(View.Y_AXIS);
            return new Dimension((int) Math.ceil(w), (int) Math.ceil(h));
        }
        if (resizer instanceof JToggleButton) {
            ((JToggleButton) resizer).setText(html);
            View v = (View) ((JToggleButton) resizer).getClientProperty("html");
            v.setSize(width ? prefSize : 0, width ? 0 : prefSize);
            float w = v.getPreferredSpan(View.X_AXIS);
            float h = v.getPreferredSpan(View.Y_AXIS);
            return new Dimension((int) Math.ceil(w), (int) Math.ceil(h));
        }
        return null;
    }

    /**
     * Estimates the height of text wrapped at prefWidth as font height times line count plus one.
     * Example: a font height of 16 and three wrapped lines give 49.
     */
    private static int measureTextHeight(Component resizer, String text, int prefWidth) {
        Font font = resizer.getFont();
        // A copy of the component's font is used for the height, the original font for the widths.
        Font currentFont = new Font(font.getName(), font.getStyle(), font.getSize());
        int fontHeight = resizer.getFontMetrics(currentFont).getHeight();
        int linesCount = 0;
        // Only the literal html open and close tags are removed; any other markup still counts
        // toward the measured width.
        text = text.replace("<html>", "");
        text = text.replace("</html>", "");
        int stringWidth = resizer.getFontMetrics(font).stringWidth(text);
        // Text fitting within prefWidth leaves linesCount at zero and is raised to one line below.
        if (stringWidth > prefWidth) {
            // count the lines produced by wrapping the words at prefWidth
            String[] s = text.split(" ");
            String subStr = new String();

            for (String s2 : s) {
                // Words are added one at a time after a space; a word that would reach prefWidth
                // starts a new line.
                subStr = subStr + " ";
                int w = resizer.getFontMetrics(font).stringWidth(subStr + s2);
                // Example: prefWidth 100 with words measuring 60 and 50: the second word would
                // bring the line to at least 100, so one line is counted and the second word
                // starts the next.
                if (w >= prefWidth) {
                    linesCount++;
                    subStr = s2;
                } else {
                    subStr += s2;
                }

            }
            // Counts the last, partly filled line.
            linesCount++;
        }
        linesCount = Math.max(1, linesCount);
        return (fontHeight * linesCount) + 1;
    }

    /**
     * For each row of the left table, sets both tables' row height to the largest of the four
     * recorded cell heights and refreshes both tables. Until cells have been rendered, recorded
     * heights stay at their start value of 1.
     */
    private static void syncRowHeights(JTable table1, JTable table2, Map<Integer, RowHeights> mapHeights) {

        for (int row = 0; row < table1.getRowCount(); row++) {
            RowHeights rowHeights = mapHeights.get(Integer.valueOf(row));
            // Taking the maximum over both tables makes each pair of side-by-side rows line up
            // even when only one cell wraps.
            int height = Math.max(Math.max(rowHeights.leftHeight, rowHeights.rightHeight), Math.max(rowHeights.leftHeight2, rowHeights.rightHeight2));
            table1.setRowHeight(row, height);
            table2.setRowHeight(row, height);
            table1.revalidate();
            table2.revalidate();
            table1.repaint();
            table2.repaint();
        }
    }
}
