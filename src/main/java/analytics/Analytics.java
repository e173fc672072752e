/*
 * Sends analytics events through EventReporter: logEvent attaches the standard extras built by
 * AppUtils.createEventExtra, and Extra keeps its entries in insertion order.
 */
package analytics;

import android.content.Context;

import java.util.LinkedHashMap;

import reporting.EventReporter;
import utils.AppUtils;

public final class Analytics {
    /** The extras of one event. */
    public static final class Extra extends LinkedHashMap<String, String> {
    }

    public static void logEvent(Context context, String category, String action) {
        EventReporter.report(context, category, action, AppUtils.createEventExtra(context));
    }
}
