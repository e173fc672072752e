/*
 * Turns one Theme into the LiveData values its content page observes. refreshState derives one
 * ThemeUnlockState from three sources: the installed themes, the download service's status for the
 * download url, and the stored set of reward-unlocked keys. Every button flag is then set from
 * that state. Unlocking goes through the shared rewarded ad, whose listener stores the key and
 * calls refreshState again; downloading goes through PackThemeDownloadService. Setting
 * openDesigner or backToDesigner drives the designer flow through forever-observers, which
 * onCleared removes together with the ad listener.
 */
package com.bralerix.ui.theme.detail;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.bralerix.model.app.ResultData;
import com.bralerix.plugin.manager.App;
import com.bralerix.request.RequestManager;
import com.bralerix.service.PackThemeDownloadService;
import com.ikeyboard.theme.black.gold.luxury.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Designer;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import java.util.HashSet;
import java.util.List;

import adevents.AdListener;
import ads.AdManager;
import network.RequestTask;
import theme.ThemeManager;
import unlock.ThemeUnlockState;

/**
 * The theme content page: the theme, whether it is free, locked behind a rewarded ad or installed,
 * its download, and its designer's other themes. A theme unlocked by a reward stays unlocked.
 */
public final class ThemeContentViewModel extends ViewModel {
    private static final String REWARDED_AD = "general_rewarded";
    public final Theme theme;
    public final String packageName;
    public final String downloadUrl;
    public final String source;
    public final Designer sourceDesigner;

    public final MutableLiveData<Boolean> themeLoaded = new MutableLiveData<>();
    public final MutableLiveData<Theme> themeDetail = new MutableLiveData<>();
    public final MutableLiveData<ThemeUnlockState> unlockState = new MutableLiveData<>();
    /** Whether the download button shows. */
    public final MutableLiveData<Boolean> downloadState = new MutableLiveData<>();
    /** The download button's text: download, or retry after a failed download. */
    public final MutableLiveData<Integer> downloadAction = new MutableLiveData<>();
    public final MutableLiveData<Integer> downloadProgress = new MutableLiveData<>();
    /**
     * Negative progress values are shown as 0; for example, -1 gives 0 and 40 stays 40.
     */
    public final LiveData<Integer> progressState = Transformations.map(downloadProgress, progress -> Math.max(progress, 0));
    public final MutableLiveData<Boolean> progressVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> applyReady = new MutableLiveData<>();
    public final MutableLiveData<Boolean> applyVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> unlockVisible = new MutableLiveData<>();
    /** Whether the rewarded ad is loading for an unlock. */
    public final MutableLiveData<Boolean> loadingVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> shareVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showDownloadTip = new MutableLiveData<>();
    public final MutableLiveData<String> toastMessage = new MutableLiveData<>();
    public final MutableLiveData<Designer> openDesigner = new MutableLiveData<>();
    public final MutableLiveData<Boolean> backToDesigner = new MutableLiveData<>();
    public final MutableLiveData<List<Theme>> designerThemes = new MutableLiveData<>();
    /** "open" once the designer's themes are loaded, "back" to return to the designer's page. */
    public final MutableLiveData<String> designerPageEvent = new MutableLiveData<>();

    private final AdListener rewardListener = new AdListener() {
        @Override
        public void onRewarded(String oid) {
            // The key is saved before refreshState runs, so the new state already reads as
            // unlocked and the theme moves from REWARD_UNLOCK to FREE.
            unlocked().edit().putStringSet("keys", withKey()).apply();
            loadingVisible.setValue(Boolean.FALSE);
            refreshState();
        }

        @Override
        public void onAdFailed(String oid) {
            loadingVisible.setValue(Boolean.FALSE);
            // A failed ad only clears the loading flag and posts a message; the theme stays
            // locked.
            toastMessage.setValue(App.getContext().getString(R.string.reward_ad_unavailable));
        }
    };
    /**
     * Kept in fields so that onCleared can remove exactly the observers added here, since
     * observeForever has no lifecycle that would end them.
     */
    private final Observer<Designer> designerLoader = this::loadDesignerThemes;
    /**
     * Any value set on backToDesigner, true or false, sends the back event.
     */
    private final Observer<Boolean> designerReturn = back -> designerPageEvent.setValue("back");

    public ThemeContentViewModel(Theme theme, String source, Designer sourceDesigner) {
        this.theme = theme;
        // A missing package name becomes an empty string, so packageName is never null.
        this.packageName = theme.pkg_name == null ? "" : theme.pkg_name;
        this.downloadUrl = theme.download_url;
        this.source = source;
        this.sourceDesigner = sourceDesigner;
        // The listener is registered before unlock can ask for an ad, so a reward earned through
        // this page reaches this model.
        AdManager.getAd(REWARDED_AD).addListener(rewardListener);
        openDesigner.observeForever(designerLoader);
        backToDesigner.observeForever(designerReturn);
        themeDetail.setValue(theme);
        shareVisible.setValue(Boolean.TRUE);
        refreshState();
        // themeLoaded is set last, after every state value, so an observer reacting to it sees the
        // page fully set up.
        themeLoaded.setValue(Boolean.TRUE);
    }

    private static SharedPreferences unlocked() {
        return App.getContext().getSharedPreferences("unlocked_themes", Context.MODE_PRIVATE);
    }

    private HashSet<String> withKey() {
        // The stored set is copied because the set getStringSet returns must not be changed in
        // place; a missing set starts out empty.
        HashSet<String> keys = new HashSet<>(unlocked().getStringSet("keys", new HashSet<>()));
        keys.add(theme.key);
        return keys;
    }

    public void refreshState() {
        boolean installed = ThemeManager.Holder.INSTANCE.findTheme(packageName) != null;
        int status = PackThemeDownloadService.getStatus(downloadUrl);
        boolean locked = theme.reward && !unlocked().getStringSet("keys", new HashSet<>()).contains(theme.key);
        // Installed wins over locked, and locked wins over free: a reward theme that is already
        // installed shows as INSTALLED even if it was never unlocked.
        ThemeUnlockState state = installed ? ThemeUnlockState.INSTALLED : locked ? ThemeUnlockState.REWARD_UNLOCK : ThemeUnlockState.FREE;
        // Only a free theme can show as downloading; a locked theme whose pack is downloading
        // still shows only the unlock button.
        boolean downloading = state == ThemeUnlockState.FREE && status == PackThemeDownloadService.STATUS_DOWNLOADING;
        unlockState.setValue(state);
        applyReady.setValue(installed);
        applyVisible.setValue(installed);
        unlockVisible.setValue(state == ThemeUnlockState.REWARD_UNLOCK);
        // Example: a free theme with status STATUS_DOWNLOADING gives downloadState false and
        // progressVisible true. With STATUS_FAILED it gives downloadState true and the retry text.
        downloadState.setValue(state == ThemeUnlockState.FREE && !downloading);
        downloadAction.setValue(status == PackThemeDownloadService.STATUS_FAILED ? R.string.theme_retry : R.string.theme_download);
        progressVisible.setValue(downloading);
    }

    /** Shows the rewarded ad when one is ready, else asks for one. */
    public void unlock() {
        if (AdManager.getAd(REWARDED_AD).isReady(null)) {
            AdManager.getAd(REWARDED_AD).show(null);
        } else {
            // The loading flag is cleared again by the listener's onRewarded or onAdFailed.
            loadingVisible.setValue(Boolean.TRUE);
            AdManager.loadAd(null, REWARDED_AD, null);
        }
    }

    public void download() {
        // Ignored unless the last refreshState found the theme free, so a locked or installed
        // theme never starts a download from here.
        if (unlockState.getValue() == ThemeUnlockState.FREE) {
            PackThemeDownloadService.startDownload(App.getContext(), theme.name, downloadUrl, packageName);
            // The button and the progress bar switch at once, before the service reports any
            // status.
            downloadState.setValue(Boolean.FALSE);
            progressVisible.setValue(Boolean.TRUE);
        }
    }

    private void loadDesignerThemes(Designer designer) {
        RequestManager.getInstance().getApi().fetchDesignerThemes(designer.key).enqueue(new RequestManager.Callback() {
            @Override
            public void onSuccess(RequestTask task, Object data) {
                // The answer's data is cast unchecked to a list of themes. designerThemes is set
                // before the open event, so the page finds the list when it opens.
                designerThemes.setValue((List<Theme>) ((ResultData) data).data);
                designerPageEvent.setValue("open");
            }

            @Override
            public void onNetworkError() {
                // On a network error only a message is shown, and no designer page event is sent.
                toastMessage.setValue(App.getContext().getString(R.string.connection_error_network));
            }
        });
    }

    @Override
    protected void onCleared() {
        // Removes the listener so the shared rewarded ad stops calling this cleared model; the two
        // forever-observers are removed as well.
        AdManager.getAd(REWARDED_AD).removeListener(rewardListener);
        openDesigner.removeObserver(designerLoader);
        backToDesigner.removeObserver(designerReturn);
    }
}
