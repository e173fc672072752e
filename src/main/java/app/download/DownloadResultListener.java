/*
 * Listens for the download progress dialog's fragment result. Only a result whose
 * "result_code_result" string equals "apply_theme" opens the tryout keyboard, with
 * "download_dialog" as its source; the request key and any other value are ignored.
 */
package app.download;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

/** The progress dialog's "apply_theme" result opens the tryout page for the downloaded theme. */
public final class DownloadResultListener implements FragmentResultListener {
    private final ThemeDetailActivity activity;

    public DownloadResultListener(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        if ("apply_theme".equals(result.getString("result_code_result"))) {
            activity.launchTryoutKeyboardFromSource("download_dialog");
        }
    }
}
