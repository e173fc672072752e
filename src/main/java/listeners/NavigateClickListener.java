/*
 * Click listener for outward navigation. Id 1 opens a store search whose publisher query is this
 * app's package name. Id 3 runs the tryout toolbar's navigation callback.
 */
package listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.dialog.RedeemDialogFragment;

import com.bralerix.ui.tryout.TryToolBarLayout;

public final class NavigateClickListener implements View.OnClickListener {
    public final Object owner;
    public final int id;

    public NavigateClickListener(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 1: {
                // the redeem dialog's more apps opens the store's list of this maker's apps
                RedeemDialogFragment fragment = (RedeemDialogFragment) owner;
                try {
                    // If no installed app handles the market scheme, the ActivityNotFoundException
                    // is caught and the click does nothing.
                    fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + fragment.requireContext().getPackageName())));
                } catch (ActivityNotFoundException ignored) {
                }
                break;
            }
            case 3: {
                // the tryout toolbar's back button
                TryToolBarLayout toolBar = (TryToolBarLayout) owner;
                // A toolbar without a navigation listener turns the back click into a no-op rather
                // than a NullPointerException.
                if (toolBar.getNavigationListener() != null) {
                    toolBar.getNavigationListener().invoke();
                }
                break;
            }
            default:
                break;
        }
    }
}
