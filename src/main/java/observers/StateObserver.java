/*
 * LiveData observer that maps each download state of the theme detail page to its action text,
 * completion icon, download label and progress views; only id 5 acts.
 */
package observers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.ikeyboard.theme.black.gold.luxury.R;

import app.download.DownloadState;
import databinding.ActivityThemeDetailBinding;
import utils.Extensions;

public final class StateObserver implements Observer<Object> {
    public final Object owner;
    public final int id;

    public StateObserver(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onChanged(Object value) {
        switch (id) {
            case 5: {
                // an installed theme offers apply, one that can be downloaded offers download,
                // a running download shows its progress
                ThemeDetailActivity activity = (ThemeDetailActivity) owner;
                ActivityThemeDetailBinding binding = (ActivityThemeDetailBinding) activity.getBinding();
                DownloadState state = (DownloadState) value;
                // APPLIED counts as installed, so an already applied theme still offers apply.
                boolean installed = state == DownloadState.INSTALLED || state == DownloadState.APPLIED;
                // FAILED joins NOT_DOWNLOADED, so a failed download offers download again: it
                // shows the download text and label and hides the check icon and progress.
                boolean downloadable = state == DownloadState.NOT_DOWNLOADED || state == DownloadState.FAILED;
                binding.tvAction.setText(installed ? R.string.theme_apply : R.string.theme_download);
                // A state that is neither installed nor downloadable, such as DOWNLOADING, hides
                // the action text entirely.
                binding.tvAction.setVisibility(installed || downloadable ? View.VISIBLE : View.GONE);
                binding.ivDownloadComplete.setVisibility(installed ? View.VISIBLE : View.GONE);
                binding.tvDownload.setVisibility(downloadable ? View.VISIBLE : View.GONE);
                // Only DOWNLOADING shows the percent bar and text; every other state hands their
                // hiding to the activity.
                if (state == DownloadState.DOWNLOADING) {
                    Extensions.show(binding.pbDownloadPercent);
                    Extensions.show(binding.tvDownloadPercent);
                } else {
                    activity.hideProgressViews();
                }
                break;
            }
            default:
                break;
        }
    }
}
