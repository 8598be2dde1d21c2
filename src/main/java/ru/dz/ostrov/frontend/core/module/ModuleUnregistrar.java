package ru.dz.ostrov.frontend.core.module;

import java.awt.Component;
import java.awt.Container;
import java.util.LinkedList;

import ru.dz.ostrov.frontend.core.event.CoreListener;

/**
 * отключение задействованных UI компоненьтов от шины событий
 */
public class ModuleUnregistrar {
    /**
     * unregister dialog, all its components and subcribers on events
     * @param module диалоговый модуль
     */
    public static void unregister(DialogModule<?> module) {
        // Unregisters the dialog module itself first, then every panel module found inside its
        // dialog.
        if( module.appContext != null ) {
            CoreListener eventManager = module.appContext.getEventManager();
            eventManager.unregister(module);
        }
        unregisterAll(module.ui);
    }

    /**
     * unregister module on root component on all its components and subcribers on events
     * @param root корневой компонент
     */
    public static void unregisterAll(Component root) {
        // Breadth-first over the whole tree, including the root itself; every panel module at any
        // depth is unregistered.
        LinkedList<Component> modulesQueue  = new LinkedList<Component>();
        modulesQueue.addLast(root);
        while(true) {
            if( modulesQueue.isEmpty() )
                break;
            Component candidat = modulesQueue.removeFirst();
            if( candidat instanceof PanelModule ) {
                PanelModule<?> module = (PanelModule<?>) candidat;
                // Reads the module's own appContext; a panel module that was never initialised
                // has none and is skipped.
                if( module.appContext != null ) {
                    CoreListener eventManager = module.appContext.getEventManager();
                    eventManager.unregister(module);
                }
            }
            if( candidat instanceof Container ) {
                Component[] children = ((Container)candidat).getComponents();
                if( children == null )
                    continue;
                for( Component component : children ) {
                    // All children are queued; non-containers are checked for PanelModule and then
                    // dropped without expansion.
                    modulesQueue.addLast(component);
                }
            }
        }
    }
    
}
