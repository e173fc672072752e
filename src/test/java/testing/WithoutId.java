/*
 * A ContextWrapper that hands out its own LayoutInflater. On the first request, it clones the base
 * context's inflater into this wrapper and installs a Factory2. The factory builds the element
 * whose android:id attribute reads "@" followed by the decimal id as a bare View that carries no
 * id. For every other element the factory returns null, so the inflater builds it as usual.
 * Layouts inflated through this context therefore lack a view of that id.
 */
package testing;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

/** A context whose inflater builds the view of one id as a plain view without that id. */
public class WithoutId extends ContextWrapper {
    private final int id;
    private LayoutInflater inflater;

    public WithoutId(Context base, int id) {
        super(base);
        this.id = id;
    }

    @Override
    public Object getSystemService(String name) {
        if (!LAYOUT_INFLATER_SERVICE.equals(name)) {
            return super.getSystemService(name);
        }
        // The inflater is built once and cached, so every request gets the same inflater with its
        // single factory.
        if (inflater == null) {
            inflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
            inflater.setFactory2(new LayoutInflater.Factory2() {
                @Override
                public View onCreateView(View parent, String tag, Context context, AttributeSet attrs) {
                    // For a compiled layout, a resource reference in an attribute reads back as
                    // "@" followed by the decimal resource id, which is what the comparison
                    // matches.
                    String idValue = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "id");
                    return ("@" + id).equals(idValue) ? new View(context) : null;
                }

                @Override
                public View onCreateView(String tag, Context context, AttributeSet attrs) {
                    return null;
                }
            });
        }
        return inflater;
    }
}
