/*
 * Resolves the one data-binding layout this app has. A tag maps to its layout id, and that id maps
 * to an ActivityThemeContentBinding; every other tag, id or multi-view request gives 0 or null.
 */
package androidx.databinding;

import android.view.View;

import com.ikeyboard.theme.black.gold.luxury.R;

import databinding.ActivityThemeContentBinding;

/** Maps the app's data-binding layouts to their bindings (the data binding runtime loads this class). */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return layoutId == R.layout.activity_theme_content ? new ActivityThemeContentBinding(component, view) : null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // The tag is the one the data binding runtime finds on the layout's root view; an unknown
        // tag returns 0, meaning no layout.
        return "layout/activity_theme_content_0".equals(tag) ? R.layout.activity_theme_content : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
