/*
 * Enables or disables the save page's apply button from an observed flag. With id 2, true disables
 * tvDiyThemeSaveApply, while false, null or any non-Boolean value enables it. owner must be a
 * DiyThemeSaveActivity.
 */
package themesave;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

import databinding.DiyThemeSaveBinding;

public final class ThemeSavedObserver implements Observer<Object> {
    public final Object owner;
    public final int id;

    public ThemeSavedObserver(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onChanged(Object value) {
        switch (id) {
            case 2:
                // apply waits while the theme is being saved
                ((DiyThemeSaveBinding) ((DiyThemeSaveActivity) owner).getBinding()).tvDiyThemeSaveApply.setEnabled(!Boolean.TRUE.equals(value));
                break;
            default:
                break;
        }
    }
}
