/*
 * Handles the result of an activity launched from the tryout keyboard page. owner must be a
 * TryoutKeyboardActivity, and only id 1 acts. The result is ignored; the page checks the keyboard
 * state again instead.
 */
package result;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import databinding.TryoutKeyboardActivityBinding;
import util.InputMethodUtils;
import utils.Extensions;

public final class ResultCallback implements ActivityResultCallback<ActivityResult> {
    public final Object owner;
    public final int id;

    public ResultCallback(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (id) {
            case 1: {
                // back from the keyboard setup: with the keyboard active the input replaces the preview
                TryoutKeyboardActivity activity = (TryoutKeyboardActivity) owner;
                TryoutKeyboardActivityBinding binding = (TryoutKeyboardActivityBinding) activity.getBinding();
                // showInput focuses etKeyboardTry and gives false when this app's keyboard is not
                // active or when no input shows. In either case the preview returns through
                // showPreview.
                if (InputMethodUtils.showInput(activity, binding.etKeyboardTry)) {
                    Extensions.hide(binding.flPreview);
                    Extensions.hide(binding.tvActivate);
                } else {
                    activity.showPreview();
                }
                break;
            }
            default:
                break;
        }
    }
}
