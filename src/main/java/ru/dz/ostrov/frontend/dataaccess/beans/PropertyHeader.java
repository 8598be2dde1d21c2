package ru.dz.ostrov.frontend.dataaccess.beans;

/**
 * Header (column) of a product property within a serial. The min value holds the ';'-separated
 * choices of a filter. Headers are shared cache objects, so equality is identity.
 */
public class PropertyHeader {

	private Integer id;

	private String title;

	private ColorType type;

	private String unit;

	private String minValue;

	private String maxValue;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public ColorType getType() {
		return type;
	}

	public void setType(ColorType type) {
		this.type = type;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getMinValue() {
		return minValue;
	}

	public void setMinValue(String minValue) {
		this.minValue = minValue;
	}

	public void setMaxValue(String maxValue) {
		this.maxValue = maxValue;
	}
}
