/*
 * Holds one discount value for one serial name. XStream writes it under the element name discount,
 * and DiscountInfo converts lists of these to and from its map and XML file.
 */
package ru.dz.ostrov.frontend.settings.discount;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("discount")
public class Discount implements Serializable {

	private static final long serialVersionUID = 1L;
	private String serialName;
	private Double value;

	public Discount(String serialName, Double value) {
		this.serialName = serialName;
		this.value = value;
	}

	public String getSerialName() {
		return serialName;
	}

	public void setSerialName(String serialName) {
		this.serialName = serialName;
	}

	public Double getValue() {
		return value;
	}

	public void setValue(Double value) {
		this.value = value;
	}
}
