package ru.dz.ostrov.frontend.core.module;

import java.awt.Container;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ru.dz.ostrov.frontend.core.AppContext;
import ru.dz.ostrov.frontend.core.base.Controller;
import ru.dz.ostrov.frontend.core.base.PackageScanner;
import ru.dz.ostrov.frontend.core.util.DialogUtils;

/**
 * базовый класс для диалоговых модулей
 *
 *
 * @param <T> тип диалога
 */
public abstract class DialogModule<T extends JDialog> {

	private static Log log = LogFactory.getLog(DialogModule.class);
	
    /** диалог */
    protected T ui;

    /** признак инициализации, чтобы не выполнять повторно */
    private boolean inited = false;

    /** контекст приложения */
    protected AppContext appContext;
    
    /** 
     * построение диалога
     * 
     * @param owner ссылка на владельца диалога
     * @param modal признак модальности диалога
     * @return построенный диалог
     */
    public T createDialog(Frame owner, boolean modal) {
        // createUI must return a non-null dialog; a null result fails before preparation, init or
        // the close listener happen.
        ui = createUI(owner, modal);
        if( ui == null )
            throw new IllegalStateException("UI component is null");
        DialogUtils.prepare(ui);
        // Init is skipped here when no context exists or the dialog has no frame owner;
        // setAppContext can still be called directly later.
        tryInit();
        // On close, the module and every nested panel module are taken off the event manager; this
        // reads appContext, so it relies on init having set it.
        ui.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                removeAllListneres();
            }
        });
        return ui;
    }

    /** 
     * @return диалоговый компонент
     */
    public T getDialogUI() {
        return ui;
    }
    
    /**
     * отключение подписчиков сообщений
     */
    private void removeAllListneres() {
        ModuleUnregistrar.unregister(this);
    }
    
    /** 
     * build and show component
     * 
     * @param owner parent UI for dialog
     * @param modal modality flag
     */
    public void createAndShow(Frame owner, boolean modal) {
        createDialog(owner, modal).setVisible(true);
    }

    /** show component. Need to call createDialog() before */
    public void show() {
        // Only valid after createDialog has built the dialog.
        if( ui == null )
            throw new IllegalStateException("UI is null. Call createDialog() before.");
        ui.setVisible(true);
    }
    
    /**
     * могут быть переданы списки классов для scaner
     * 
     * @return список запрещенных для обработки классов
     */
    protected Class<?>[] getBlackList() {
    	// Override to exclude classes from the scan of the application's packages.
    	return null;
    }
    
    /** 
     * find appContext and init module
     */
    private void tryInit() {
        if( inited )
            return;
        // приложения нет, откладываем инит
        if( AppContext.count() == 0 ) {
            return;
        }
        // A dialog's parent is its owner; without an owner the module stays uninitialised until
        // setAppContext is called directly.
        Container parent = ui.getParent();
        if( parent == null ) {
        	return;
        }
        // находим самого старшего предка:
        Object id = null;
        // Walks up to the topmost container, because the context is looked up by that root, and
        // the root must be a JFrame.
        while(true) {
            Container next = parent.getParent();
            if( next == null )
                break;
            parent = next;
        }
        id = parent;
        if( id == null || !JFrame.class.isAssignableFrom(id.getClass())  ) 
        	return;
        
        // A frame without a context is logged and init stays pending.
        AppContext appContext = AppContext.find(id);
        if( appContext == null ) {
            LogFactory.getLog(getClass()).error("appContext is null by id "+id);
            return;
        }
        setAppContext(appContext);

    }

    /** 
     *  Register ui component and all inside modules for listen to context 
     *  UI component is not a physical component, but logical!
     *  
     * */
    public synchronized void setAppContext(AppContext appContext) {
        // Runs at most once successfully; inited is set only after scan and afterInit finish.
        if( inited )
            return;
        try {
            this.appContext = appContext;
            appContext.getEventManager().register(this);
            new PackageScanner(this.appContext).scan("ru.dz.ostrov.frontend", ui, getBlackList());
            afterInit();
            inited  = true;
        } catch (Exception e) {
            log.error(e);
            ModuleUnregistrar.unregister(this);
            this.appContext = null;
        }
    }

    /** 
     * create UI component
     * 
     * @param owner parent component
     * @param modal modality flag
     * @return UI component
     */
    protected abstract T createUI(Frame owner, boolean modal);
    
    /** 
     * called from setAppContext, when appContext is set and all module components are registered
     * By default do nothing, but can be overriden
     */
    protected void afterInit() {}

    /**
     * @param clazz тип контроллера
     * @return controller for this module
     */
    public <N extends Controller<T>> N getController(Class<N> clazz) {
        return Controller.get(ui, clazz, true);
    }
}
