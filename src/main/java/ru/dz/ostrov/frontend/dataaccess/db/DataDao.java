package ru.dz.ostrov.frontend.dataaccess.db;

import java.util.List;
import java.util.Map;

import ru.dz.ostrov.frontend.dataaccess.beans.Link;
import ru.dz.ostrov.frontend.dataaccess.beans.Product;
import ru.dz.ostrov.frontend.dataaccess.beans.ProductOption;
import ru.dz.ostrov.frontend.dataaccess.beans.ProductProperty;
import ru.dz.ostrov.frontend.dataaccess.beans.Recommendation;
import ru.dz.ostrov.frontend.kit.beans.forXml.KitBean;

/**
 * Catalogue lookups; failures surface only as the checked DataAccessException, never as a raw
 * SQLException.
 */
public interface DataDao {

	public abstract List<ProductProperty> findTextGroups(String arg)
			throws DataAccessException;

	public abstract Map<String, ProductProperty> mapTextItemsByKey(String arg)
			throws DataAccessException;

	public abstract List<ProductOption> findTextEntries(String arg)
			throws DataAccessException;

	/**
	 * Для раздела данные о категориях
	 * 
	 * @param key
	 * @return список категорий для раздела
	 * @throws DataAccessException
	 */
	public abstract List<Link> findTextCategories(String key)
			throws DataAccessException;

	public abstract Map<String, List<String>> mapLanguageLists(String key)
			throws DataAccessException;

	public abstract List<ProductOption> findTextEntriesById(Integer parent)
			throws DataAccessException;

	public abstract List<Recommendation> findTagItems(String tag)
			throws DataAccessException;

	public abstract List<Product> findTextItems(String definedKey)
			throws DataAccessException;

	/**
	 * Мап "Идентификатор комплекта - Продукт"
	 * 
	 * @param kits список комплектов
	 * @return мап "Идентификатор комплекта - Продукт"
	 */
	public abstract Map<String, Product> mapTextItemsByKit(List<KitBean> kits)
			throws DataAccessException;

	public abstract Product getTextItemById(Integer parent)
			throws DataAccessException;

}
