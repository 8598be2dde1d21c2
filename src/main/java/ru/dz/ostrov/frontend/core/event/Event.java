package ru.dz.ostrov.frontend.core.event;

/**
 * базовый класс события, несущий контейнер для данных
 *
 *
 * @param <T> тип контейнера, который служит для передачи контекстной
 * информации с инициатора события
 */
public class Event<T> {

    /** контейнер для хранения данных */
    private T data;

    /** событие без данных */
    public Event() {
    }

    /** 
     * @param data контейнер для хранения данных
     */
    public Event(T data) {
        this.data = data;
    }

    /** 
     * @return контейнер с данными
     */
    public T getData() {
        // Data stays null when the no-argument constructor is used, so callers of getData must
        // allow for null.
        return data;
    }
}
