/*
 * Restyles the TextView with id tv_tab_content inside tab custom views as the selection changes.
 * The first value of each pair styles the selected tab and the second styles unselected tabs. On
 * unselection it resets every tab in the layout, not only the one passed in. The layout reports
 * unselection before selection, so the newly selected tab is then restyled on top. Text stays bold
 * in both states.
 */
package app.widget;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.ikeyboard.theme.black.gold.luxury.R;

import kotlin.Pair;

public class TabStyleListener implements TabLayout.OnTabSelectedListener {
    public final TabLayout tabLayout;
    /** first -> 选中字体颜色，second: 未选中字体颜色 */
    public final Pair<Integer, Integer> textColorPair;
    /**first -> 字体选中大小， second：字体未选中大小  */
    public final Pair<Float, Float> textSizePair;

    public TabStyleListener(TabLayout tabLayout, Pair<Integer, Integer> textColorPair) {
        // Sizes are not a constructor argument; every listener takes the shared default pair,
        // whose two values are equal.
        this.textSizePair = TabTextFactory.defaultTextSizePair;
        this.tabLayout = tabLayout;
        this.textColorPair = textColorPair;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View v = tab.getCustomView();
        if (v == null) {
            return;
        } else {
            TextView tv = (TextView) v.findViewById(R.id.tv_tab_content);
            tv.setTextSize(((Number) this.textSizePair.getFirst()).floatValue());
            tv.setTextColor(((Number) this.textColorPair.getFirst()).intValue());
            tv.setTypeface(null, Typeface.BOLD);
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        int count = this.tabLayout.getTabCount();

        // Resetting all tabs also clears any tab that was styled as selected but not reported.
        for (int index = 0; index < count; ++index) {
            TabLayout.Tab globaltab = this.tabLayout.getTabAt(index);
            if (globaltab != null) {
                View v = globaltab.getCustomView();
                if (v != null) {
                    TextView tv = (TextView) v.findViewById(R.id.tv_tab_content);
                    tv.setTextSize(((Number) this.textSizePair.getSecond()).floatValue());
                    tv.setTextColor(((Number) this.textColorPair.getSecond()).intValue());
                    tv.setTypeface(null, Typeface.BOLD);
                }
            }
        }

    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
