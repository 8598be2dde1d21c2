package ru.dz.ostrov.frontend.dataaccess.beans;

/**
 * The serial of a product: the SERIAL id and the serial title ("APS", "AMS-S", ...).
 */
public class ProductSerial {

	private Integer serialId;

	private String title;

	private String description;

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

	public void setDescription(String description) {
		this.description = description;
	}
}
