package ru.dz.ostrov.frontend.dataaccess.beans;

/**
 * A property value of a product, with its header and its column order.
 */
public class ProductProperty {

	private String value;

	private PropertyHeader header;

	private int order;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public PropertyHeader getHeader() {
		return header;
	}

	public void setHeader(PropertyHeader header) {
		this.header = header;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}
}
