/*
 * For id 9, shows each String value as a short toast on the theme detail page; other ids are
 * ignored.
 */
package handlers;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

public final class ToastObserver implements Observer<Object> {
    public final Object owner;
    public final int id;

    public ToastObserver(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onChanged(Object value) {
        switch (id) {
            case 9:
                // The activity serves as the toast's context, and the cast fails for any other
                // owner.
                Toast.makeText((ThemeDetailActivity) owner, (String) value, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
