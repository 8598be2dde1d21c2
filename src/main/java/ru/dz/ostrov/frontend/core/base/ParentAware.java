package ru.dz.ostrov.frontend.core.base;

/**
 * Интерфейс для запроса "родительского компонента" из дерева
 * 
 * 
 * @param <T> - искомый класс (только тот что есть по иерархии)
 */
public interface ParentAware<T> {
    public void setParent(T parent);

    /**
     * Compared by exact class in Controller.afterInit; subclasses are not found.
     */
    public Class<T> getParentClass();

}
