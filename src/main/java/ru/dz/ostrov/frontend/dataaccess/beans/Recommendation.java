/*
 * Holds one recommendation: its id, its text and the recommended Product, each set and read
 * through plain accessors with no checks.
 */
package ru.dz.ostrov.frontend.dataaccess.beans;

/**
 * An optional product recommended for a product, with the recommendation text.
 */
public class Recommendation {

	private Integer recommendationId;

	private String recommendation;

	/**
	 * Stored by reference as passed; the setter does not check for null.
	 */
	private Product product;

	public Integer getRecommendationId() {
		return recommendationId;
	}

	public void setRecommendationId(Integer recommendationId) {
		this.recommendationId = recommendationId;
	}

	public String getRecommendation() {
		return recommendation;
	}

	public void setRecommendation(String recommendation) {
		this.recommendation = recommendation;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}
}
