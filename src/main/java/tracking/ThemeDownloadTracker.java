/*
 * Sends a theme_download start event through EventReporter. The event carries the app's package as
 * pkg and the downloaded theme's package as key.
 */
package tracking;

import com.bralerix.plugin.manager.App;

import analytics.Analytics;
import reporting.EventReporter;
import utils.AppUtils;

/** Reports theme downloads. */
public final class ThemeDownloadTracker {
    /**
     * One shared instance; the tracker holds no state.
     */
    private static final ThemeDownloadTracker INSTANCE = new ThemeDownloadTracker();

    public static ThemeDownloadTracker getInstance() {
        return INSTANCE;
    }

    public void onDownloadStarted(String pkgName) {
        Analytics.Extra extra = AppUtils.createEventExtra(App.getContext());
        extra.put("key", pkgName);
        EventReporter.report(App.getContext(), "theme_download", "start", extra);
    }
}
