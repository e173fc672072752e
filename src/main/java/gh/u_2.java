package gh;

import androidx.lifecycle.Observer;

import com.bralerix.plugin.manager.App;

import reporting.EventReporter;
import utils.AppUtils;

/** Reports that the theme content page has shown its theme. */
public final class u_2 implements Observer<Object> {
    public static final u_2 c = new u_2();

    @Override
    public final void onChanged(Object value) {
        EventReporter.report(App.getContext(), "theme_detail_page", "show", AppUtils.createEventExtra(App.getContext()));
    }
}
