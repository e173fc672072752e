/*
 * Pairs a recycler list with a StatusPageView in one frame root; the status page's setStatus
 * decides whether it is visible, and CONTENT hides it.
 */
package databinding;

import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.bralerix.ui.weiget.StatusPageView;

import androidx.viewbinding.ViewBinding;

public final class FragmentThemeHomeBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final RecyclerView recyclerList;
    public final StatusPageView statusPage;

    public FragmentThemeHomeBinding(FrameLayout rootView, RecyclerView recyclerList, StatusPageView statusPage) {
        this.rootView = rootView;
        this.recyclerList = recyclerList;
        this.statusPage = statusPage;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
