/*
 * A coroutine block, as Extensions.launch takes. Run once in a scope, it does all its work at once
 * and returns Unit without suspending.
 */
package tryoutpage;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import keyboard.KeyboardUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Loads the tryout page once it has read its intent: the chat list gets the view model's items, and
 * with the keyboard active the page's theme is applied.
 */
public final class TryoutLoader implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final TryoutKeyboardActivity activity;

    public TryoutLoader(TryoutKeyboardActivity activity, Continuation completion) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        // The items' current value may be null, which setItems turns into an empty list.
        activity.adapter.setItems(activity.getViewModel().items.getValue());
        // An empty packageName skips the update. packageName must not be null, because length() is
        // called on it.
        if (activity.packageName.length() != 0 && KeyboardUtils.isKeyboardActive(activity)) {
            activity.updateInstallState();
        }
        return Unit.INSTANCE;
    }
}
