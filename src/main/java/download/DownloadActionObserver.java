package download;

import androidx.lifecycle.Observer;

import com.bralerix.ui.theme.detail.ThemeContentActivity;
import databinding.ActivityThemeContentBinding;

import app.download.DownloadProgressDialog;
import databinding.DownloadProgressBinding;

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
                    com.google.gson.internal.f.I(binding.loadingBar);
                    com.google.gson.internal.f.I(binding.pbDownloadPercent);
                    com.google.gson.internal.f.I(binding.tvDownloadPercent);
                    com.google.gson.internal.f.g0(binding.ivDownloadComplete);
                    com.google.gson.internal.f.g0(binding.tvAction);
                }
                break;
            case 7:
                // the content page's download button reads download, or retry after a failure
                ((ActivityThemeContentBinding) ((ThemeContentActivity) owner).getBinding()).tvThemeDownload.setText((Integer) value);
                break;
            default:
                break;
        }
    }
}
