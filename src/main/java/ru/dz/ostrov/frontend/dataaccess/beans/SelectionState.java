/*
 * Holds three flags of one option, all set by the constructor; only select can change later,
 * through setSelect, while must and defaultSelect keep their constructed values.
 */
package ru.dz.ostrov.frontend.dataaccess.beans;

/**
 * Selection flags of an option on the options panel.
 */
public class SelectionState {

	private boolean select;

	private boolean must;

	private boolean defaultSelect;

	public SelectionState(boolean select, boolean must, boolean defaultSelect) {
		this.select = select;
		this.must = must;
		this.defaultSelect = defaultSelect;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public boolean isMust() {
		return must;
	}

	public boolean isDefaultSelect() {
		return defaultSelect;
	}
}
