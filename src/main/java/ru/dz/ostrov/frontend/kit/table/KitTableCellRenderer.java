/*
 * Renders each cell of a kit table whose model is a RowTableModel of OptionalKit rows, choosing
 * the content by column index and then coloring the text by the row's type. The columns show, in
 * order, an info icon, the html name, move, up and down icons, parameters text that also sets the
 * row height, a minus sign, a count spinner, a plus sign, two formatted costs, and a delete icon
 * in the last column. Every column except 7 returns this same label, so a column that sets no
 * icon, text or tooltip keeps whatever the superclass call leaves on it.
 */
package ru.dz.ostrov.frontend.kit.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.text.View;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.core.components.renderers.DefaultCellRenderer;
import ru.dz.ostrov.frontend.core.components.spinner.CustomSpinner;
import ru.dz.ostrov.frontend.core.components.table.RowTableModel;
import ru.dz.ostrov.frontend.core.util.CoreUtils;
import ru.dz.ostrov.frontend.core.util.IconLoader;
import ru.dz.ostrov.frontend.core.util.KitUtil;
import ru.dz.ostrov.frontend.core.util.MoneyFormatter;
import ru.dz.ostrov.frontend.kit.beans.Kit;
import ru.dz.ostrov.frontend.kit.beans.OptionalKit;

public class KitTableCellRenderer extends DefaultCellRenderer {

    /**
     * Lowest row height that column 5 allows; rows whose parameters need less height are set back
     * to it.
     */
    int defaultRowHeight;

    /**
     * Constructor KitTableCellRenderer
     *
     * @param defaultHeight DefaultRowHeight
     */
    public KitTableCellRenderer(int defaultHeight) {
        defaultRowHeight = defaultHeight;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row, int column) {

        // out is cast to JLabel when the parameters are measured, so the superclass must return a
        // JLabel here.
        Component out = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Stripes by view row index: odd rows such as row 3 get the darker green, even rows the
        // lighter one.
        if (row % 2 != 0) {
            setBackground(new Color(223, 242, 225));
        } else {
            setBackground(new Color(245, 252, 246));
        }

        // The view row index goes straight to the model, and the cast requires every model row to
        // be an OptionalKit.
        OptionalKit object = (OptionalKit) ((RowTableModel) table.getModel()).getRow(row);
        if (column == 0) {

            // Kits with at least one option or optional kit get the info icon and no text; any
            // other row has its icon cleared.
            if (object instanceof Kit && (!CoreUtils.isEmpty(((Kit) object).getOptions())
                    || !CoreUtils.isEmpty(((Kit) object).getOptionalKits()))) {
                setIcon(IconLoader.load("/images/i-light.png"));
                setText("");
                setHorizontalAlignment(SwingConstants.CENTER);

            } else {
                setIcon(null);

            }

        } else if (column == 1) {

            // A kit with a non-empty description uses it; other rows use their own description as
            // it is, even when it is empty.
            if (object instanceof Kit && !CoreUtils.isEmpty(((Kit) object).getDescription())) {
                setToolTipText(((Kit) object).getDescription());
            } else {
                if (object instanceof OptionalKit) {
                    setToolTipText(object.getDescription());
                } else {
                    setToolTipText(null);
                }
            }
            // Wrapping in html lets the label render the &nbsp; indentation and any markup in the
            // name instead of showing them literally.
            String name = "<html>" + value + "</html>";
            setText(name);

        } else if (column == 2) {

            // Column 1 must hold a String. Rows whose text holds three &nbsp; entities are
            // indented rows and get no icon; the same test is repeated for columns 3 and 4.
            if (!((String) table.getValueAt(row, 1)).contains("&nbsp;&nbsp;&nbsp;")) {
                setIcon(IconLoader.load("/images/package.png"));
                setText("");
                setToolTipText(Localization.translate("KitController.move"));
                setHorizontalAlignment(SwingConstants.CENTER);
            } else {
                setIcon(null);
            }

        } else if (column == 3) {

            if (!((String) table.getValueAt(row, 1)).contains("&nbsp;&nbsp;&nbsp;")) {
                setIcon(IconLoader.load("/images/arrow-top.png"));
                setText("");
                setHorizontalAlignment(SwingConstants.CENTER);
            } else {
                setIcon(null);
            }

        } else if (column == 4) {

            if (!((String) table.getValueAt(row, 1)).contains("&nbsp;&nbsp;&nbsp;")) {
                setIcon(IconLoader.load("/images/arrow-down.png"));
                setText(" ");
                setHorizontalAlignment(SwingConstants.LEFT);
            } else {
                setIcon(null);
            }

        } else if (column == 5) {

            // Top alignment keeps wrapped parameters text starting at the top when the row is
            // taller than one line.
            setVerticalAlignment(SwingConstants.TOP);
            setVerticalTextPosition(SwingConstants.TOP);

            if (object instanceof Kit && !CoreUtils.isEmpty(((Kit) object).getParameters())) {
                String params = ((Kit) object).getParameters();
                setToolTipText(((Kit) object).getParametersDescription());
                // The row height fits the parameters text wrapped at column 5's current width,
                // plus 8 px padding. For example, text measuring 40 px tall gives a 48 px row.
                // Heights at or below defaultRowHeight reset the row to that height, so rows also
                // shrink back. The height is set only when it changes, because setting it repaints
                // the table, which calls this renderer again.
                int height = measureHtml((JLabel) out, params, true, table.getColumnModel().getColumn(5).getWidth()).height + 8;
                if (height > defaultRowHeight) {
                    if (table.getRowHeight(row) != height) table.setRowHeight(row, height);
                } else if (table.getRowHeight(row) != defaultRowHeight) {
                    table.setRowHeight(row, defaultRowHeight);
                }

            } else {
                setToolTipText(null);
            }

        } else if (column == 6) {

            // Columns 6 and 8 show the minus and plus signs, aligned right and left so they sit
            // against the spinner column between them.
            setText("-");
            setHorizontalAlignment(SwingConstants.RIGHT);

        } else if (column == 7) {

            // A new spinner fixed at 20 px high is built on each call, and returning it here skips
            // the foreground coloring below.
            CustomSpinner spinner = new CustomSpinner();
            spinner.setPreferredSize(new Dimension(spinner.getPreferredSize().width, 20));
            spinner.setSize(new Dimension(spinner.getMinimumSize().width, 20));
            spinner.setMinimumSize(new Dimension(spinner.getMinimumSize().width, 20));
            spinner.setMaximumSize(new Dimension(spinner.getMaximumSize().width, 20));

            // The spinner shows the row's count, not the cell value.
            spinner.setValue(object.getCount());
            return spinner;

        } else if (column == 8) {

            setText("+");
            setHorizontalAlignment(SwingConstants.LEFT);

        } else if (column == 9) {

            setHorizontalAlignment(SwingConstants.CENTER);
            // value must be non-null here, since toString is called on it before formatting.
            setText(KitUtil.formatCostString(value.toString()));

        } else if (column == 10) {

            setHorizontalAlignment(SwingConstants.RIGHT);
            // The cost-on-request text stays unless value is a Long or a String that NumberFormat
            // can parse. Parsing uses the default locale and longValue drops any fraction: with a
            // dot as the decimal separator, "12.5" gives 12, and any text after a leading number
            // is ignored.
            String cost = Localization.translate("Global.costRequest");
            if (value != null) {
                if (value instanceof Long) {
                    cost = new MoneyFormatter((Long) value).format();
                } else if (value instanceof String) {
                    try {
                        NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
                        cost = new MoneyFormatter(nf.parse((String) value).longValue()).format();
                    } catch (ParseException e) {
                        // unparsable value keeps the "cost on request" text
                    }
                }
            }
            setText(cost);

        } else if (column == table.getColumnCount() - 1) {

            setIcon(IconLoader.load("/images/icon-close-red.png"));
            setText("");
            setToolTipText(Localization.translate("KitController.delete"));
            setHorizontalAlignment(SwingConstants.CENTER);

        }
        // Rows with no type are gray, dark gray when selected; typed rows are black, with the name
        // column in blue.
        if (object.getType() == null) {
            if (isSelected) {
                setForeground(Color.darkGray);
            } else {
                setForeground(Color.gray);
            }
        } else {
            if (column == 1) {
                setForeground(Color.blue);
            } else {
                setForeground(Color.black);
            }
        }

        return this;
    }

    /**
     * Sets html as the label's text, which stays set afterwards, then reads the html View that the
     * label's UI keeps under the "html" client property. Fixing one axis and reading the preferred
     * spans gives the wrapped size: with width true and prefSize 200, the text wraps at 200 px and
     * the returned height is its wrapped height, both spans rounded up. The text must be html, or
     * no View is stored and view is null.
     */
    private static Dimension measureHtml(JLabel resizer, String html, boolean width, int prefSize) {
        resizer.setText(html);
        View view = (View) resizer.getClientProperty("html");
        view.setSize(width ? prefSize : 0, width ? 0 : prefSize);
        float w = view.getPreferredSpan(View.X_AXIS);
        float h = view.getPreferredSpan(View.Y_AXIS);
        return new Dimension((int) Math.ceil(w), (int) Math.ceil(h));
    }

}
