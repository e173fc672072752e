/*
 * Result callback for keyboard setup started from the home screen; it ignores the result code and
 * opens the tryout keyboard only when setup is complete.
 */
package app.keyboard.home;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import setup.SetupChecker;

/** Back from the keyboard setup: once it is set up the tryout page opens. */
public final class SetupResultCallback implements ActivityResultCallback<ActivityResult> {
    private final HomeFragment fragment;

    public SetupResultCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // getActivity is checked first because requireActivity throws on a detached fragment.
        if (fragment.getActivity() != null && !SetupChecker.needsSetup(fragment.requireActivity())) {
            fragment.openTryoutKeyboard();
        }
    }
}
