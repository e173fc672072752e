/*
 * LiveData observer that, for id 3, turns the content page's unlock state into the matching state
 * text.
 */
package observers;

import androidx.lifecycle.Observer;

import android.view.View;

import com.bralerix.ui.theme.detail.ThemeContentActivity;

import databinding.ActivityThemeContentBinding;
import com.ikeyboard.theme.black.gold.luxury.R;

import unlock.ThemeUnlockState;

public final class ThemeStateObserver implements Observer<Object> {
    public final Object owner;
    public final int id;

    public ThemeStateObserver(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onChanged(Object value) {
        switch (id) {
            // FREE gives the free text and REWARD_UNLOCK the locked text; the checks use ==, so
            // every other state, and null, falls through to the installed text without throwing.
            case 3: {
                // the content page's state line
                ThemeUnlockState state = (ThemeUnlockState) value;
                ((ActivityThemeContentBinding) ((ThemeContentActivity) owner).getBinding()).tvThemeState.setText(state == ThemeUnlockState.FREE ? R.string.theme_state_free
                        : state == ThemeUnlockState.REWARD_UNLOCK ? R.string.theme_state_locked : R.string.theme_state_installed);
                break;
            }
            default:
                break;
        }
    }
}
