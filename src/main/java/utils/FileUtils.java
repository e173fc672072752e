/*
 * File helpers for temp folders, existence checks, moving and copying, plus UnzipResult to report
 * how an extraction ended. A failed move or copy is logged through ErrorReporter instead of
 * thrown, so callers learn of it only by checking the target.
 */
package utils;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FileUtils {
    /** How an extraction ended: code 0 is success; other codes carry what went wrong. */
    public static final class UnzipResult {
        public final int code;
        /**
         * Insertion order is kept, so toString lists entries in the order they were added.
         */
        public final Map<String, String> info = new LinkedHashMap<>();

        public UnzipResult(int code) {
            this.code = code;
        }

        public UnzipResult(int code, String message) {
            this(code);
            put("message", message);
        }

        public void put(String key, String value) {
            info.put(key, value);
        }

        public boolean isSuccess() {
            return code == 0;
        }

        @Override
        public String toString() {
            // Drops the map's opening brace and keeps its closing one: code 2 with message "bad"
            // gives "{code=2, message=bad}", and an empty map gives "{code=0, }".
            return "{code=" + code + ", " + info.toString().substring(1);
        }
    }

    public static boolean isFileExist(File file) {
        // false for null, for a missing path and for a directory.
        return file != null && file.isFile();
    }

    public static boolean isDirExist(File dir) {
        return dir != null && dir.isDirectory();
    }

    public static void ensureDir(File dir) {
        if (dir != null) {
            // The result of mkdirs is not checked, so an existing folder and a failure both pass
            // silently.
            dir.mkdirs();
        }
    }

    public static File getDataTempDir(Context context, String name) {
        return new File(context.getCacheDir(), name);
    }

    public static File getFallbackTempDir(Context context, String name) {
        // getExternalCacheDir gives null when external storage is unavailable, and then the
        // internal cache is used.
        File external = context.getExternalCacheDir();
        return new File(external != null ? external : context.getCacheDir(), name);
    }

    public static File getTempRoot(Context context) {
        return context.getCacheDir();
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
        }
    }

    public static void move(File from, File to) {
        try {
            // REPLACE_EXISTING overwrites a file already at to.
            Files.move(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            ErrorReporter.report(e);
        }
    }

    public static void copy(File from, File to, boolean overwrite) {
        try {
            if (overwrite) {
                Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } else if (!to.exists()) {
                Files.copy(from.toPath(), to.toPath());
            }
        } catch (IOException e) {
            ErrorReporter.report(e);
        }
    }
}
