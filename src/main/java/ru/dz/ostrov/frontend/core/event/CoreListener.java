package ru.dz.ostrov.frontend.core.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ru.dz.ostrov.frontend.core.annotations.Listen;
import ru.dz.ostrov.frontend.core.annotations.Subscribe;

/**
 * Event bus of an application context. Subscribers are objects with methods marked
 * {@link Subscribe} or {@link Listen}; an event is delivered synchronously to every such method
 * whose event type accepts it, the sender's own included.
 */
public class CoreListener {

    private static Log log = LogFactory.getLog(CoreListener.class);

    /** a subscribed method */
    private static class Handler {
        final Object target;
        final Method method;
        final Class<?> eventType;

        Handler(Object target, Method method, Class<?> eventType) {
            this.target = target;
            this.method = method;
            this.eventType = eventType;
        }
    }

    /** handlers; changed only under the lock, events are delivered over a copy */
    private final List<Handler> handlers = new ArrayList<Handler>();

    /**
     * Registers every handler method of the object, private and inherited ones included.
     * Registering the same object again changes nothing.
     *
     * @param listener subscriber
     */
    public synchronized void register(Object listener) {
        for (Handler handler : handlers) {
            if (handler.target == listener) {
                return;
            }
        }
        for (Class<?> cls = listener.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Method method : cls.getDeclaredMethods()) {
                Class<? extends Event> annotated;
                if (method.isAnnotationPresent(Subscribe.class)) {
                    annotated = method.getAnnotation(Subscribe.class).eventType();
                } else if (method.isAnnotationPresent(Listen.class)) {
                    annotated = method.getAnnotation(Listen.class).eventType();
                } else {
                    continue;
                }
                if (method.getParameterTypes().length != 1 || overridden(listener, method)) {
                    continue;
                }
                method.setAccessible(true);
                Class<?> eventType = annotated != Event.class ? annotated : method.getParameterTypes()[0];
                handlers.add(new Handler(listener, method, eventType));
            }
        }
    }

    /** whether a subclass method of the listener already registered overrides this one */
    private boolean overridden(Object listener, Method method) {
        if (Modifier.isPrivate(method.getModifiers()) || Modifier.isStatic(method.getModifiers())) {
            return false;
        }
        for (Handler handler : handlers) {
            if (handler.target == listener && handler.method.getName().equals(method.getName())
                    && Arrays.equals(handler.method.getParameterTypes(), method.getParameterTypes())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same as {@link #register(Object)}.
     *
     * @param listener subscriber
     */
    public void addListener(Object listener) {
        register(listener);
    }

    /**
     * Removes every handler of the object.
     *
     * @param listener subscriber
     */
    public synchronized void unregister(Object listener) {
        for (int i = handlers.size() - 1; i >= 0; i--) {
            if (handlers.get(i).target == listener) {
                handlers.remove(i);
            }
        }
    }

    /**
     * Delivers the event on the caller's thread. A failing handler is logged and the others still
     * run.
     *
     * @param sender initiator of the event
     * @param event event
     */
    public void post(Object sender, Event<?> event) {
        List<Handler> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<Handler>(handlers);
        }
        for (Handler handler : snapshot) {
            if (!handler.eventType.isAssignableFrom(event.getClass())) {
                continue;
            }
            try {
                handler.method.invoke(handler.target, event);
            } catch (InvocationTargetException e) {
                log.error("handler " + handler.method + " failed on " + event.getClass().getName() + " from " + sender, e.getCause());
            } catch (Exception e) {
                log.error("handler " + handler.method + " failed on " + event.getClass().getName() + " from " + sender, e);
            }
        }
    }
}
