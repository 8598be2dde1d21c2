/*
 * Controller for ParametersPanel that, on init, wires a ParametersPresenter to the panel's diagram
 * and parameter views, sizes the parameters panel, attaches the SerialTypeController's listeners
 * and then selects the default type, in that order.
 */
package ru.dz.ostrov.frontend.pages.filters;

import ru.dz.ostrov.frontend.core.base.Controller;
import ru.dz.ostrov.frontend.core.base.ControllerBinding;
import ru.dz.ostrov.frontend.panels2.ParametersPanel;

@ControllerBinding(uiClass=ParametersPanel.class)
public class FilterPage extends Controller {
	ParametersPanel view;
	ParametersPresenter helper = new ParametersPresenter();
	
	public FilterPage() {
	}

	public void bindView(ParametersPanel view) {
		this.view = view;
		helper.attach(appContext);
		helper.bind(view.diagramPanel, view.parameterView);
		// A null serial asks the parameter view for its size with no serial chosen.
		view.parametersPanel.setPreferredSize(view.parameterView.getPanelSize(null));
		((SerialTypeController) view.diagramPanel.getController(SerialTypeController.class)).attachListeners();
		helper.selectDefaultType();
	}

	@Override
	public void init(Object uiBinding) {
		bindView((ParametersPanel) uiBinding);
	}

}
