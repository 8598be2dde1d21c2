package ru.dz.ostrov.frontend.table;

import java.awt.Component;

import ru.dz.ostrov.frontend.core.module.PanelModule;
import ru.dz.ostrov.frontend.updatetable.UpdateTablePanel;

/**
 * Panel module showing the update table.
 */
public class DataTablePanel extends PanelModule {

    /**
     * To be overridden when other table implementation is needed
     */
    protected UpdateTablePanel createTable()
    {
         // Subclasses override this to supply another table. Whatever it returns becomes this
         // module's UI.
         return new UpdateTablePanel();
    }

    @Override
    protected Component createUI() {
        return createTable();
    }
}
