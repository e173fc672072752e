/*
 * Routes a download or load value to one of five screens by id and casts owner to the screen that
 * id belongs to. Every case except 8 casts the value to Integer; 5 passes it on as a status and
 * the rest treat it as a percent. Ids not listed do nothing.
 */
package download;

import androidx.lifecycle.Observer;

import app.keyboard.home.ThemeHomeFragment;
import databinding.FragmentThemeHomeBinding;

import com.bralerix.themecreator.DiyThemeSaveActivity;
import databinding.DiyThemeSaveBinding;

import com.bralerix.ui.theme.detail.ThemeContentActivity;
import databinding.ActivityThemeContentBinding;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import app.download.DownloadProgressDialog;
import databinding.DownloadProgressBinding;
import databinding.TryoutKeyboardActivityBinding;

public final class DownloadProgressObserver implements Observer<Object> {
    public final Object owner;
    public final int id;

    public DownloadProgressObserver(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onChanged(Object value) {
        switch (id) {
            // Any value type works here, since the value is only joined to a percent sign.
            case 8:
                // the tryout theme's download percent shows on the activate prompt
                ((TryoutKeyboardActivityBinding) ((TryoutKeyboardActivity) owner).getBinding()).tvActivate.setText(value + "%");
                break;
            case 7: {
                // the progress dialog's bar and percent
                DownloadProgressBinding binding = (DownloadProgressBinding) ((DownloadProgressDialog) owner).binding;
                // setProgress needs an Integer, so a value of another type throws here.
                binding.pbDownloadPercent.setProgress((Integer) value);
                binding.tvDownloadPercent.setText(value + "%");
                break;
            }
            // The content page's binding takes the number and its text separately: 42 gives 42 and
            // 42%.
            case 6: {
                ActivityThemeContentBinding binding = ((ActivityThemeContentBinding) ((ThemeContentActivity) owner).getBinding());
                binding.setProgress((Integer) value);
                binding.setProgressText(value + "%");
                break;
            }
            // At 99 the image still shows; at 100 or more it is hidden.
            case 2:
                // the DIY page's resources download: the loading shows until it is done
                ((DiyThemeSaveBinding) ((DiyThemeSaveActivity) owner).getBinding()).loadingIV.setVisibility((Integer) value < 100 ? android.view.View.VISIBLE : android.view.View.GONE);
                break;
            case 5:
                // a theme page's load status
                ((FragmentThemeHomeBinding) ((ThemeHomeFragment) owner).binding).statusPage.setStatus((Integer) value);
                break;
            default:
                break;
        }
    }
}
