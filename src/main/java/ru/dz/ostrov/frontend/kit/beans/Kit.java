/*
 * Describes one product in a kit along with its configurable options and the optional kits
 * recommended for it. It extends OptionalKit with parameter texts, a serial id, the source Product
 * and a uuid. The static create methods build a Kit from a Product with options from KitUtil or
 * supplied by the caller, from an XML ProductBean alone, or by matching a ProductBean against a
 * Product read through a DataDao. In that last case, a selection that cannot be matched is
 * replaced by lists rebuilt through KitUtil with a null at index 0. applyResources regenerates the
 * texts first and then those of each optional kit.
 */
package ru.dz.ostrov.frontend.kit.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ru.dz.ostrov.frontend.ResourceAware;
import ru.dz.ostrov.frontend.core.util.KitUtil;
import ru.dz.ostrov.frontend.dataaccess.beans.Product;
import ru.dz.ostrov.frontend.dataaccess.beans.ProductOption;
import ru.dz.ostrov.frontend.dataaccess.beans.Recommendation;
import ru.dz.ostrov.frontend.dataaccess.cache.CompatibilityCache;
import ru.dz.ostrov.frontend.dataaccess.cache.SerialCache;
import ru.dz.ostrov.frontend.dataaccess.db.DataAccessException;
import ru.dz.ostrov.frontend.dataaccess.db.DataDao;
import ru.dz.ostrov.frontend.kit.beans.forXml.OptionalProductBean;
import ru.dz.ostrov.frontend.kit.beans.forXml.ProductBean;

public class Kit extends OptionalKit implements Serializable, ResourceAware {
    
	/**
	 * No create method here sets it, so it stays null until setUuid is called.
	 */
	private String uuid;
	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
    /**
     * parameters and parametersDescription hold entries 0 and 1 of KitUtil.buildProductTexts and
     * are overwritten by applyResources.
     */
    private String parameters;
    private String parametersDescription;
    private final Integer serialId;
    /**
     * Both lists are stored as passed, not copied, so changes made through a caller's reference
     * show up in this kit.
     */
    private final List<OptionalKit> optionalKits;
    private final List<Option> options;

    /**
     * Null for kits made from a ProductBean alone; applyResources passes it to buildProductTexts.
     */
    private Product product;   

    public static Kit create(Product product) throws DataAccessException {
        return create(product, KitUtil.buildOptions(product), KitUtil
                .buildOptionalKits(product));
    }

    public static Kit create(Product product, List<Option> options,
            List<OptionalKit> optionalKits) throws DataAccessException {
        // buildProductTexts returns parameters, their description and the kit description at
        // indexes 0, 1 and 2; the count starts at 1 and the type comes from getTypeProduct.
        String[] strings = KitUtil.buildProductTexts(product, options);
        String parameters = strings[0];
        String parametersDescription = strings[1];
        String description = strings[2];

        return new Kit(product, product.getProductId(), product.getTitle(),
                product.getSerial().getTitle(), getTypeProduct(product), 1,
                product.getAmount(), KitUtil.getProductDiscount(product),
                product.getCost(), false, description, parameters,
                parametersDescription, product.getSerial().getSerialId(), optionalKits,
                options);
    }

    /**
     * Uses only the bean's model, count, discount and cost; index, serial name, type, amount,
     * texts and serial id stay null, and both lists start empty.
     */
    public static Kit create(ProductBean bean) {
        return new Kit(null, null, bean.getModel(), null, null, bean.getCount(),
                null, bean.getDiscount(), bean.getCost(), false, null, null,
                null, null, new ArrayList<OptionalKit>(),
                new ArrayList<Option>());
    }

    /**
     * Model, count and discount come from the bean; id, amount, cost and serial id come from the
     * product; the serial title is looked up in SerialCache by serial id instead of being read
     * from the product's serial.
     */
    public static Kit create(DataDao productDAO, ProductBean productBean,
            Product product) throws DataAccessException {
        List<Option> options = getOptions(productBean, product);
        List<OptionalKit> optionalKits = getOptionalKits(productDAO,
                productBean, product);
        String[] strings = KitUtil.buildProductTexts(product, options);
        String parameters = strings[0];
        String parametersDescription = strings[1];
        String description = strings[2];
        
        return new Kit(product,
                product.getProductId(), productBean.getModel(),
                SerialCache.getInstance().getTitle(product.getSerial().getSerialId()),
                getTypeProduct(product), productBean.getCount(), product
                        .getAmount(), productBean.getDiscount(), product
                        .getCost(), false, description, parameters,
                parametersDescription, product.getSerial().getSerialId(), optionalKits,
                options);
    }
    
    /**
     * The copy keeps every value and the same Product reference but holds the given lists, so the
     * two kits differ only in options and optional kits.
     */
    public Kit copy(List<OptionalKit> optionalKits, List<Option> options) {
    	return new Kit(product, getIndex(), getModel(), getSerialName(), getType(), getCount(),
    			getAmount(), getDiscount(), getCost(), isSelect(), getDescription(), getParameters(), getParametersDescription(),
    			getSerialId(), optionalKits, options);
    }

    @Override
    public void applyResources() {
		// The texts are assigned only after buildProductTexts returns, so when it throws, the
		// error is logged and no text or optional kit is changed.
		try {
			String[] strings = KitUtil.buildProductTexts(product, options);
			parameters = strings[0];
			parametersDescription = strings[1];
			this.setDescription(strings[2]);
			
			for (OptionalKit opt: optionalKits) {
				opt.applyResources();
			}
		} catch (DataAccessException e) {
			log.error(this, e);
		}
	}

    protected Kit(Product product, Integer index, String model, String optionalName, String type, Integer count,
            Integer amount, Double discount, Long cost, boolean select,
            String description, String parameters,
            String parametrsDescription, Integer serialId,
            List<OptionalKit> optionalKits, List<Option> options) {
        // Passes null as the recommendation id, so a Kit has none; optionalName becomes the serial
        // name in OptionalKit.
        super(null, index, model, optionalName, type, count, amount, discount, cost, select, description);
        this.parameters = parameters;
        this.parametersDescription = parametrsDescription;
        this.serialId = serialId;
        this.optionalKits = optionalKits;
        this.options = options;
        
        this.product = product;   
    }

    private static Log log = LogFactory.getLog(Kit.class);	

    private static final long serialVersionUID = 1L;

    public String getParameters() {
        return parameters;
    }

    public String getParametersDescription() {
        return parametersDescription;
    }

    public Integer getSerialId() {
        return serialId;
    }

    public List<OptionalKit> getOptionalKits() {
        return optionalKits;
    }

    public List<Option> getOptions() {
        return options;
    }

    /**
     * Falls back to the serial's description from SerialCache when the product has none.
     */
    private static String getTypeProduct(Product product) throws DataAccessException {
        String productDescription = product.getDescription();
        if (productDescription == null) {
            productDescription = SerialCache.getInstance().getDescription(
                    product.getSerial().getSerialId());
        }
        return productDescription;
    }

    /**
     * Example: product options A (default) and B with the bean selecting B. A is not selected,
     * giving [A]; A is default, so a null is inserted, giving [null, A]; B is compatible, giving
     * [null, A unselected, B selected]; opts ends empty, so that list is returned.
     */
    private static List<Option> getOptions(ProductBean productBean,
            Product product) throws DataAccessException {
        List<Option> options = new ArrayList<Option>();
        List<String> optionBeans = productBean.getOptionBeans();
        // opts starts as the bean's selected titles, and each one matched to a product option is
        // removed, so any leftover is a title the product lacks.
        List<String> opts = new ArrayList<String>(optionBeans);
        for (ProductOption option : product.getOptions()) {
            if (!optionBeans.contains(option.getTitle())) {
                options.add(new Option(option.getTitle(), false, option
                        .isDefaultOption(), option.getControl(), option
                        .getCost(), option.isMust(), option.getDescription(),
                        option.getGroupDisplayName()));
                // Index 0 exists right after the add, so get(0) is in range; the null goes in
                // front only when index 0 is not already null, so this branch inserts at most one.
                if (option.isDefaultOption() && options.get(0) != null) {
                    options.add(0, null);
                }
            } else {
                // A single selected option that CompatibilityCache rejects against the whole
                // selection discards everything built so far and ends the loop.
                if (!CompatibilityCache.getInstance()
                        .isCompatibleWithSelection(option.getTitle(),
                                product.getSerial().getSerialId(), optionBeans)) {
                    // Do not use real options - it is incompatible
                    options = KitUtil.buildOptions(product);
                    options.add(0, null);
                    break;
                }
                // remove drops one occurrence, so a title listed twice in the bean stays behind
                // once and leads to the rebuild below when the product has that option only once.
                opts.remove(option.getTitle());
                options.add(new Option(option.getTitle(), true, option
                        .isDefaultOption(), option.getControl(), option
                        .getCost(), option.isMust(), option.getDescription(),
                        option.getGroupDisplayName()));
            }
        }
        // Also reached after the break above, because the option that ended the loop was never
        // removed from opts, so the list is rebuilt again.
        if (opts.size() > 0) {
            // There is no part of options
            options = KitUtil.buildOptions(product);
            options.add(0, null);
        }
        return options;
    }

    private static List<OptionalKit> getOptionalKits(DataDao productDAO,
            ProductBean productBean, Product product)
            throws DataAccessException {
        List<OptionalKit> optionalKits = new ArrayList<OptionalKit>();
        // set starts with the bean's selected optional-kit models, and each one matched to a
        // recommendation is removed.
        Set<String> set = new HashSet<String>(productBean.getOptionalProductBeans().keySet());
        for (Recommendation recommendation : product.getRecommendations()) {
            String model = recommendation.getProduct().getTitle();

            // A selected optional kit takes its count and discount from the bean. Otherwise the
            // product amount is used as is, without the zero-to-one rule of the three-argument create.
            if (productBean.getOptionalProductBeans().containsKey(model)) {
                // One of optional kits was selected
                OptionalProductBean bean = productBean.getOptionalProductBeans().get(model);
                OptionalKit optionalKit = OptionalKit.create(productDAO, recommendation, bean.getCount(), true);
                // Replaces the serial discount chosen by OptionalKit.create with the discount
                // stored in the bean.
                optionalKit.setDiscount(bean.getDiscount());
                optionalKits.add(optionalKit);
                set.remove(model);
            } else {
                optionalKits.add(OptionalKit.create(productDAO, recommendation,
                        recommendation.getProduct().getAmount(), false));
            }
        }
        // A model left in set is one the bean selected but the product does not recommend; the
        // whole list is replaced by KitUtil's, led by a null.
        if (set.size() > 0) {
            // There is no part of optional kits
            optionalKits = KitUtil.buildOptionalKits(product);
            optionalKits.add(0, null);
        }
        return optionalKits;
    }
}
