/*
 * Stores the keyboard home fragment's views under a CoordinatorLayout root, among them a
 * KeyboardPreviewView, a TabLayout with a ViewPager2, and a StatusPageView. The references come
 * from the inflater, and getRoot returns the coordinator layout.
 */
package databinding;

import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;
import com.bralerix.ui.weiget.StatusPageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentKeyboardHomeBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    /**
     * Unlike the other fields this name starts with a capital letter, and code must refer to it
     * exactly so.
     */
    public final KeyboardPreviewView KeyboardContainer;
    public final AppBarLayout appActionBar;
    public final AppCompatImageView appMore;
    public final RippleTextView applyV;
    public final AppCompatImageView bgIV;
    /**
     * A StatusPageView, so this area switches between loading, content and error through
     * setStatus.
     */
    public final StatusPageView categoryStatusView;
    public final AppCompatImageView diyFloatAction;
    public final FrameLayout stripeView;
    public final TabLayout tabLayout;
    public final FrameLayout toolBar;
    public final ViewPager2 viewPager2;

    /**
     * Twelve references stored in parameter order with no checks; three AppCompatImageViews and
     * two FrameLayouts share types, so misordered arguments compile silently.
     */
    public FragmentKeyboardHomeBinding(CoordinatorLayout rootView, KeyboardPreviewView KeyboardContainer, AppBarLayout appActionBar, AppCompatImageView appMore, RippleTextView applyV, AppCompatImageView bgIV, StatusPageView categoryStatusView, AppCompatImageView diyFloatAction, FrameLayout stripeView, TabLayout tabLayout, FrameLayout toolBar, ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.KeyboardContainer = KeyboardContainer;
        this.appActionBar = appActionBar;
        this.appMore = appMore;
        this.applyV = applyV;
        this.bgIV = bgIV;
        this.categoryStatusView = categoryStatusView;
        this.diyFloatAction = diyFloatAction;
        this.stripeView = stripeView;
        this.tabLayout = tabLayout;
        this.toolBar = toolBar;
        this.viewPager2 = viewPager2;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
