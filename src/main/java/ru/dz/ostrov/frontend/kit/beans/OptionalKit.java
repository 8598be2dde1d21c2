/*
 * Holds one kit row: a product recommended for another, with model, serial name, recommendation
 * type, count, amount, discount, cost, selected flag and a tooltip description. Both create
 * methods read a Recommendation and look up the serial title in SerialCache. They take the
 * discount from KitUtil by that title and build the tooltip from the translated recommendation
 * text and the product's properties. Kit extends this class with a null recommendation id. Count,
 * discount, type, selection and description can change; the rest is fixed at construction.
 */
package ru.dz.ostrov.frontend.kit.beans;

import java.io.Serializable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;
import ru.dz.ostrov.frontend.core.components.helper.PropertiesTooltipHelper;
import ru.dz.ostrov.frontend.core.util.KitUtil;
import ru.dz.ostrov.frontend.dataaccess.beans.Recommendation;
import ru.dz.ostrov.frontend.dataaccess.cache.SerialCache;
import ru.dz.ostrov.frontend.dataaccess.db.DataAccessException;
import ru.dz.ostrov.frontend.dataaccess.db.DataDao;
import ru.dz.ostrov.frontend.dataaccess.database.JdbcProductDao;

public class OptionalKit implements Serializable, ResourceAware {

    /**
     * Null for Kit instances, whose constructor passes null here.
     */
    private final Integer recommendationId;

    /**
     * create fills this with the recommended product's id.
     */
    private final Integer index;

    private final String model;

    private String description;
    
    private final String serialName;

    /**
     * Holds the untranslated recommendation text, or the product description for a Kit; only the
     * tooltip uses the translated form.
     */
    private String type;

    /**
     * count can be edited, while amount keeps the product's amount read at creation.
     */
    private Integer count; 

    private final Integer amount;

    private Double discount;

    private final Long cost;

    private boolean isSelect;

    public static OptionalKit create(DataDao productDAO,
            Recommendation recommendation, boolean isSelect) throws DataAccessException {
        Integer count = recommendation.getProduct().getAmount();
        // An amount of 0 becomes a count of 1 and any other amount is kept: amount 0 gives count
        // 1, amount 4 gives count 4.
        count = count == 0 ? 1
                : count;
        return create(productDAO, recommendation, count, isSelect);
    }

    public static OptionalKit create(DataDao productDAO,
            Recommendation recommendation, Integer count, boolean isSelect) throws DataAccessException {
        // The serial title serves three purposes: it is stored as the serial name, it goes into
        // the tooltip, and it is the key for KitUtil.getSerialDiscount.
        String titleBySerialId = SerialCache.getInstance().getTitle(recommendation.getProduct().getSerial().getSerialId());
        String recomendationProductName = recommendation.getProduct().getTitle();
        String description = PropertiesTooltipHelper.buildSerialTooltip(
        		Localization.translateSecondary(recommendation.getRecommendation()),
        		recomendationProductName, 
                productDAO.mapPropertiesByTitle(recomendationProductName),
                titleBySerialId);
        
        // The type keeps the raw recommendation text, while the tooltip above was built from its
        // translation.
        return new OptionalKit(recommendation.getRecommendationId(),
        		recommendation.getProduct().getProductId(), recomendationProductName,
                titleBySerialId, 
                recommendation.getRecommendation(), count,
                recommendation.getProduct().getAmount(),
                KitUtil.getSerialDiscount(titleBySerialId),
                recommendation.getProduct().getCost(), isSelect, description);
    }
    
    /**
     * The values copied are strings and immutable wrappers, so a later setCount, setDiscount or
     * setSelect on either object leaves the other unchanged.
     */
    public OptionalKit copy() {
    	return new OptionalKit(recommendationId, getIndex(), getModel(), getSerialName(), getType(), getCount(),
        		getAmount(), getDiscount(), getCost(), isSelect(), getDescription());
    }

    protected OptionalKit(Integer recommendationId, Integer index, String model, String optionalName,
            String type, Integer count, Integer amount, Double discount, Long cost,
            boolean isSelect, String description) {
        this.recommendationId = recommendationId;
        this.index = index;
        this.model = model;
        this.serialName = optionalName;
        this.type = type;
        this.count = count;
        this.amount = amount;
        this.discount = discount;
        this.cost = cost;
        this.isSelect = isSelect;
        this.description = description;
    }

    private static Log log = LogFactory.getLog(OptionalKit.class);	

    private static final long serialVersionUID = 1L;

	@Override
	public void applyResources() {
		try {
			// Rebuilds the tooltip through a new JdbcProductDao, not the DataDao given to create;
			// on DataAccessException the old description stays and the error is logged.
			this.description = PropertiesTooltipHelper.buildSerialTooltip(
	        		Localization.translateSecondary(type),
	        		model, 
	                new JdbcProductDao().mapPropertiesByTitle(model),
	                serialName);
		} catch (DataAccessException e) {
			log.error(this, e);
		}
	}

    public String getModel() {
        return model;
    }

    public String getSerialName() {
        return serialName;
    }

    public String getType() {
        return type;
    }

    /**
     * Protected, so only subclasses and classes in this package can change the type.
     */
    protected void setType(String type) {
    	this.type = type;
    }

    public Integer getCount() {
        return count;
    }
    
    public void setCount(Integer count) {
    	this.count = count;
    }

    public Integer getAmount() {
        return amount;
    }

    public Double getDiscount() {
        return discount;
    }
    
    public void setDiscount(Double discount) {
    	this.discount = discount;
    }

    public Long getCost() {
        return cost;
    }

    public boolean isSelect() {
        return isSelect;
    }
    
    public void setSelect(boolean select) {
    	isSelect = select;
    }

    public Integer getIndex() {
        return index;
    }

    public String getDescription() {
        return description;
    }
    
    public void setDescription(String value) {
    	description = value;
    }
    
}
