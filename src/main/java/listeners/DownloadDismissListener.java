package listeners;

import android.view.View;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import app.download.DownloadProgressDialog;

public final class DownloadDismissListener implements View.OnClickListener {
    public final Object owner;
    public final int id;

    public DownloadDismissListener(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 8: {
                // the tryout page's activate prompt opens the keyboard setup
                TryoutKeyboardActivity activity = (TryoutKeyboardActivity) owner;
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
