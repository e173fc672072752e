/*
 * Closes the DIY theme save page when an observed flag turns true. owner must be a
 * DiyThemeSaveActivity. Only id 1 acts; any other id ignores every value, and for id 1 a null or
 * false value leaves the page open.
 */
package purchase;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

public final class ThemeDismissObserver implements Observer<Object> {
    public final Object owner;
    public final int id;

    public ThemeDismissObserver(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onChanged(Object value) {
        switch (id) {
            case 1:
                // the theme's resources are gone: the page closes
                if (Boolean.TRUE.equals(value)) {
                    ((DiyThemeSaveActivity) owner).finish();
                }
                break;
            default:
                break;
        }
    }
}
