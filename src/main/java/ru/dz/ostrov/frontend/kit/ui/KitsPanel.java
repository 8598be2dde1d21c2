/*
 * Stacks the ButtonsPanel above a borderless scroll pane whose view is a GradientPanel; both
 * stretch to the full width, and the scroll pane takes the remaining height. The three parts are
 * public fields so other code can fill gradientPanel and wire the buttons.
 */
package ru.dz.ostrov.frontend.kit.ui;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

import ru.dz.ostrov.frontend.core.components.panels.GradientPanel;

/**
 * Панель, на которой лежат панель с кнопками и прокручиваемая градиентная панель.
 *
 */
public class KitsPanel extends JPanel {

    /**
     * Панель с кнопками.
     */
    public ButtonsPanel buttonsPanel;
    /**
     * Градиентная панель.
     */
    public GradientPanel gradientPanel;
    /**
     * Скроллпейн с градиентной панелью.
     */
    public JScrollPane scrollPane;

    public KitsPanel() {
        initComponents();

    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        buttonsPanel = new ButtonsPanel();
        scrollPane = new JScrollPane();
        gradientPanel = new GradientPanel();

        setOpaque(false);
        // The panel paints no background and prefers 942 x 711 px.
        setPreferredSize(new java.awt.Dimension(942, 711));

        // An empty border removes the scroll pane's default frame.
        scrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        // The gradient panel has no children here; its layout holds only gaps, giving it a
        // preferred size of 946 x 646 px that can stretch in both directions.
        GroupLayout gradientPanel1Layout = new GroupLayout(gradientPanel);
        gradientPanel.setLayout(gradientPanel1Layout);
        gradientPanel1Layout.setHorizontalGroup(
                gradientPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 946, Short.MAX_VALUE)
        );
        gradientPanel1Layout.setVerticalGroup(
                gradientPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 646, Short.MAX_VALUE)
        );

        scrollPane.setViewportView(gradientPanel);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(buttonsPanel, GroupLayout.DEFAULT_SIZE, 942, Short.MAX_VALUE)
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 942, Short.MAX_VALUE)
        );
        // buttonsPanel stays at its preferred height, and the scroll pane takes the rest,
        // preferring 648 px.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(buttonsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 648, Short.MAX_VALUE))
        );
    }
    // </editor-fold>
}
