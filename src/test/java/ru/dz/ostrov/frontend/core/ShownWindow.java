package ru.dz.ostrov.frontend.core;

import java.awt.Window;
import java.util.Arrays;
import java.util.List;

/**
 * Finds the window a demo main opens on the event thread.
 */
public class ShownWindow {

    /**
     * Runs the demo and waits up to 5 s for a new showing window of the type.
     *
     * @return that window, or null
     */
    public static <W extends Window> W of(Class<W> type, Runnable demo) throws InterruptedException {
        List<Window> before = Arrays.asList(Window.getWindows());
        demo.run();
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing() && !before.contains(w)) {
                    return type.cast(w);
                }
            }
            Thread.sleep(50);
        }
        return null;
    }
}
