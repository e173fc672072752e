/*
 * One Observer class serves several screens: id picks which owner type it casts to and what it
 * updates. An owner of the wrong type for its id throws ClassCastException, and an unknown id does
 * nothing. Case 8 acts only on true, so a later false never brings the progress views back.
 */
package download;

import androidx.lifecycle.Observer;

import com.bralerix.data.model.LoadingItem;

import app.keyboard.home.ThemeHomeFragment;
import ui.ThemePageAdapter;

import com.bralerix.ui.theme.detail.ThemeContentActivity;
import databinding.ActivityThemeContentBinding;

import app.download.DownloadProgressDialog;
import databinding.DownloadProgressBinding;
import utils.Extensions;

public final class DownloadActionObserver implements Observer<Object> {
    public final Object owner;
    public final int id;

    public DownloadActionObserver(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onChanged(Object value) {
        switch (id) {
            case 8:
                // the finished download offers the apply action in place of the progress
                if (Boolean.TRUE.equals(value)) {
                    DownloadProgressBinding binding = (DownloadProgressBinding) ((DownloadProgressDialog) owner).binding;
                    Extensions.hide(binding.loadingBar);
                    Extensions.hide(binding.pbDownloadPercent);
                    Extensions.hide(binding.tvDownloadPercent);
                    Extensions.show(binding.ivDownloadComplete);
                    Extensions.show(binding.tvAction);
                }
                break;
            // The value is used as a string resource id and must be an Integer.
            case 7:
                // the content page's download button reads download, or retry after a failure
                ((ActivityThemeContentBinding) ((ThemeContentActivity) owner).getBinding()).tvThemeDownload.setText((Integer) value);
                break;
            case 6: {
                // while more pages follow, the page ends with a loading row
                ThemePageAdapter adapter = ((ThemeHomeFragment) owner).themeAdapter;
                // Checking the last row first means repeated true or false values neither add a
                // second loading row nor remove a real item.
                boolean loadingRow = !adapter.items.isEmpty() && adapter.items.get(adapter.items.size() - 1) instanceof LoadingItem;
                if (Boolean.TRUE.equals(value) && !loadingRow) {
                    adapter.items.add(new LoadingItem());
                    adapter.notifyItemInserted(adapter.items.size() - 1);
                } else if (!Boolean.TRUE.equals(value) && loadingRow) {
                    adapter.items.remove(adapter.items.size() - 1);
                    // After the removal, size is the index the loading row had: with 5 rows, the
                    // row at 4 goes and size becomes 4.
                    adapter.notifyItemRemoved(adapter.items.size());
                }
                break;
            }
            default:
                break;
        }
    }
}
