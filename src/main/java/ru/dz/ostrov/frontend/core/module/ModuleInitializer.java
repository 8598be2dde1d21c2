/*
 * Walks a component tree breadth-first, collects every PanelModule in it, then gives each one the
 * context held here, innermost modules first.
 */
package ru.dz.ostrov.frontend.core.module;

import java.awt.Component;
import java.awt.Container;
import java.util.LinkedList;

import ru.dz.ostrov.frontend.core.AppContext;

/**
 * начальная инициализация панельных модулей
 */
public class ModuleInitializer {

    /** контекст приложения*/
    private AppContext appContext;

    /** конструктор */
    public ModuleInitializer(AppContext appContext) {
        this.appContext = appContext;
    }
    
    /**
     * поиск и инициализация всех панельных модулей в аргументе
     * 
     * @param frame корневой компонент с панельными модулями
     */
    public void initModules(Container frame) {
        // Breadth-first queue; the root itself is checked too, so a root that is a PanelModule is
        // reached first and initialised last.
        LinkedList<Container> queue = new LinkedList<Container>();
        queue.addLast(frame);
        
        // вложенные модули инициализируются раньше внешних
        LinkedList<PanelModule> moduleStack  = new LinkedList<PanelModule>();
        while(true) {
            if( queue.isEmpty() )
                break;
            Container candidat = queue.removeFirst();
            if( candidat instanceof PanelModule ) {
                // Pushing to the front reverses discovery order: for a frame holding module A that
                // holds module B, the stack ends as [B, A], so B is initialised before A.
                moduleStack.addFirst((PanelModule) candidat);
            }
            Component[] children = candidat.getComponents();
            if( children == null )
                continue;
            for( Component component : children ) {
                if( component instanceof Container )
                    queue.addLast((Container)component);
            }
        }
        while(true) {
            if( moduleStack.isEmpty() )
                break;
            PanelModule<?> module = moduleStack.removeFirst();
            // Calling initModules again does no harm, since setAppContext returns at once for a
            // module already initialised.
            module.setAppContext(appContext);
        };
    }
    
}
