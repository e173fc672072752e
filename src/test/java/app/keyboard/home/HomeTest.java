/*
 * Drives MainActivity's keyboard home under Robolectric against a TestServer. It covers the
 * category tabs, the error and retry path, the apply and navigation buttons, a theme page's paging
 * and clicks, and ThemePageAdapter's view types. The home fragment's binding is reached through
 * activity.homeFragment, and each tab page is looked up in that fragment's child fragment manager
 * by tag. Loading happens off the test thread, so tests use waitFor until the three tabs and the
 * first page's items exist before checking anything. Events are read back from the EventReporter
 * log tag.
 */
package app.keyboard.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestServer.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.data.model.keyboard.PreviewItem;
import com.bralerix.model.app.Item;
import com.bralerix.plugin.manager.MainActivity;
import com.bralerix.themecreator.DiyThemeSaveActivity;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.google.android.material.tabs.TabLayout;
import com.ikeyboard.theme.black.gold.luxury.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Paths;

import databinding.FragmentKeyboardHomeBinding;
import databinding.FragmentThemeHomeBinding;
import server.ThemeServer;
import testing.TestServer;
import testing.WithoutId;
import ui.ThemePageAdapter;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public final TestServer testServer = new TestServer();
    private final Application app = RuntimeEnvironment.getApplication();

    private static FragmentKeyboardHomeBinding binding(MainActivity activity) {
        return (FragmentKeyboardHomeBinding) activity.homeFragment.binding;
    }

    private static ThemeHomeFragment page(MainActivity activity, int index) {
        // Pages are found by the tag "f" followed by the tab index, for example "f0" for the first
        // tab; the result is null until that page exists.
        return (ThemeHomeFragment) activity.homeFragment.getChildFragmentManager().findFragmentByTag("f" + index);
    }

    private static boolean logged(String event) {
        // Requires a space after the event name, so only that exact event name counts and not a
        // longer name that shares its prefix.
        return ShadowLog.getLogsForTag("EventReporter").stream().anyMatch(log -> log.msg.startsWith(event + " "));
    }

    /**
     * Builds MainActivity and returns only after three tabs exist and the first page has items, so
     * each test starts from a loaded home.
     */
    private MainActivity started() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> binding(activity).tabLayout.getTabCount() == 3 && page(activity, 0) != null
                && page(activity, 0).themeAdapter.getItemCount() > 0);
        return activity;
    }

    @Test
    public void homeShowsThePreviewAndATabPerCategory() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        waitFor(() -> binding(activity).tabLayout.getTabCount() == 3 && page(activity, 0) != null);
        FragmentKeyboardHomeBinding binding = binding(activity);
        // The keyboard preview shows this app's own package.
        assertEquals(app.getPackageName(), binding.KeyboardContainer.packageName);
        // Once categories load, the category status view is hidden.
        assertEquals(View.GONE, binding.categoryStatusView.getVisibility());
        TextView first = binding.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_tab_content);
        TextView second = binding.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tv_tab_content);
        assertEquals("Hot", first.getText().toString());
        // The first tab is selected and takes the selected color, while the second takes the
        // normal color.
        assertEquals(ContextCompat.getColor(app, R.color.tab_text_selected_color), first.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(app, R.color.tab_text_normal_color), second.getCurrentTextColor());
        assertEquals("Hot", page(activity, 0).tabName);

        // At offset -40 the tab strip gets a solid neon background; back at offset 0 it returns to
        // the fragment's stored tabBackground.
        AppBarOffsetListener offsetListener = new AppBarOffsetListener(activity.homeFragment);
        offsetListener.onOffsetChanged(binding.appActionBar, -40);
        assertEquals(ContextCompat.getColor(app, R.color.neon_bg_color), ((ColorDrawable) binding.tabLayout.getBackground()).getColor());
        offsetListener.onOffsetChanged(binding.appActionBar, 0);
        assertEquals(activity.homeFragment.tabBackground, binding.tabLayout.getBackground());

        // Pausing hides the keyboard preview and resuming shows it again.
        controller.pause();
        assertEquals(View.GONE, binding.KeyboardContainer.getVisibility());
        controller.resume();
        assertEquals(View.VISIBLE, binding.KeyboardContainer.getVisibility());

        // a re-created view observes anew; the old view's observers go with it
        activity.getSupportFragmentManager().beginTransaction().detach(activity.homeFragment).commitNow();
        assertFalse(activity.homeFragment.getViewModel().categories.hasObservers());
        assertFalse(activity.homeFragment.getViewModel().status.hasObservers());
        // commitNow applies each transaction synchronously, so the observer checks above and the
        // wait below see its effect.
        activity.getSupportFragmentManager().beginTransaction().attach(activity.homeFragment).commitNow();
        waitFor(() -> binding(activity).tabLayout.getTabCount() == 3);
    }

    @Test
    public void serverDownShowsTheErrorAndRetryLoadsTheTabs() throws Exception {
        // The port is kept so that a new server can later answer on the same address the app
        // already uses.
        int port = testServer.server.getPort();
        testServer.server.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentKeyboardHomeBinding binding = binding(activity);
        // With the server stopped, loading fails and the retry view appears.
        waitFor(() -> binding.categoryStatusView.retryView.getVisibility() == View.VISIBLE);

        testServer.server = new ThemeServer(port, Paths.get("stubs/data"));
        // Retry must reload the categories, which brings back three tabs and hides the status
        // view.
        binding.categoryStatusView.retryView.performClick();
        waitFor(() -> binding.tabLayout.getTabCount() == 3);
        assertEquals(View.GONE, binding.categoryStatusView.getVisibility());
    }

    @Test
    public void applyLeadsToSetupThenTryoutAndTheButtonsOpenTheirPages() {
        MainActivity activity = started();
        FragmentKeyboardHomeBinding binding = binding(activity);
        binding.applyV.performClick();
        assertTrue(logged("keyboard_page apply_click"));
        // In a fresh environment the keyboard is neither enabled nor default, so apply starts
        // SetupKeyboardActivity for a result.
        Intent setup = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SetupKeyboardActivity.class.getName(), setup.getComponent().getClassName());

        // The package's IME is marked enabled and default before RESULT_OK is returned, so the
        // result leads to the tryout screen with the package name under key_package_name.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS, app.getPackageName() + "/.Ime");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, app.getPackageName() + "/.Ime");
        shadowOf(activity).receiveResult(setup, Activity.RESULT_OK, null);
        Intent tryout = shadowOf(activity).getNextStartedActivity();
        assertEquals(TryoutKeyboardActivity.class.getName(), tryout.getComponent().getClassName());
        assertEquals(app.getPackageName(), tryout.getStringExtra("key_package_name"));

        // Clicking the preview logs its event and opens the tryout activity.
        binding.KeyboardContainer.performClick();
        assertTrue(logged("keyboard_page preview_click"));
        assertEquals(TryoutKeyboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The DIY button opens DiyThemeSaveActivity with a custom_theme extra.
        binding.diyFloatAction.performClick();
        Intent diy = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiyThemeSaveActivity.class.getName(), diy.getComponent().getClassName());
        assertNotNull(diy.getSerializableExtra("custom_theme"));

        // The more button adds the redeem dialog and back adds the exit dialog, both in the home
        // fragment's child fragment manager, under the tags redeem and exit.
        binding.appMore.performClick();
        activity.onBackPressed();
        // Pending child transactions are run so that the tags can be found.
        activity.homeFragment.getChildFragmentManager().executePendingTransactions();
        assertNotNull(activity.homeFragment.getChildFragmentManager().findFragmentByTag("redeem"));
        assertNotNull(activity.homeFragment.getChildFragmentManager().findFragmentByTag("exit"));
    }

    @Test
    public void themePageLoadsPagesAndOpensTheDetail() {
        MainActivity activity = started();
        ThemeHomeFragment page = page(activity, 0);
        ThemePageAdapter adapter = page.themeAdapter;
        assertTrue(logged("keyboard_page tab_show"));
        // the first page (four themes) does not fill the list, so the page loads the last two by itself
        waitFor(() -> Boolean.FALSE.equals(page.getViewModel().moreStatus.getValue()));
        assertEquals(6, adapter.getItemCount());
        assertTrue(adapter.items.get(5) instanceof ThemePageItem);
        // The grid's span lookup sets how many columns each position takes.
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) ((FragmentThemeHomeBinding) page.binding).recyclerList.getLayoutManager()).getSpanSizeLookup();
        assertEquals(1, spans.getSpanSize(0));
        // Setting moreStatus to true appends a LoadingItem after the six themes, at index 6, and
        // it spans two columns while a theme takes one.
        page.getViewModel().moreStatus.setValue(Boolean.TRUE);
        assertTrue(adapter.items.get(6) instanceof LoadingItem);
        assertEquals(2, spans.getSpanSize(6));

        // Invoking the click listener directly with the second item opens its detail with the tab
        // name Hot under key_source.
        adapter.onItemClickListener.invoke((ThemePageItem) adapter.items.get(1));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("t-rose", ((Item) detail.getParcelableExtra("key_item")).key);
        assertEquals("Hot", detail.getStringExtra("key_source"));
        assertTrue(logged("keyboard_page card_click"));

        // After the server stops, reloading makes the page show its own retry view.
        testServer.server.stop();
        page.getViewModel().loadItems();
        waitFor(() -> ((FragmentThemeHomeBinding) page.binding).statusPage.retryView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void adapterViewTypesAndMissingViewMessage() {
        // One item of each kind is added, including an anonymous Item subclass. The checks map
        // each one to its layout: ThemePageItem to more_apps_item_no_title and the unknown item to
        // ad_placeholder_item.
        ThemePageAdapter adapter = new ThemePageAdapter();
        adapter.items.add(new PreviewItem(app.getPackageName()));
        adapter.items.add(new TitleItem("Hot"));
        adapter.items.add(new LoadingItem());
        adapter.items.add(new NativeAdItem(null));
        adapter.items.add(new ThemePageItem(new PageItem()));
        adapter.items.add(new com.bralerix.data.model.Item() {
        });
        int[] types = {R.layout.preview_keyboard_item, R.layout.title_item, R.layout.loading_item, R.layout.native_ad_item,
                R.layout.more_apps_item_no_title, R.layout.ad_placeholder_item};
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], adapter.getItemViewType(i));
            // Each type is created and bound, so binding must not throw for any kind of item.
            adapter.onBindViewHolder(adapter.onCreateViewHolder(new FrameLayout(app), types[i]), i);
        }

        // Without stickerIV, creating the preview holder fails with a NullPointerException whose
        // message ends with that id.
        Context noSticker = new WithoutId(app, R.id.stickerIV);
        try {
            adapter.onCreateViewHolder(new FrameLayout(noSticker), R.layout.preview_keyboard_item);
            // AssertionError is not a NullPointerException, so it escapes the catch and fails the
            // test when nothing is thrown.
            throw new AssertionError("no exception");
        } catch (NullPointerException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith("id/stickerIV"));
        }
    }
}
