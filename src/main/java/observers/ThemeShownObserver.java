/*
 * Shared, stateless observer that sends a theme_detail_page show event on every change, whatever
 * the value.
 */
package observers;

import androidx.lifecycle.Observer;

import com.bralerix.plugin.manager.App;

import reporting.EventReporter;
import utils.AppUtils;

/** Reports that the theme content page has shown its theme. */
public final class ThemeShownObserver implements Observer<Object> {
    /**
     * It holds no state, so one instance can serve every registration.
     */
    public static final ThemeShownObserver INSTANCE = new ThemeShownObserver();

    @Override
    public final void onChanged(Object value) {
        EventReporter.report(App.getContext(), "theme_detail_page", "show", AppUtils.createEventExtra(App.getContext()));
    }
}
