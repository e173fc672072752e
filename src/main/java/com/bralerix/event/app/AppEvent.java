/*
 * Builds an analytics extra from the app context, adds the label and each builder entry, and sends
 * it with category and action to EventReporter. log only forwards to reportEvent.
 */
package com.bralerix.event.app;

import android.os.Bundle;

import com.bralerix.plugin.manager.App;

import analytics.Analytics;
import reporting.EventReporter;
import utils.AppUtils;

/** App events by category, action and label, with extras, handed to the event reporter. */
public final class AppEvent {
    public static final String TAG = "AppEvent";

    public static final class AppEventBuilder {
        public final Bundle bundle = new Bundle();

        public AppEventBuilder put(String key, String value) {
            bundle.putString(key, value);
            return this;
        }
    }

    public static void reportEvent(String category, String action, String label, AppEventBuilder builder) {
        Analytics.Extra extra = AppUtils.createEventExtra(App.getContext());
        // A null or empty label is left out rather than sent as an empty value.
        if (label != null && !label.isEmpty()) {
            extra.put("label", label);
        }
        if (builder != null) {
            for (String key : builder.bundle.keySet()) {
                // Each value goes through String.valueOf, so a null value put into the builder is
                // sent as the text null.
                extra.put(key, String.valueOf(builder.bundle.get(key)));
            }
        }
        EventReporter.report(App.getContext(), category, action, extra);
    }

    public static void log(String category, String action, String label, AppEventBuilder builder) {
        reportEvent(category, action, label, builder);
    }
}
