/*
 * Checks, under Robolectric, the screen that saves a custom theme passed as the "custom_theme"
 * extra. The screen previews the theme's colours and saves only once the rewarded ad
 * "general_rewarded" grants its reward. After that, its view model status moves from PURCHASE to
 * APPLY. Saving writes the theme's sound to preferences and adds the theme to ThemeManager's DIY
 * list. Applying needs this app's keyboard to be enabled and default; otherwise it opens
 * SetupKeyboardActivity.
 */
package com.bralerix.themecreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.model.CustomTheme2;
import com.ikeyboard.theme.black.gold.luxury.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import ads.AdInstance;
import ads.AdManager;
import diy.DiyStatus;
import theme.ThemeManager;

@RunWith(RobolectricTestRunner.class)
public class DiyThemeSaveActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each colour is distinct, so every preview view can be traced to one field; only the sound
     * varies between callers.
     */
    private static CustomTheme2 customTheme(String sound) {
        CustomTheme2 theme = new CustomTheme2();
        theme.id = "mine";
        theme.name = "My Theme";
        theme.backgroundColor = 0xFF102030;
        theme.keyColor = 0xFF405060;
        theme.textColor = 0xFFFFEE00;
        theme.sound = sound;
        theme.buttonEffect = new CustomTheme2.ButtonEffect();
        theme.buttonEffect.type = 1;
        return theme;
    }

    private DiyThemeSaveActivity open(CustomTheme2 theme) {
        // Releases the ad named general_rewarded before each activity is built. grantReward
        // fetches the ad by the same name, so the reward it grants is the one the screen reacts
        // to.
        AdManager.getAd("general_rewarded").release(null);
        Intent intent = new Intent(app, DiyThemeSaveActivity.class).putExtra("custom_theme", theme);
        return Robolectric.buildActivity(DiyThemeSaveActivity.class, intent).setup().get();
    }

    private static void grantReward() {
        AdInstance ad = AdManager.getAd("general_rewarded");
        // Marks the ad ready, then grants the reward.
        ad.setReady(true);
        ad.grantReward();
    }

    @Test
    public void rewardSavesTheThemeAndApplyMakesItCurrent() {
        DiyThemeSaveActivity activity = open(customTheme("click"));
        assertEquals(0xFF102030, ((ColorDrawable) activity.findViewById(R.id.view_theme_preview).getBackground()).getColor());
        assertEquals(0xFF405060, ((ColorDrawable) activity.findViewById(R.id.key_tag_container2).getBackground()).getColor());
        assertEquals(0xFFFFEE00, ((TextView) activity.findViewById(R.id.tag1)).getCurrentTextColor());
        // The function row is hidden, and the first key tag is indented by twice the key margin.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_function).getVisibility());
        int margin = app.getResources().getDimensionPixelSize(R.dimen.custom_keyboard_key_margin);
        assertEquals(margin * 2, ((ViewGroup.MarginLayoutParams) activity.findViewById(R.id.key_tag_container1).getLayoutParams()).leftMargin);

        activity.findViewById(R.id.tvAdUnlock).performClick();
        // Clicking the unlock button alone saves nothing; the status stays PURCHASE and the button
        // stays shown.
        assertTrue(ThemeManager.Holder.INSTANCE.getDiyThemes().isEmpty());
        assertEquals(DiyStatus.PURCHASE, activity.getViewModel().status.getValue());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvAdUnlock).getVisibility());

        grantReward();
        // The granted reward stores the theme's sound as "effect" and turns sound on. It also
        // saves the theme and switches the screen to its apply button.
        assertEquals("click", app.getSharedPreferences("sound", Context.MODE_PRIVATE).getString("effect", null));
        assertTrue(app.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("sound_enabled", false));
        assertEquals("My Theme", ThemeManager.Holder.INSTANCE.getDiyThemes().get(0).name);
        assertTrue(activity.getViewModel().theme.isSaved);
        assertEquals(DiyStatus.APPLY, activity.getViewModel().status.getValue());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_diy_theme_save_apply).getVisibility());
        // The save is also reported to the EventReporter log with url=own_pic.
        assertTrue(ShadowLog.getLogsForTag("EventReporter").stream().anyMatch(log ->
                log.msg.startsWith("theme_customized_save success ") && log.msg.contains("url=own_pic")));

        activity.findViewById(R.id.tv_diy_theme_save_apply).performClick();
        // The first apply click finds the keyboard not set up and opens SetupKeyboardActivity.
        assertEquals(SetupKeyboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS, app.getPackageName() + "/.Ime");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, app.getPackageName() + "/.Ime");
        // With this package's ".Ime" enabled and default, the click applies the theme as "diy."
        // plus its id, here "diy.mine", and closes the screen.
        activity.findViewById(R.id.tv_diy_theme_save_apply).performClick();
        assertEquals("diy.mine", ThemeManager.Holder.INSTANCE.getCurrentTheme(app).pkgName);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rewardWithoutThemeOrKnownSoundSavesNothingOrMutes() {
        DiyThemeSaveActivity noTheme = open(null);
        grantReward();
        // With no theme, the reward still moves the status to APPLY but saves nothing.
        assertEquals(DiyStatus.APPLY, noTheme.getViewModel().status.getValue());
        assertTrue(ThemeManager.Holder.INSTANCE.getDiyThemes().isEmpty());
        noTheme.finish();

        DiyThemeSaveActivity unknownSound = open(customTheme("no-such-sound"));
        grantReward();
        assertNull(app.getSharedPreferences("sound", Context.MODE_PRIVATE).getString("effect", null));
        // getBoolean would return the default true if nothing were stored, so false shows that an
        // unknown sound explicitly turns sound off. The theme itself is still saved.
        assertFalse(app.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("sound_enabled", true));
        // The earlier screen saved nothing, so this single entry is the theme with the unknown
        // sound.
        assertEquals(1, ThemeManager.Holder.INSTANCE.getDiyThemes().size());

        unknownSound.onBackPressed();
        assertTrue(unknownSound.isFinishing());
    }

    @Test
    public void connectionErrorShowsTheNetworkToastOnlyWhenTrue() {
        DiyThemeSaveActivity activity = open(customTheme("click"));
        activity.getViewModel().connectionError.setValue(false);
        // Setting connectionError to false shows no toast; only true shows the network-error
        // toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        activity.getViewModel().connectionError.setValue(true);
        assertEquals(app.getString(R.string.connection_error_network), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.iv_diy_theme_save_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
