package rb;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bralerix.plugin.manager.App;

/** Shows each message as a toast. */
public final class f implements Observer<Object> {
    public static final f c = new f();

    @Override
    public final void onChanged(Object value) {
        Toast.makeText(App.getContext(), (String) value, Toast.LENGTH_SHORT).show();
    }
}
