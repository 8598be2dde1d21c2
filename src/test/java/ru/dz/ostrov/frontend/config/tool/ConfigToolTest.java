/*
 * Runs ConfigTool.main twice on config.xml in the working directory and compares the printed
 * lines. The second line is null on the first run and shows the value written then on the second.
 */
package ru.dz.ostrov.frontend.config.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

public class ConfigToolTest {

    private final File file = new File("./config.xml");

    @AfterEach
    public void removeFile() {
        file.delete();
    }

    private String runMain() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        try {
            ConfigTool.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // Dropping carriage returns keeps the expected text valid where lines end in \r\n.
        return buffer.toString("UTF-8").replace("\r", "");
    }

    @Test
    public void mainCreatesOptionAndReadsItBackOnNextRun() throws Exception {
        // Deletes any leftover file so the first run starts without one.
        file.delete();
        assertEquals("null\nnull\nvalue2\nnull\n", runMain());
        assertEquals("null\nvalue2\nvalue2\nnull\n", runMain());
    }
}
