package ru.dz.ostrov.frontend.core.event;

/**
 * интерфейс обратного вызова при ошибке
 */
public interface ErrorCallback {
    /**
     * вызывается при ошибке
     *
     * @param ex исключение
     */
    void onError(Exception ex);
}
