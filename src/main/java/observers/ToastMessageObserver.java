/*
 * Shared observer that shows each emitted string as a short toast using the application context.
 */
package observers;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bralerix.plugin.manager.App;

/** Shows each message as a toast. */
public final class ToastMessageObserver implements Observer<Object> {
    public static final ToastMessageObserver INSTANCE = new ToastMessageObserver();

    @Override
    public final void onChanged(Object value) {
        // value must be a String, since the cast throws on any other type.
        Toast.makeText(App.getContext(), (String) value, Toast.LENGTH_SHORT).show();
    }
}
