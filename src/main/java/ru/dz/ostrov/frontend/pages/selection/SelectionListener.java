/*
 * Callbacks for a single chosen serial (null when the selection empties) and for the full list of
 * selected serials.
 */
package ru.dz.ostrov.frontend.pages.selection;

import java.util.List;

public interface SelectionListener {
	public void onSerialSelected(String serial);
	public void onSerialsChanged(List<String> serials);
}
