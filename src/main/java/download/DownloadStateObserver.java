/*
 * Reacts to download and install state changes on several screens, choosing the owner type and the
 * action by id; other ids do nothing. Ids 10 and 2 act only on true, and 8 acts only on the FAILED
 * state, so other values on those streams are ignored.
 */
package download;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bralerix.data.model.LoadingItem;

import java.util.List;

import app.keyboard.home.ThemeHomeFragment;
import ui.ThemePageAdapter;

import com.bralerix.themecreator.DiyThemeSaveActivity;

import com.bralerix.ui.theme.detail.ThemeContentActivity;
import databinding.ActivityThemeContentBinding;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import app.download.DownloadProgressDialog;
import app.download.DownloadState;

public final class DownloadStateObserver implements Observer<Object> {
    public final Object owner;
    public final int id;

    public DownloadStateObserver(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onChanged(Object value) {
        switch (id) {
            case 10:
                // the tryout theme finished installing: apply it
                if (Boolean.TRUE.equals(value)) {
                    ((TryoutKeyboardActivity) owner).updateInstallState();
                }
                break;
            case 8:
                // a failed download closes the progress dialog
                if (value == DownloadState.FAILED) {
                    ((DownloadProgressDialog) owner).dismiss();
                }
                break;
            // A null or false value hides the button.
            case 7:
                // the content page's download button
                ((ActivityThemeContentBinding) ((ThemeContentActivity) owner).getBinding()).tvThemeDownload.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
                break;
            case 2:
                // the DIY page's download was cancelled: the page closes
                if (Boolean.TRUE.equals(value)) {
                    ((DiyThemeSaveActivity) owner).finish();
                }
                break;
            case 5: {
                // a theme page's rows
                ThemePageAdapter adapter = ((ThemeHomeFragment) owner).themeAdapter;
                // Whether a loading row ended the old list is read before clearing, so a page that
                // is still loading keeps its row after the new rows replace the old ones.
                boolean loadingRow = !adapter.items.isEmpty() && adapter.items.get(adapter.items.size() - 1) instanceof LoadingItem;
                adapter.items.clear();
                // The value must be a List, and its elements go in as given.
                adapter.items.addAll((List<?>) value);
                if (loadingRow) {
                    adapter.items.add(new LoadingItem());
                }
                // Any row may have changed, so a full refresh is used rather than per-item
                // notifications.
                adapter.notifyDataSetChanged();
                break;
            }
            default:
                break;
        }
    }
}
