/*
 * Shows or dismisses the theme detail page's download progress dialog as true or false values
 * arrive. On the first show it also wires the page's download streams into the dialog's view
 * model. The dialog is found by its tag, so a repeated true while it is open does nothing, and a
 * false with no dialog open does nothing too. Only id 9 acts.
 */
package handlers;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import app.download.DownloadProgressDialog;
import app.download.DownloadState;
import app.download.DownloadViewModel;
import app.download.MainViewModel;
import databinding.ActivityThemeDetailBinding;

public final class DialogObserver implements Observer<Object> {
    public final Object owner;
    public final int id;

    public DialogObserver(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onChanged(Object value) {
        switch (id) {
            case 9: {
                // the download progress dialog shows while the page's theme downloads; it follows
                // the page's progress and state through the shared download view model, observed
                // once, and the page's own bar and percent follow the progress too
                ThemeDetailActivity activity = (ThemeDetailActivity) owner;
                FragmentManager fragments = activity.getSupportFragmentManager();
                DialogFragment dialog = (DialogFragment) fragments.findFragmentByTag("download_progress");
                if (!Boolean.TRUE.equals(value)) {
                    if (dialog != null) {
                        // Allowing state loss keeps a dismiss that comes after the page saved its
                        // state from throwing.
                        dialog.dismissAllowingStateLoss();
                    }
                } else if (dialog == null) {
                    MainViewModel mainViewModel = activity.getMainViewModel();
                    DownloadViewModel downloadViewModel = activity.getDetailViewModel();
                    // hasObservers keeps a second show from adding a second pair of observers,
                    // which would write each value twice.
                    if (!mainViewModel.progressData.hasObservers()) {
                        ActivityThemeDetailBinding binding = (ActivityThemeDetailBinding) activity.getBinding();
                        // These observers are tied to the activity's lifecycle, so they stop when
                        // it is destroyed.
                        mainViewModel.progressData.observe(activity, progress -> {
                            downloadViewModel.downloadProgress.setValue(progress);
                            binding.pbDownloadPercent.setProgress(progress);
                            binding.tvDownloadPercent.setText(progress + "%");
                        });
                        mainViewModel.stateData.observe(activity, state -> {
                            downloadViewModel.downloadState.setValue(state);
                            // downloadAction is true only in the INSTALLED state and false in
                            // every other state.
                            downloadViewModel.downloadAction.setValue(state == DownloadState.INSTALLED);
                        });
                    }
                    new DownloadProgressDialog().show(fragments, "download_progress");
                }
                break;
            }
            default:
                break;
        }
    }
}
