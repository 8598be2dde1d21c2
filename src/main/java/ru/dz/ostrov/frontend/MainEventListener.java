/*
 * Controller bound to the Main window that applies published events to it: a cursor goes onto the
 * glass pane, an index selects a tab, and a size resizes the choice tab's content. init hands over
 * the window; bindMain keeps it and the content's initial preferred size as the base for resizing.
 */
package ru.dz.ostrov.frontend;

import java.awt.Cursor;
import java.awt.Dimension;

import ru.dz.ostrov.frontend.core.annotations.Subscribe;
import ru.dz.ostrov.frontend.core.base.Controller;
import ru.dz.ostrov.frontend.core.base.ControllerBinding;
import ru.dz.ostrov.frontend.events2.CursorChangedEvent;
import ru.dz.ostrov.frontend.events2.IndexChangedEvent;
import ru.dz.ostrov.frontend.values.DimensionValue;

@ControllerBinding(uiClass = Main.class)
public class MainEventListener extends Controller {

	Main mainUi;
	int baseHeight;
	int baseWidth;

	public void bindMain(Main mainUi) {
		this.mainUi = mainUi;
		// Read only once. Later resizes change choiceContent's preferred size but not these bases.
		baseHeight = this.mainUi.choiceContent.getPreferredSize().height;
		baseWidth = this.mainUi.choiceContent.getPreferredSize().width;
	}

	@Subscribe
	public void onCursorChanged(CursorChangedEvent e) {
		Cursor cursor = e.getData();
		mainUi.getGlassPane().setCursor(cursor);
	}

	@Subscribe
	public void onTabSelected(IndexChangedEvent event) {
		mainUi.tabbedPane.setSelectedIndex(event.getData());
	}

	/**
	 * Обработчик изменения размера макета. Пересчитывает и устанавливает
	 * размер контента.
	 */
	@Subscribe
	public void onSizeChanged(DimensionValue dValue) {
		// The width is raised to at least the base width, and the height is added to the base
		// height. With bases of 500 x 560, a 400 x 120 event gives 500 x 680.
		Dimension size = dValue.getData();
		int width = size.width;
		if (width < baseWidth) {
			width = baseWidth;
		}
		Dimension dimension = new Dimension(width, baseHeight + size.height);
		// WindowResizer adds the height for the table rows on top of this size.
		((WindowResizer) getController(WindowResizer.class)).baseSize = dimension;
		mainUi.choiceContent.setPreferredSize(dimension);
		mainUi.choiceContent.setMinimumSize(dimension);
		mainUi.choiceScrollPane.repaint();
		mainUi.choiceScrollPane.revalidate();
		mainUi.choiceScrollPane.doLayout();
		mainUi.choicePanel.doLayout();
		mainUi.choicePanel.repaint();
		mainUi.choicePanel.revalidate();
	}

	@Override
	public void init(Object mainUi) {
        this.bindMain((Main) mainUi);
	}
}
