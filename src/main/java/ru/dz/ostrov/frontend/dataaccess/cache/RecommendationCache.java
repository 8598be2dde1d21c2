/*
 * Lazily created singleton that maps recommendation id to its text, read from
 * ProductDataAccess.getRecommendations. reload clears and refills the map, and getText returns
 * null for an unknown id.
 */
package ru.dz.ostrov.frontend.dataaccess.cache;

import java.util.HashMap;
import java.util.Map;

import ru.dz.ostrov.frontend.dataaccess.beans.Recommendation;
import ru.dz.ostrov.frontend.dataaccess.database.ProductDataAccess;
import ru.dz.ostrov.frontend.dataaccess.db.DataAccessException;

public class RecommendationCache {

	private static RecommendationCache instance;

	private Map<Integer, String> texts = new HashMap<Integer, String>();

	public static synchronized RecommendationCache getInstance() throws DataAccessException {
		if (instance == null) {
			instance = new RecommendationCache();
			instance.load();
		}

		return instance;
	}

	private RecommendationCache() {
	}

	private void load() throws DataAccessException {
		for (Recommendation recommendation : new ProductDataAccess().getRecommendations()) {
			// For a duplicate id, the last text read is kept.
			texts.put(recommendation.getRecommendationId(), recommendation.getRecommendation());
		}
	}

	public void reload() throws DataAccessException {
		texts.clear();
		load();
	}

	public String getText(Integer recommendationId) {
		return texts.get(recommendationId);
	}

}
