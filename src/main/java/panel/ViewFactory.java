/*
 * Abstract factory whose subclasses build one view from the given context.
 */
package panel;

import android.content.Context;
import android.view.View;

/** Builds one of the keyboard's panels. */
public abstract class ViewFactory {
    public abstract View createView(Context context);
}
