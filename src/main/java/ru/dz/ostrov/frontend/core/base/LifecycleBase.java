package ru.dz.ostrov.frontend.core.base;

/**
 * Базовый жизненный цикл инициализации: preInit, init, afterInit.
 */
public abstract class LifecycleBase<T> {
    private boolean inited = false;

    protected void preInit(T ui) {
    }

    /**
     * Инициализация от объекта
     * 
     * @param ui - объект
     */
    public abstract void init(T ui);

    /**
     * Вызывается сразу после инициализации от ui
     * 
     * @param ui - объект
     */
    protected void afterInit(T ui) {
    }

    /**
     * The order is preInit, init, flag, then afterInit. If init throws, isInited stays false. The
     * casts are unchecked, so a wrong type fails inside the overridden methods.
     */
    public void initUnsaveObject(Object ui) {
        preInit((T) ui);
        init((T) ui);
        inited = true;
        afterInit((T) ui);
    }

    public boolean isInited() {
        return inited;
    }
}
