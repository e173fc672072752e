/*
 * Turns each string posted to an observed LiveData into a theme_apply_page event, with the string
 * as the action and the app's package in the extra.
 */
package tryoutpage;

import androidx.lifecycle.Observer;

import com.bralerix.plugin.manager.App;

import reporting.EventReporter;
import utils.AppUtils;

/** Reports each event of the tryout page. */
public final class EventObserver implements Observer<String> {
    /**
     * Holds no state, so one shared instance serves every place that registers it.
     */
    public static final EventObserver INSTANCE = new EventObserver();

    @Override
    public void onChanged(String action) {
        EventReporter.report(App.getContext(), "theme_apply_page", action, AppUtils.createEventExtra(App.getContext()));
    }
}
