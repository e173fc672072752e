/*
 * Returns the hosting activity's ViewModelStore. requireActivity throws if the dialog is not
 * attached, so this must only be invoked while it is attached.
 */
package app.download;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

/** The dialog shares the download view model of the activity that shows it. */
public final class DownloadViewModelStoreProducer implements Function0<ViewModelStore> {
    private final DownloadProgressDialog dialog;

    public DownloadViewModelStoreProducer(DownloadProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final ViewModelStore invoke() {
        return dialog.requireActivity().getViewModelStore();
    }
}
