/*
 * Tab configuration for TabLayoutMediator: each tab gets a custom text view with the name of the
 * category at the same position. The position indexes homePagerAdapter.categories, so the tabs and
 * the pager must be built from the same list in the same order.
 */
package app.keyboard.home;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.widget.TabTextFactory;

/** Titles the home screen's tabs with their categories' names. */
public final class CategoryTabStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    private final HomeFragment fragment;

    public CategoryTabStrategy(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setCustomView(TabTextFactory.createTabView(fragment.requireContext(), fragment.homePagerAdapter.categories.get(position).name));
    }
}
