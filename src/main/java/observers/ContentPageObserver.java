/*
 * LiveData observer on the theme content page. Id 0 either closes the page when the value is back,
 * or reports the value as a designer_page event. Id 1 toggles the ad unlock view.
 */
package observers;

import androidx.lifecycle.Observer;

import android.view.View;

import com.bralerix.ui.theme.detail.ThemeContentActivity;

import databinding.ActivityThemeContentBinding;
import com.bralerix.plugin.manager.App;

import reporting.EventReporter;
import utils.AppUtils;

public final class ContentPageObserver implements Observer<Object> {
    public final Object owner;
    public final int id;

    public ContentPageObserver(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onChanged(Object value) {
        switch (id) {
            case 0:
                // back returns to the designer's page this page was opened from
                if ("back".equals(value)) {
                    ((ThemeContentActivity) owner).finish();
                } else {
                    // Any value other than back is cast to String and sent as the event's action,
                    // with extras built from the app context.
                    EventReporter.report(App.getContext(), "designer_page", (String) value, AppUtils.createEventExtra(App.getContext()));
                }
                break;
            // The unlock view is visible only for Boolean true; null or false hide it.
            case 1:
                ((ActivityThemeContentBinding) ((ThemeContentActivity) owner).getBinding()).viewAdUnlock.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }
}
