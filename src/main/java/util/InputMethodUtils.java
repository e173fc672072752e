/*
 * Shows or hides the soft keyboard for an activity through InputMethodManager.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import keyboard.KeyboardUtils;

public final class InputMethodUtils {
    /** Shows the soft input on the view; false when this app's keyboard is not active or none shows. */
    public static boolean showInput(Activity activity, View view) {
        if (!KeyboardUtils.isKeyboardActive(activity)) {
            return false;
        }
        // Focus comes first, because showSoftInput acts only on the view that has focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.showSoftInput(view, 0);
    }

    public static void hideInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token stands for the whole window, so the input closes whichever view
        // has focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
