/*
 * Opens the update-progress window as a dialog module and passes the start request to the
 * controller bound to that window, so callers can begin an update without fetching the controller
 * themselves.
 */
package ru.dz.ostrov.frontend.update;

import java.awt.Frame;
import java.util.List;
import java.util.Map;

import javax.swing.JDialog;

import ru.dz.ostrov.frontend.core.module.DialogModule;
import ru.dz.ostrov.frontend.update.controller.UpdateProgressController;
import ru.dz.ostrov.frontend.update2.UpdatePartDescriptor;
import ru.dz.ostrov.frontend.update.ui.UpdateProgressView;

/**
 * Обёртка над диалогом хода обновления {@link UpdateProgressView},
 * обеспечиваюшая удобную работу с его контроллером {@link UpdateProgressController}
 *
 */
public class UpdateProgressDialog extends DialogModule {
    /**
     * Factory for the window. createUI goes through it, so a subclass can override it to supply
     * another view.
     */
    protected UpdateProgressView newView(Frame parent, boolean modal) {
        return new UpdateProgressView(parent, modal);
    }

    public void startUpdate(Map<UpdatePartDescriptor, List<String>> partDescriptorsAndLocales, Map<String, String> descriptionToLocales) {
        ((UpdateProgressController) this.getController(UpdateProgressController.class)).startUpdate(partDescriptorsAndLocales, descriptionToLocales);
    }

    @Override
    protected JDialog createUI(Frame frame, boolean modal) {
        return newView(frame, modal);
    }
}
