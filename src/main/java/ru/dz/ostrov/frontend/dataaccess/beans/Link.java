package ru.dz.ostrov.frontend.dataaccess.beans;

/**
 * A document of a product: its name and the header it is listed under.
 */
public class Link {

	private String name;

	private String header;

	public void setName(String name) {
		this.name = name;
	}

	public void setHeader(String header) {
		this.header = header;
	}
}
