package ru.dz.ostrov.frontend.core.components.spinner;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableCellEditor;

/**
 * Редактор ячеек для таблицы, использующий спинер (счетчик с кнопками увеличить /  уменьшить)
 */
public class SpinnerCellEditor extends AbstractCellEditor implements TableCellEditor {
    /** спинер который используется как редактор*/
    JSpinner spinner;

    public SpinnerCellEditor() {
        spinner = new CustomSpinner();
        // Initial value 1, bounds 0 to 10,000,000, step 1.
        spinner.setModel(new SpinnerNumberModel(1,0,10000000,1));
    }

    /** создает новый спинер и возвращает его как редактор ячейки */
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        table.setRowSelectionInterval(row, row);
        // A fresh spinner is made for each edit; getCellEditorValue and getSpinner use this latest
        // one.
        spinner = new CustomSpinner();
        spinner.setModel(new SpinnerNumberModel(1,0,10000000,1));
        // The listener is attached before setValue below, so an initial value other than 1 already
        // fires it.
        spinner.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                // при ровно двух слушателях сообщаем второму об окончании редактирования
                if(getCellEditorListeners().length == 2){

                    getCellEditorListeners()[1].editingStopped(new ChangeEvent(spinner));
                }
            }
        });
        // value must be non-null and its text an integer, such as "5"; otherwise this throws.
        spinner.setValue(new Integer(value.toString()));
        table.setValueAt(value, row, column);
        return spinner;
    }

    /** редактируем по щелчку мыши */
    public boolean isCellEditable(EventObject evt) {
        if (evt instanceof MouseEvent) {
            // A single click is enough to start editing. Non-mouse events always start it.
            return ((MouseEvent) evt).getClickCount() >= 1;

        }
        return true;
    }

    /** возвращает результат редактирования */
    public Object getCellEditorValue() {
        return spinner.getValue();
    }

    /** возвращает текущий спинер */
    public JSpinner getSpinner() {
        return spinner;
    }


}
