/*
 * Dispatches on id like the other observers in this package. Only id 3 does anything, and its
 * owner must be a DiyThemeSaveActivity; any other id ignores the value.
 */
package download;

import androidx.lifecycle.Observer;

import android.view.View;

import com.bralerix.themecreator.DiyThemeSaveActivity;

import databinding.DiyThemeSaveBinding;

public final class DownloadErrorObserver implements Observer<Object> {
    public final Object owner;
    public final int id;

    public DownloadErrorObserver(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onChanged(Object value) {
        switch (id) {
            // Any value but true, null included, hides the loading image.
            case 3:
                // the theme's pictures are being copied
                ((DiyThemeSaveBinding) ((DiyThemeSaveActivity) owner).getBinding()).loadingIV.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }
}
