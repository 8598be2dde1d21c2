/*
 * Describes a product: the model, count, discount and cost kept by OptionalProductBean, plus a
 * list of option strings and a map of OptionalProductBean entries keyed by string. XStream names
 * it "product" when it processes this class's annotations.
 */
package ru.dz.ostrov.frontend.kit.beans.forXml;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@XStreamAlias("product")
public class ProductBean extends OptionalProductBean implements Serializable {

    private List<String> optionBeans = new ArrayList<String>();
    private Map<String, OptionalProductBean> optionalProductBeans = new HashMap<String, OptionalProductBean>();

    private static final long serialVersionUID = 1L;

    /**
     * Field initializers run first, so the arguments replace the empty list and map; a null
     * argument leaves that field null rather than empty.
     */
    public ProductBean(String model, Integer count, Double discount, Long cost, List<String> optionBeans, Map<String, OptionalProductBean> optionalProductBeans) {
        super(model, count, discount, cost);
        this.optionBeans = optionBeans;
        this.optionalProductBeans = optionalProductBeans;
    }

    public List<String> getOptionBeans() {
        return optionBeans;
    }

    public void setOptionBeans(List<String> optionBeans) {
        this.optionBeans = optionBeans;
    }

    public Map<String, OptionalProductBean> getOptionalProductBeans() {
        return optionalProductBeans;
    }

    public void setOptionalProductBeans(Map<String, OptionalProductBean> optionalProductBeans) {
        this.optionalProductBeans = optionalProductBeans;
    }

}
