/*
 * Checks that Config.main fills a config file with every Option default, and that later runs over
 * the same file keep values edited through ConfigTool. The tests never save explicitly, so they
 * rely on ConfigTool.setOption writing the file itself.
 */
package ru.dz.ostrov.frontend.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.dz.ostrov.frontend.config.tool.ConfigTool;

public class ConfigTest {

    @TempDir
    File dir;

    /**
     * Each call re-reads the file, so the values reflect the last main run.
     */
    private ConfigTool read(String path) throws Exception {
        ConfigTool tool = new ConfigTool();
        tool.init(path);
        return tool;
    }

    @Test
    public void mainWritesEveryOptionAndKeepsEditedValuesOnNextRun() throws Exception {
        // The data subfolder does not exist yet, so main must create it.
        String path = new File(dir, "data/config.xml").getPath();
        Config.main(new String[] { path });

        ConfigTool written = read(path);
        for (Option op : Option.values()) {
            assertEquals(op.getDefaultValue(), written.getOption(op.getKey()), op.getKey());
        }
        assertEquals("22.05.2012 09:50:00", written.getOption("update:system-update"));

        written.setOption(Option.tab_index.getKey(), "2");
        written.setOption("lang", "EN");
        // The second run must keep both edits rather than reset them to defaults.
        Config.main(new String[] { path });

        ConfigTool again = read(path);
        assertEquals("2", again.getOption(Option.tab_index.getKey()));
        assertEquals("EN", again.getOption("lang"));
        assertEquals(Option.timer_period.getDefaultValue(), again.getOption(Option.timer_period.getKey()));
    }

    @Test
    public void updateDatesKeepNewerStoredTimeAndReplaceOlderOrBlank() throws Exception {
        String path = new File(dir, "config.xml").getPath();
        Config.main(new String[] { path });
        ConfigTool tool = read(path);
        tool.setOption("update:system-update", "01.01.2020 10:00:00");
        tool.setOption("update:data-update", "01.01.2001 10:00:00");
        // A stored time newer than the shipped one is kept, while an older one is replaced by the
        // shipped value.
        Config.main(new String[] { path });

        ConfigTool again = read(path);
        assertEquals("01.01.2020 10:00:00", again.getOption("update:system-update"));
        assertEquals("24.01.2012 18:00:00", again.getOption("update:data-update"));

        // A blank time counts as missing and is replaced by the shipped default.
        again.setOption("update:system-update", " ");
        Config.main(new String[] { path });
        assertEquals("22.05.2012 09:50:00", read(path).getOption("update:system-update"));
    }
}
