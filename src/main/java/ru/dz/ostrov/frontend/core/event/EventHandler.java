package ru.dz.ostrov.frontend.core.event;

/**
 * базовый класс для обработчика однородных событий
 * тип события задается при инициализации 
 *
 * @param <T> тип события 
 */
public abstract class EventHandler <T extends Event<?>> { 
    /** класс события */
    Class<T> eventClass;

    /** 
     * конструктор
     *
     * @param eventClass класс события
     */
    public EventHandler(Class<T> eventClass) {
        // The Class object keeps the event type available at run time, where T itself is erased;
        // handle receives instances of T.
        this.eventClass = eventClass;
    }

    /**
     * обработчик
     *
     * @param obj экземпляр инициатора события
     * @param param контейнер с контекстными данными
     * @throws HandlerException ошибка при обработке события
     */
    public abstract void handle(Object obj, T param) throws HandlerException;
}
