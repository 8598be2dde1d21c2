/*
 * Carries one catalogue product as plain getters and setters over its fields, with no logic of its
 * own. A no-argument instance starts with empty properties, options and recommendations, but with
 * null documents and null boxed numbers.
 */
package ru.dz.ostrov.frontend.dataaccess.beans;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A catalogue product: its serial, model title, cost, properties keyed by header title, options,
 * recommended optional products and documents. The eco flag marks the ECO row of a product.
 * Equality is identity: an ECO copy has the same id and title as its product.
 */
public class Product {

	private String uuid;

	private ProductSerial serial;

	private Integer productId;

	private String title;

	/**
	 * Boxed, so a missing cost stays null rather than zero; check it before unboxing.
	 */
	private Long cost;

	private String description;

	/**
	 * Also boxed and null until set.
	 */
	private Integer amount;

	/**
	 * The three collection fields start empty so a no-argument product can be iterated at once;
	 * the full constructor or a setter can still put null in their place.
	 */
	private Map<String, ProductProperty> properties = new HashMap<String, ProductProperty>();

	private List<ProductOption> options = new ArrayList<ProductOption>();

	private List<Recommendation> recommendations = new ArrayList<Recommendation>();

	/**
	 * No default and no setter, so it is null unless the full constructor supplies a map.
	 */
	private Map<String, List<String>> documents;

	private boolean eco;

	public Product() {
	}

	/**
	 * Assigns every field directly, with no copying or null checks, so the caller's collections
	 * become the product's and a null argument replaces an empty default.
	 */
	public Product(String uuid, ProductSerial serial, Integer productId, String title, Long cost,
			String description, Integer amount, Map<String, ProductProperty> properties,
			List<ProductOption> options, List<Recommendation> recommendations,
			Map<String, List<String>> documents, boolean eco) {
		this.uuid = uuid;
		this.serial = serial;
		this.productId = productId;
		this.title = title;
		this.cost = cost;
		this.description = description;
		this.amount = amount;
		this.properties = properties;
		this.options = options;
		this.recommendations = recommendations;
		this.documents = documents;
		this.eco = eco;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public ProductSerial getSerial() {
		return serial;
	}

	public void setSerial(ProductSerial serial) {
		this.serial = serial;
	}

	public Integer getProductId() {
		return productId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Long getCost() {
		return cost;
	}

	public void setCost(Long cost) {
		this.cost = cost;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getAmount() {
		return amount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	public Map<String, ProductProperty> getProperties() {
		return properties;
	}

	public void setProperties(Map<String, ProductProperty> properties) {
		this.properties = properties;
	}

	public List<ProductOption> getOptions() {
		return options;
	}

	public void setOptions(List<ProductOption> options) {
		this.options = options;
	}

	/**
	 * Returns the list itself, and there is no setter, so it changes only through the full
	 * constructor or through this returned list.
	 */
	public List<Recommendation> getRecommendations() {
		return recommendations;
	}

	public Map<String, List<String>> getDocuments() {
		return documents;
	}

	public boolean isEco() {
		return eco;
	}

	public void setEco(boolean eco) {
		this.eco = eco;
	}
}
