/*
 * Wires mouse presses on a CloudPanel. Pressing its calc label calls the listener's onPressed when
 * a listener is given. Pressing its kit label fires an IndexChangedEvent with index 2.
 */
package ru.dz.ostrov.frontend.core.components.helper;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ru.dz.ostrov.frontend.core.base.PlainController;
import ru.dz.ostrov.frontend.core.components.panels.CloudPanel;
import ru.dz.ostrov.frontend.events2.IndexChangedEvent;

public class CloudePanelBinder extends PlainController {
    /**
     * Holds only the most recently bound panel. Each bind replaces it and adds fresh listeners to
     * the panel given.
     */
    CloudPanel panel;

    public void bind(CloudPanel ui, final AddingKitPopupListener addingKitPopupContentListener) {
        this.panel = ui;
        ui.calcLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                if(addingKitPopupContentListener!=null)addingKitPopupContentListener.onPressed();
            }
        });
        ui.kitLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e1) {
                fireEvent(new IndexChangedEvent(2));
            }
        });
    }
}
