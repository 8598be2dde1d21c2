package ru.dz.ostrov.frontend.update;

import java.awt.Frame;

import javax.swing.JDialog;

import ru.dz.ostrov.frontend.core.module.DialogModule;
import ru.dz.ostrov.frontend.update.controller.UpdatesDialogController;
import ru.dz.ostrov.frontend.update2.UpdateGroup;
import ru.dz.ostrov.frontend.update.ui.UpdatesView;

/**
 * Обёртка над диалогом для отображения списка доступных для загрузки обновлений {@link UpdatesView},
 * обеспечиваюшая удобную работу с его контроллером {@link UpdatesDialogController}
 *
 */
public class UpdatesDialog extends DialogModule {
    /**
     * Factory for the view, kept separate so a subclass can supply another UpdatesView.
     */
    protected UpdatesView newView(Frame parent, boolean modal) {
        return new UpdatesView(parent, modal);
    }

    /**
     * Call this after createDialog so that the bound controller exists.
     */
    public void populate(UpdateGroup descriptor) {
        ((UpdatesDialogController) this.getController(UpdatesDialogController.class)).populate(descriptor);
    }

    @Override
    protected JDialog createUI(Frame frame, boolean modal) {
        return newView(frame, modal);
    }
}
