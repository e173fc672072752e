/*
 * Checks, under Robolectric, ThemeContentActivity, the theme page opened with Theme, source and
 * designer extras. For free themes the page only requests a download from
 * PackThemeDownloadService. The test runs that service itself and waits for the view model's
 * unlockState to reach INSTALLED. Reward-locked themes turn FREE only when the rewarded ad grants
 * its reward, and the unlock lasts beyond the page. Progress broadcasts are matched by download
 * URL, and the source and designer extras decide what the author link and the splash ad do.
 */
package com.bralerix.ui.theme.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestServer.waitFor;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bralerix.service.PackThemeDownloadService;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.ikeyboard.theme.black.gold.luxury.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Designer;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import ads.AdManager;
import databinding.ActivityThemeContentBinding;
import testing.TestServer;
import unlock.ThemeUnlockState;

@RunWith(RobolectricTestRunner.class)
public class ThemeContentActivityTest {
    @Rule
    public final TestServer testServer = new TestServer();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Points download_url at the test server's /packs/ path, so a pack name such as ocean.zip
     * picks the file served. Every theme's author is designer d-mia.
     */
    private Theme theme(String key, String pkg, String name, String pack, boolean reward) {
        Theme theme = new Theme();
        theme.key = key;
        theme.pkg_name = pkg;
        theme.name = name;
        theme.download_url = "http://localhost:" + testServer.server.getPort() + "/packs/" + pack;
        theme.reward = reward;
        theme.author = new Designer();
        theme.author.key = "d-mia";
        theme.author.name = "Mia";
        return theme;
    }

    private ThemeContentActivity open(Theme theme, String source, Designer designer) {
        // The cast picks the Parcelable overload of putExtra for the designer, which may be null.
        Intent intent = new Intent(app, ThemeContentActivity.class).putExtra("key_theme", theme)
                .putExtra("key_source", source).putExtra("key_designer", (android.os.Parcelable) designer);
        return Robolectric.buildActivity(ThemeContentActivity.class, intent).setup().get();
    }

    private static ActivityThemeContentBinding binding(ThemeContentActivity activity) {
        return (ActivityThemeContentBinding) activity.getBinding();
    }

    private void runDownload(ThemeContentActivity activity) {
        // Robolectric records started services without running them. The recorded intent is
        // therefore replayed on a service built by hand, and the test polls until the page reports
        // INSTALLED.
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(PackThemeDownloadService.class, service).create().startCommand(0, 1);
        waitFor(() -> activity.getThemeViewModel().unlockState.getValue() == ThemeUnlockState.INSTALLED);
    }

    @Test
    public void freeThemeDownloadsThenApplyOpensTryout() {
        ThemeContentActivity activity = open(theme("t-ocean", "com.ikeyboard.theme.ocean", "Ocean", "ocean.zip", false), "home", null);
        assertEquals("Ocean", binding(activity).tvThemeName.getText().toString());
        // A theme with reward false is labelled with the free state text.
        assertEquals(app.getString(R.string.theme_state_free), binding(activity).tvThemeState.getText().toString());

        binding(activity).tvThemeDownload.performClick();
        // The click only requests the download, so the progress bar shows before the service has
        // run.
        assertEquals(View.VISIBLE, binding(activity).pbThemeProgress.getVisibility());
        runDownload(activity);
        assertEquals(100, binding(activity).pbThemeProgress.getProgress());
        // A finished download fills the bar to 100, shows "100%" and reveals the apply button.
        assertEquals("100%", binding(activity).tvThemeProgress.getText().toString());
        assertEquals(View.VISIBLE, binding(activity).tvThemeApply.getVisibility());

        binding(activity).tvThemeApply.performClick();
        Intent tryout = shadowOf(activity).getNextStartedActivity();
        assertEquals(TryoutKeyboardActivity.class.getName(), tryout.getComponent().getClassName());
        // Apply opens the tryout keyboard with tryout type 3 and the theme's package, then closes
        // the page.
        assertEquals(3, tryout.getIntExtra("key_tryout_type", 0));
        assertEquals("com.ikeyboard.theme.ocean", tryout.getStringExtra("key_package_name"));
        assertTrue(activity.isFinishing());
        // The apply event logs the package name as its key, not the theme key "t-ocean".
        assertTrue(ShadowLog.getLogsForTag("EventReporter").stream().anyMatch(log ->
                log.msg.startsWith("theme_detail_page apply ") && log.msg.contains("name=Ocean, key=com.ikeyboard.theme.ocean")));
    }

    @Test
    public void rewardLockedThemeUnlocksOnlyThroughAGrantedReward() {
        ThemeContentActivity activity = open(theme("t-rose", "com.ikeyboard.theme.rose", "Rose Gold", "rose.zip", true), "home", null);
        assertEquals(View.VISIBLE, binding(activity).viewAdUnlock.getVisibility());
        // With reward true, the page shows the ad-unlock view in place of the download button.
        assertEquals(View.GONE, binding(activity).tvThemeDownload.getVisibility());

        binding(activity).viewAdUnlock.performClick();
        binding(activity).imagePreview.performClick();
        // Without a granted reward, clicks on the unlock view and the preview leave the state at
        // REWARD_UNLOCK. No download starts, and a toast says no rewarded ad is available.
        assertEquals(ThemeUnlockState.REWARD_UNLOCK, activity.getThemeViewModel().unlockState.getValue());
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(app.getString(R.string.reward_ad_unavailable), ShadowToast.getTextOfLatestToast());

        AdManager.getAd("general_rewarded").grantReward();
        assertEquals(ThemeUnlockState.FREE, activity.getThemeViewModel().unlockState.getValue());
        binding(activity).imagePreview.performClick();
        // Once the reward is granted, the state is FREE and a preview click starts the download
        // service.
        assertNotNull(shadowOf(app).getNextStartedService());
        // A fresh page for the same theme also opens as FREE, so the unlock outlasts the page that
        // earned it.
        assertEquals(ThemeUnlockState.FREE, open(theme("t-rose", "com.ikeyboard.theme.rose", "Rose Gold", "rose.zip", true), "home", null)
                .getThemeViewModel().unlockState.getValue());
    }

    @Test
    public void broadcastsForAnotherUrlChangeNothing() {
        ThemeContentActivity activity = open(theme("t-ocean", "com.ikeyboard.theme.ocean", "Ocean", "ocean.zip", false), "home", null);
        String url = activity.getThemeViewModel().downloadUrl;
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(app);
        // The first 70 is sent for another URL and must be ignored; only the 30 for the page's own
        // URL moves the bar.
        broadcasts.sendBroadcast(new Intent(PackThemeDownloadService.ACTION_PROGRESS).putExtra("url", url + "x").putExtra("progress", 70));
        broadcasts.sendBroadcast(new Intent(PackThemeDownloadService.ACTION_PROGRESS).putExtra("url", url).putExtra("progress", 30));
        waitFor(() -> binding(activity).pbThemeProgress.getProgress() == 30);
        broadcasts.sendBroadcast(new Intent(PackThemeDownloadService.ACTION_PROGRESS).putExtra("url", url + "x").putExtra("progress", 70));
        waitFor(() -> true);
        // The later 70 for the other URL must not replace the 30% label.
        assertEquals("30%", binding(activity).tvThemeProgress.getText().toString());
    }

    @Test
    public void shareAuthorAndCloseActAsTheCodeDecides() {
        AdManager.getAd("splash").release(null);
        ThemeContentActivity activity = open(theme("t-ocean", "com.ikeyboard.theme.ocean", "Ocean", "ocean.zip", false), "push", null);
        // With source "push", no splash ad instance exists after the page opens, while the
        // "designer" source below leaves one.
        assertNull(AdManager.getAdInstance("splash"));

        activity.findViewById(R.id.iv_theme_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Share starts a chooser that wraps a send intent whose text begins with the share-content
        // string.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(app.getString(R.string.theme_share_content)));

        binding(activity).tvAuthorName.performClick();
        waitFor(() -> binding(activity).tvDesignerThemes.length() > 0);
        // From a non-designer source, the author link loads the designer's themes from the server
        // into a comma-separated list, and the page stays open.
        assertEquals("Ocean, Broken", binding(activity).tvDesignerThemes.getText().toString());
        assertFalse(activity.isFinishing());

        Designer mia = new Designer();
        mia.key = "d-mia";
        ThemeContentActivity fromDesigner = open(theme("t-ocean", "com.ikeyboard.theme.ocean", "Ocean", "ocean.zip", false), "designer", mia);
        assertNotNull(AdManager.getAdInstance("splash"));
        binding(fromDesigner).tvAuthorName.performClick();
        // Opened with source "designer" and a designer whose key matches the author, the author
        // link closes the page instead.
        assertTrue(fromDesigner.isFinishing());

        ThemeContentActivity closing = open(theme("t-ocean", "com.ikeyboard.theme.ocean", "Ocean", "ocean.zip", false), "home", null);
        closing.findViewById(R.id.iv_theme_content_close).performClick();
        assertTrue(closing.isFinishing());
    }
}
