/*
 * LiveData observer that, for id 4, passes each emitted status code to the home fragment's
 * category status view.
 */
package observers;

import androidx.lifecycle.Observer;

import com.bralerix.ui.weiget.StatusPageView;

import app.keyboard.home.HomeFragment;
import databinding.FragmentKeyboardHomeBinding;

public final class StatusObserver implements Observer<Object> {
    public final Object owner;
    public final int id;

    public StatusObserver(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onChanged(Object value) {
        switch (id) {
            // value must be a non-null Integer, since unboxing null throws NullPointerException.
            case 4:
                // the categories' load status
                ((FragmentKeyboardHomeBinding) ((HomeFragment) owner).binding).categoryStatusView.setStatus((Integer) value);
                break;
            default:
                break;
        }
    }
}
