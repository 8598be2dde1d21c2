/*
 * Creates and wires the application context for the main window, then starts an update check. The
 * constructor's order matters. initCore builds the context with its event manager and subscribes
 * this object. checkForUpdates then registers the context for the window before modules are
 * initialized and the package is scanned, and before Main's later AppContext.find call. When
 * auto-update is on, the update manager reports through a callback.
 */
package ru.dz.ostrov.frontend;

import java.awt.Dimension;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ru.dz.ostrov.frontend.core.AppContext;
import ru.dz.ostrov.frontend.core.base.PackageScanner;
import ru.dz.ostrov.frontend.core.event.CoreListener;
import ru.dz.ostrov.frontend.core.module.ModuleInitializer;
import ru.dz.ostrov.frontend.update.UpdatesDialog;
import ru.dz.ostrov.frontend.update2.FtpUpdateManager;
import ru.dz.ostrov.frontend.update2.UpdateCallback;
import ru.dz.ostrov.frontend.update2.UpdateException;
import ru.dz.ostrov.frontend.update2.UpdateGroup;
import ru.dz.ostrov.frontend.update2.UpdateSettings;

public class StartupController {
    private static Log LOG = LogFactory.getLog(StartupController.class);

    Main mainUi;
    AppContext core;

    public StartupController(Main ui) {
        this.mainUi = ui;
        initCore();
        checkForUpdates();
    }

    private void initCore() {
        core = new AppContext();
        core.setEventManager(new CoreListener());
        core.getEventManager().addListener(this);
    }


    protected void checkForUpdates() {
        AppContext.register(mainUi, core);
        core.setRootUI(mainUi);
        new ModuleInitializer(core).initModules(mainUi);

        new PackageScanner(core).scan(getClass().getPackage().getName(), mainUi, null);
        
        Boolean autoUpdate = UpdateSettings.isAutoUpdate();
        if (autoUpdate) {
            FtpUpdateManager.getInstance().fetchUpdates(new UpdateCallback() {
                @Override
                public void onSuccess(final UpdateGroup descriptor) {
                    // A result without updates shows nothing. Otherwise the dialog is created for
                    // the main window, enlarged, filled and shown.
                    if (descriptor.hasUpdates()) {
                        final UpdatesDialog module = new UpdatesDialog();
                        // The dialog grows by 5 pixels per part. The size is taken from the
                        // enlarged preferred size, so a 300-pixel dialog with 4 parts
                        // gets a preferred and an actual height of 320.
                        module.createDialog(mainUi, true);
                        module.getDialogUI().setPreferredSize(new Dimension(module.getDialogUI().getPreferredSize().width, module.getDialogUI().getPreferredSize().height + (descriptor.getParts().size() * 5)));
                        module.getDialogUI().setSize(new Dimension(module.getDialogUI().getPreferredSize().width, module.getDialogUI().getPreferredSize().height));
                        module.populate(descriptor);
                        module.show();
                    }
                }

                @Override
                public void onFailure(UpdateException e) {
                    LOG.error(e.getMessage(), e);
                }
            });
        }
    }
}
