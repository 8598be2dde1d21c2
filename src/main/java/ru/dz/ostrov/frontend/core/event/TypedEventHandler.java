package ru.dz.ostrov.frontend.core.event;

/**
 * базовый класс для обработчика событий, несущего данные
 *
 * @param <T> тип события 
 * @param <C> тип коллекции для передачи контекстных данных
 */
public abstract class TypedEventHandler <T extends Event<?>, C extends Event<?>> { 
    /** тип события */
    T event;

    /** класс коллекци с контекстными данными */
    Class<C> eventClass;


    /** 
     * конструктор
     *
     * @param event тип события
     * @param eventClass класс коллекции с контекстными данными
     */
    public TypedEventHandler(T event, Class<C> eventClass) {
        // Holds an event instance, not a class, next to the class of the context container; handle
        // receives the container type C, not T.
        this.event = event;
        this.eventClass = eventClass;
    }

    /**
     * обработчик
     *
     * @param obj экземпляр инициатора события
     * @param param контейнер с контекстными данными
     * @throws HandlerException ошибка при обработке события
     */
    public abstract void handle(Object obj, C param) throws HandlerException;
}
