/*
 * Holds the theme detail page's state as LiveData for the page to observe. A loaded Theme enters
 * through loadTheme, which records its package name and download url and then calls updateState.
 * updateState derives one DownloadState from the installed themes and PackThemeDownloadService's
 * status, and decides whether the progress dialog stays open. trackTryout reports the tryout event
 * with these fields attached.
 */
package app.download;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.plugin.manager.App;
import com.bralerix.service.PackThemeDownloadService;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import analytics.Analytics;
import reporting.EventReporter;
import text.StringUtils;
import theme.ThemeManager;
import utils.AppUtils;

/** The theme detail page's state: the loaded theme and its download. */
public final class MainViewModel extends ViewModel {
    /** true while the theme's details load. */
    public final MutableLiveData<Boolean> detailsData = new MutableLiveData<>();
    public final MutableLiveData<Theme> themeData = new MutableLiveData<>();
    /** The preview picture's url. */
    public final MutableLiveData<String> previewData = new MutableLiveData<>();
    public final MutableLiveData<DownloadState> stateData = new MutableLiveData<>();
    /** A message that replaces the description, such as the server's answer to an unknown key. */
    public final MutableLiveData<String> messageData = new MutableLiveData<>();
    /** Whether the download progress dialog shows. */
    public final MutableLiveData<Boolean> dialogData = new MutableLiveData<>();
    public final MutableLiveData<String> toastData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> invalidKeyData = new MutableLiveData<>();
    /** Set when a download starts: the progress dialog shows at once. */
    public final MutableLiveData<Boolean> loadingData = dialogData;
    public final MutableLiveData<Integer> progressData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> tipData = new MutableLiveData<>();
    public String source = "";
    public String themePackageName = "";
    public String downloadUrl = "";
    public boolean isVip;

    /** Shows the loaded theme; null stands for this app's own theme (the setup flow). */
    public void loadTheme(Theme theme) {
        // Loading ends here for every theme, including the null setup case.
        detailsData.setValue(Boolean.FALSE);
        if (theme == null) {
            // Only the package name is set in the null case; the url, the state and the other
            // LiveData values keep what they had.
            themePackageName = App.getContext().getPackageName();
            return;
        }
        // Null fields become empty strings so that updateState's blank checks treat them as
        // missing.
        themePackageName = theme.pkg_name == null ? "" : theme.pkg_name;
        downloadUrl = theme.download_url == null ? "" : theme.download_url;
        themeData.setValue(theme);
        previewData.setValue(theme.preview);
        updateState();
    }

    public void updateState() {
        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
        int status = PackThemeDownloadService.getStatus(downloadUrl);
        DownloadState state;
        // An installed theme wins over any download status: the package name must be non-blank and
        // found by ThemeManager, and hasTheme then picks APPLIED over INSTALLED.
        if (!StringUtils.isBlank(themePackageName) && themeManager.findTheme(themePackageName) != null) {
            state = themeManager.hasTheme(themePackageName) ? DownloadState.APPLIED : DownloadState.INSTALLED;
        } else if (status == PackThemeDownloadService.STATUS_DOWNLOADING) {
            state = DownloadState.DOWNLOADING;
        } else if (status == PackThemeDownloadService.STATUS_FAILED) {
            state = DownloadState.FAILED;
        } else if (StringUtils.isBlank(downloadUrl)) {
            state = DownloadState.UNAVAILABLE;
        } else {
            state = DownloadState.NOT_DOWNLOADED;
        }
        stateData.setValue(state);
        // && binds tighter than ||, so the dialog shows while downloading and stays open after an
        // install only if it was already open. Example: the dialog is open and the download has
        // just finished, so INSTALLED gives true; APPLIED or any other state gives false.
        dialogData.setValue(state == DownloadState.DOWNLOADING || state == DownloadState.INSTALLED && Boolean.TRUE.equals(dialogData.getValue()));
    }

    public void trackTryout(Context context, String tryoutSource, boolean setupFlow) {
        Analytics.Extra extra = AppUtils.createEventExtra(context);
        extra.put("key", themePackageName);
        extra.put("source", source);
        extra.put("setup", String.valueOf(setupFlow));
        // The event action is "tryout_" followed by tryoutSource, under the theme_detail_page
        // category.
        EventReporter.report(context, "theme_detail_page", "tryout_" + tryoutSource, extra);
    }
}
