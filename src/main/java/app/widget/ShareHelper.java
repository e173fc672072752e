/*
 * Opens the system share chooser with plain text made of the given app name followed by a store
 * listing address. It does nothing when the activity is null or finishing.
 */
package app.widget;

import android.app.Activity;
import android.content.Intent;

public final class ShareHelper {
    public static void shareText(Activity activity, String appName) {
        if (activity != null && !activity.isFinishing()) {
            try {
                String content = appName + " https://play.google.com/store/apps/details?id=com.example.app";

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, content);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                activity.startActivity(Intent.createChooser(shareIntent, ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
