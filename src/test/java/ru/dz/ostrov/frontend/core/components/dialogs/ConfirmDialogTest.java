/*
 * Checks that ConfirmDialog.main shows the dialog and that clicking its OK button on the event
 * thread sets the result to RET_OK.
 */
package ru.dz.ostrov.frontend.core.components.dialogs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import ru.dz.ostrov.frontend.core.ShownWindow;

public class ConfirmDialogTest {

    @Test
    public void mainShowsDialogAndOkButtonClosesItWithOk() throws Exception {
        final ConfirmDialog dialog = ShownWindow.of(ConfirmDialog.class, () -> ConfirmDialog.main(new String[0]));
        assertNotNull(dialog);
        SwingUtilities.invokeAndWait(() -> dialog.okButton.doClick());
        assertEquals(ConfirmDialog.RET_OK, dialog.getResult());
        // Disposing the owner frame also disposes the dialog it owns.
        dialog.getOwner().dispose();
    }
}
