/*
 * Implements a collapsible panel on top of a CollapsibleView, showing or hiding its content area
 * when the header arrow or title is clicked. bindView must run before any other method, since each
 * of them reads the stored view. Callers fill the content and header-extras panels, then call
 * refresh so Swing lays out and repaints the changes.
 */
package ru.dz.ostrov.frontend.core.components.panels.collapsible;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import ru.dz.ostrov.frontend.core.base.ControllerBinding;
import ru.dz.ostrov.frontend.core.base.PlainController;
import ru.dz.ostrov.frontend.core.util.IconLoader;

@ControllerBinding(uiClass = CollapsibleView.class)
public class CollapsibleController extends PlainController {

    CollapsibleView view;

    boolean expanded = false;

    ImageIcon expandedIcon = IconLoader.load("/images/arrow-collapce.png");
    ImageIcon collapsedIcon = IconLoader.load("/images/arrow-uncollapce.png");

    public void bindView(CollapsibleView ui) {

        this.view = ui;

        // Flips expanded from false to true, so the panel starts open with the expanded arrow and
        // visible content.
        toggle();

        // The arrow and the title each get a listener, so a click on either one toggles the panel.
        view.arrowLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent event) {
                toggle();
            }
        });
        view.titleLabel.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent event) {
                toggle();
            }
        });
    }

    private void toggle() {
        expanded = !expanded;
        if (expanded) {
            view.arrowLabel.setIcon(expandedIcon);
        } else {
            view.arrowLabel.setIcon(collapsedIcon);
        }
        // Content visibility follows the same flag as the arrow icon, so the two always match
        // after each toggle.
        view.contentPanel.setVisible(expanded);
    }

    /**
     * Устанавливает заголовок компонента
     * 
     * @param title
     *            заголовок
     */
    public void setTitle(String title) {
        view.titleLabel.setText(title);
    }


    public void addContent(JComponent component) {
        view.contentPanel.add(component);
        // Replaces the panel's preferred size with this component's size, so with several children
        // only the latest one's size is used.
        view.contentPanel.setPreferredSize(component.getPreferredSize());
    }

    /**
     * Clears both panels but does not relayout; call refresh afterwards.
     */
    public void clearAll() {
        // getComponents returns an array, so removing children inside this loop does not disturb
        // the iteration.
        for (Component component : view.contentPanel.getComponents()) {
            view.contentPanel.remove(component);
        }
        for (Component component : view.extrasPanel.getComponents()) {
            view.extrasPanel.remove(component);
        }
    }

    public void clearContent() {
        for (Component component : view.contentPanel.getComponents()) {
            view.contentPanel.remove(component);
        }
    }

    /**
     * Добавляет дополнительный элемент в заголовок, справа от названия
     */
    public void addExtra(JComponent component) {
        view.extrasPanel.add(component);
    }

    public void refresh() {
        view.repaint();
        view.revalidate();
    }

}
