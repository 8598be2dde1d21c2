package ru.dz.ostrov.frontend.kit.beans.forXml;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Saved form of an optional product of a kit row: model, count, discount and cost. XStream writes
 * this class under the element name "optionalProduct".
 */
@XStreamAlias("optionalProduct")
public class OptionalProductBean implements Serializable {

    private String model;
    private Integer count;
    private Double discount;
    private Long cost;

    private static final long serialVersionUID = 1L;

    public OptionalProductBean(String model, Integer count, Double discount, Long cost) {
        this.model = model;
        this.count = count;
        this.discount = discount;
        this.cost = cost;
    }

    public String getModel() {
        return model;
    }

    public Integer getCount() {
        return count;
    }

    public Double getDiscount() {
        return discount;
    }

    public Long getCost() {
        return cost;
    }
}
