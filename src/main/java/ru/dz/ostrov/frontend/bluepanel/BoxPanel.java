package ru.dz.ostrov.frontend.bluepanel;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Панель с вертикальным BoxLayout, без изображений.
 * Фон панели прозрачный.
 */
public class BoxPanel extends JPanel
{
    public BoxPanel()
    {
        setupLayout();
    }

    private void setupLayout()
    {
        setOpaque(false);
        // BoxLayout is bound to the container passed in, so it must be this same panel; another
        // container makes layout fail.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }
    
}
