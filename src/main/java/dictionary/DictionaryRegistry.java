/*
 * Loads the dictionary list from assets and answers which dictionary suits a locale and whether
 * its file can be used. init must run first, since isFileValid and findDictInfo read what it
 * fills, and all this state is static and shared. prepare creates both folders and empties
 * installedDicts, which getDictFile then refills one valid file at a time.
 */
package dictionary;

import android.content.Context;

import com.bralerix.model.app.DictLocalInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The dictionaries the keyboard knows, read from the assets' dicts.json, by file name: every
 * registered file (localInfos), the ones shipped as archives (assetInfos) and the ones extracted
 * and valid (installedDicts). A file is valid when it has the registered size.
 */
public final class DictionaryRegistry {
    /**
     * Null until init runs; findDictInfo treats null as an empty list.
     */
    public static List<DictLocalInfo> dictInfoList;
    public static final Map<String, DictLocalInfo> localInfos = new HashMap<>();
    public static final Map<String, DictLocalInfo> assetInfos = new HashMap<>();
    public static final Map<String, DictLocalInfo> installedDicts = new HashMap<>();

    public static void init(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open("dicts.json"), "UTF-8")) {
            dictInfoList = new Gson().fromJson(reader, new TypeToken<List<DictLocalInfo>>() {
            }.getType());
        } catch (Exception e) {
            // A missing or unreadable dicts.json leaves no dictionaries, so lookups find nothing
            // instead of throwing.
            dictInfoList = new ArrayList<>();
        }
        // Clearing lets a repeated init replace the old entries; when two entries share a name,
        // the last one is kept.
        localInfos.clear();
        assetInfos.clear();
        for (DictLocalInfo info : dictInfoList) {
            localInfos.put(DictionaryFiles.getFileName(info.name), info);
            assetInfos.put(DictionaryFiles.getFileName(info.name), info);
        }
    }

    public static void prepare(Context context) {
        for (File dir : DictionaryFiles.getDictDirs(context)) {
            dir.mkdirs();
        }
        installedDicts.clear();
    }

    /** The info's file when it is there and valid, else null; a valid file counts as installed. */
    public static File getDictFile(Context context, DictLocalInfo info, int mode) {
        // Only the shipped folder is checked.
        File file = new File(DictionaryFiles.getDictDir(context), DictionaryFiles.getFileName(info.name));
        if (!isFileValid(context, file)) {
            return null;
        }
        installedDicts.put(file.getName(), info);
        return file;
    }

    /** The dictionary of that engine and type for the locale, else (when asked) one of its language. */
    public static DictLocalInfo findDictInfo(Context context, int engineType, int dictType, Locale locale, boolean languageFallback) {
        DictLocalInfo sameLanguage = null;
        for (DictLocalInfo info : dictInfoList == null ? new ArrayList<DictLocalInfo>() : dictInfoList) {
            // Example for locale en_US: an entry for en_US returns at once, while the first en_GB
            // entry is kept as the fallback because its part before the underscore is the language
            // en.
            if (info.engineType != engineType || info.dictType != dictType || locale == null) {
                continue;
            }
            if (locale.toString().equals(info.usingLocale)) {
                return info;
            }
            if (sameLanguage == null && info.usingLocale.split("_")[0].equals(locale.getLanguage())) {
                sameLanguage = info;
            }
        }
        return languageFallback ? sameLanguage : null;
    }

    public static boolean isFileValid(Context context, File file) {
        DictLocalInfo info = localInfos.get(file.getName());
        // An unregistered file, or one registered with a size of zero or less, passes just by
        // existing; otherwise a 1000-byte entry rejects a 999-byte file.
        return file.isFile() && (info == null || info.size <= 0 || file.length() == info.size);
    }
}
