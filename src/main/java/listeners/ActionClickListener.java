/*
 * One click listener whose behaviour is fixed by id at construction, with owner cast to the screen
 * that id expects; ids 3 and 4 act, and any other id ignores the click.
 */
package listeners;

import android.view.View;

import app.dialog.ExitAppDialogFragment;
import app.dialog.RedeemDialogFragment;
import app.keyboard.home.HomeFragment;

public final class ActionClickListener implements View.OnClickListener {
    public final Object owner;
    public final int id;

    /**
     * The id decides which cast onClick applies to owner, so owner must be the matching fragment
     * or the click throws ClassCastException.
     */
    public ActionClickListener(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 3:
                // the exit dialog's ok leaves the app
                ((ExitAppDialogFragment) owner).requireActivity().finish();
                break;
            case 4:
                // the home screen's more button opens the redeem dialog
                new RedeemDialogFragment().show(((HomeFragment) owner).getChildFragmentManager(), "redeem");
                break;
            default:
                break;
        }
    }
}
