package ru.dz.ostrov.frontend.core.module;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ru.dz.ostrov.frontend.core.AppContext;
import ru.dz.ostrov.frontend.core.base.Controller;
import ru.dz.ostrov.frontend.core.base.PackageScanner;

/** 
 * базовый класс для панельных модулей
 *
 *
 * @param <T> тип компонента user interface, который размещается в этой панели 
 */
public abstract class PanelModule<T extends Component> extends JPanel {

	private static Log log = LogFactory.getLog(PanelModule.class);
	
    /** UI компонент */
    protected T uiComponent;
    
    /** признак инициализации, чтобы не выполнять повторно */
    private boolean inited = false;
    
    /** контекст приложения */
    protected AppContext appContext;
    
    /** конструктор */
    public PanelModule() {
        super();
        setLayout(new BorderLayout());
        // createUI runs inside the superclass constructor, before subclass fields are initialised,
        // so it must not depend on them.
        uiComponent = createUI();
        if( uiComponent == null )
            throw new IllegalStateException("UI component is null");
        add(uiComponent, BorderLayout.CENTER);
        // Init is retried whenever the panel gets or changes a parent, because the owning frame
        // may not exist when the panel is constructed.
        addHierarchyListener(new HierarchyListener() {
            @Override
            public void hierarchyChanged(HierarchyEvent e) {
                if( (e.getChangeFlags() & HierarchyEvent.PARENT_CHANGED) != 0 ) {
                    tryInit();
                }
            }
        });
    }
    
    /**
     * могут быть переданы списки классов для scaner
     * 
     * @return список запрещенных для обработки классов
     */
    protected Class<?>[] getBlackList() {
    	return null;
    }

    /** 
     * find appContext and init module
     */
    public void tryInit() {
        // Public so callers can retry once a context exists; it does nothing after a successful
        // init.
        if( inited )
            return;
        // приложения нет, откладываем инит
        if( AppContext.count() == 0 ) {
            return;
        }
        // A panel not yet added to any container cannot find its frame, so init waits for the next
        // parent change.
        Container parent = getParent();
        if( parent == null ) {
        	return;
        }
        // находим самого старшего предка:
        Object id = null;
        // Finds the root container; only a JFrame root is used as the key for AppContext.find.
        while(true) {
            Container next = parent.getParent();
            if( next == null )
                break;
            parent = next;
        }
        id = parent;
        if( id == null || !JFrame.class.isAssignableFrom(id.getClass())  ) 
        	return;
        
        // A frame without a context is logged and init stays pending for the next attempt.
        AppContext appContext = AppContext.find(id);
        if( appContext == null ) {
            LogFactory.getLog(getClass()).error("appContext is null by id "+id);
            return;
        }
        setAppContext(appContext);

    }

    /** 
     * UI component is not a physical component, but logical!
     * 
     *  Default implementation register ui component and all inside modules 
     *  for listen to context.
     *  
     */
    public synchronized void setAppContext(AppContext appContext) {
        // inited is set once registration, scan and afterInit have run or failed, so at most one
        // call runs them.
        if( inited )
            return;
        try {
            this.appContext = appContext;
            appContext.getEventManager().register(this);
            // Scans the whole application against uiComponent, not against this panel: a module's
            // controllers may live in other packages than the module.
            new PackageScanner(this.appContext).scan("ru.dz.ostrov.frontend", uiComponent, getBlackList());
            afterInit();
            inited  = true;
        } catch (Exception e) {
            log.error(e);
            inited = true;
        }
    }

    /** build ui component for this module. */
    protected abstract T createUI();
    
    /** called from setAppContext, when appContext is set and all module components are registered
        By default do nothing, but can be overriden */
    protected void afterInit() {}

    /**
     * @param clazz тип контроллера
     * @return controller for this module
     */
    public <N extends Controller<T>> N getController(Class<N> clazz) {
        return Controller.get(uiComponent, clazz, true);
    }

    /**
     * @return uiComponent
     */
    public T getUIComponent() {
        return uiComponent;
    }
    
    /** 
     * отключение от обработки сообщений
     */
    public void unregister() {
        // Unregisters this panel and every panel module nested in it; each of them must already
        // have its appContext set.
        ModuleUnregistrar.unregisterAll(this);
    }
}
