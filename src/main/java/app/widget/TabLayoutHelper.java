/*
 * Restyles tabs whose custom views hold a title at android.R.id.text1 and a view with id
 * indicator. applyTabTextColors walks every tab. The selected tab gets the selected color, 14 sp
 * text and a visible indicator; the others get the unselected color, 12 sp text and a hidden
 * indicator. updateIndicatorVisibility does only the indicator part, for the theme creator tab
 * layout. setTabsClickable switches clicks on each tab view and then reapplies the colors.
 */
package app.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.ikeyboard.theme.black.gold.luxury.R;
import com.bralerix.themecreator.tab_layout.ThemeCreatorTabLayout;

public final class TabLayoutHelper {

    public static void applyTabTextColors(@NonNull TabLayout tabLayout, @ColorRes int selectedColorRes, @ColorRes int unselectedColorRes) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Tabs without a custom view are left untouched.
            if (tab != null && tab.getCustomView() != null) {
                View indicator = tab.getCustomView().findViewById(R.id.indicator);
                TextView title = tab.getCustomView().findViewById(android.R.id.text1);
                if (tab.isSelected()) {
                    title.setTextColor(tabLayout.getContext().getResources().getColor(selectedColorRes));
                    title.setTextSize(14);
                    indicator.setVisibility(View.VISIBLE);
                } else {
                    title.setTextColor(tabLayout.getContext().getResources().getColor(unselectedColorRes));
                    title.setTextSize(12);
                    // INVISIBLE rather than GONE keeps the indicator's space, so the tab height
                    // stays the same when selection moves.
                    indicator.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public static void updateIndicatorVisibility(@NonNull ThemeCreatorTabLayout tabLayout) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            ThemeCreatorTabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null && tab.customView != null) {
                View indicator = tab.customView.findViewById(R.id.indicator);
                if (tab.isSelected()) {
                    indicator.setVisibility(View.VISIBLE);
                } else {
                    indicator.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public static void setTabsClickable(TabLayout tab, boolean clickable, int unselectedColor) {
        if (tab == null) {
            return;
        }

        if (tab.getChildAt(0) == null) {
            return;
        }

        ViewGroup tabStrip;

        // The first child is taken as the strip holding one view per tab. With any other child
        // type the clickability change is skipped, but the tabs are still recolored.
        if (tab.getChildAt(0) instanceof LinearLayout) {
            tabStrip = (LinearLayout) tab.getChildAt(0);

            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                View tabView = tabStrip.getChildAt(i);
                if (tabView != null) {
                    tabView.setClickable(clickable);
                }
            }
        }

        // Both arguments are color resource ids, so unselectedColor must be a resource id even
        // though the parameter is a plain int.
        TabLayoutHelper.applyTabTextColors(tab, R.color.download_tab_selected_text_color, unselectedColor);
    }


}
