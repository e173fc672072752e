package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Back closes the redeem dialog. */
public final class RedeemDialogKeyListener implements DialogInterface.OnKeyListener {
    private final RedeemDialogFragment fragment;

    public RedeemDialogKeyListener(RedeemDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            fragment.dismiss();
        }
        return true;
    }
}
