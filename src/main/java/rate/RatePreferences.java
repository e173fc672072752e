/*
 * Keeps rating state in the private "rate" preferences and shows the rating dialog. isRateEnabled
 * reads one stored flag. showRateDialog builds an AlertDialog: its positive button opens the
 * market details page for the activity's package, its negative button only closes it, and every
 * way of closing it reaches the caller's dismiss listener.
 */
package rate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.ikeyboard.theme.black.gold.luxury.R;

public final class RatePreferences {
    public final SharedPreferences prefs;

    public RatePreferences(Context context) {
        this.prefs = context.getSharedPreferences("rate", Context.MODE_PRIVATE);
    }

    /** Rating is asked for until the rate dialog has been shown once. */
    public boolean isRateEnabled() {
        // The flag defaults to false, so on a fresh install, with nothing stored, rating is
        // enabled.
        return !prefs.getBoolean("com.kikatech.theme.shared.preference.key.RATE", false);
    }

    /** Asks for a rating; rate opens the app's store page. */
    public void showRateDialog(Activity activity, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_ok, (dialog, which) -> {
                    // Without a store app to handle market: links, startActivity throws
                    // ActivityNotFoundException. It is caught, so the click then only closes the
                    // dialog.
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                    } catch (ActivityNotFoundException ignored) {
                    }
                })
                .setNegativeButton(R.string.rate_later, null)
                .setOnDismissListener(onDismiss)
                .show();
    }
}
