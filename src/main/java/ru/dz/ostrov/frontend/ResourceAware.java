package ru.dz.ostrov.frontend;

/**
 * Отмечаем модули, которые нужно переиницилизировать при смене локализации
 */
public interface ResourceAware {
    /**
     * Переинициализируем модуль.
     */
    void applyResources();

    /**
     * Each key is prefixed with this interface's full name so the keys stay distinct.
     */
    String LOC_KEY_NAME = ResourceAware.class.getName() + ".locKey";
    String LOC_DOCUMENT_NAME = ResourceAware.class.getName() + ".locDocument";
    Object LOC_OBJECT_NAME = ResourceAware.class.getName() + ".locObject";
}
