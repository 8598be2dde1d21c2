/*
 * Attaches a popup list of suggestions below a text field. bind wires key, focus and mouse
 * listeners onto the field and list. Each typed key calls updatePopup, which waits until the text
 * stops changing for delayMillis. It then asks the first SuggestionListener for matches if the
 * text length is within [minLength, maxLength], shows them, and either reports an exact match
 * through onSelect or tints the field. Enter or a mouse release on the list commits the selected
 * row through select. bind must run before select, choose or refresh, because they all use
 * textField.
 */
package ru.dz.ostrov.frontend.core.components.autocomplete;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.Timer;
import javax.swing.WindowConstants;

import ru.dz.ostrov.frontend.core.util.CoreUtils;

/**
 * One of readymade solutions.
 * It can be used as simple auto popup, not a filter.
 */
public class AutoComplete<T> {
    /**
     * Holds a scroll pane around list and is shown directly below textField whenever suggestions
     * arrive.
     */
    JPopupMenu popupMenu = new JPopupMenu();
    JTextField textField;

    /**
     * Inclusive bounds on the text length that triggers a lookup; with the defaults "ab" (2 chars)
     * and an 11-char text get no lookup, while "abc" does.
     */
    private int minLength = 3;
    private int maxLength = 10;
    /**
     * Read only when a new Timer is created, so a changed value applies from the next debounce
     * cycle on.
     */
    private int delayMillis = 500;
    private int maxVisibleRows = 10;     // default value for max rows before accurate scrollbar appears

    /**
     * Captured at the end of bind and restored whenever the text matches a suggestion, is blank or
     * is set by select or choose.
     */
    private Color defaultBackground;

    /**
     * Non-null while a debounce cycle runs, so keystrokes during the wait do not start further
     * timers.
     */
    private javax.swing.Timer timer;
    /**
     * Raw type; when null, suggestions are displayed and matched through toString.
     */
    private Converter converter;
    /**
     * Every callback in this class goes to the element at index 0 only.
     */
    private List<SuggestionListener<T>> listeners = new ArrayList<>();
    final JList list = new JList();


    public void bind(final JTextField textField) {

        this.textField = textField;
        // Captured once so that unselected rows keep the list background as it was at bind time.
        final Color color = list.getBackground();
        list.setCellRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                Component component = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                if (!isSelected) {
                    setBackground(color);
                }
                // The cast to T is erased, so a wrong item type only surfaces inside the
                // converter; the catch keeps the text already set by the superclass.
                try {
                    if (value != null && converter != null) {
                        setText(converter.convert((T) value));
                    }
                    return component;
                } catch (ClassCastException cce) {
                    return component;
                }
            }
        });

        // Releasing Up on the first row hands focus back to the field, so the user can leave the
        // list by keyboard.
        list.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_UP) {
                    if (AutoComplete.this.list.getSelectedIndex() == 0) {
                        textField.requestFocus();
                    }
                }
            }
        });

        // Scrolling to the selected row is done explicitly with scrollRectToVisible in the field's
        // key handler.
        list.setAutoscrolls(false);

        JScrollPane scrollPane = new JScrollPane(list);
        popupMenu.add(scrollPane);

        // While the field has focus, Up and Down are bound to "none" in every enclosing
        // JScrollPane, so they do not scroll the outer pane and instead drive the suggestion list;
        // focusLost removes those entries again.
        textField.addFocusListener(new FocusListener() {

            public void focusGained(FocusEvent e) {
                Container parent = textField.getParent();
                while (parent != null) {
                    if (parent instanceof JScrollPane) {
                        InputMap im = ((JScrollPane) parent).getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
                        im.put(KeyStroke.getKeyStroke("UP"), "none");
                        im.put(KeyStroke.getKeyStroke("DOWN"), "none");
                        parent = parent.getParent();
                    } else {
                        parent = parent.getParent();
                    }
                }
            }

            public void focusLost(FocusEvent e) {
                Container parent = textField.getParent();
                while (parent != null) {
                    if (parent instanceof JScrollPane) {
                        InputMap im = ((JScrollPane) parent).getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
                        im.remove(KeyStroke.getKeyStroke("UP"));
                        im.remove(KeyStroke.getKeyStroke("DOWN"));
                        parent = parent.getParent();
                    } else {
                        parent = parent.getParent();
                    }
                }
            }
        });

        // Up and Down move the list selection while focus stays in the field. Down from no
        // selection (-1) selects row 0, and on the last row it does nothing. Up on row 0 or with
        // no selection clears the selection.
        textField.addKeyListener(new KeyAdapter() {

            public void keyPressed(KeyEvent e) {
                if (textField.isEditable()) {
                    if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                        int index = list.getSelectedIndex();
                        if (index < list.getModel().getSize() - 1) {
                            list.setSelectedIndex(index + 1);
                            list.scrollRectToVisible(list.getCellBounds(index + 1, index + 1));
                        }
                    } else if (e.getKeyCode() == KeyEvent.VK_UP) {
                        int index = list.getSelectedIndex();
                        if (index == -1 || index == 0) {
                            list.clearSelection();
                        } else {
                            list.setSelectedIndex(index - 1);
                            list.scrollRectToVisible(list.getCellBounds(index - 1, index - 1));
                        }
                    }
                    textField.requestFocus();
                }
            }

            // Enter commits the current row; with no row selected, select receives null, so the
            // text stays, listeners get onSelect(null) and the popup hides. Escape, Up and Down
            // are ignored, and any other key starts the debounce.
            public void keyReleased(KeyEvent e) {
                if (textField.isEditable()) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        commitSelection(list);
                    } else {
                        if (e.getKeyCode() == KeyEvent.VK_ESCAPE || e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN) {
                            // nothing to do in this case
                        } else {
                            // Symbols typed, add new variants in popup
                            updatePopup(textField, list);
                        }
                    }
                    textField.requestFocus();
                }

                // Runs even when the field is not editable: emptied text tells the listener there
                // is no selection and hides the popup.
                if (textField.getText().length() == 0) {
                    select(null);
                }
            }
        });

        // Commits whichever row the click left selected.
        list.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                commitSelection(list);
            }
        });

        defaultBackground = textField.getBackground();

    }

    /**
     * getSelectedValue yields null when no row is selected, which select treats as a cleared
     * selection.
     */
    private void commitSelection(JList list) {
        T selectedValue = (T) list.getSelectedValue();
        select(selectedValue);
    }

    /**
     * Replaces the text only for a non-null value, but always notifies onSelect and hides the
     * popup.
     */
    public void select(T selectedValue) {
        if (selectedValue != null) {
            textField.setText((converter == null) ? selectedValue.toString() : converter.convert(selectedValue));
            textField.setBackground(defaultBackground);
        }
        if (listeners.size() > 0) {
            listeners.get(0).onSelect(selectedValue);
        }
        popupMenu.setVisible(false);
    }

    /**
     * Same as select except that it reports through onConfirm, for confirming a value from outside
     * the popup.
     */
    public void choose(T selectedValue) {
        if (selectedValue != null) {
            textField.setText((converter == null) ? selectedValue.toString() : converter.convert(selectedValue));
            textField.setBackground(defaultBackground);
        }
        if (listeners.size() > 0) {
            listeners.get(0).onConfirm(selectedValue);
        }
        popupMenu.setVisible(false);
    }

    /**
     * The one-element array lets the timer callback update its text snapshot. On each tick a
     * changed text is re-snapshotted and the timer restarts; unchanged text is processed and the
     * timer discarded. Example with 500 ms: typing "abc" and then "abcd" within 500 ms restarts
     * the wait, and the lookup runs for "abcd" after 500 quiet ms.
     */
    private void updatePopup(final JTextField textField, final JList list) {
        final String[] text = new String[]{textField.getText()};

        if (timer == null) {
            timer = new Timer(delayMillis, new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (text[0].equals(textField.getText())) {

                        // delayed input processing
                        if (text[0].length() >= minLength && text[0].length() <= maxLength) {
                            if (listeners.size() > 0) {
                                // call for suggestions
                                List<T> popupList = listeners.get(0).suggest(text[0]);

                                // process suggestions
                                boolean isCorrect = false;
                                if (popupList != null && popupList.size() > 0) {
                                    list.setListData(popupList.toArray());
                                    // Hidden before show so the popup is displayed again at the
                                    // size for the new row count.
                                    popupMenu.setVisible(false);
                                    // Up to maxVisibleRows all rows are shown; beyond that, e.g.
                                    // 15 results with 10 allowed, 10 rows show and a narrower cell
                                    // width leaves room for the scrollbar.
                                    if (popupList.size() <= maxVisibleRows) {
                                        list.setVisibleRowCount(popupList.size());
                                        list.setFixedCellWidth(textField.getWidth() - 8);
                                    } else {
                                        list.setVisibleRowCount(maxVisibleRows);
                                        list.setFixedCellWidth(textField.getWidth() - 25);
                                    }

                                    popupMenu.show(textField, 0, textField.getHeight());

                                    // The first suggestion whose displayed form equals the current
                                    // text counts as an exact match and is reported through
                                    // onSelect.
                                    for (T element : popupList) {
                                        String s = (converter == null) ? element.toString() : converter.convert(element);
                                        if (textField.getText().equals(s)) {
                                            isCorrect = true;
                                            textField.setBackground(defaultBackground);
                                            if (listeners.size() > 0) {
                                                listeners.get(0).onSelect(element);
                                            }
                                            break;
                                        }
                                    }
                                } else {
                                    list.setListData(new Object[0]);
                                    popupMenu.setVisible(false);
                                }

                                // Also reached when no suggestions came back. Non-blank text that
                                // matches nothing gets a fixed highlight colour, and the listener
                                // is told the selection is null.
                                if (!isCorrect) {
                                    if (listeners.size() > 0) {
                                        listeners.get(0).onSelect(null);
                                    }
                                    if (CoreUtils.isBlank(textField.getText())) {
                                        textField.setBackground(defaultBackground);
                                    } else {
                                        textField.setBackground(new Color(122, 190, 188, 150));
                                    }
                                }
                            }
                        }
                        // Discarding the timer lets the next keystroke start a fresh cycle that
                        // uses the current delayMillis.
                        timer.stop();
                        timer = null;
                    } else {
                        // delay is tuned - not yet reached, wait more
                        text[0] = textField.getText();
                        timer.restart();
                    }

                    // Runs on every tick so that showing the popup does not leave focus outside
                    // the field.
                    textField.requestFocus();
                }
            });
            timer.start();
        }
    }

    public void addListener(SuggestionListener<T> listener) {
        listeners.add(listener);
    }

    /**
     * Not validated; both bounds are inclusive.
     */
    public void setLengthRange(int leftBound, int rightBound) {
        minLength = leftBound;
        maxLength = rightBound;
    }

    public void setConverter(Converter converter) {
        this.converter = converter;
    }

    public void setDelay(int waitPeriod) {
        delayMillis = waitPeriod;
    }

    public void setMaxVisibleRows(int visibleRowCount) {
        maxVisibleRows = visibleRowCount;
    }

    /**
     * Demo window. No SuggestionListener is added, so updatePopup never shows anything here; the
     * converter appends a fixed suffix to each value.
     */
    public static void main(String[] args) {
        JFrame f = new JFrame();
        f.setBounds(100, 100, 400, 300);
        f.setLayout(new FlowLayout());
        JTextField field = new JTextField(15);
        AutoComplete<String> autocomplete = new AutoComplete<>();
        autocomplete.bind(field);

        autocomplete.setConverter(new Converter<String>() {

            @Override
            public String convert(String object) {
                return object + "qwer";
            }
        });
        f.add(field);
        f.setVisible(true);
        f.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
    }

    /**
     * Starts a debounce cycle with the current text; if a cycle is already running, it does
     * nothing.
     */
    public void refresh() {
        updatePopup(textField, list);
    }
}
