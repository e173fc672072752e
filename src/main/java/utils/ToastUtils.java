/*
 * Shows a short toast of a string resource, using the context held by App so callers need no
 * context of their own.
 */
package utils;

import android.widget.Toast;

import com.bralerix.plugin.manager.App;

public final class ToastUtils {
    public static void showToast(int textRes) {
        Toast.makeText(App.getContext(), textRes, Toast.LENGTH_SHORT).show();
    }
}
