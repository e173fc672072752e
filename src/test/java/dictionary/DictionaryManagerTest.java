/*
 * Robolectric tests of DictionaryManager extracting the dictionaries shipped in the assets. Each
 * test starts from a fresh singleton and may set the locale in the "settings" preferences. It
 * calls initialize() and then unzipLocalDictionary(locale, type). The results are read back from
 * the files under DictionaryFiles' directories, the entries in DictionaryRegistry, the broadcasts
 * with the READY action and the ErrorReporter log.
 */
package dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class DictionaryManagerTest {
    /**
     * Action of the broadcast that announces an extracted dictionary.
     */
    private static final String READY = "com.ikeyboard.theme.black.gold.luxury.dictionarypack.aosp.newdict";
    private final Application app = RuntimeEnvironment.getApplication();
    private DictionaryManager manager;

    @Before
    public void setUp() {
        // Drops the singleton so getInstance builds a new manager. Without this, a manager that
        // already ran initialize() would carry over from an earlier test.
        DictionaryManager.instance = null;
        manager = DictionaryManager.getInstance(app);
    }

    private void locale(String locale) {
        // Stores the locale under "locale" in the "settings" preferences.
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("locale", locale).apply();
    }

    private List<Intent> readyBroadcasts() {
        // Keeps only the broadcasts sent with the READY action, in sent order.
        return shadowOf(app).getBroadcastIntents().stream().filter(i -> READY.equals(i.getAction())).collect(Collectors.toList());
    }

    @Test
    public void unzipsTheShippedDictionaryAndAnnouncesIt() {
        // With the locale en_GB, extracting en_US is announced. With fr_FR in
        // otherLanguagesNamesAndTypes, no broadcast is sent.
        locale("en_GB");
        manager.initialize();
        assertTrue(manager.unzipLocalDictionary("en_US", "main"));

        File dict = new File(DictionaryFiles.getDictDir(app), "en_US.dic");
        // The shipped en_US main dictionary extracts to a file of 41 bytes.
        assertEquals(41, dict.length());
        Intent ready = readyBroadcasts().get(0);
        assertEquals("rnn_model", ready.getStringExtra("dict_type"));
        assertEquals("en_US", ready.getStringExtra("dict_locale"));
        assertEquals(dict.getAbsolutePath(), manager.getDictionaryPath(Locale.US));
        // No French dictionary exists, so the path for France is the empty string rather than
        // null.
        assertEquals("", manager.getDictionaryPath(Locale.FRANCE));

        // A second extraction while the file exists still reports success. It leaves the file as
        // it was, so the set modification time of 1000 survives, and sends no second broadcast.
        dict.setLastModified(1000L);
        assertTrue(manager.unzipLocalDictionary("en_US", "main"));
        assertEquals(1000L, dict.lastModified());
        assertEquals(1, readyBroadcasts().size());
    }

    @Test
    public void initializeRegistersAndDeletesUnregisteredLocalFilesOnce() throws Exception {
        // A file in the local dictionary directory that no registry entry names.
        File stray = new File(DictionaryFiles.getLocalDictDir(app), "stray.dic");
        stray.getParentFile().mkdirs();
        assertTrue(stray.createNewFile());

        // The first initialize() deletes the unregistered file and registers the asset en_US.dic
        // with usingLocale en_US.
        manager.initialize();
        assertFalse(stray.exists());
        assertEquals("en_US", DictionaryRegistry.assetInfos.get("en_US.dic").usingLocale);

        // On a second initialize() of the same manager, the recreated file is kept. The deletion
        // runs only once per manager.
        assertTrue(stray.createNewFile());
        manager.initialize();
        assertTrue(stray.exists());
    }

    @Test
    public void otherLanguagesNamesAndTypes() {
        locale("fr_FR");
        manager.initialize();
        assertTrue(manager.unzipLocalDictionary("en_US", "main"));
        assertTrue(readyBroadcasts().isEmpty());

        // An empty locale fails. An unknown locale also fails, and its missing archive name, such
        // as xx_XX.dic.7z, appears in the ErrorReporter log.
        assertFalse(manager.unzipLocalDictionary("", "main"));
        assertFalse(manager.unzipLocalDictionary("xx_XX", "main"));
        assertTrue(ShadowLog.getLogsForTag("ErrorReporter").stream().anyMatch(log -> log.msg.contains("xx_XX.dic.7z")));

        // The "offensive" type extracts to offensive_en_US, with no extension.
        assertTrue(manager.unzipLocalDictionary("en_US", "offensive"));
        assertTrue(new File(DictionaryFiles.getDictDir(app), "offensive_en_US").isFile());

        // a registered size the extracted file does not have: extraction is not a success
        DictionaryRegistry.localInfos.get("en_US.dic").size = 40;
        assertFalse(manager.unzipLocalDictionary("en_US", "main"));
    }

    @Test
    public void copyThenExtractGivesTheSameFile() {
        // Sets new_un7z_assets to false in the default preferences so extraction takes the
        // copy-then-extract path. It gives the same 41-byte file.
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit().putBoolean("new_un7z_assets", false).apply();
        manager.initialize();
        assertTrue(manager.unzipLocalDictionary("en_US", "main"));
        assertEquals(41, new File(DictionaryFiles.getDictDir(app), "en_US.dic").length());
    }
}
