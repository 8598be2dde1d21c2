/*
 * Declares product lookups, each able to throw the checked DataAccessException. Most take a
 * product name string and return lists or String-keyed maps of bean types. Two take an Integer
 * product id, and one takes a list of KitBean.
 */
package ru.dz.ostrov.frontend.dataaccess.db;

import java.util.List;
import java.util.Map;

import ru.dz.ostrov.frontend.dataaccess.beans.Link;
import ru.dz.ostrov.frontend.dataaccess.beans.Product;
import ru.dz.ostrov.frontend.dataaccess.beans.ProductOption;
import ru.dz.ostrov.frontend.dataaccess.beans.ProductProperty;
import ru.dz.ostrov.frontend.dataaccess.beans.Recommendation;
import ru.dz.ostrov.frontend.kit.beans.forXml.KitBean;

public interface DataDao {

	public abstract List<ProductProperty> findProperties(String productName)
			throws DataAccessException;

	/**
	 * Returns the same value type as findProperties, but keyed by a String instead of listed.
	 */
	public abstract Map<String, ProductProperty> mapPropertiesByTitle(String productName)
			throws DataAccessException;

	public abstract List<ProductOption> findOptions(String productName)
			throws DataAccessException;

	/**
	 * Ссылки на документы продукта
	 * 
	 * @param productName
	 * @return список документов продукта
	 * @throws DataAccessException
	 */
	public abstract List<Link> findDocumentLinks(String productName)
			throws DataAccessException;

	/**
	 * Maps each String key to a list of strings, unlike findDocumentLinks, which returns Link
	 * beans.
	 */
	public abstract Map<String, List<String>> mapDocuments(String productName)
			throws DataAccessException;

	/**
	 * Takes an Integer id, whereas findOptions takes a name.
	 */
	public abstract List<ProductOption> findOptionsByProductId(Integer productId)
			throws DataAccessException;

	public abstract List<Recommendation> findRecommendations(String productName)
			throws DataAccessException;

	/**
	 * The argument is named as a pattern, not an exact name, and more than one Product may come
	 * back.
	 */
	public abstract List<Product> findProductsByName(String pattern)
			throws DataAccessException;

	/**
	 * Мап "Модель - Продукт"
	 * 
	 * @param kits список комплектов
	 * @return мап "Модель - Продукт"
	 */
	public abstract Map<String, Product> mapProductsByModel(List<KitBean> kits)
			throws DataAccessException;

	/**
	 * Returns a single Product rather than a list.
	 */
	public abstract Product getProductById(Integer productId)
			throws DataAccessException;

}
