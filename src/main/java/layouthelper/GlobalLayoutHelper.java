/*
 * Turns each global layout pass of the given view into a keyboard up or down event. The
 * constructor registers the listener at once. Every layout then measures how much of the screen
 * lies below the visible frame and compares it with a quarter of the screen height. Callbacks hear
 * only a change of state, not every layout.
 */
package layouthelper;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

/**
 * Watches the layout of a view: when the keyboard comes up (the visible frame loses more than a
 * quarter of the screen height) each callback hears onKeyboardSetup, and onSetupDismissed when it
 * goes down.
 */
public final class GlobalLayoutHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    public interface Callback {
        void onKeyboardSetup();

        void onSetupDismissed();
    }

    public final View view;
    public final int screenHeight;
    public final ArrayList<Callback> callbacks = new ArrayList<>();
    /**
     * Starts false, so a first layout with the keyboard down notifies nobody; it changes only
     * together with a dispatch.
     */
    private boolean keyboardShown;

    public GlobalLayoutHelper(View view, int screenHeight) {
        this.view = view;
        this.screenHeight = screenHeight;
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect frame = new Rect();
        view.getWindowVisibleDisplayFrame(frame);
        // With screenHeight 2000 the threshold is 500 (integer division): a frame bottom of 1300
        // hides 700 pixels and counts as shown, while a bottom of 1600 hides only 400 and does
        // not.
        boolean shown = screenHeight - frame.bottom > screenHeight / 4;
        if (shown == keyboardShown) {
            return;
        }
        keyboardShown = shown;
        // Iterates a copy, so a callback may add or remove callbacks during dispatch without
        // breaking the loop.
        for (Callback callback : new ArrayList<>(callbacks)) {
            if (shown) {
                callback.onKeyboardSetup();
            } else {
                callback.onSetupDismissed();
            }
        }
    }
}
