package tryoutpage;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import keyboard.KeyboardUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Loads the tryout page once it has read its intent: the chat list gets the view model's items, and
 * with the keyboard active the page's theme is applied.
 */
public final class TryoutLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final TryoutKeyboardActivity activity;

    public TryoutLoader(TryoutKeyboardActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new TryoutLoader(activity, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((TryoutLoader) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        activity.adapter.setItems(activity.getViewModel().items.getValue());
        if (activity.packageName.length() != 0 && KeyboardUtils.isKeyboardActive(activity)) {
            activity.updateInstallState();
        }
        return Unit.INSTANCE;
    }
}
