/*
 * Drives the update-progress window. startUpdate lists the chosen parts as locked checkboxes,
 * builds an UpdateHandler callback and hands the selection and that callback to the source from
 * FtpUpdateManager.getInstance(), which reports progress, start, completion or error back through
 * it. The callback and the stop and pause listeners share the updating and paused flags and a
 * separate ProgressDialog. Outside the restart branch, each path that closes the window also
 * clears updating and fires a ProgressEvent of 100. bindView, reached through init, must run
 * before startUpdate, which uses the view and progressDialog it sets.
 */
package ru.dz.ostrov.frontend.update.controller;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.core.base.Controller;
import ru.dz.ostrov.frontend.core.base.ControllerBinding;
import ru.dz.ostrov.frontend.core.annotations.Subscribe;
import ru.dz.ostrov.frontend.core.util.Dialogs;
import ru.dz.ostrov.frontend.core.util.IconLoader;
import ru.dz.ostrov.frontend.dataaccess.db.ConnectionManager;
import ru.dz.ostrov.frontend.events2.EmptyEvent;
import ru.dz.ostrov.frontend.events2.FlagEvent;
import ru.dz.ostrov.frontend.events2.ProgressEvent;
import ru.dz.ostrov.frontend.panels2.ProgressDialog;
import ru.dz.ostrov.frontend.update2.FtpUpdateManager;
import ru.dz.ostrov.frontend.update2.UpdateException;
import ru.dz.ostrov.frontend.update2.UpdateHandler;
import ru.dz.ostrov.frontend.update2.UpdatePartDescriptor;
import ru.dz.ostrov.frontend.update2.UpdateSource;
import ru.dz.ostrov.frontend.update.ui.UpdateProgressView;

@ControllerBinding(uiClass = UpdateProgressView.class)
public class UpdateProgressController extends Controller {

    private static Log log = LogFactory.getLog(UpdateProgressController.class);

    private UpdateProgressView view;

    /**
     * Secondary dialog that onStart shows with the finished-loading message. onComplete and
     * onError dispose it.
     */
    private ProgressDialog progressDialog;

    /**
     * Stays true until the download reaches 100, completes, is stopped or fails. onVisibilityEvent
     * re-shows the view only while it holds.
     */
    private boolean updating = true;

    /**
     * Set by the pause button. The stop handler reads it to restore the suspended state when the
     * user declines to stop.
     */
    private boolean paused = false;


    /**
     * Выполнить привязку управляемого вида к контроллеру
     *
     * @param ui Переданный из фабрики объект.
     */
    public void bindView(UpdateProgressView ui) {
        view = ui;

        // Built once per binding, owned by the root UI and created modal. Its progress indicator
        // is hidden, so only the message label is used.
        progressDialog = new ProgressDialog(getRootUI(), true);
        progressDialog.progressIndicator.setVisible(false);

        // Parts are stacked one per row. startUpdate later adds one checkbox per part to this
        // panel.
        view.partsPanel.setLayout(new BoxLayout(view.partsPanel, BoxLayout.Y_AXIS));
        view.progressLabel.setText("");

        // A range of 0 to 100 lets onProgress pass percents straight to setValue.
        view.progressBar.setMaximum(100);
        view.progressBar.setMinimum(0);
    }

    public void startUpdate(Map<UpdatePartDescriptor, List<String>> partDescriptorsAndLocales,
                            Map<String, String> descriptionToLocales) {
        // Announces zero progress before any part is listed or downloaded.
        fireEvent(new ProgressEvent(0));
        view.progressLabel.setText("");
        final UpdateSource updateManager = FtpUpdateManager.getInstance();

        for (Iterator<UpdatePartDescriptor> iterator = partDescriptorsAndLocales.keySet().iterator(); iterator.hasNext(); ) {
            UpdatePartDescriptor update = iterator.next();
            // Each part is shown ticked and disabled, a read-only list of what is being fetched,
            // in the map's key iteration order.
            JCheckBox checkBox = new JCheckBox(update.getName(), true);
            checkBox.setEnabled(false);
            view.partsPanel.add(checkBox);
        }
        // Final so the listeners below can capture it. The same handler goes to downloadUpdates,
        // so setSuspended and cancel on it act on that download.
        final UpdateHandler progressCallback = new UpdateHandler() {
            @Override
            public void onProgress(final int percents) {
                view.progressLabel.setText("" + percents + "%");
                view.progressBar.setValue(percents);
                fireEvent(new ProgressEvent(percents));

                // Reaching 100 also ends the window's life, so updating is cleared and a later
                // visibility event will not show it again.
                if (percents == 100)
                {
                    view.dispose();
                    updating = false;
                }
            }

            @Override
            public void onStart() {
                // Swing components are changed here, so the work is queued onto the event dispatch
                // thread.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.messageLabel.setText(Localization.translate("UpdateProgressController.loadComplete"));
                        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
                        Dimension windowSize = progressDialog.getSize();
                        // Centres the dialog, clamped at 0 so a dialog larger than the screen sits
                        // at the top-left corner. For a 1920x1080 screen and a 400x150 dialog this
                        // gives x = 760 and y = 465.
                        int windowX = Math.max(0, (screenSize.width  - windowSize.width ) / 2);
                        int windowY = Math.max(0, (screenSize.height - windowSize.height) / 2);
                        progressDialog.setLocation(windowX, windowY);
                        fireEvent(new ProgressEvent(100));
                        view.dispose();
                        updating = false;
                        // Shown last, after the view is disposed and progress has been reported as
                        // 100.
                        progressDialog.setVisible(true);
                    }
                });
            }

            @Override
            public void onComplete() {
                progressDialog.dispose();
                boolean needReboot = false;
                String doneMsg = Localization.translate("UpdateProgressController.setupComplete");
                // One part of type "system" is enough to need a restart, so the loop stops at the
                // first match. An empty selection leaves needReboot false.
                for (UpdatePartDescriptor update : partDescriptorsAndLocales.keySet()) {
                    if (update.getType().equals("system")) {
                        needReboot = true;
                        break;
                    }
                }
                if (needReboot) {
                    try {
                        // Database connections are closed before exiting. If shutdown throws, the
                        // error is logged and the restart still happens.
                        ConnectionManager.getInstance().shutdown();
                    } catch (SQLException e) {
                        log.error(e.getMessage());
                    }
                    Dialogs.showInfo(getRootUI(), doneMsg + " " + Localization.translate("UpdateProgressController.needReload"));
                    // The process ends here, so the lines below run only when no restart is
                    // needed.
                    System.exit(0);
                }
                view.dispose();
                updating = false;
                fireEvent(new ProgressEvent(100));
                Dialogs.showInfo(getRootUI(), doneMsg);
            }

            @Override
            public void onError(UpdateException e) {
                // Both windows close before the error dialog appears, and the exception is handed
                // to that dialog.
                progressDialog.dispose();
                view.dispose();
                updating = false;
                fireEvent(new ProgressEvent(100));
                Dialogs.showErrorMessage(getRootUI(), Localization.translate("Dialogs.error1"), Localization.translate("UpdateProgressController.loadError"), e);
            }
        };
        view.stopButton.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // The download is suspended while the confirmation is open. If the user declines,
                // it resumes unless it was paused before.
                progressCallback.setSuspended(true);
                // The answer decides between cancelling the download and going back to the
                // previous state.
                boolean allow = Dialogs.confirmMessage(getRootUI(), Localization.translate("UpdateProgressController.loadStop"));
                if (allow) {
                    progressCallback.cancel();
                    view.dispose();
                    updating = false;
                    fireEvent(new ProgressEvent(100));
                } else {
                    progressCallback.setSuspended(paused);
                }
            }
        });

        view.pauseButton.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Toggles between suspended and running. The icon shows the action of the next
                // click: play while paused, pause while running. A FlagEvent carries the new
                // paused value.
                if (paused) {
                    progressCallback.setSuspended(false);
                    view.pauseButton.setIcon(IconLoader.load("/images/control_pause.png"));
                    paused = false;
                    fireEvent(new FlagEvent(paused));
                } else {
                    progressCallback.setSuspended(true);
                    view.pauseButton.setIcon(IconLoader.load("/images/control_play.png"));
                    paused = true;
                    fireEvent(new FlagEvent(paused));
                }
            }
        });

        // Started last, after the callback and both listeners exist, so anything the download
        // reports finds the window fully set up.
        updateManager.downloadUpdates(partDescriptorsAndLocales, descriptionToLocales, progressCallback);
    }

    @Subscribe
    public void onVisibilityEvent(EmptyEvent e) {
        // Ignored once the update has ended, so a disposed view is not brought back.
        if(updating) {
            view.setVisible(true);
        }
    }

    /**
     * Инициализация вида
     *
     * @param ui - объекта для инициализации
     */
    @Override
    public void init(Object ui) {
        // Framework entry point. The cast relies on the UI class named in the ControllerBinding
        // annotation.
        bindView((UpdateProgressView) ui);
    }
}
