package ru.dz.ostrov.frontend.core.components.table;

import javax.swing.JTable;

/**
 * Scrolls a table to a row.
 */
public class TableScroller {

    private TableScroller() {
    }

    /**
     * Scrolls the enclosing scroll pane so that the row is visible.
     *
     * @param table table
     * @param row view index of the row
     */
    public static void scrollToRow(JTable table, int row) {
        table.scrollRectToVisible(table.getCellRect(row, 0, true));
    }
}
