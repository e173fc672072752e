/*
 * Click listener dispatching on id. Id 5 closes the exit dialog. Id 7 builds a custom theme from
 * the current theme's colours and opens the save page with it. Id 9 passes false to the function
 * kept as owner, and other ids do nothing.
 */
package listeners;

import android.view.View;

import android.content.Intent;

import com.bralerix.model.CustomTheme2;
import com.bralerix.themecreator.DiyThemeSaveActivity;
import com.ikeyboard.theme.black.gold.luxury.R;

import app.dialog.ExitAppDialogFragment;
import app.keyboard.home.HomeFragment;
import kotlin.jvm.functions.Function1;
import theme.ThemeManager;

public final class ClickListenerAdapter implements View.OnClickListener {
    public final Object owner;
    public final int id;

    public ClickListenerAdapter(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 5:
                // the exit dialog's no closes the dialog
                ((ExitAppDialogFragment) owner).dismiss();
                break;
            case 7: {
                // the home screen's DIY button: a custom theme from the current theme's colours
                HomeFragment fragment = (HomeFragment) owner;
                ThemeManager themes = ThemeManager.Holder.INSTANCE;
                themes.getCurrentTheme(fragment.requireContext());
                CustomTheme2 theme = new CustomTheme2();
                // The current time in milliseconds gives each new theme its id, so two themes made
                // within the same millisecond would share one.
                theme.id = String.valueOf(System.currentTimeMillis());
                theme.name = fragment.getString(R.string.diy_theme_name);
                // The second argument is the fallback colour handed to getThemeColor, and all
                // three fallbacks are fully opaque (alpha byte 0xFF).
                theme.backgroundColor = themes.getThemeColor("colorBackground", 0xFF101010);
                theme.keyColor = themes.getThemeColor("colorKey", 0xFF303030);
                theme.textColor = themes.getThemeColor("colorText", 0xFFD4AF37);
                theme.sound = "default";
                // The theme travels as an intent extra under the key custom_theme, which requires
                // CustomTheme2 to be Serializable or Parcelable for this putExtra overload.
                fragment.startActivity(new Intent(fragment.requireContext(), DiyThemeSaveActivity.class).putExtra("custom_theme", theme));
                break;
            }
            case 9:
                // a preview row's keyboard: the row's callback hears a preview click (false)
                ((Function1) owner).invoke(Boolean.FALSE);
                break;
            default:
                break;
        }
    }
}
