package ru.dz.ostrov.frontend.core.base;

import ru.dz.ostrov.frontend.core.AppContext;

/**
 * Контроллер, не привязанный к визуальному компоненту.
 */
public class PlainController extends Controller {
    /**
     * Инициализация контроллера
     * 
     * @param appContext - окружение
     */
    public void attach(AppContext appContext) {
        // The UI is null, so initVoid gets null and afterInit skips the parent lookup.
        init(appContext, null);
    }

    public void initVoid(Void ri) {
    }

    @Override
    public void init(Object ui) {
        initVoid((Void) ui);
    }
}
