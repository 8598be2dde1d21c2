/*
 * Tracks controllers in a static two-level map whose outer keys weakly reference a UI object and
 * whose inner keys are each controller's exact class. init(AppContext, ui) stores the context and
 * registers the controller with its event manager, then runs preInit, init and afterInit. preInit
 * files the controller under its UI, and afterInit may hand it a matching ancestor component. Each
 * get and preInit first purges entries whose UI was garbage collected, unregistering their
 * controllers from the event manager.
 */
package ru.dz.ostrov.frontend.core.base;

import java.awt.Component;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JFrame;

import ru.dz.ostrov.frontend.ResourceAware;
import ru.dz.ostrov.frontend.core.AppContext;
import ru.dz.ostrov.frontend.core.event.CoreListener;
import ru.dz.ostrov.frontend.core.event.Event;
import ru.dz.ostrov.frontend.core.util.DialogUtils;
import ru.dz.ostrov.frontend.core.util.EdtUtils;

/**
 * Базовый контроллер. Контроллеры хранятся в карте по слабой ссылке на ui-объект и по своему классу,
 * при создании регистрируются в менеджере событий окружения.
 */
public abstract class Controller<T> extends LifecycleBase<T> {

    /**
     * WeakReference keeps identity equals, so the HashMap cannot be searched by UI directly;
     * findKey scans for the reference whose referent equals the UI, and only that exact reference
     * object reaches get or remove.
     */
    public static HashMap<WeakReference<Object>, HashMap<Class<?>, Controller<?>>> controllers = new HashMap<WeakReference<Object>, HashMap<Class<?>, Controller<?>>>();
    protected AppContext appContext;
    private WeakReference<T> keyUI;

    /**
     * Matching is on the exact class stored by preInit, so asking for a superclass of the
     * registered controller yields no result.
     */
    public static <N extends Controller<?>> N get(Object ui, Class<N> clazz, boolean exceptionIfNull) {
        cleanMap();

        N out = null;
        HashMap<Class<?>, Controller<?>> map = findValue(ui);
        if (map != null) {
            out = (N) map.get(clazz);
        }

        if (out == null) {
            if (exceptionIfNull) {
                throw new IllegalStateException("No controller by ui " + ui + " and controller type " + clazz);
            } else {
                return null;
            }
        }

        return out;
    }

    /**
     * No purge runs first, so controllers of collected UIs can still be called until the next get
     * or preInit.
     */
    public static void applyResourcesToAll() {
        for (HashMap<Class<?>, Controller<?>> controllerMap : controllers.values()) {
            for (Controller<?> controller : controllerMap.values()) {
                if (controller instanceof ResourceAware) {
                    ((ResourceAware) controller).applyResources();
                }
            }

        }
    }

    private static void cleanMap() {
        // Keys are gathered first because removing while iterating keySet would throw
        // ConcurrentModificationException.
        ArrayList<Object> toDelete = null;
        for (WeakReference<Object> keyRef : controllers.keySet()) {
            Object candidat = keyRef.get();
            if (candidat == null) {
                // нашли удаленные вьюхи
                if (toDelete == null) {
                    toDelete = new ArrayList<Object>();
                }
                toDelete.add(keyRef);
            }
        }

        if (toDelete != null) {
            for (Object key : toDelete) {
                cleanAll(controllers.remove(key));
            }

        }
    }

    private static HashMap<Class<?>, Controller<?>> findValue(Object ob) {
        if (ob == null) {
            return null;
        }

        WeakReference<Object> key = findKey(ob);
        if (key != null) {
            return controllers.get(key);
        }

        return null;
    }

    public static void removeAll(Object ui) {
        if (ui == null) {
            return;
        }

        WeakReference<Object> key = findKey(ui);
        if (key != null) {
            cleanAll(controllers.remove(key));
        }
    }

    /**
     * Each controller here needs an app context with an event manager, which init(AppContext, ui)
     * sets before preInit adds it.
     */
    private static void cleanAll(Map<Class<?>, Controller<?>> deleted) {
        if (deleted == null) {
            return;
        }

        for (Controller<?> controller : deleted.values()) {
            AppContext appContext = controller.appContext;
            CoreListener eventManager = appContext.getEventManager();
            eventManager.unregister(controller);
        }
    }

    /**
     * Linear scan using the UI's equals, not identity, so two equal UIs share one controller map;
     * cleared references are skipped.
     */
    private static WeakReference<Object> findKey(Object ob) {
        for (WeakReference<Object> keyRef : controllers.keySet()) {
            Object candidat = keyRef.get();
            if (candidat != null && candidat.equals(ob)) {
                return keyRef;
            }
        }

        return null;
    }

    /**
     * Reuses the UI's existing map when found; a second controller of the same class for one UI
     * replaces the first in the map.
     */
    @Override
    protected synchronized void preInit(T ui) {
        cleanMap();

        HashMap<Class<?>, Controller<?>> map = findValue(ui);
        if (map == null) {
            map = new HashMap<Class<?>, Controller<?>>();
            controllers.put(new WeakReference<Object>(ui), map);
        }

        // добавляем себя в карту с ключом по своему классу.
        map.put(getClass(), this);

        // храним только слабую ссылку на ui
        keyUI = new WeakReference<T>(ui);
    }

    @Override
    protected void afterInit(T ui) {
        if (this instanceof ParentAware && ui instanceof Component) {
            Component cur = (Component) ui;

            ParentAware sp = (ParentAware) this;
            Class<?> parentClass = sp.getParentClass();

            // The search starts at the parent, so the UI itself never counts, and only an exactly
            // equal class matches; with no match setParent is not called.
            cur = cur.getParent();
            while (cur != null) {
                if (cur.getClass().equals(parentClass)) {
                    break;
                }

                cur = cur.getParent();
            }

            if (cur != null) {
                sp.setParent(cur);
            }
        }
    }

    protected AppContext getAppContext() {
        return appContext;
    }

    /**
     * Настраивает окружение для работы
     * 
     * @param appContext - окружение
     * @param ui - корневой
     */
    public void init(AppContext appContext, T ui) {
        // The context is set first so the controller is registered with the event manager and
        // usable by init and afterInit before they run.
        setAppContext(appContext);
        initUnsaveObject(ui);
    }

    /**
     * Устанавливает окружение и регистрирует контроллер в его менеджере событий.
     * 
     * @param appContext
     */
    private void setAppContext(AppContext appContext) {
        this.appContext = appContext;
        appContext.getEventManager().register(this);
    }

    protected void fireEvent(Event<?> event) {
        appContext.getEventManager().post(this, event);
    }

    protected JFrame getRootUI() {
        return appContext.getRootUI();
    }

    protected <N extends Controller<T>> N getController(Class<N> clazz) {
        // Throws IllegalStateException when the UI has been collected, since a null UI finds no
        // map, or when no controller of that class is bound.
        return get(keyUI.get(), clazz, true);
    }

    /**
     * Подготавливает окно для работы. ЗЫ. Помни о наследовании.
     * 
     * @param dialog - окно.
     * @return окно.
     */
    protected <D extends JDialog> D init(D dialog) {
        return DialogUtils.initDialog(dialog);
    }

    /**
     * Вызывает задачи на исполнение в EDT
     * 
     * @param runnable - задача
     */
    protected void invokeInEDT(Runnable runnable) {
        EdtUtils.runInEdt(runnable);
    }
}
