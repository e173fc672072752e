/*
 * Finds, extracts and installs dictionary files for the keyboard, then announces them with a
 * broadcast. It works from the tables kept by DictionaryRegistry. getInstance keeps one shared
 * manager, and initialize prepares the registry once, deletes stale files and resolves each
 * registered dictionary. getDictionaryPath and unzipLocalDictionary both depend on that setup.
 * When a bundled dictionary is missing or invalid, unzipLocalDictionary calls un7zDictionaryFile
 * to unpack the asset's .7z archive into a temp folder and move the result into the dictionary
 * folder. On success it calls notifyDictionaryReady, which sends a broadcast only when the
 * dictionary's language matches the keyboard's current locale.
 */
package dictionary;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.bralerix.event.app.AppEvent;
import com.bralerix.model.app.DictLocalInfo;

import app.widget.ThreadPools;

import utils.ErrorReporter;
import utils.FileUtils;
import utils.PreferenceUtils;

import settings.SettingsHolder;

import im.amomo.andun7z.AndUn7z;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DictionaryManager {

    private static final String TAG = "DictionaryManager";

    /**
     * Action of the broadcast sent by notifyDictionaryReady to tell listeners that a dictionary
     * file is ready.
     */
    private static final String ACTION_DICTIONARY_READY = "com.ikeyboard.theme.black.gold.luxury.dictionarypack.aosp.newdict";

    /**
     * Volatile so the double-checked locking in getInstance never lets another thread see a
     * half-built manager.
     */
    public volatile static DictionaryManager instance = null;

    public Context context;

    public ThreadPoolExecutor executor;

    /**
     * Bound to the main looper, so runnables posted by un7zDictionaryFile run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Becomes true only at the end of a successful initialize; it is the flag for the
     * double-checked guard there.
     */
    public AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * The first caller's context creates the instance, and later calls return the same object
     * whatever context they pass.
     */
    public final static DictionaryManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DictionaryManager.class) {
                if (instance == null) {
                    instance = new DictionaryManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * The application context is kept instead of the one passed in, so the long-lived singleton
     * does not hold on to an Activity.
     */
    public DictionaryManager(Context context) {
        this.executor = ThreadPools.executor;
        this.context = context.getApplicationContext();
    }

    /**
     * For each listed name that DictionaryRegistry reports as installed, deletes the file of that
     * name from every dictionary folder. Names not in installedDicts are skipped.
     */
    public void removeOutdatedDictionaries() {
        final String[] fileNames = "".split(",");
        for (String name : fileNames) {
            if (!DictionaryRegistry.installedDicts.containsKey(DictionaryFiles.getFileName(name))) {
                continue;
            }

            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, "dict upgrade : " + name);
            }

            for (File folder : DictionaryFiles.getDictDirs(context)) {
                File dictFile = new File(folder, DictionaryFiles.getFileName(name));
                if (dictFile.exists()) {
                    dictFile.delete();
                }
            }
        }
    }

    /**
     * A fast unlocked check is followed by a second check inside the lock. Concurrent first
     * callers wait while one thread runs the setup. If a step throws, the flag stays false and the
     * next call retries the whole setup.
     */
    public void initialize() {
        if (initialized.get()) {
            return;
        }

        synchronized (this) {
            if (initialized.get()) {
                return;
            }

            final Context context = this.context;
            // The registry must be loaded and prepared first, because removeOutdatedDictionaries
            // and the cleanup loop below read installedDicts and localInfos from it.
            DictionaryRegistry.init(context);
            DictionaryRegistry.prepare(context);
            removeOutdatedDictionaries();

            // Delete local dictionary files that are no longer registered
            File dictFolder = DictionaryFiles.getLocalDictDir(this.context);
            // The do/while(false) block lets each break skip the cleanup when the folder is
            // missing, is not a directory or lists no files.
            do {
                if (!dictFolder.exists() || !dictFolder.isDirectory()) {
                    break;
                }
                File[] localDicts = dictFolder.listFiles();
                if (localDicts == null || localDicts.length <= 0) {
                    break;
                }
                for (File dictFile : localDicts) {
                    if (dictFile == null) {
                        continue;
                    }
                    // Files are matched by file name against the registry's localInfos; any file
                    // without an entry is deleted.
                    DictLocalInfo localInfo = DictionaryRegistry.localInfos.get(dictFile.getName());
                    if (localInfo == null) {
                        dictFile.delete();
                    }
                }
            } while (false);

            // Each registered dictionary is resolved with getDictFile. The returned file is not
            // used here.
            if (DictionaryRegistry.dictInfoList != null) {
                for (DictLocalInfo localInfo : DictionaryRegistry.dictInfoList) {
                    DictionaryRegistry.getDictFile(context, localInfo, 1);
                }
            }

            initialized.set(true);
        }
    }

    /**
     * Runs initialize first, so the registry is ready before the lookup. Returns an absolute path,
     * or an empty string when no matching dictionary info or file is found.
     */
    public String getDictionaryPath(Locale locale) {
        initialize();
        final Context context = this.context;
        final DictLocalInfo dictInfo = DictionaryRegistry.findDictInfo(context, 9, 0, locale, true);
        if (dictInfo != null) {
            final File dictFolder = DictionaryRegistry.getDictFile(context, dictInfo, 3);
            if (dictFolder != null) {
                return dictFolder.getAbsolutePath();
            }
        }
        return "";
    }

    /**
     * Returns true at once when a valid file is already installed. Otherwise it returns whether
     * extraction succeeded. An empty name returns false.
     */
    public boolean unzipLocalDictionary(final String name, final String type) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }

        final File dictFile;
        boolean result = true;
        boolean unzipResult = false;
        boolean isDictExist;
        // The target file name depends on the type. For example, name "en_US" with type
        // "offensive" targets "offensive_en_US" in the dictionary folder, while any other type
        // uses DictionaryFiles.getFileName(name).
        if ("offensive".equals(type)) {
            dictFile = new File(DictionaryFiles.getDictDir(context), "offensive_" + name);
        } else {
            dictFile = new File(DictionaryFiles.getDictDir(context), DictionaryFiles.getFileName(name));
        }
        isDictExist = FileUtils.isFileExist(dictFile);

        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, String.format("dict %1$s is exist %2$s, dict type: %3$s", dictFile.getName(), isDictExist, type));
        }

        // A file that exists but fails isFileValid is treated as missing and is extracted again.
        boolean isDictValid = isDictExist && DictionaryRegistry.isFileValid(context, dictFile);
        if (!isDictValid) {
            String info = "None";
            long startTime = SystemClock.elapsedRealtime();
            boolean unzipDictSuccess = false;
            try {
                if ("offensive".equals(type)) {
                    unzipDictSuccess = un7zDictionaryFile(context, "offensive_" + name);
                } else {
                    unzipDictSuccess = un7zDictionaryFile(context, DictionaryFiles.getFileName(name));
                }
                if (unzipDictSuccess) {
                    // The asset entry is looked up by the target file name. If there is no entry,
                    // notifyDictionaryReady gets null and returns without sending a broadcast.
                    DictLocalInfo dLocalInfo = DictionaryRegistry.assetInfos.get(dictFile.getName());
                    notifyDictionaryReady(dLocalInfo, "");
                    unzipResult = true;
                } else {
                    info = "unzip dictionary file failed.";
                }
            } catch (Exception e) {
                // A non-empty exception message replaces the default "None" text in the verbose
                // log; result is then false because unzipDictSuccess was never set.
                Log.e(TAG, "unzip dictionary file failed", e);
                String err = e.getMessage();
                info = TextUtils.isEmpty(err) ? info : err;
            }
            // The dictionary counts as available once unzipped, even if the notification failed
            result = unzipDictSuccess;
            long cost = SystemClock.elapsedRealtime() - startTime;
            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, String.format("unzip_local_dictionary:{is_exist:%1$s, result:%2$s, name:%3$s, error:%4$s, time:%5$s}", String.valueOf(isDictValid), String.valueOf(unzipResult), name, info, cost));
            }
        }
        return result;
    }

    /**
     * Sends nothing when the info or the current locale is null, or when the languages differ.
     * oldDictFilePath is optional and is added only if that file still exists.
     */
    public void notifyDictionaryReady(final DictLocalInfo dictLocalInfo, final String oldDictFilePath) {
        if (dictLocalInfo == null) {
            return;
        }
        final Locale shownLocale = SettingsHolder.instance.getCurrentLocale();
        if (shownLocale == null) {
            return;
        }

        final String localeStr1 = dictLocalInfo.usingLocale;
        final String localeStr2 = shownLocale.toString();
        // Example: usingLocale "en_US" with current locale "en_GB" compares "en" with "en" and
        // matches; "fr_FR" would not. Two empty strings also count as equal.
        boolean isLocaleEqual;
        // Only the language part of the locales is compared
        if ((TextUtils.isEmpty(localeStr1) && TextUtils.isEmpty(localeStr2)) || (!TextUtils.isEmpty(localeStr1) && !TextUtils.isEmpty(localeStr2) && localeStr1.split("_")[0].equals(localeStr2.split("_")[0]))) {
            isLocaleEqual = true;
        } else {
            isLocaleEqual = false;
        }

        if (isLocaleEqual) {
            String dictType = "main";
            // The checks run in order and the first match picks the type label, for example
            // engineType 3 gives "main_emoji". Combinations not listed keep "main".
            if (dictLocalInfo.engineType == 0 && dictLocalInfo.dictType == 6) {
                dictType = "app_search";
            } else if (dictLocalInfo.engineType == 3) {
                dictType = "main_emoji";
            } else if (dictLocalInfo.engineType == 9) {
                dictType = "rnn_model";
            } else if (dictLocalInfo.engineType == 11) {
                dictType = "main_emoji_bigram";
            } else if (dictLocalInfo.engineType == 0 && dictLocalInfo.dictType == 15) {
                dictType = "offensive";
            } else if (dictLocalInfo.engineType == 0 && dictLocalInfo.dictType == 14) {
                dictType = "hot";
            }

            Intent intent = new Intent(ACTION_DICTIONARY_READY);
            intent.putExtra("dict_type", dictType);
            intent.putExtra("dict_locale", dictLocalInfo.usingLocale);
            if (!TextUtils.isEmpty(oldDictFilePath)) {
                File file = new File(oldDictFilePath);
                if (file.exists()) {
                    intent.putExtra("old_dict_file_path", oldDictFilePath);
                }
            }

            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                StringBuilder sb = new StringBuilder();
                sb.append("notify dictionary ready : type = ");
                sb.append(dictType);
                sb.append(", locale = ");
                sb.append(dictLocalInfo.usingLocale);
                Log.v(TAG, sb.toString());
            }
            // Sent through the application context stored at construction.
            context.sendBroadcast(intent);
        }
    }

    /**
     * Does blocking file I/O and native extraction, so it must run off the main thread. Returns
     * true only when extraction reports success and the final file exists and passes validation.
     */
    @WorkerThread
    public boolean un7zDictionaryFile(@NonNull Context context, @NonNull String filename) {

        boolean result = false;
        boolean newMethod;
        File dictDir = DictionaryFiles.getDictDir(context);
        StringBuilder sb;
        File cacheDir;

        // Unzip into the data partition only when it has more than 10 MB free
        if (Environment.getDataDirectory().getUsableSpace() > 10 * 1024 * 1024) {
            cacheDir = FileUtils.getDataTempDir(context, "dictLocal_temp");
        } else {
            cacheDir = FileUtils.getFallbackTempDir(context, "dictLocal_temp");
        }

        final String dictPath = dictDir.getAbsolutePath();
        final String tmpDirPath = cacheDir.getAbsolutePath();
        // When any of the three strings is empty, the whole extract-and-move step is skipped and
        // false is returned.
        if (!TextUtils.isEmpty(filename) && !TextUtils.isEmpty(dictPath) && !TextUtils.isEmpty(tmpDirPath)) {
            long startTime = SystemClock.elapsedRealtime();
            FileUtils.UnzipResult unzipResult;
            String assetsFilename = filename + ".7z";
            // The preference chooses between extracting directly from the asset stream and copying
            // the archive to a temp file first. When unset it defaults to direct extraction.
            newMethod = PreferenceUtils.getBoolean(context, "new_un7z_assets", true);
            if (newMethod) {
                // Extract straight from the assets
                AssetManager assetManager = context.getAssets();
                if (assetManager == null) {
                    throw new IllegalArgumentException("assetManager can not be null!");
                } else if (TextUtils.isEmpty(assetsFilename) || TextUtils.isEmpty(tmpDirPath)) {
                    // Each early failure is recorded as an UnzipResult carrying a numeric code and
                    // a short label. That result is sent to the error report when the move step
                    // fails.
                    unzipResult = new FileUtils.UnzipResult(201, "argument_null");
                } else {
                    File outDir;
                    int returnCode;
                    outDir = new File(tmpDirPath);
                    FileUtils.ensureDir(outDir);
                    if (!FileUtils.isDirExist(outDir)) {
                        unzipResult = new FileUtils.UnzipResult(202, "create_out_dir_failed");
                    } else {
                        try {
                            // A native library error is caught as UnsatisfiedLinkError below and
                            // recorded as a failed result instead of crashing the caller.
                            returnCode = AndUn7z.extract7z(assetManager, assetsFilename, tmpDirPath);
                            unzipResult = new FileUtils.UnzipResult(returnCode);
                            if (returnCode != 0) {
                                unzipResult.put("filename", assetsFilename);
                            }
                        } catch (UnsatisfiedLinkError e) {
                            unzipResult = new FileUtils.UnzipResult(207, "unsatisfied_link_error");
                        }
                    }
                }
            } else {
                // Copy the archive out of the assets first, then extract the copy
                File tmpDir = FileUtils.getTempRoot(context);
                // The copied archive goes in a "7ztmp" folder under the temp root, separate from
                // the extraction output folder tmpDirPath.
                tmpDir = new File(tmpDir, "7ztmp");
                FileUtils.ensureDir(tmpDir);
                if (!FileUtils.isDirExist(tmpDir)) {
                    unzipResult = new FileUtils.UnzipResult(205, "create_tmp_folder_failed");
                } else {
                    String tmp7zFolder = tmpDir.getAbsolutePath();
                    File assetsOutputFile;
                    if (TextUtils.isEmpty(assetsFilename)
                            || TextUtils.isEmpty(tmpDirPath)
                            || TextUtils.isEmpty(tmp7zFolder)) {
                        unzipResult = new FileUtils.UnzipResult(201, "argument_null");
                    } else {
                        File outDir = new File(tmpDirPath);
                        FileUtils.ensureDir(outDir);
                        if (!FileUtils.isDirExist(outDir)) {
                            unzipResult = new FileUtils.UnzipResult(202, "create_out_dir_failed");
                        } else {
                            assetsOutputFile = new File(tmp7zFolder, assetsFilename + ".tmp");
                            FileUtils.ensureDir(assetsOutputFile.getParentFile());
                            if (!FileUtils.isDirExist(assetsOutputFile.getParentFile())) {
                                unzipResult = new FileUtils.UnzipResult(203, "create_cache_file_failed");
                            } else {
                                String cacheFileName = assetsOutputFile.getAbsolutePath();
                                int success = 0;
                                InputStream is = null;
                                FileOutputStream os = null;

                                // The asset is streamed in 1 KB chunks. success becomes 1 only
                                // after the full copy and flush, and both streams are closed
                                // whatever happens.
                                try {
                                    is = context.getAssets().open(assetsFilename);
                                    os = new FileOutputStream(cacheFileName);
                                    byte[] b = new byte[1024];
                                    int r;
                                    while ((r = is.read(b)) != -1) {
                                        os.write(b, 0, r);
                                    }
                                    os.flush();
                                    success = 1;
                                } catch (Exception e) {
                                    ErrorReporter.report(new Exception("FileUtils2.copyFromAssets() failed!" + e.getMessage(), e));
                                } finally {
                                    FileUtils.closeQuietly(os);
                                    FileUtils.closeQuietly(is);
                                }

                                if (success == 0) {
                                    unzipResult = new FileUtils.UnzipResult(204, "copy_from_assets_failed");
                                } else if (!FileUtils.isFileExist(assetsOutputFile)) {
                                    unzipResult = new FileUtils.UnzipResult(206, "tmp_file_not_exist");
                                } else {
                                    // Extracts from the copied file instead of the asset stream; a
                                    // non-zero return code is stored with the archive name for the
                                    // error report.
                                    int returnCode = AndUn7z.extract7z(assetsOutputFile.getAbsolutePath(), tmpDirPath);
                                    unzipResult = new FileUtils.UnzipResult(returnCode);
                                    if (returnCode != 0) {
                                        unzipResult.put("filename", assetsFilename);
                                    }

                                    // The copied archive is deleted after extraction, whether or
                                    // not extraction succeeded.
                                    assetsOutputFile.delete();
                                }
                            }
                        }

                    }
                }
            }
            // Records which extraction path was used, so a failure report shows it.
            unzipResult.put("new_method", String.valueOf(newMethod));
            // From here the variable holds the prefix of the error report message, not the asset
            // name.
            assetsFilename = "DictionaryManager.un7zDictionaryFile failed!";
            {
                // Move the unzipped file into the dictionary folder through a temporary file
                File unzipOutputFile = new File(tmpDirPath, filename);
                File destTmpFile = new File(dictPath, filename + ".tmp");
                File destFile = new File(dictPath, filename);
                boolean isExist = false;
                boolean hasUnzipError = false;
                if (FileUtils.isFileExist(unzipOutputFile)) {
                    // When the temp folder lies inside the dictionary folder, a move is enough;
                    // otherwise the file is copied across.
                    if (tmpDirPath.startsWith(dictPath)) {
                        FileUtils.move(unzipOutputFile, destTmpFile);
                    } else {
                        FileUtils.copy(unzipOutputFile, destTmpFile, true);
                    }

                    if (!FileUtils.isFileExist(destTmpFile)) {
                        hasUnzipError = true;
                    } else {
                        // The final name is given only after the file has fully reached the
                        // dictionary folder.
                        FileUtils.move(destTmpFile, destFile);
                        isExist = FileUtils.isFileExist(destFile);
                        // The moved file is checked again with the registry's validity test, so a
                        // file that is present but invalid still counts as a failure.
                        hasUnzipError = !DictionaryRegistry.isFileValid(this.context, destFile);
                    }
                }

                // Any of the three failures is reported, and an event with the elapsed time and
                // both flags is handed to a runnable posted on the main thread 10 seconds later.
                if (!unzipResult.isSuccess() || !isExist || hasUnzipError) {
                    sb = new StringBuilder();
                    sb.append(assetsFilename);
                    sb.append(unzipResult.toString());
                    ErrorReporter.report(new RuntimeException(sb.toString()));

                    long dt = SystemClock.elapsedRealtime() - startTime;
                    AppEvent.AppEventBuilder builder = new AppEvent.AppEventBuilder();
                    builder.put("cost_time", String.valueOf(dt));
                    builder.put("exist", String.valueOf(isExist));
                    builder.put("unzipSizeWrong", String.valueOf(hasUnzipError));
                    handler.postDelayed(new DictionaryReadyRunnable(builder), 10000L);
                }

                result = unzipResult.isSuccess() && isExist && !hasUnzipError;
            }
        }

        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, String.format("un7z file %1$s to %2$s result is %3$s", filename, dictDir.getAbsolutePath(), result));
        }
        return result;
    }
}
