/*
 * Click listener for the exit path: id 3 closes the redeem dialog, and id 4 opens the exit dialog
 * over the home screen; other ids do nothing.
 */
package listeners;

import android.view.View;

import app.dialog.ExitAppDialogFragment;
import app.dialog.RedeemDialogFragment;
import app.keyboard.home.HomeFragment;

public final class ExitClickListener implements View.OnClickListener {
    public final Object owner;
    public final int id;

    public ExitClickListener(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 3:
                // the redeem dialog's close button
                ((RedeemDialogFragment) owner).dismiss();
                break;
            case 4:
                // the home screen's exit: the exit dialog
                new ExitAppDialogFragment().show(((HomeFragment) owner).getChildFragmentManager(), "exit");
                break;
            default:
                break;
        }
    }
}
