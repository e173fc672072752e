/*
 * Sends app events to logcat. ThemeDownloadTracker, EventObserver and Extensions.track all send
 * theirs through report.
 */
package reporting;

import android.content.Context;
import android.util.Log;

import analytics.Analytics;

/**
 * Reports app events: each event is written to logcat under the tag EventReporter, as
 * "category action {extras}".
 */
public final class EventReporter {
    public static final String TAG = "EventReporter";

    public static void report(Context context, String category, String action, Analytics.Extra extra) {
        // A null extra is written as {}, so report(ctx, "a", "b", null) logs "a b {}".
        Log.i(TAG, category + " " + action + " " + (extra == null ? "{}" : extra.toString()));
    }
}
