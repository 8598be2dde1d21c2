/*
 * Checks that WaitDialog.main shows a new WaitDialog within the wait of ShownWindow.of, then
 * disposes it so no window stays open.
 */
package ru.dz.ostrov.frontend.core.components.dialogs;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.junit.jupiter.api.Test;

import ru.dz.ostrov.frontend.core.ShownWindow;

public class WaitDialogTest {

    @Test
    public void mainShowsDialog() throws Exception {
        WaitDialog dialog = ShownWindow.of(WaitDialog.class, () -> WaitDialog.main(new String[0]));
        assertNotNull(dialog);
        dialog.dispose();
    }
}
