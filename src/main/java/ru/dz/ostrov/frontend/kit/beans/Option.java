/*
 * Holds one configurable option of a product as shown in a kit. It carries a title, selected and
 * default flags, an OptionControl, a cost, a must flag, a description and a group name. Title,
 * description and group are fixed at construction; the others have setters.
 */
package ru.dz.ostrov.frontend.kit.beans;

import java.io.Serializable;

import ru.dz.ostrov.frontend.dataaccess.beans.OptionControl;

public class Option implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String title;

    /**
     * Kit.create sets this from whether the ProductBean lists the option's title.
     */
    private boolean isSelect;

    private boolean defaultOption;

    private OptionControl control;

    private Long cost;
    
    private boolean must;

    private String description;
    
    private String groupName;

    /**
     * groupDisplayName is stored as the value getGroup returns.
     */
    public Option(String title, boolean isSelect, boolean defaultOption,
            OptionControl control, Long cost, boolean must, String description, String groupDisplayName) {
        this.title = title;
        this.isSelect = isSelect;
        this.defaultOption = defaultOption;
        this.control = control;
        this.cost = cost;
        this.must = must;
        this.description = description;
        this.groupName = groupDisplayName;
        
    }

    public String getTitle() {
        return title;
    }
    
    public String getDescription() {
    	return description;
    }

    public boolean isSelect() {
        return isSelect;
    }
    
    public void setSelect(boolean select) {
    	isSelect = select;
    }

    public boolean isDefaultOption() {
        return defaultOption;
    }
    
    public void setDefaultOption(boolean value) {
    	defaultOption = value;
    }

    public Long getCost() {
        return cost;
    }
    
    public void setCost(Long value) {
        cost = value;
    }

    public String getGroup() {
        return groupName;
    }

    public OptionControl getControl() {
        return control;
    }
    
    public void setControl(OptionControl value) {
    	control = value;
    }

    public boolean isMust() {
        return must;
    }

    public void setMust(boolean value) {
    	must = value;
    }

}
