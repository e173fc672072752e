/*
 * Checks, under Robolectric, ThemeDetailActivity. The page takes a theme key from a Theme extra,
 * an Item extra or plain "key" and "package_name" extras. It then fetches the details from the
 * test server and tracks download state in its main view model. Pressing the action button asks
 * PackThemeDownloadService for the pack; the test runs that service by hand and expects INSTALLED
 * or FAILED. A progress dialog follows the same URL-filtered broadcasts. Pressing again on an
 * installed theme opens the tryout keyboard, which applies it, and theme_details_type 1 switches
 * the page to the keyboard setup flow.
 */
package com.bralerix.ui.themes.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestServer.waitFor;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.model.app.Item;
import com.bralerix.service.PackThemeDownloadService;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.ikeyboard.theme.black.gold.luxury.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.download.DownloadProgressDialog;
import app.download.DownloadState;
import databinding.ActivityThemeDetailBinding;
import databinding.DownloadProgressBinding;
import testing.TestServer;
import theme.ThemeManager;

@RunWith(RobolectricTestRunner.class)
public class ThemeDetailActivityTest {
    @Rule
    public final TestServer testServer = new TestServer();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Only key and package name are filled; the name and description shown come from the server.
     */
    private static Item item(String key, String pkgName) {
        Item item = new Item();
        item.key = key;
        item.pkgName = pkgName;
        return item;
    }

    private ThemeDetailActivity open(Intent intent) {
        return Robolectric.buildActivity(ThemeDetailActivity.class, intent).setup().get();
    }

    private ThemeDetailActivity loaded(Intent intent) {
        ThemeDetailActivity activity = open(intent);
        // Waits until the server has answered, either with a state or with a message. Cases that
        // get no answer use open alone.
        waitFor(() -> activity.getMainViewModel().stateData.getValue() != null || activity.getMainViewModel().messageData.getValue() != null);
        return activity;
    }

    private static ActivityThemeDetailBinding binding(ThemeDetailActivity activity) {
        return (ActivityThemeDetailBinding) activity.getBinding();
    }

    /** Runs the download service the page asked for, until the state settles. */
    private void runDownload(ThemeDetailActivity activity) {
        // Replays the recorded service intent on a hand-built service. The wait ends once the
        // state leaves DOWNLOADING, which here means INSTALLED or FAILED.
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(PackThemeDownloadService.class, service).create().startCommand(0, 1);
        waitFor(() -> activity.getMainViewModel().stateData.getValue() != DownloadState.DOWNLOADING);
    }

    @Test
    public void themeLoadsByKeyAndDownloadsToAnInstalledTheme() {
        // The navigator intent carries the Item plus source "home", and that source is passed on
        // to the tryout page.
        Intent intent = ThemeDetailActivity.NAVIGATOR.createIntent(app, item("t-rose", "com.ikeyboard.theme.rose"), "home", "Hot", 0, "");
        ThemeDetailActivity activity = loaded(intent);

        assertEquals("Rose Gold", binding(activity).nameTV.getText().toString());
        assertEquals("Warm rose gold keys.", binding(activity).descTV.getText().toString());
        // An uninstalled theme starts as NOT_DOWNLOADED once its details arrive.
        assertEquals(DownloadState.NOT_DOWNLOADED, activity.getMainViewModel().stateData.getValue());

        binding(activity).tvAction.performClick();
        runDownload(activity);

        assertEquals(DownloadState.INSTALLED, activity.getMainViewModel().stateData.getValue());
        assertEquals("Rose Gold", ThemeManager.Holder.INSTANCE.getInstalledTheme("com.ikeyboard.theme.rose").name);
        // The installed pack registers the theme with ThemeManager, including its keyboard_preview
        // drawable.
        assertNotNull(ThemeManager.Holder.INSTANCE.findTheme("com.ikeyboard.theme.rose").getPreviewDrawable("keyboard_preview"));
        binding(activity).tvAction.performClick();
        Intent tryout = shadowOf(activity).getNextStartedActivity();
        assertEquals(TryoutKeyboardActivity.class.getName(), tryout.getComponent().getClassName());
        // A press on an installed theme opens tryout type 3 for the theme's package and finishes
        // the page.
        assertEquals(3, tryout.getIntExtra("key_tryout_type", 0));
        assertEquals("com.ikeyboard.theme.rose", tryout.getStringExtra("key_package_name"));
        assertEquals("home", tryout.getStringExtra("key_source"));
        assertTrue(activity.isFinishing());

        TryoutKeyboardActivity tryoutPage = Robolectric.buildActivity(TryoutKeyboardActivity.class, tryout).setup().get();
        // Building the tryout page applies the theme, so the same intent now loads the page as
        // APPLIED.
        assertEquals(Boolean.TRUE, tryoutPage.getViewModel().themeApplied.getValue());
        assertEquals("Rose Gold", ThemeManager.Holder.INSTANCE.getCurrentTheme(app).name);
        assertEquals(DownloadState.APPLIED, loaded(intent).getMainViewModel().stateData.getValue());
    }

    @Test
    public void progressDialogFollowsTheDownloadAndHandsBackApply() {
        ThemeDetailActivity activity = loaded(new Intent(app, ThemeDetailActivity.class).putExtra("key", "t-ocean").putExtra("package_name", "com.ikeyboard.theme.ocean"));
        binding(activity).tvDownload.performClick();
        // The dialog is found by its "download_progress" tag, and the test waits for it to be
        // added.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("download_progress") != null);
        DownloadProgressDialog dialog = (DownloadProgressDialog) activity.getSupportFragmentManager().findFragmentByTag("download_progress");
        DownloadProgressBinding dialogBinding = (DownloadProgressBinding) dialog.binding;
        String url = activity.getMainViewModel().downloadUrl;
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(app);

        // Progress is matched by URL. The 40 for the page's URL updates both the dialog and the
        // page, while the 90 for another URL is dropped.
        broadcasts.sendBroadcast(new Intent(PackThemeDownloadService.ACTION_PROGRESS).putExtra("url", url).putExtra("progress", 40));
        broadcasts.sendBroadcast(new Intent(PackThemeDownloadService.ACTION_PROGRESS).putExtra("url", url + "x").putExtra("progress", 90));
        waitFor(() -> dialogBinding.pbDownloadPercent.getProgress() == 40);
        assertEquals("40%", dialogBinding.tvDownloadPercent.getText().toString());
        assertEquals("40%", binding(activity).tvDownloadPercent.getText().toString());
        // The dialog hides its action button while the download runs.
        assertEquals(View.GONE, dialogBinding.tvAction.getVisibility());

        runDownload(activity);
        // After install, the dialog shows its action button. Pressing it finishes the page and
        // opens tryout type 3, as the page's own button does.
        assertEquals(View.VISIBLE, dialogBinding.tvAction.getVisibility());
        dialogBinding.tvAction.performClick();
        waitFor(activity::isFinishing);
        Intent tryout = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.ikeyboard.theme.ocean", tryout.getStringExtra("key_package_name"));
        assertEquals(3, tryout.getIntExtra("key_tryout_type", 0));
    }

    @Test
    public void themeExtraComesBeforeItemAndBlankOrUnknownKeysLoadNothing() {
        Theme theme = new Theme();
        theme.key = "t-ocean";
        theme.pkg_name = "com.ikeyboard.theme.ocean";
        // The intent holds both a Theme for t-ocean and an Item for t-rose, and the page loads
        // Ocean, so the Theme extra wins.
        Intent intent = ThemeDetailActivity.createThemeIntent(app, theme, "push").putExtra("key_item", item("t-rose", "com.ikeyboard.theme.rose"));
        assertEquals("Ocean", binding(loaded(intent)).nameTV.getText().toString());

        ThemeDetailActivity blank = open(new Intent(app, ThemeDetailActivity.class).putExtra("key", " "));
        // A key of only spaces counts as blank: invalidKeyData is set and detailsData stays empty,
        // so open is used without waiting.
        assertEquals(Boolean.TRUE, blank.getMainViewModel().invalidKeyData.getValue());
        assertNull(blank.getMainViewModel().detailsData.getValue());

        ThemeDetailActivity unknown = loaded(new Intent(app, ThemeDetailActivity.class).putExtra("key", "t-none"));
        // An unknown key still loads, showing "Theme not found" as its description.
        assertEquals("Theme not found", binding(unknown).descTV.getText().toString());

        testServer.server.stop();
        ThemeDetailActivity offline = open(new Intent(app, ThemeDetailActivity.class).putExtra("key", "t-ocean"));
        // With the server stopped, the page sets toastData and shows the network-error toast.
        waitFor(() -> offline.getMainViewModel().toastData.getValue() != null);
        assertEquals(app.getString(R.string.connection_error_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedDownloadOffersDownloadAgainAndOtherStatesIgnoreTheClick() {
        ThemeDetailActivity activity = loaded(NAVIGATOR_INTENT("t-broken", "com.ikeyboard.theme.broken"));
        binding(activity).tvAction.performClick();
        runDownload(activity);
        assertEquals(DownloadState.FAILED, activity.getMainViewModel().stateData.getValue());
        // A failed pack leaves the state at FAILED and sets tipData.
        assertEquals(Boolean.TRUE, activity.getMainViewModel().tipData.getValue());

        activity.getMainViewModel().stateData.setValue(DownloadState.UNAVAILABLE);
        binding(activity).tvAction.performClick();
        // runDownload already took the earlier service intent, so null here means the press in the
        // UNAVAILABLE state started nothing.
        assertNull(shadowOf(app).getNextStartedService());
        activity.getMainViewModel().stateData.setValue(DownloadState.FAILED);
        binding(activity).tvAction.performClick();
        // From FAILED, the same button starts the download again.
        assertNotNull(shadowOf(app).getNextStartedService());
    }

    /**
     * Builds the same navigator intent as the first test, with source "home".
     */
    private Intent NAVIGATOR_INTENT(String key, String pkgName) {
        return ThemeDetailActivity.NAVIGATOR.createIntent(app, item(key, pkgName), "home", "Hot", 0, "");
    }

    @Test
    public void setupFlowShowsTheAppAndLeadsToSetupOrTryout() {
        ThemeDetailActivity activity = open(new Intent(app, ThemeDetailActivity.class).putExtra("theme_details_type", 1));

        assertEquals(app.getString(R.string.app_name), binding(activity).nameTV.getText().toString());
        // Type 1 shows the app name and a setup description built from the IME name.
        assertEquals(app.getString(R.string.kb_setup_title_theme_name, app.getString(R.string.ime_name)), binding(activity).descTV.getText().toString());
        binding(activity).tvDownload.performClick();
        Intent setup = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetupKeyboardActivity.class.getName(), setup.getComponent().getClassName());
        // The download button opens keyboard setup with setup_source "theme" in its extra bundle.
        assertEquals("theme", setup.getBundleExtra("extra_bundle").getString("setup_source"));

        activity.onBackPressed();
        Intent tryout = shadowOf(activity).getNextStartedActivity();
        assertEquals(app.getPackageName(), tryout.getStringExtra("key_package_name"));
        // Back press opens tryout type 1 for this app's own package and finishes the page.
        assertEquals(1, tryout.getIntExtra("key_tryout_type", 0));
        assertTrue(activity.isFinishing());

        ThemeDetailActivity closing = open(new Intent(app, ThemeDetailActivity.class).putExtra("key", "t-ocean"));
        binding(closing).closeIV.performClick();
        // The close icon finishes the page.
        assertTrue(closing.isFinishing());
    }
}
