/*
 * Shows a short network-error toast each time an observed Boolean changes to true.
 */
package app.error;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.ikeyboard.theme.black.gold.luxury.R;
import com.bralerix.themecreator.DiyThemeSaveActivity;

import base.AppContext;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionErrorObserver implements Observer {

    /**
     * The observer keeps no state, so this one shared instance can be registered on any number of
     * LiveData.
     */
    public static final ConnectionErrorObserver instance = new ConnectionErrorObserver();

    @Override
    public final void onChanged(Object t) {
        int i = DiyThemeSaveActivity.DEFAULT_FLAG;
        // A null value makes this check throw before the toast logic runs.
        Intrinsics.checkNotNullExpressionValue((Boolean) t, "dataError");
        if (((Boolean) t)) {
            Context context = AppContext.getInstance().getContext();
            Toast.makeText(context, R.string.connection_error_network, Toast.LENGTH_SHORT).show();
        }
    }
}
