/*
 * Click listener that, for id 4, hands true to the function kept as owner; every other id ignores
 * the click.
 */
package listeners;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ApplyClickListener implements View.OnClickListener {
    public final Object owner;
    public final int id;

    /**
     * owner must be a Function1 when id is 4, and the value invoke returns is dropped.
     */
    public ApplyClickListener(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 4:
                // a preview row's apply view: the row's callback hears an apply click (true)
                ((Function1) owner).invoke(Boolean.TRUE);
                break;
            default:
                break;
        }
    }
}
