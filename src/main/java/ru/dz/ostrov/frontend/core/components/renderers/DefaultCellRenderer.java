package ru.dz.ostrov.frontend.core.components.renderers;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Base cell renderer. One renderer component paints every cell, so the icon, tooltip, alignment
 * and foreground a subclass sets for one cell are reset before the next cell is painted.
 */
public class DefaultCellRenderer extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        setIcon(null);
        setToolTipText(null);
        setHorizontalAlignment(SwingConstants.LEADING);
        setVerticalAlignment(SwingConstants.CENTER);
        setForeground(null);
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
}
