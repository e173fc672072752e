/*
 * Keeps tabs in the order they are added, with each tab's view added as a child of this layout.
 * Selection is only the selectedTab field, which every Tab reaches as an inner class. So at most
 * one tab is selected, and none is until the first select.
 */
package com.bralerix.themecreator.tab_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs, each shown by its custom view. A tab is selected by a click on it or by select().
 */
public class ThemeCreatorTabLayout extends LinearLayout {
    private final List<Tab> tabs = new ArrayList<>();
    private Tab selectedTab;

    public ThemeCreatorTabLayout(Context context) {
        this(context, null);
    }

    public ThemeCreatorTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Tab addTab(View customView) {
        Tab tab = new Tab(customView);
        tabs.add(tab);
        addView(customView);
        // A click changes only selectedTab; the view's own selected state is not touched here.
        customView.setOnClickListener(v -> tab.select());
        return tab;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        // An index outside 0 to count-1 returns null instead of throwing.
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public final class Tab {
        public View customView;

        Tab(View customView) {
            this.customView = customView;
        }

        public void select() {
            selectedTab = this;
        }

        public boolean isSelected() {
            return selectedTab == this;
        }
    }
}
