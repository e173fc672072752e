/*
 * Key listener that makes the back key dismiss a dialog fragment and consumes that key.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;

/** Back closes the dialog. */
public class ExitDialogKeyListener implements DialogInterface.OnKeyListener {
    private final DialogFragment fragment;

    public ExitDialogKeyListener(DialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Other keys return false so the dialog handles them as usual.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // Back is consumed on both down and up, but dismiss runs only on up, so one press
        // dismisses once.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            fragment.dismiss();
        }
        return true;
    }
}
