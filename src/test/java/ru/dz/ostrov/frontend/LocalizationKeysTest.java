package ru.dz.ostrov.frontend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import ru.dz.ostrov.frontend.core.util.CoreUtils;
import ru.dz.ostrov.frontend.dataaccess.beans.LocalizedStrings;
import ru.dz.ostrov.frontend.dataaccess.database.JdbcLanguageDao;

public class LocalizationKeysTest {

    /**
     * Every UI key has the form Class.name[.suffix]. The code passes them to Localization as
     * string literals, either directly or from the key arrays and maps of the table columns and
     * tooltips, so the string constants of the compiled classes hold them all.
     */
    private static final Pattern KEY = Pattern.compile("[A-Z][A-Za-z0-9]*\\.[A-Za-z0-9_.]+");

    private static final Pattern FORMAT = Pattern.compile("%[sd]");

    /**
     * Each key of the code has a non-empty text in both languages of the built database.
     */
    @Test
    public void everyKeyOfTheCodeHasRussianAndEnglishText() throws Exception {
        TreeSet<String> keys = codeKeys();
        assertTrue(keys.size() > 300, "keys found: " + keys.size());
        JdbcLanguageDao dao = new JdbcLanguageDao();
        assertTrue(dao.getLanguages().containsAll(List.of("RU", "EN")));
        for (String lang : List.of("RU", "EN")) {
            LocalizedStrings strings = dao.getLanguageBundle(lang);
            List<String> missing = new ArrayList<String>();
            for (String key : keys) {
                if (CoreUtils.isBlank(strings.labels.get(key))) {
                    missing.add(key);
                }
            }
            assertTrue(missing.isEmpty(), lang + " has no text for " + missing);
        }
    }

    /**
     * Texts filled in by String.format keep the same arguments in both languages, and the prefix
     * ParametersPresenter looks for in the Russian property titles stays Russian in English.
     */
    @Test
    public void translationsKeepFormatArgumentsAndParsedTexts() throws Exception {
        JdbcLanguageDao dao = new JdbcLanguageDao();
        Map<String, String> ru = dao.getLanguageBundle("RU").labels;
        Map<String, String> en = dao.getLanguageBundle("EN").labels;
        for (String key : ru.keySet()) {
            assertEquals(formatArguments(ru.get(key)), formatArguments(en.get(key)), key);
        }
        assertEquals("Ток", ru.get("Global.current"));
        assertEquals("Ток", en.get("Global.current"));
        for (String key : List.of("Dialogs.aboutDb", "AboutDialog.versionLabel2.text",
                "AboutDialog.versionLabel3.text", "AboutDialog.versionValue2.text")) {
            assertEquals(List.of("%s"), formatArguments(ru.get(key)), key);
        }
    }

    private static List<String> formatArguments(String text) {
        List<String> arguments = new ArrayList<String>();
        Matcher m = FORMAT.matcher(String.valueOf(text));
        while (m.find()) {
            arguments.add(m.group());
        }
        return arguments;
    }

    /** String literals matching KEY in the application's compiled classes (tests left out). */
    private static TreeSet<String> codeKeys() throws Exception {
        Path root = Paths.get(Localization.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        TreeSet<String> keys = new TreeSet<String>();
        try (Stream<Path> files = Files.walk(root.resolve("ru/dz/ostrov/frontend"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = file.getFileName().toString();
                if (name.endsWith(".class") && !name.matches(".*Test(\\$.*)?\\.class")) {
                    for (String literal : stringLiterals(file)) {
                        if (KEY.matcher(literal).matches()) {
                            keys.add(literal);
                        }
                    }
                }
            }
        }
        return keys;
    }

    /** Reads the constant pool of a class file and returns its String constants. */
    private static List<String> stringLiterals(Path classFile) throws IOException {
        Map<Integer, String> utf8 = new HashMap<Integer, String>();
        List<Integer> strings = new ArrayList<Integer>();
        try (InputStream stream = Files.newInputStream(classFile);
                DataInputStream in = new DataInputStream(stream)) {
            in.skipBytes(8);
            int count = in.readUnsignedShort();
            for (int i = 1; i < count; i++) {
                int tag = in.readUnsignedByte();
                if (tag == 1) {
                    utf8.put(i, in.readUTF());
                } else if (tag == 8) {
                    strings.add(in.readUnsignedShort());
                } else if (tag == 5 || tag == 6) {
                    in.skipBytes(8);
                    i++;
                } else if (tag == 7 || tag == 16 || tag == 19 || tag == 20) {
                    in.skipBytes(2);
                } else if (tag == 15) {
                    in.skipBytes(3);
                } else {
                    in.skipBytes(4);
                }
            }
        }
        List<String> result = new ArrayList<String>();
        for (Integer index : strings) {
            result.add(utf8.get(index));
        }
        return result;
    }
}
