/*
 * Finishes the DIY theme save page when an observed flag turns true. owner must be a
 * DiyThemeSaveActivity. Only id 2 acts, and null or false values leave the page open.
 */
package themesave;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

public final class ThemeResultObserver implements Observer<Object> {
    public final Object owner;
    public final int id;

    public ThemeResultObserver(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onChanged(Object value) {
        switch (id) {
            case 2:
                // the saved theme is applied: the page is done
                if (Boolean.TRUE.equals(value)) {
                    ((DiyThemeSaveActivity) owner).finish();
                }
                break;
            default:
                break;
        }
    }
}
