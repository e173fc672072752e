/*
 * Result callback for the keyboard setup screen launched from the theme detail page. The result
 * code is ignored; the tryout keyboard opens only if SetupChecker reports that no setup step
 * remains, so backing out of an unfinished setup does nothing.
 */
package app.download;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import setup.SetupChecker;

/** Back from the keyboard setup: once the keyboard is set up the detail page opens the tryout. */
public final class DownloadResultCallback implements ActivityResultCallback<ActivityResult> {
    private final ThemeDetailActivity activity;

    public DownloadResultCallback(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        if (!SetupChecker.needsSetup(activity)) {
            activity.launchTryoutKeyboard();
        }
    }
}
