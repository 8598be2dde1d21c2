/*
 * Panel that loads the classpath image /images/prod-menu-bg_21.png through DividerPanel's class
 * and hands the image to the DividerPanel constructor.
 */
package ru.dz.ostrov.frontend.pages.backgrounds;

import javax.swing.ImageIcon;

import ru.dz.ostrov.frontend.core.components.panels.DividerPanel;

public class MenuBackground21 extends DividerPanel {

    public MenuBackground21() {
        super(new ImageIcon(DividerPanel.class.getResource("/images/prod-menu-bg_21.png")).getImage());
    }
}
