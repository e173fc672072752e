/*
 * Adapts a Kotlin Function1 to View.OnClickListener so a lambda can serve as a click handler. The
 * function's return value is ignored.
 */
package click;

import android.view.View;

import kotlin.jvm.functions.Function1;

/** A click listener that hands the clicked view to a function. */
public final class ClickListenerWrapper implements View.OnClickListener {
    private final Function1 onClick;

    public ClickListenerWrapper(Function1 onClick) {
        this.onClick = onClick;
    }

    @Override
    public final void onClick(View view) {
        onClick.invoke(view);
    }
}
