package ru.dz.ostrov.frontend.core.components.table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.core.util.CoreUtils;

/**
 * A simple TableModel that extends from AbstractTableModel and
 * works with ArrayList of Object.
 */
public class RowTableModel<T> extends AbstractTableModel implements TableModel {

	private static Log log = LogFactory.getLog(RowTableModel.class);

	/**
	 * Модель таблицы всегда привязана к коллекции отображаемых в ней данных.
	 * Данная структура содержит ссылки на эту коллекцию, а так же на 
	 * используемые для заполнения таблицы конвертеры.
	 *
	 * @param <T> тип хранимых и отображаемых в таблице строк
	 */
	private static class ModelState<T> {
		/**
		 * Indexed by data column, not by table column. Null until column names are set.
		 */
		boolean editable[];
		Object[] columnNames;
		/** данные, сохраняемые в этой модели
		 * При добавлении и удалении строк происходит синхронизация их с этим набором данных.
		 */
		List<T> rows = new ArrayList<T>();

		/**
		 * Cells are computed once, when a row is added, and cached by the row object, so later
		 * changes to the object are not shown. Rows equal by equals/hashCode share one entry.
		 */
		HashMap<T, Object[]>    cellsByRow = new HashMap<T, Object[]>();


		ColumnExtractor<T> converter;
		RowUpdater<T> reConverter;

	}

	/**
	 * An extra column shows one value in every row and is never editable.
	 */
	private static class ExtraColumn {
		String name;
		final boolean editable = false;
		Object value;
	}

	/** данные, порождающие данную модель */
	private ModelState<T> state = new ModelState<T>();

	/** список дополнительных колонок, добавленных в таблицу */
	HashMap<Integer, ExtraColumn> extraColumns = new HashMap<Integer, ExtraColumn>();

	/** блокировка доступа к данным */
	private ReadWriteLock lock = new ReentrantReadWriteLock();
	private Lock readLock = lock.readLock();
	private Lock writeLock = lock.writeLock();


	/**
	 * Создать новую модель таблицы с указанием данных для отображения и
	 * конвертора их в значения для отображения
	 */
	public RowTableModel() {
		this(null, null);
	}

	/**
	 * Создать новую модель таблицы с указанием данных для отображения и
	 * конвертора их в значения для отображения
	 */
	public RowTableModel(ColumnExtractor<T> converter) {
		this(converter, null);
	}

	/**
	 * Создать новую модель таблицы с указанием данных для отображения и
	 * конвертора их в значения для отображения
	 */
	public RowTableModel(ColumnExtractor<T> converter, Object... columnNames) {


		// если не задан, можно использовать null - отображать просто toString
		if (null==converter) converter = new ColumnExtractor<T>() {
			// Reads state.columnNames at call time. Without names, each row is one column holding
			// the row itself; with three names the result is {ob, ob, ob}.
			public Object[] extractColumns(T ob) {

				Object[] columns = state.columnNames;

				if (null==columns) return new Object[]{ob}; // нет имен - используем просто одну колонку
				else {
					Object[] out = new Object[columns.length];

					for (int i = 0; i < columns.length; i++) {
						out[i]  = ob; // одну колонку заполняем всю сразу же
					}
					return out;
				}
			}

		};

		state.converter = converter;

		// This also resets every column to non-editable.
		setColumnNames(columnNames);
	}


	/** Сохранить заданный конвертор полей */
	public void setReConverter(RowUpdater<T> reConverter) {
		state.reConverter = reConverter;
	}

	/** задает имена колонок */
	public void setColumnNames(Object... columnNames) {
		this.state.columnNames = columnNames;
		// A null array keeps the previous editable flags.
		if (null != columnNames)
			state.editable = new boolean[columnNames.length];
	}

	/**
	 * Устанавливает доступность всех ячеек на редактирование,
	 * можно и ограниченно устанавливать - тогда исп-ть setColumnEditable()
	 */
	public void setAllCellsEditable(boolean cell_editable) {

		if (state.editable != null) {
			for (int i = 0; i < state.editable.length; i++) {
				state.editable[i] = cell_editable;
			}
		}// if


	}

	/** устанавливает редактируемость колонок */
	public void setColumnEditable(boolean col_editable, int col_num) {

		if (state.editable != null) {
			// col_num is a data-column index, which differs from the table index when extra
			// columns come before it.
			state.editable[col_num] = col_editable;
		}

	}


	/** возвращает список строк в таблице (не копия) */
	public List<T> getRows() {
		// Changes made through this list bypass the lock, the cell cache and table events.
		return state.rows;
	}


	/**
	 * Колонки данных редактируются по заданным настройкам,
	 * дополнительные колонки не редактируются
	 */
	public boolean isCellEditable(int rowIndex, int colIndex) {
		if (isDataColumn(colIndex)) {
			int dataColId = toDataIndex(colIndex);

			if (null != state.editable) {
				return state.editable[dataColId]; // можно ли редактировать эту колонку
			} else return false;
		} else return extraColumns.get(colIndex).editable; // колонка из дополнительных
	}

	/** Возвращает элемент данных из ArrayList, соответствующий заданной строке в таблице */
	public T getRow(int row) {
		readLock.lock();
		try {
			return state.rows.get(row);
		} finally {
			readLock.unlock();
		}
	}

	public T removeRow(int row) {
		T ob = null;
		writeLock.lock();
		try {
			ob = state.rows.remove(row);

			// убираем из перекрестных ссылок
			if (!state.rows.contains(ob))
				state.cellsByRow.remove(ob);
		} finally {
			writeLock.unlock();
		}

		//меняем таблицу, теперь ее внутренности согласованы.
		fireTableRowsDeleted(row, row); // сообщаем о том что удалили из нее ее части
		return ob;
	}


	/** Возвращает копию имеющихся строк таблицы в список (для сохранения данных, например) */
	public List<T> copyRows() {
		readLock.lock();
		try {
			return new ArrayList<T>(state.rows);
		} finally {
			readLock.unlock();
		}
	}

	/**
	 * Добавляет строку в таблицу, ее надо передать чтоб из нее сделать данные для
	 * ячеек таблицы
	 */
	public void addRow(T ob) {
		int row = -1;
		writeLock.lock();
		try {
			Object[] cells = state.converter.extractColumns(ob);
			state.rows.add(ob); // добавляем строку данных
			// добавляем ее ячейки
			state.cellsByRow.put(ob, cells);
			row = state.rows.size() - 1;
		} catch (Throwable throwable) {
			log.error(throwable.getMessage(), throwable);
		} finally {
			writeLock.unlock();
		}

		// Fired after the lock is released, so listeners that read the model do not run under the
		// write lock.
		if (row >= 0)
			fireTableRowsInserted(row, row);

	}

	/** вставка в указанное место таблицы */
	public void insertRow(int idx, T ob) {
		boolean inserted = false;
		writeLock.lock();
		try {
			Object[] cells = state.converter.extractColumns(ob);
			// Rows at idx and after move down by one. Their cell arrays are keyed by object, so
			// they stay valid.
			state.rows.add(idx, ob); // добавляем сзамещением всех строк данных
			// добавляем ее ячейки
			state.cellsByRow.put(ob, cells);
			inserted = true;
		} catch (Throwable throwable) {
			log.error(throwable.getMessage(), throwable);
		} finally {
			writeLock.unlock();
		}

		if (inserted)
			fireTableRowsInserted(idx, idx);

	}

	/** очищает данные таблицы */
	public void clearRows() {
		int size = 0;
		writeLock.lock();
		try {
			size = state.rows.size();
			if (size > 0) {
				state.rows.clear();
				state.cellsByRow.clear();
			}
		} finally {
			writeLock.unlock();
		}

		// For example, 3 removed rows give the event range 0..2. Nothing is fired for an empty
		// table.
		if (size > 0)
			fireTableRowsDeleted(0, size - 1);
	}

	/**
	 * Automatically called by the JTable to determine how
	 * many rows we have in storage
	 */
	public int getRowCount() {
		readLock.lock();
		try {
			return state.rows.size();
		} finally {
			readLock.unlock();
		}
	}

	/** @return the number of columns as described in the constructor */
	public int getColumnCount() {
		//одно значение данных - одна колонка
		return (null == state.columnNames ? 1 : state.columnNames.length) + extraColumns.size();
	}

	/** automatically called by the JTable prior to displaying this column's data */
	public String getColumnName(int colIndex) {
		if (isDataColumn(colIndex)) {
			int dataColId = toDataIndex(colIndex);
			if (state.columnNames == null || state.columnNames[dataColId] == null ||
					CoreUtils.isBlank(state.columnNames[dataColId].toString())) {
				return "";
			}
			return Localization.translate(state.columnNames[dataColId].toString());
		} else {
			return extraColumns.get(colIndex).name;
		}
	}

	/** все колонки имеют тип Object */
	public Class<?> getColumnClass(int colIndex) {
		return Object.class;
	}

	/**
	 * automatically called by the JTable when a new list of rows should
	 * be displayed. Our implementation will loop through each column
	 * and have the converter do all the work
	 */
	public Object getValueAt(int rowIndex, int colIndex) {
		readLock.lock();
		try {

			if (isDataColumn(colIndex)) {
				int dataColId = toDataIndex(colIndex);
				T ob = state.rows.get(rowIndex);   // извлекли данные
				// Returns the cached cell, not a fresh extraction from the row.
				return (state.cellsByRow.get(ob))[dataColId];   // сгенерировали для них отображение
			} else {
				return extraColumns.get(colIndex).value;
			}
		} finally {
			readLock.unlock();
		}
	}


	/** обработчик событий редактирования ячеек таблицы */
	public void setValueAt(Object str, int rowIndex, int colIndex) {
		writeLock.lock();
		try {
			if (isDataColumn(colIndex)) {
				int dataColId = toDataIndex(colIndex);
				T ob = state.rows.get(rowIndex);
				// The cached cell is updated first, so the reConverter receives the edited array.
				// Edits on extra columns are ignored.
				Object[] cells = state.cellsByRow.get(ob);
				cells[dataColId] = str;
				if (null != state.reConverter) {
					T updated = state.reConverter.updateRow(cells, ob);
					state.rows.set(rowIndex, updated);
					state.cellsByRow.put(updated, cells);
				}
			}
		} finally {
			writeLock.unlock();
		}
	}

	/**
	 * добавляет в таблицу одну дополнительно колонку с данными
	 */
	public void addExtraColumn(int pos, String name, Object ob) {
		// pos is a table column index. A data column at that index or to its right moves one step
		// right. No table event is fired here.
		writeLock.lock();
		try {
			ExtraColumn addData = new ExtraColumn();
			addData.value = ob;
			addData.name = name;
			extraColumns.put(pos, addData);
		} finally {
			writeLock.unlock();
		}
	}


	public void removeExtraColumn(int position) {
		writeLock.lock();
		try {
			extraColumns.remove(position);
		} finally {
			writeLock.unlock();
		}
	}

	public void clearExtraColumns() {
		writeLock.lock();
		try {
			extraColumns.clear();
		} finally {
			writeLock.unlock();
		}
	}

	public int getExtraColumnCount() {
		readLock.lock();
		try {
			return extraColumns.size();
		} finally {
			readLock.unlock();
		}
	}


	/** обычный столбец содержащий данные из таблицы? */
	private boolean isDataColumn(int index) {
		// A table column is either an extra column or a data column. Extra columns are keyed by
		// table position.
		boolean additionalColumn = extraColumns.keySet().contains(index);
		return !additionalColumn;
	}

	/** преобразование от индекса реальной таблицы к индексу для данных */
	private int toDataIndex(int filtred_col_id) {
		// Subtracts one for each extra column to the left of the given index. With extras at 1 and
		// 3, table column 4 maps to data column 2, and column 2 maps to data column 1.
		int out = filtred_col_id;
		ArrayList<Integer> columns = new ArrayList<Integer>(extraColumns.keySet());
		Collections.sort(columns);
		for (Integer additionalColumnId : columns) {
			if (additionalColumnId >= filtred_col_id)
				break;
			out--;

		}
		return out;
	}


}
