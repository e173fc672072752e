/*
 * Serves both as a click listener and as a no-argument function, each switching on id. Invoked
 * with id 1 it returns the DIY page's theme. Clicked with id 8 it launches keyboard setup, and
 * with id 7 it closes the progress dialog.
 */
package listeners;

import android.view.View;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.themecreator.DiyThemeSaveActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import kotlin.jvm.functions.Function0;

import app.download.DownloadProgressDialog;

public final class DownloadDismissListener implements View.OnClickListener, Function0<Object> {
    public final Object owner;
    public final int id;

    public DownloadDismissListener(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final Object invoke() {
        // Any id other than 1 makes invoke return null, so callers must handle a null result.
        switch (id) {
            case 1:
                // the DIY page's custom theme, for its preview
                return ((DiyThemeSaveActivity) owner).getViewModel().theme;
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 8: {
                // the tryout page's activate prompt opens the keyboard setup
                TryoutKeyboardActivity activity = (TryoutKeyboardActivity) owner;
                // Launching through the activity's result launcher lets the tryout activity
                // receive the outcome when setup returns.
                activity.resultLauncher.launch(SetupKeyboardActivity.intentFactory.createIntent(activity, null));
                break;
            }
            case 7:
                // a tap outside the progress closes the dialog; the download goes on
                ((DownloadProgressDialog) owner).dismiss();
                break;
            default:
                break;
        }
    }
}
