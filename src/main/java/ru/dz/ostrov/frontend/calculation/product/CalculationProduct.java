/*
 * Holds one product's calculation state: serial, model text, kit title, discount, options,
 * optional kits, properties and documents. buildDisplayName turns the model and the selected
 * options into a label. Collections are kept by reference, so changes made to them through the
 * getters change this object.
 */
package ru.dz.ostrov.frontend.calculation.product;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.dz.ostrov.frontend.dataaccess.beans.ProductProperty;
import ru.dz.ostrov.frontend.kit.beans.Option;
import ru.dz.ostrov.frontend.kit.beans.OptionalKit;

public class CalculationProduct {

    /**
     * ProductPanelController matches calculations to products by this value; neither constructor
     * sets it.
     */
    private String uuid;

    private int serialId;
    private String model;
    private String kitTitle;
    /**
     * Percentage discount. The no-arg constructor leaves it null, so it must be set before a cost
     * is computed from it.
     */
    private Double discount;
    private List<Option> options = new ArrayList<>();
    private List<OptionalKit> optionalKits = new ArrayList<>();

    private Collection<ProductProperty> properties = new ArrayList<>();
    private Map<String, String> documents = new HashMap<>();

    /**
     * Keeps the given collections without copying them; uuid and kitTitle stay null, and documents
     * stays an empty map.
     */
    public CalculationProduct(int serialId, String model, Double discount, List<Option> options, List<OptionalKit> optionalKits, Collection<ProductProperty> properties) {
        this.serialId = serialId;
        this.model = model;
        this.discount = discount;
        this.options = options;
        this.optionalKits = optionalKits;
        this.properties = properties;
    }

    public CalculationProduct() {

    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getSerialId() {
        return serialId;
    }

    public void setSerialId(int serialId) {
        this.serialId = serialId;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getKitTitle() {
        return kitTitle;
    }

    public void setKitTitle(String kitTitle) {
        this.kitTitle = kitTitle;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public List<Option> getOptions() {
        return options;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public List<OptionalKit> getOptionalKits() {
        return optionalKits;
    }

    public void setOptionalKits(List<OptionalKit> optionalKits) {
        this.optionalKits = optionalKits;
    }

    public Collection<ProductProperty> getProperties() {
        return properties;
    }

    public void setProperties(Collection<ProductProperty> properties) {
        this.properties = properties;
    }

    public Map<String, String> getDocuments() {
        return documents;
    }

    public void setDocuments(Map<String, String> documents) {
        this.documents = documents;
    }

    public String buildDisplayName() {
        // Splits at the first space only; for example, model "AB 200 X" with selected options "L"
        // and "R" gives "AB-LR 200 X".
        String[] modelItems = this.model.split(" ", 2);
        StringBuilder result = new StringBuilder(modelItems[0]);
        boolean added = false;
        for (Option option : this.options) {
            if (option.isSelect()) {
                // The dash is written once, before the first selected title; the titles that
                // follow are joined with no separator.
                if (!added) {
                    result.append("-");
                    added = true;
                }
                result.append(option.getTitle());
            }
        }
        if (modelItems.length == 1)
            return result.toString();
        return result.toString() + " " + modelItems[1];
    }
}
