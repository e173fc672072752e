/*
 * FileUtils logs failed moves and copies through report.
 */
package utils;

import android.util.Log;

/** Reports errors the app recovers from: written to logcat under the tag ErrorReporter. */
public final class ErrorReporter {
    public static void report(Throwable error) {
        Log.e("ErrorReporter", error.getMessage(), error);
    }
}
