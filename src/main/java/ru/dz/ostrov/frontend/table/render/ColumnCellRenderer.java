/*
 * Adjusts each table cell by its column position after the base renderer has set it up. The first
 * column gets blue text and a product tooltip, the last column a plus icon, the one before it
 * right alignment, and every other column centered text, which for property values is translated
 * and cost-formatted.
 */
package ru.dz.ostrov.frontend.table.render;

import java.awt.Color;
import java.awt.Component;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableModel;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.core.components.table.RowTableModel;
import ru.dz.ostrov.frontend.core.components.helper.PropertiesTooltipHelper;
import ru.dz.ostrov.frontend.core.components.renderers.DefaultCellRenderer;
import ru.dz.ostrov.frontend.core.util.IconLoader;
import ru.dz.ostrov.frontend.core.util.KitUtil;
import ru.dz.ostrov.frontend.dataaccess.beans.Product;
import ru.dz.ostrov.frontend.dataaccess.beans.ProductProperty;

/**
 * Table cell renderer that sets tooltip, icon, text and alignment depending on the column
 */
public class ColumnCellRenderer extends DefaultCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int column) {

        // Runs first so the column-specific setters below override what the base renderer set.
        Component out = super.getTableCellRendererComponent(table, value,
                isSelected, hasFocus, row, column);

        // With three columns, column 0 takes this branch, 2 the icon branch and 1 the cost branch;
        // the last-column test comes before the cost test, so in a two-column table column 1 gets
        // the icon.
        if (column == 0) {
            String tooltip = "";
            TableModel model = table.getModel();
            if (model instanceof RowTableModel) {
                RowTableModel<?> singleTypeTableModel = (RowTableModel<?>) model;
                List<?> data = singleTypeTableModel.getRows();
                // The view row is mapped to the model row, so a sorted or filtered table still
                // picks the product shown in that row.
                Object o = data.get(table.convertRowIndexToModel(row));
                if (o instanceof Product) {
                    PropertiesTooltipHelper tooltipHelper = new PropertiesTooltipHelper();
                    tooltip = tooltipHelper.buildTooltip((Product)o, null);
                }
            }
            // An empty tooltip is set when no product is found, which clears any tooltip left from
            // an earlier cell.
            setToolTipText(tooltip);
            setForeground(Color.blue);
        } else if (column == table.getColumnCount() - 1) { // icon column
            setIcon(IconLoader.load("/images/plus.png"));
            setText("");
            setHorizontalAlignment(SwingConstants.CENTER);
        } else if( column == table.getColumnCount()-2){
            // Cost column, aligned to the right
            setHorizontalAlignment(SwingConstants.RIGHT);
        } else {
            // Else a property column
            if( value instanceof ProductProperty )
                setText(KitUtil.formatCostString(Localization.translateValue(((ProductProperty) value).getValue())));
            setHorizontalAlignment(SwingConstants.CENTER);
        }
        return out;
    }
}
