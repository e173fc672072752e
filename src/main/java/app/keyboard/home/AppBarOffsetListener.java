/*
 * Switches the home tab strip and toolbar backgrounds as the app bar moves: an offset of 0 means
 * fully expanded, and any other offset counts as scrolled.
 */
package app.keyboard.home;

import com.google.android.material.appbar.AppBarLayout;

import databinding.FragmentKeyboardHomeBinding;

/** With the app bar expanded the tabs sit on their expanded shape; scrolled, on the neon colour. */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    private final HomeFragment fragment;

    public AppBarOffsetListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        FragmentKeyboardHomeBinding binding = (FragmentKeyboardHomeBinding) fragment.binding;
        // Any non-zero offset, even one pixel, switches both bars to the neon colour; only the
        // fully expanded position restores the tab drawable.
        if (verticalOffset == 0) {
            binding.tabLayout.setBackground(fragment.tabBackground);
            binding.toolBar.setBackgroundColor(fragment.expandedBgColor);
        } else {
            binding.tabLayout.setBackgroundColor(fragment.neonBgColor);
            binding.toolBar.setBackgroundColor(fragment.neonBgColor);
        }
    }
}
