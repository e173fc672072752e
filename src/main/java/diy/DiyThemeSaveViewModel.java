/*
 * Holds the DIY save page's state as LiveData so observers react to changes. The theme is fixed at
 * construction, and status is set at that point from whether the theme is already saved; the other
 * values hold nothing until something sets them. purchase and capture are read-only views of
 * status and applying and are the same objects, so an observer of either sees every change.
 */
package diy;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.model.CustomTheme2;

import diytheme.DiyThemeInfo;

/** The DIY save page: the custom theme, its saved form and the page's state. */
public final class DiyThemeSaveViewModel extends ViewModel {
    public final CustomTheme2 theme;
    public DiyThemeInfo assetInfo;
    public final MutableLiveData<DiyStatus> status = new MutableLiveData<>();
    public final LiveData<DiyStatus> purchase = status;
    public final MutableLiveData<Boolean> applying = new MutableLiveData<>();
    public final LiveData<Boolean> capture = applying;
    public final MutableLiveData<Boolean> connectionError = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<Boolean> saving = new MutableLiveData<>();
    public final MutableLiveData<Integer> download = new MutableLiveData<>();
    public final MutableLiveData<Boolean> copying = new MutableLiveData<>();
    public final MutableLiveData<Boolean> cancel = new MutableLiveData<>();
    public final MutableLiveData<String> error = new MutableLiveData<>();
    public final MutableLiveData<String> result = new MutableLiveData<>();
    public final MutableLiveData<Boolean> retry = new MutableLiveData<>();
    public final MutableLiveData<String> source = new MutableLiveData<>();
    public final MutableLiveData<Boolean> resource = new MutableLiveData<>();

    public DiyThemeSaveViewModel(CustomTheme2 theme) {
        this.theme = theme;
        // A null theme counts as unsaved and starts at PURCHASE.
        status.setValue(theme != null && theme.isSaved ? DiyStatus.APPLY : DiyStatus.PURCHASE);
    }

    /** Leaves the page: nothing is loading, saving or applying any more. */
    public void reset() {
        // setValue must be called on the main thread, so reset must be too.
        loading.setValue(Boolean.FALSE);
        saving.setValue(Boolean.FALSE);
        applying.setValue(Boolean.FALSE);
    }
}
