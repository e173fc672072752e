/*
 * Each field is a separate LiveData that starts with no value, so observers receive nothing until
 * an owner sets it.
 */
package app.download;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** What the download progress dialog shows: the state, the percent and whether apply is offered. */
public final class DownloadViewModel extends ViewModel {
    public final MutableLiveData<DownloadState> downloadState = new MutableLiveData<>();
    public final MutableLiveData<Integer> downloadProgress = new MutableLiveData<>();
    public final MutableLiveData<Boolean> downloadAction = new MutableLiveData<>();
}
