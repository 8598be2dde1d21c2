/*
 * Carries one product option as mutable fields read through getters and written through setters,
 * with no logic of its own. The boolean flags are false and every object field is null until a
 * setter runs.
 */
package ru.dz.ostrov.frontend.dataaccess.beans;

/**
 * An option of a product (OPTIONS with its PRODUCT_OPTION cost and default flag). The group
 * display name is "group. description".
 */
public class ProductOption {

	private Integer id;

	private Integer optionId;

	private Integer serialId;

	private String title;

	private String description;

	private String groupName;

	/**
	 * Stored as given: nothing here builds it from groupName and description, so it must be set
	 * together with them to stay in step.
	 */
	private String groupDisplayName;

	/**
	 * Chooses between a check box and a radio button of the group; null until set.
	 */
	private OptionControl control;

	/**
	 * Boxed, so an option without a cost stays null rather than zero.
	 */
	private Long cost;

	private boolean defaultOption;

	private boolean must;

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getOptionId() {
		return optionId;
	}

	public void setOptionId(Integer optionId) {
		this.optionId = optionId;
	}

	public Integer getSerialId() {
		return serialId;
	}

	public void setSerialId(Integer serialId) {
		this.serialId = serialId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupDisplayName() {
		return groupDisplayName;
	}

	public void setGroupDisplayName(String groupDisplayName) {
		this.groupDisplayName = groupDisplayName;
	}

	public OptionControl getControl() {
		return control;
	}

	public void setControl(OptionControl control) {
		this.control = control;
	}

	public Long getCost() {
		return cost;
	}

	public void setCost(Long cost) {
		this.cost = cost;
	}

	public boolean isDefaultOption() {
		return defaultOption;
	}

	public void setDefaultOption(boolean defaultOption) {
		this.defaultOption = defaultOption;
	}

	public boolean isMust() {
		return must;
	}

	public void setMust(boolean must) {
		this.must = must;
	}
}
