/*
 * Robolectric tests of the tryout keyboard screen. Each test builds the activity with open() from
 * an intent made by one of the screen's intent factories. It then checks the theme left current in
 * the ThemeManager singleton, the toolbar and list in the binding, and the lines logged under the
 * EventReporter tag. The tests never reset ThemeManager, so most of them first apply a known
 * theme: the plugin's own theme or the Wind asset theme. A change of current theme is only visible
 * against that known start.
 */
package com.bralerix.ui.tryout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.data.model.keyboard.TryoutKeyboardTitle;
import com.ikeyboard.theme.black.gold.luxury.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.List;

import ads.AdManager;
import databinding.TryoutKeyboardActivityBinding;
import diytheme.DiyThemeInfo;
import plugintheme.PluginThemeInfo;
import theme.ThemeInfo;
import theme.ThemeManager;

@RunWith(RobolectricTestRunner.class)
public class TryoutKeyboardActivityTest {
    /**
     * Package key of the asset theme named "Wind". Several tests apply it, look it up, or write
     * theme files that carry it.
     */
    private static final String WIND = "com.ikeyboard.theme.wind";
    private final Application app = RuntimeEnvironment.getApplication();
    private final ThemeManager themes = ThemeManager.Holder.INSTANCE;

    /**
     * setup() drives create, start, post-create, resume and visible. Everything the screen does up
     * to being shown has run before a test asserts.
     */
    private TryoutKeyboardActivity open(Intent intent) {
        ActivityController<TryoutKeyboardActivity> controller = Robolectric.buildActivity(TryoutKeyboardActivity.class, intent);
        return controller.setup().get();
    }

    /**
     * Casts the screen's binding to its generated binding class so tests can reach its views by
     * name.
     */
    private TryoutKeyboardActivityBinding binding(TryoutKeyboardActivity activity) {
        return (TryoutKeyboardActivityBinding) activity.getBinding();
    }

    /**
     * Writes a minimal theme.json into dir, creating dir first. The file names the theme and gives
     * it the Wind package, so a DIY or downloaded copy can be told from the Wind asset theme by
     * its name alone.
     */
    private static void writeTheme(File dir, String name) throws Exception {
        dir.mkdirs();
        try (FileWriter writer = new FileWriter(new File(dir, "theme.json"))) {
            writer.write("{\"name\":\"" + name + "\",\"pkgName\":\"" + WIND + "\"}");
        }
    }

    /**
     * Returns the messages logged under the EventReporter tag, in logged order. Tests look for one
     * exact message with contains, so the text must match character for character.
     */
    private List<String> events() {
        return ShadowLog.getLogsForTag("EventReporter").stream().map(log -> log.msg).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void tryoutAppliesTheFoundThemeAndReportsIt() {
        // Starts from the plugin's own theme, so applying Wind is a change the assertions can see.
        themes.applyTheme(new PluginThemeInfo(app));
        ThemeInfo wind = themes.getAssetTheme(WIND);
        TryoutKeyboardActivity activity = open(TryoutKeyboardActivity.Companion.createIntentForTheme(app, "home", wind));

        assertEquals(Boolean.TRUE, activity.getViewModel().themeApplied.getValue());
        assertEquals("Wind", themes.getCurrentTheme(app).name);
        assertEquals("Wind", binding(activity).toolBar.getThemeName());
        assertNotNull(binding(activity).toolBar.logoView.getDrawable());
        TryoutKeyboardTitle title = (TryoutKeyboardTitle) activity.adapter.items.get(0);
        // The first list item is a title holding a time as two digits, a colon and two digits,
        // such as "09:05".
        assertTrue(title.title.matches("\\d\\d:\\d\\d"));
        assertEquals(1, binding(activity).recyclerList.getAdapter().getItemCount());
        assertTrue(events().contains("theme_apply_page show {pkg=" + app.getPackageName() + ", name=Wind, key=" + WIND + ", n=1, source=home}"));

        binding(activity).tvActivate.performClick();
        // Clicking the activate prompt starts the setup screen, which is read back from the
        // shadow's queue of started activities.
        assertEquals(SetupKeyboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The "apply" placement exists only once the screen has asked for or loaded it. Going back
        // finishes the activity, and the placement is gone afterwards: AdInstance.release removes
        // it from AdManager's map, so getAdInstance then gives null.
        assertNotNull(AdManager.getAdInstance("apply"));
        binding(activity).toolBar.backButton.performClick();
        assertTrue(activity.isFinishing());
        assertNull(AdManager.getAdInstance("apply"));
    }

    @Test
    public void ownPackageShowsAppNameAndBecomesCurrent() {
        // Starts from Wind, so switching to the app's own package is visible. For its own package
        // the toolbar shows the app name rather than a theme name.
        themes.applyTheme(themes.getAssetTheme(WIND));
        TryoutKeyboardActivity activity = open(TryoutKeyboardActivity.Companion.createIntentForPackage(app, app.getPackageName(), "home"));

        assertEquals(app.getString(R.string.app_name), binding(activity).toolBar.getThemeName());
        assertEquals(Boolean.TRUE, activity.getViewModel().themeApplied.getValue());
        assertEquals(app.getPackageName(), themes.getCurrentTheme(app).pkgName);
        assertEquals(app.getPackageName(), binding(activity).keyboardContainer.packageName);
    }

    @Test
    public void unknownPackageIsNotApplied() {
        themes.applyTheme(themes.getAssetTheme(WIND));
        // A package that is neither the app nor a known theme applies nothing. Wind stays current,
        // and the toolbar name stays empty.
        TryoutKeyboardActivity activity = open(TryoutKeyboardActivity.Companion.createIntentForThemeMode(app, "com.unknown.theme", "home"));

        assertEquals(Boolean.FALSE, activity.getViewModel().themeApplied.getValue());
        assertEquals(WIND, themes.getCurrentTheme(app).pkgName);
        assertEquals("", binding(activity).toolBar.getThemeName());
    }

    @Test
    public void genericPageReportsItsOwnEvent() {
        // The plain intent carries no theme, and the page logs its own event instead of the theme
        // page event.
        TryoutKeyboardActivity activity = open(TryoutKeyboardActivity.newIntent(app));

        assertTrue(events().contains("check_out_activity_layout check_out_activity_layout_kb_open {pkg=" + app.getPackageName() + "}"));
        // the keyboard is not set up: the preview and its activate prompt show after a short delay
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, binding(activity).flPreview.getVisibility());
        assertEquals(View.VISIBLE, binding(activity).tvActivate.getVisibility());
    }

    @Test
    public void activeKeyboardAppliesThemeAndShowsInputInsteadOfPreview() {
        // ENABLED_INPUT_METHODS is a colon-separated list of input method ids; this list holds
        // another input method and this app's. Making this app's the default as well is what
        // counts as the keyboard being set up here.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS, "other/.Ime:" + app.getPackageName() + "/.Ime");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, app.getPackageName() + "/.Ime");
        themes.applyTheme(new PluginThemeInfo(app));

        TryoutKeyboardActivity activity = open(TryoutKeyboardActivity.Companion.createIntentForPackage(app, WIND, "home"));

        assertEquals(WIND, themes.getCurrentTheme(app).pkgName);
        // With a theme to try, the input field is left unfocused, while the plain page focuses it.
        assertFalse(binding(activity).etKeyboardTry.hasFocus());
        TryoutKeyboardActivityBinding generic = binding(open(TryoutKeyboardActivity.newIntent(app)));
        assertTrue(generic.etKeyboardTry.hasFocus());
        // The same 200 ms wait as in genericPageReportsItsOwnEvent; here both pages hide the
        // preview and the prompt instead of showing them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        for (TryoutKeyboardActivityBinding page : java.util.Arrays.asList(binding(activity), generic)) {
            assertEquals(View.GONE, page.flPreview.getVisibility());
            assertEquals(View.GONE, page.tvActivate.getVisibility());
        }
    }

    @Test
    public void themeResolutionOrder() throws Exception {
        themes.applyTheme(new PluginThemeInfo(app));
        writeTheme(new File(app.getFilesDir(), "diy/mine"), "My Wind");
        writeTheme(new File(app.getFilesDir(), "themes/" + WIND), "Downloaded Wind");

        // Opens the page through the type-based factory and adds the Wind package as the
        // key_package_name extra. Both a DIY theme and a downloaded theme for Wind exist on disk.
        TryoutKeyboardActivity activity = open(TryoutKeyboardActivity.Companion.createIntentForType(app, 5, "home").putExtra("key_package_name", WIND));

        // applying looks at DIY themes before assets; the toolbar looks at downloaded themes before assets
        assertTrue(themes.currentTheme instanceof DiyThemeInfo);
        assertEquals("Downloaded Wind", binding(activity).toolBar.getThemeName());
        // Clearing the field makes the next read go through getCurrentTheme(app), which is
        // expected to give the DIY theme again.
        themes.currentTheme = null;
        assertEquals("My Wind", themes.getCurrentTheme(app).name);
    }

    @Test
    public void trackKeyAndNameFollowTheSource() {
        themes.applyTheme(new PluginThemeInfo(app));
        // With source "more_keyboard", both the track key and the track name come from the
        // key_target extra.
        Intent intent = TryoutKeyboardActivity.Companion.createIntentForThemeMode(app, WIND, "more_keyboard").putExtra("key_target", "target");
        TryoutKeyboardActivity activity = open(intent);
        assertEquals("target", activity.getTrackKey());
        assertEquals("target", activity.getTrackName());
        // Changing source afterwards changes the results. With "diy" the key is the source itself,
        // and with "keyboard" the name is the source. With "home" the key is the theme package and
        // the name is the theme's name.
        activity.source = "diy";
        assertEquals("diy", activity.getTrackKey());
        activity.source = "keyboard";
        assertEquals("keyboard", activity.getTrackName());
        activity.source = "home";
        assertEquals(WIND, activity.getTrackKey());
        assertEquals("Wind", activity.getTrackName());
    }

    @Test
    public void rateDialogShowsOnTheSecondCompletedSetupOnly() {
        TryoutKeyboardActivity activity = open(TryoutKeyboardActivity.newIntent(app));

        // The first completed setup shows no dialog. The second shows the rate dialog and logs its
        // event.
        activity.setupCallback.onKeyboardSetup();
        assertNull(ShadowDialog.getLatestDialog());
        activity.setupCallback.onKeyboardSetup();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(events().contains("theme_rate_dialog rate_dialog_show {pkg=" + app.getPackageName() + "}"));
        // reset clears the latest dialog, so null after the third callback means no new dialog was
        // shown. The screen also stays open.
        ShadowDialog.reset();
        activity.setupCallback.onKeyboardSetup();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }
}
