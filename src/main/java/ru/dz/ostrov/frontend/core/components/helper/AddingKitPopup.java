/*
 * Builds two reusable popups for a kit, a name-entry popup and a kit-actions popup. createPopup
 * must run first because it creates the view that every other method uses. Entering a name,
 * pressing the add button or clicking a listed kit notifies a listener and then opens the second
 * popup. That popup holds a CloudPanel wired by the shared binder. The chosen AvailableActionType
 * decides which controls show and whether a NameEvent carries the chosen kit name. Every hover and
 * exit over a clickable control fires a CursorChangedEvent.
 */
package ru.dz.ostrov.frontend.core.components.helper;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.IllegalComponentStateException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.Box;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;
import ru.dz.ostrov.frontend.events.NameEvent;
import ru.dz.ostrov.frontend.core.base.PlainController;
import ru.dz.ostrov.frontend.core.components.panels.AddingKitPanel;
import ru.dz.ostrov.frontend.core.components.panels.CloudPanel;
import ru.dz.ostrov.frontend.core.components.panels.GradientPanel;
import ru.dz.ostrov.frontend.core.util.CoreUtils;
import ru.dz.ostrov.frontend.core.util.IconLoader;
import ru.dz.ostrov.frontend.events2.CursorChangedEvent;

public class AddingKitPopup extends PlainController  implements ResourceAware {
    /**
     * Replaced by a fresh panel on each createPopup call, so kits added earlier through addKit are
     * not carried into a rebuilt popup.
     */
    AddingKitPanel view;
    /**
     * Shared by every kit menu: attached to appContext once per createPopup, then bound to each
     * new CloudPanel in showKitMenu.
     */
    CloudePanelBinder binder = new CloudePanelBinder();
    ImageIcon lightIcon = IconLoader.load("/images/i-light.png");
    /**
     * Both popups live as long as this object and are emptied with removeAll before each rebuild,
     * so repeated opens don't stack headers or panels.
     */
    JPopupMenu kitPopup = new JPopupMenu();
    JPopupMenu mainPopup = new JPopupMenu();
    private AddingKitPopupListener listener;
    /**
     * Set by createPopup and read later by the remove label, showKitMenu and the final visibility
     * check.
     */
    AvailableActionType actionType;
    String currentText;

    /**
     * Rebuilds mainPopup around a new view, installs all listeners and returns the same JPopupMenu
     * instance each time; the caller is expected to show it.
     */
    public JPopupMenu createPopup(AvailableActionType forSearch) {
        view = new AddingKitPanel();
        actionType = forSearch;

        // Without this, a second call would add a second header and view below the first.
        mainPopup.removeAll();
        mainPopup.setCursor( new Cursor(Cursor.HAND_CURSOR));
        Box header= Box.createHorizontalBox();
        header.add(Box.createHorizontalGlue());
        JLabel close = new JLabel(" ", IconLoader.load("/images/gtk_close.png"), JLabel.CENTER);
        close.setCursor( new Cursor(Cursor.HAND_CURSOR));
        close.addMouseListener(new MouseAdapter(){
            public void mouseClicked(MouseEvent e){
                mainPopup.setVisible(false);
                fireEvent(new CursorChangedEvent(new Cursor(Cursor.DEFAULT_CURSOR)));
            }
            public void mouseEntered(MouseEvent e){
                fireEvent(new CursorChangedEvent(new Cursor(Cursor.HAND_CURSOR)));
            }
            public void mouseExited(MouseEvent e){
                fireEvent(new CursorChangedEvent(new Cursor(Cursor.DEFAULT_CURSOR)));
            }
        });
        header.add(close);
        mainPopup.add(header);
        mainPopup.add(view);
        // Runs before any showKitMenu call, so the binder is attached before it is bound to a
        // CloudPanel.
        binder.attach(appContext);

        view.headerPanel.setDirection(GradientPanel.HORIZONTAL);
        view.scrollPane.setViewportView(view.kitListBox);
        // Puts the grey placeholder into the still-empty name field.
        applyResources();
        //add listeners
        view.kitNameField.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Clears only the placeholder, never text the user typed.
                clearPlaceholder();
            }
        });
        view.kitNameField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // Leaving an empty or blank field restores the placeholder, so the field never
                // sits empty after focus moves away.
                if(CoreUtils.isBlank(view.kitNameField.getText())) applyResources();
            }

            @Override
            public void focusGained(FocusEvent e) {
                clearPlaceholder();
            }
        });
        view.kitNameField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if(e.getKeyCode()== KeyEvent.VK_ENTER){
                    // Enter in the field behaves exactly like the add button.
                    submit();
                }
            }
        });
        view.addButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                submit();
            }
        });
        view.addButton.addMouseListener(new MouseAdapter(){

            @Override
            public void mouseExited(MouseEvent e) {

                    fireEvent(new CursorChangedEvent(new Cursor(Cursor.DEFAULT_CURSOR)));

            }
        });
        view.addButton.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseMoved(MouseEvent e) {
                fireEvent(new CursorChangedEvent(new Cursor(Cursor.HAND_CURSOR)));
            }
        });

        // The popup closes even with no listener set; the listener's onActivate runs first. In
        // ACTION_FROM_CALCULATION mode a NameEvent with a null name follows.
        view.removeLabel.addMouseListener(new MouseAdapter(){

            @Override
            public void mouseClicked(MouseEvent e) {
                if(listener!=null){
                    listener.onActivate();
                    if(AvailableActionType.ACTION_FROM_CALCULATION.equals(actionType)) fireEvent(new NameEvent(null));
                }
                mainPopup.setVisible(false);

            }
        });
        // A separate adapter handles exit; both stay registered on the label.
        view.removeLabel.addMouseListener(new MouseAdapter(){

            @Override
            public void mouseExited(MouseEvent e) {

                    fireEvent(new CursorChangedEvent(new Cursor(Cursor.DEFAULT_CURSOR)));

            }
        });
        view.removeLabel.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseMoved(MouseEvent e) {
                fireEvent(new CursorChangedEvent(new Cursor(Cursor.HAND_CURSOR)));
            }
        });

        // In both ONLY_ADD modes the remove panel is hidden, so the remove action is reachable
        // only in the ACTION_ modes.
        if(AvailableActionType.ONLY_ADD_FROM_CALCULATION.equals(forSearch)|| AvailableActionType.ONLY_ADD_FROM_CHOICE.equals(forSearch)
                ) view.removePanel.setVisible(false);
        return mainPopup;
    }

    /**
     * A blank field submits the placeholder text, and any other text is trimmed, so "  Kit A "
     * submits "Kit A". The listener hears about it before the kit menu opens.
     */
    private void submit() {
        String text = CoreUtils.isBlank(view.kitNameField.getText())? Localization.translate("AddingKitPopupContentHelper.newComplect") : view.kitNameField.getText().trim();
        if(listener!=null) listener.onTextSubmitted(text);
        showKitMenu(text);
    }

    /**
     * Appends one clickable row to the kit list. The row's own listener, not the field, gets
     * onSubmit on click, and it is called without a null check.
     */
    public void addKit(final String title, final String tooltip, final AddingKitPopupListener listener) {
        JPanel panel = new JPanel();
        panel.setBackground(new Color(125, 181, 133));
        panel.setOpaque(false);
        panel.setPreferredSize(new Dimension(281, 28));

        JLabel element = new JLabel(title);
        element.setIcon(lightIcon);
        element.setForeground(new Color(0, 148, 255));
        element.setToolTipText(tooltip);
        element.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                listener.onSubmit();
                showKitMenu(title);
            }

            @Override
            public void mouseMoved(MouseEvent e) {
                fireEvent(new CursorChangedEvent(new Cursor(Cursor.HAND_CURSOR)));
            }

            @Override
            public void mouseExited(MouseEvent e) {
                fireEvent(new CursorChangedEvent(new Cursor(Cursor.DEFAULT_CURSOR)));
            }
        });

        element.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseMoved(MouseEvent e) {
                fireEvent(new CursorChangedEvent(new Cursor(Cursor.HAND_CURSOR)));
            }
        });


        // The label can grow from its default width up to 209, followed by a gap that prefers 89
        // and can stretch.
        GroupLayout jPanel3Layout = new GroupLayout(panel);

        panel.setLayout(jPanel3Layout);

        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel3Layout.createSequentialGroup()
                                .addComponent(element, GroupLayout.DEFAULT_SIZE, 209, GroupLayout.PREFERRED_SIZE)

                                .addContainerGap(89, Short.MAX_VALUE))
        );
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                                .addComponent(element)

                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Grows the list by one row: a 56-high list plus a 28-high row becomes 84. The width is
        // the row's fixed preferred width of 281.
        int newWidth = panel.getPreferredSize().width;
        int newHeight = view.kitListBox.getPreferredSize().height + panel.getPreferredSize().height;
        view.kitListBox.setPreferredSize(new Dimension(newWidth, newHeight));
        view.kitListBox.setSize(new Dimension(newWidth,newHeight));
        // The scroll pane and list panel grow only while the list is under 300 high. At 280 + 28 =
        // 308 they keep their size and the list scrolls inside them.
        if(newHeight<300){
            view.scrollPane.setPreferredSize(new Dimension(newWidth, newHeight));
            view.kitListPanel.setPreferredSize(new Dimension(newWidth, view.kitListPanel.getPreferredSize().height + panel.getPreferredSize().height));
            view.kitListPanel.setSize(new Dimension(newWidth, view.kitListPanel.getPreferredSize().height + panel.getPreferredSize().height));
        }
        view.kitListBox.add(panel);
    }

    /**
     * Rebuilds kitPopup with a new CloudPanel each time. The binder gets the field listener, not a
     * per-row one.
     */
    private void showKitMenu(final String kitName) {
        kitPopup.removeAll();
        kitPopup.setCursor( new Cursor(Cursor.HAND_CURSOR));
        CloudPanel cloudePanel = new CloudPanel();
        binder.bind(cloudePanel, listener);
        // ONLY_ADD_FROM_CHOICE shows all four labels and ACTION_FROM_KITS shows none. Any other
        // value, null included, shows only the kit and footer labels.
        if(AvailableActionType.ONLY_ADD_FROM_CHOICE.equals(actionType)){
            cloudePanel.calcLabel.setVisible(true);
            cloudePanel.extraLabel.setVisible(true);
            cloudePanel.kitLabel.setVisible(true);
            cloudePanel.footerLabel.setVisible(true);
        } else if(AvailableActionType.ACTION_FROM_KITS.equals(actionType)){
            cloudePanel.calcLabel.setVisible(false);
            cloudePanel.extraLabel.setVisible(false);
            cloudePanel.kitLabel.setVisible(false);
            cloudePanel.footerLabel.setVisible(false);
        } else {
            cloudePanel.calcLabel.setVisible(false);
            cloudePanel.extraLabel.setVisible(false);
            cloudePanel.kitLabel.setVisible(true);
            cloudePanel.footerLabel.setVisible(true);
        }
        Box header= Box.createHorizontalBox();
        header.add(Box.createHorizontalGlue());
        JLabel close = new JLabel(" ", IconLoader.load("/images/gtk_close.png"), JLabel.CENTER);
        close.setCursor( new Cursor(Cursor.HAND_CURSOR));
        close.addMouseListener(new MouseAdapter(){
            public void mouseClicked(MouseEvent e){
                kitPopup.setVisible(false);
                fireEvent(new CursorChangedEvent(new Cursor(Cursor.DEFAULT_CURSOR)));
            }
            public void mouseEntered(MouseEvent e){
                fireEvent(new CursorChangedEvent(new Cursor(Cursor.HAND_CURSOR)));
            }
            public void mouseExited(MouseEvent e){
                fireEvent(new CursorChangedEvent(new Cursor(Cursor.DEFAULT_CURSOR)));
            }
        });
        header.add(close);
        kitPopup.add(header);
        kitPopup.add(cloudePanel);


        // Positioned at mainPopup's coordinates relative to the list panel. show throws
        // IllegalComponentStateException if the invoker isn't on screen; that is swallowed, so the
        // NameEvent below still fires.
        try {
            kitPopup.show(view.kitListPanel, mainPopup.getX(), mainPopup.getY());
        } catch (IllegalComponentStateException e) {
        }
        // сообщаем имя выбранного комплекта
        if (AvailableActionType.ACTION_FROM_CALCULATION.equals(actionType)
                || AvailableActionType.ONLY_ADD_FROM_CALCULATION.equals(actionType)) fireEvent(new NameEvent(kitName));
    }


    /**
     * Compares the trimmed text with the current translation, and on a match empties the field and
     * switches it to black.
     */
    private void clearPlaceholder() {
        if (Localization.translate("AddingKitPopupContentHelper.newComplect").equals(view.kitNameField.getText().trim())) {
            view.kitNameField.setText("");
            view.kitNameField.setForeground(new Color(0, 0, 0));
        }
    }

    /**
     * Null is accepted: submit, the remove label and the binder each check for it.
     */
    public void setListener(AddingKitPopupListener addingKitPopupContentListener) {
        this.listener = addingKitPopupContentListener;
    }

    /**
     * Acts only on a blank field. A field showing any text, an earlier placeholder included, is
     * left untouched.
     */
    @Override
    public void applyResources() {
        if (CoreUtils.isBlank(view.kitNameField.getText())) {
            view.kitNameField.setText(Localization.translate("AddingKitPopupContentHelper.newComplect"));
            view.kitNameField.setForeground(new Color(187, 188, 186));
        }
    }
}
