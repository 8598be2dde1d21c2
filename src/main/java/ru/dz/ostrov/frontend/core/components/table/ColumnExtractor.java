package ru.dz.ostrov.frontend.core.components.table;

/**
 * Преобразователь, переводящий содержимое элемента в значение для отображения
 * в таблице. Клиентам таблиц необходимо реализовать конвертор строк в 
 * требуемое для ячеек таблицы значения.
 * <p/>
 * <code>T</code> - тип строк таблицы
 */
public interface ColumnExtractor<T> {
	/**
	 * Извлекает значение для каждой ячейки строки в таблицы
	 *
	 * @param object строка таблицы
	 * @return извлеченные из строки данные, по числу ячеек
	 */
	public Object[] extractColumns(T object) throws Throwable;

}
