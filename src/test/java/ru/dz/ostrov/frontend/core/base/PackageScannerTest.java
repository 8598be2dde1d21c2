/*
 * Tests that PackageScanner, scanning the whole frontend package for a UI object, leaves an
 * already bound controller in place and skips controllers on its black list. Before each test a
 * JFrame is registered with AppContext as its root UI, together with a CoreListener event manager.
 * After each test the frame is unregistered and disposed, so every scan sees a live context.
 */
package ru.dz.ostrov.frontend.core.base;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ru.dz.ostrov.frontend.core.AppContext;
import ru.dz.ostrov.frontend.core.event.CoreListener;
import ru.dz.ostrov.frontend.menu.MenuChoicePanel;
import ru.dz.ostrov.frontend.pages.filters.SerialTypeController;
import ru.dz.ostrov.frontend.ui.SerialSelectionPage;

public class PackageScannerTest {

    private JFrame frame;
    private AppContext context;

    @BeforeEach
    public void registerFrame() {
        frame = new JFrame();
        context = new AppContext();
        context.setEventManager(new CoreListener());
        context.setRootUI(frame);
        AppContext.register(frame, context);
    }

    @AfterEach
    public void unregisterFrame() {
        AppContext.unregister(frame);
        frame.dispose();
    }

    @Test
    public void moduleBindsControllerOfAnotherPackageToItsUiOnce() throws Exception {
        final SerialSelectionPage[] page = new SerialSelectionPage[1];
        // The page is built and added to the frame on the event thread, and building it already
        // binds a SerialTypeController to its UI component.
        SwingUtilities.invokeAndWait(() -> {
            page[0] = new SerialSelectionPage();
            frame.getContentPane().add(page[0]);
        });
        Object ui = page[0].getUIComponent();
        SerialTypeController bound = Controller.get(ui, SerialTypeController.class, false);
        assertNotNull(bound);

        SwingUtilities.invokeAndWait(() -> new PackageScanner(context).scan("ru.dz.ostrov.frontend", ui, null));
        // assertSame shows that the scan reuses the existing controller instead of binding a
        // second one.
        assertSame(bound, Controller.get(ui, SerialTypeController.class, false));
        // the module itself holds the view but is not of the bound class
        assertNull(Controller.get(page[0], SerialTypeController.class, false));
    }

    @Test
    public void blackListedControllerIsNotBound() throws Exception {
        final MenuChoicePanel[] ui = new MenuChoicePanel[1];
        SwingUtilities.invokeAndWait(() -> {
            ui[0] = new MenuChoicePanel();
            // The black list holds SerialTypeController, so the scan must not bind it to the
            // panel.
            new PackageScanner(context).scan("ru.dz.ostrov.frontend", ui[0], new Class<?>[] { SerialTypeController.class });
        });
        assertNull(Controller.get(ui[0], SerialTypeController.class, false));
    }
}
