/*
 * Wraps a delegate renderer and turns its label text into centered HTML, breaking the text into
 * lines when it is wider in pixels than the column. Cell values are expected to be Strings,
 * because the value is cast to String.
 */
package ru.dz.ostrov.frontend.table.render;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * To be used for text wrapping in table cells
 */
public class WrappingRenderer implements TableCellRenderer {
    private final TableCellRenderer delegate;

    public WrappingRenderer(TableCellRenderer defaultRenderer, int columnIndex) {
        this.delegate = defaultRenderer;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int col) {
        Component c = delegate.getTableCellRendererComponent(table, value,
                        isSelected, hasFocus, row, col);
        if (c instanceof JLabel) {
            JLabel label = (JLabel)c;
            String s = (String)value;
            Font font = label.getFont();
            // Widths come from the label's own font metrics and the column's current width, so the
            // wrapping follows the column width each time the cell is rendered.
            int strWidth = label.getFontMetrics(font).stringWidth(s);
            int columnWidth = table.getColumnModel().getColumn(col).getWidth();
            StringBuilder html = new StringBuilder();
            if(strWidth > columnWidth){
                String[] words = s.split(" ");
                String line = new String();
                // Greedy fill: a space is appended, and if the line plus the next word reaches the
                // column width, the line is emitted with a break tag and the word starts a new
                // line. At 100 px, if " alpha beta" measures 90 and " alpha beta gamma" measures
                // 130, then " alpha beta " is emitted and "gamma" starts the next line.
                for(String word:words){
                    line = line + " ";
                    int lineWidth = label.getFontMetrics(font).stringWidth(line + word);
                    if(lineWidth >= columnWidth){
                        html.append(line).append("</br>");
                        line = word;
                    } else {
                        line += word;
                    }
                }
                // The last partial line is added after any emitted lines.
                html.append(line);
                // Wrapped text is anchored to the top of the cell, while single-line text stays
                // vertically centered.
                label.setHorizontalAlignment(SwingConstants.CENTER);
                label.setHorizontalTextPosition(SwingConstants.CENTER);
                label.setVerticalAlignment(SwingConstants.TOP);
                label.setVerticalTextPosition(SwingConstants.TOP);
            }else{
                html.append(s);
                label.setHorizontalAlignment(SwingConstants.CENTER);
                label.setHorizontalTextPosition(SwingConstants.CENTER);
                label.setVerticalAlignment(SwingConstants.CENTER);
                label.setVerticalTextPosition(SwingConstants.CENTER);
            }
            label.setText("<html><div align=\"center\">"+html.toString()+"</div></html>");
        }
        return c;
    }
}
