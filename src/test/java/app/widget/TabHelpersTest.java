/*
 * Covers the tab styling helpers: TabTextFactory and TabStyleListener for text tabs, and
 * TabLayoutHelper for tabs whose custom view holds a text1 title and an indicator. A new activity
 * and TabLayout are made before each test, so tabs and styles do not carry over. Tabs built by
 * indicatorTab are read back through title and indicator, which look the views up inside a tab's
 * custom view.
 */
package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bralerix.themecreator.tab_layout.ThemeCreatorTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.ikeyboard.theme.black.gold.luxury.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kotlin.Pair;

@RunWith(RobolectricTestRunner.class)
public class TabHelpersTest {
    private Context context;
    private TabLayout tabLayout;

    @Before
    public void setUp() {
        context = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        tabLayout = new TabLayout(context);
    }

    /**
     * Builds a custom tab view with the two ids the helper looks for: android text1 for the title
     * and R.id.indicator.
     */
    private View indicatorTab() {
        LinearLayout view = new LinearLayout(context);
        TextView title = new TextView(context);
        title.setId(android.R.id.text1);
        View indicator = new View(context);
        indicator.setId(R.id.indicator);
        view.addView(title);
        view.addView(indicator);
        return view;
    }

    private TextView title(int index) {
        return tabLayout.getTabAt(index).getCustomView().findViewById(android.R.id.text1);
    }

    private View indicator(int index) {
        return tabLayout.getTabAt(index).getCustomView().findViewById(R.id.indicator);
    }

    @Test
    public void tabTitlesTakeSelectedAndUnselectedStyle() {
        // The pair holds the selected color first and the normal color second.
        Pair<Integer, Integer> colors = TabTextFactory.getTextColorPair();
        assertEquals(ContextCompat.getColor(context, R.color.tab_text_selected_color), (int) colors.getFirst());
        assertEquals(ContextCompat.getColor(context, R.color.tab_text_normal_color), (int) colors.getSecond());
        // The listener is registered before any tab is added, so the selection made when the first
        // tab is added also goes through it.
        tabLayout.addOnTabSelectedListener(new TabStyleListener(tabLayout, colors));
        for (String title : new String[]{"Hot", "New"}) {
            tabLayout.addTab(tabLayout.newTab().setCustomView(TabTextFactory.createTabView(context, title)));
        }
        TextView first = tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_tab_content);
        TextView second = tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tv_tab_content);
        assertEquals("New", second.getText().toString());

        // Selecting the second tab must swap the colors and make the second tab bold, while both
        // text sizes stay equal.
        tabLayout.getTabAt(1).select();

        assertEquals((int) colors.getSecond(), first.getCurrentTextColor());
        assertEquals((int) colors.getFirst(), second.getCurrentTextColor());
        assertEquals(Typeface.BOLD, second.getTypeface().getStyle());
        assertEquals(first.getTextSize(), second.getTextSize(), 0.01F);
    }

    @Test
    public void applyTabTextColorsStylesOnlyCustomViewTabs() {
        tabLayout.addTab(tabLayout.newTab().setCustomView(indicatorTab()));
        tabLayout.addTab(tabLayout.newTab().setCustomView(indicatorTab()));
        // A text-only tab has no custom view and must be skipped without error.
        tabLayout.addTab(tabLayout.newTab().setText("plain"));

        // Colors are passed as resource ids. The selected tab gets the first color and a visible
        // indicator, the others get the second color and an invisible one, and the selected title
        // is drawn larger.
        TabLayoutHelper.applyTabTextColors(tabLayout, R.color.tab_text_selected_color, R.color.tab_text_normal_color);

        assertEquals(ContextCompat.getColor(context, R.color.tab_text_selected_color), title(0).getCurrentTextColor());
        assertEquals(View.VISIBLE, indicator(0).getVisibility());
        assertEquals(ContextCompat.getColor(context, R.color.tab_text_normal_color), title(1).getCurrentTextColor());
        assertEquals(View.INVISIBLE, indicator(1).getVisibility());
        assertTrue(title(0).getTextSize() > title(1).getTextSize());
    }

    @Test
    public void setTabsClickableChangesTabViewsAndFixesSelectedColor() {
        tabLayout.addTab(tabLayout.newTab().setCustomView(indicatorTab()));
        tabLayout.addTab(tabLayout.newTab().setCustomView(indicatorTab()));

        // The tab views are the children of the TabLayout's first child, the tab strip, and each
        // one must become unclickable.
        TabLayoutHelper.setTabsClickable(tabLayout, false, R.color.tab_text_normal_color);

        LinearLayout strip = (LinearLayout) tabLayout.getChildAt(0);
        assertFalse(strip.getChildAt(0).isClickable());
        assertFalse(strip.getChildAt(1).isClickable());
        // While tabs are unclickable, the selected tab takes download_tab_selected_text_color
        // rather than a passed color, and the others take the passed normal color.
        assertEquals(ContextCompat.getColor(context, R.color.download_tab_selected_text_color), title(0).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(context, R.color.tab_text_normal_color), title(1).getCurrentTextColor());
        // A null TabLayout is accepted without throwing.
        TabLayoutHelper.setTabsClickable(null, true, R.color.tab_text_normal_color);
    }

    @Test
    public void updateIndicatorVisibilityFollowsThemeCreatorSelection() {
        ThemeCreatorTabLayout creatorTabs = new ThemeCreatorTabLayout(context);
        creatorTabs.addTab(indicatorTab());
        // Clicking the second tab's custom view selects that tab before the helper runs.
        creatorTabs.addTab(indicatorTab()).customView.performClick();

        // The indicators follow the ThemeCreatorTabLayout's current selection: visible on the
        // selected tab and invisible on the others.
        TabLayoutHelper.updateIndicatorVisibility(creatorTabs);

        assertEquals(View.INVISIBLE, creatorTabs.getTabAt(0).customView.findViewById(R.id.indicator).getVisibility());
        assertEquals(View.VISIBLE, creatorTabs.getTabAt(1).customView.findViewById(R.id.indicator).getVisibility());
    }
}
