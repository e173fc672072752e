/*
 * Supplies the view model factory for the download progress dialog. It returns the hosting
 * activity's default factory, so it works only while the dialog is attached, because
 * requireActivity throws otherwise.
 */
package app.download;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

public final class DownloadViewModelFactoryProducer implements Function0<ViewModelProvider.Factory> {
    private final DownloadProgressDialog dialog;

    public DownloadViewModelFactoryProducer(DownloadProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return dialog.requireActivity().getDefaultViewModelProviderFactory();
    }
}
