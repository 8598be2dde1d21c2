package ru.dz.ostrov.frontend;

import java.awt.Dimension;
import java.awt.event.MouseWheelEvent;

import ru.dz.ostrov.frontend.core.base.Controller;
import ru.dz.ostrov.frontend.core.base.ControllerBinding;
import ru.dz.ostrov.frontend.core.annotations.Subscribe;
import ru.dz.ostrov.frontend.events2.CountChangedEvent;
import ru.dz.ostrov.frontend.events2.MouseWheelEvent2;

/**
 * Resize Main screen on count choice
 */
@ControllerBinding(uiClass = Main.class)
public class WindowResizer extends Controller {

	/**
	 * Set only in bindMain; every handler uses it, so init must run before any event arrives.
	 */
	Main main;
	/**
	 * A copy of the preferred size taken at bind time, replaced by MainEventListener when the
	 * filter panel changes height. Later resizes always start from this height, so repeated events
	 * never add up.
	 */
	Dimension baseSize;

	public void bindMain(Main ui) {
		main = ui;
		baseSize = new Dimension(main.choiceContent.getPreferredSize());
	}

	@Subscribe
	public void onSizeChange(CountChangedEvent event) {
		Integer data = event.getData();
		if (data > 2) {
			// Each count above two adds 30 pixels of height. For example, a count of 5 adds 30 * 3
			// = 90. A count of two or less restores baseSize.
			int addingHeight = 30 * (data - 2);
			main.choiceContent.setPreferredSize(new Dimension(baseSize.width, baseSize.height + addingHeight));
			main.choiceContent.setMinimumSize(new Dimension(baseSize.width, baseSize.height + addingHeight));

			main.choiceContent.revalidate();
			main.choiceContent.repaint();
			main.choiceContent.doLayout();
		} else {
			main.choiceContent.setPreferredSize(baseSize);
			main.choiceContent.setMinimumSize(baseSize);

			main.choiceContent.revalidate();
			main.choiceContent.repaint();
			main.choiceContent.doLayout();
		}
	}

	@Subscribe
	public void onMouseWheel(MouseWheelEvent2 event) {
		MouseWheelEvent data = event.getData();
		// Passes the wheel event to the scroll pane's first listener. If the pane has no
		// listeners, the event is dropped.
		if (main.choiceScrollPane.getMouseWheelListeners().length > 0)
			main.choiceScrollPane.getMouseWheelListeners()[0].mouseWheelMoved(data);
	}

	@Override
	public void init(Object view) {
		bindMain((Main) view);
	}
}
