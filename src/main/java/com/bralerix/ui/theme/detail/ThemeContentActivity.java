/*
 * Runs a theme's detail page. It builds its view model from the launching intent and binds that
 * view model's live data fields to observers. It routes taps on the page's views either to the
 * view model or to a keyboard tryout screen, and it listens for in-process broadcasts about pack
 * theme downloads. onCreate registers the download receiver and all observers before it sets the
 * binding's click listener and initial progress, and onDestroy unregisters the receiver. A
 * broadcast whose url matches the view model's downloadUrl writes progress or status back into the
 * view model, which then refreshes its state.
 */
package com.bralerix.ui.theme.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelLazy;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBinding;

import ads.AdInstance;
import ads.AdManager;

import base.AppContext;

import base.BindingActivity;

import com.ikeyboard.theme.black.gold.luxury.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Designer;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.bralerix.event.app.AppEvent;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.bralerix.ui.tryout.ViewModelStoreProvider;

import databinding.ActivityThemeContentBinding;

import theme.ThemeListener;
import theme.ThemeManager;

import analytics.Analytics;

import observers.ThemeShownObserver;

import app.widget.ShareHelper;
import app.widget.StatusBarHelper;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import download.DownloadActionObserver;
import download.DownloadProgressObserver;
import download.DownloadStateObserver;
import observers.ThemeContentObserver;

import reporting.EventReporter;

import observers.ContentViewsObserver;

import utils.AppUtils;

import unlock.ThemeUnlockState;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;
import com.bralerix.event.BusEvents;
import observers.AdLoadingObserver;
import observers.ContentPageObserver;
import observers.ShareVisibleObserver;
import observers.ThemeProgressObserver;
import observers.ThemeStateObserver;
import observers.ToastMessageObserver;

public final class ThemeContentActivity extends BindingActivity implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Stays null until onCreate creates it; onDestroy checks for null before unregistering.
     */
    public DownloadPackThemeReceiver downloadReceiver;
    /**
     * Lazily creates the view model on the first getValue call, with the factory reading the
     * activity's intent at that moment, so every getThemeViewModel call returns the same instance.
     */
    public final ViewModelLazy viewModel;


    @Override
    public final String getTagName() {
        return "ThemeContentActivity";
    }

    @Override
    public void onClick(View view) {
        boolean isSameDesigner;
        boolean isAuthorClick;
        // A null view gives a null id, so no branch matches and the click does nothing.
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        // The close button leaves through onBackPressed and returns before any event is tracked.
        if (viewId != null && viewId.intValue() == R.id.iv_theme_content_close) {
            onBackPressed();
            return;
        }
        if (viewId != null && viewId.intValue() == R.id.view_ad_unlock) {
            trackEvent("theme_detail_unlock");
            getThemeViewModel().unlock();
        } else if (viewId != null && viewId.intValue() == R.id.tv_theme_download) {
            trackEvent("theme_detail_download");
            getThemeViewModel().download();
        } else if (viewId != null && viewId.intValue() == R.id.tv_theme_apply) {
            trackEvent("theme_detail_apply");
            // Apply opens the tryout screen as type 3 for this package, with an empty package name
            // when the view model has none. It reports name and key, each falling back to an empty
            // string when the theme or field is null, then finishes so this page is not left
            // underneath.
            Theme theme = getThemeViewModel().theme;
            String packageName = getThemeViewModel().packageName;
            if (packageName == null) {
                packageName = "";
            }
            Intent intent = new Intent(this, TryoutKeyboardActivity.class);
            intent.putExtra("key_tryout_type", 3);
            intent.putExtra("key_package_name", packageName);
            intent.putExtra("key_source", "");
            Analytics.Extra params = AppUtils.createEventExtra(this);
            String packageKey = null;
            String name = theme != null ? theme.name : null;
            params.put("name", name != null ? name : "");
            if (theme != null) {
                packageKey = theme.pkg_name;
            }
            params.put("key", packageKey != null ? packageKey : "");
            EventReporter.report(AppContext.getInstance().getContext(), "theme_detail_page", "apply", params);
            startActivity(intent);
            finish();
        } else if (viewId != null && viewId.intValue() == R.id.iv_theme_share) {
            trackEvent("theme_detail_share");
            ShareHelper.shareText(this, getString(R.string.theme_share_content));
        } else {
            // The avatar and the author name share one handler.
            if (!((viewId != null && viewId.intValue() == R.id.iv_author_avatar) || (viewId != null && viewId.intValue() == R.id.tv_author_name))) {
                isAuthorClick = false;
            } else {
                isAuthorClick = true;
            }
            if (isAuthorClick) {
                ThemeContentViewModel themeViewModel = getThemeViewModel();
                Theme value = themeViewModel.theme;
                if (value != null) {
                    Designer author = value.author;
                    if (author != null) {
                        Designer designer = themeViewModel.sourceDesigner;
                        // Counts as the same designer only when a source designer exists, the
                        // author key is non-null and the two keys are equal, so two null keys
                        // never match. In that case the page signals a return to that designer
                        // instead of opening a new designer page.
                        if (designer != null && author.key != null && Intrinsics.areEqual(designer.key, author.key)) {
                            isSameDesigner = true;
                        } else {
                            isSameDesigner = false;
                        }
                        if (isSameDesigner) {
                            themeViewModel.backToDesigner.setValue(Boolean.TRUE);
                        } else {
                            themeViewModel.openDesigner.setValue(author);
                        }
                    }
                }
            } else if (viewId != null && viewId.intValue() == R.id.image_preview) {
                // A tap on the preview tracks the same event names as the download and unlock
                // buttons; any other unlock state is not tracked.
                ThemeUnlockState unlockState = getThemeViewModel().unlockState.getValue();
                if (unlockState == ThemeUnlockState.FREE) {
                    trackEvent("theme_detail_download");
                } else if (unlockState == ThemeUnlockState.REWARD_UNLOCK) {
                    trackEvent("theme_detail_unlock");
                }
                ThemeContentViewModel previewViewModel = getThemeViewModel();
                ThemeUnlockState state = previewViewModel.unlockState.getValue();
                if (state != null) {
                    // Only a free or a locked theme acts, starting a download or an unlock; a
                    // null state or any other state does nothing.
                    if (state == ThemeUnlockState.FREE) {
                        previewViewModel.download();
                    } else if (state == ThemeUnlockState.REWARD_UNLOCK) {
                        previewViewModel.unlock();
                    }
                }
            }
        }
    }

    /**
     * Every event goes out with two empty strings and no extra data.
     */
    public final void trackEvent(String eventName) {
        AppEvent.reportEvent(eventName, "", "", null);
    }

    public ThemeContentActivity() {
        // Called by ViewModelLazy only on first access, so the intent is read then rather than at
        // construction, when getIntent would not yet be usable.
        final class FactoryProducer extends Lambda implements kotlin.jvm.functions.Function0 {
            public FactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Intent intent = ThemeContentActivity.this.getIntent();
                return new ThemeContentViewModelFactory(intent);
            }
        }
        // The view model is kept in the store supplied by ViewModelStoreProvider for this
        // activity, not created anew on each access.
        this.viewModel = new ViewModelLazy<>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ThemeContentViewModel.class), new ViewModelStoreProvider(this), new FactoryProducer());
    }

    @Override
    public final ViewBinding inflateBinding() {
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent and not attached; BindingActivity is left to place the root
        // view.
        ActivityThemeContentBinding inflate = DataBindingUtil.inflate(layoutInflater,
                R.layout.activity_theme_content, null, false, DataBindingUtil.getDefaultComponent());
        // Throws if inflation returned null instead of handing a null binding to the base class.
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        boolean fromPush;
        super.onCreate(bundle);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED");
        intentFilter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED");
        // Reuses an existing receiver so that only one instance is ever unregistered in onDestroy.
        if (this.downloadReceiver == null) {
            this.downloadReceiver = new DownloadPackThemeReceiver();
        }
        // LocalBroadcastManager delivers only broadcasts sent inside this process.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(this.downloadReceiver, intentFilter);
        // Each observer is tied to this activity's lifecycle, so updates stop once the activity is
        // destroyed and no manual removal is needed.
        getThemeViewModel().themeLoaded.observe(this, ThemeShownObserver.INSTANCE);
        getThemeViewModel().themeDetail.observe(this, new ThemeContentObserver(this, 8));
        getThemeViewModel().downloadState.observe(this, new DownloadStateObserver(this, 7));
        getThemeViewModel().progressState.observe(this, new DownloadProgressObserver(this, 6));
        getThemeViewModel().downloadAction.observe(this, new DownloadActionObserver(this, 7));
        getThemeViewModel().unlockState.observe(this, new ThemeStateObserver(this, 3));
        getThemeViewModel().progressVisible.observe(this, new ThemeProgressObserver(this, 4));
        getThemeViewModel().applyVisible.observe(this, new ContentViewsObserver(this, 1));
        getThemeViewModel().unlockVisible.observe(this, new ContentPageObserver(this, 1));
        getThemeViewModel().loadingVisible.observe(this, new AdLoadingObserver(this, 4));
        getThemeViewModel().designerThemes.observe(this, new ContentViewsObserver(this, 0));
        getThemeViewModel().designerPageEvent.observe(this, new ContentPageObserver(this, 0));
        getThemeViewModel().toastMessage.observe(this, ToastMessageObserver.INSTANCE);
        getThemeViewModel().shareVisible.observe(this, new ShareVisibleObserver(this, 6));
        ((ActivityThemeContentBinding) getBinding()).setClickListener(this);
        ((ActivityThemeContentBinding) getBinding()).setProgress(0);
        ((ActivityThemeContentBinding) getBinding()).setProgressText("0%");
        String source = getThemeViewModel().source;
        // The page counts as opened from a push only when source equals "push" exactly; a null
        // source yields -1 and so counts as not from a push.
        if ((source != null ? source.compareTo("push") : -1) == 0) {
            fromPush = true;
        } else {
            fromPush = false;
        }
        // The splash ad is skipped when the page was opened from a push.
        if (!fromPush) {
            // The splash ad is shown only when the ad manager currently holds one for that slot.
            AdInstance ad = AdManager.INSTANCE.getAd("splash");
            if (ad != null) {
                ad.show(this);
            }
        }
    }

    /**
     * Inner class so that it can reach the activity's inactive flag and view model; it only
     * forwards broadcast data into the view model.
     */
    public final class DownloadPackThemeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while the activity is inactive are dropped, so the view model
            // does not change behind a hidden page.
            if (!ThemeContentActivity.this.inactive) {
                ThemeContentViewModel themeViewModel = ThemeContentActivity.this.getThemeViewModel();
                Objects.requireNonNull(themeViewModel);
                if (intent != null) {
                    String action = intent.getAction();
                    // Only broadcasts for this page's download are handled. TextUtils.equals also
                    // treats two nulls as equal, so a broadcast with no url matches when
                    // downloadUrl is null.
                    if (TextUtils.equals(intent.getStringExtra("url"), themeViewModel.downloadUrl)) {
                        if (Intrinsics.areEqual(action, "com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED")) {
                            // A broadcast without a progress extra stores -1.
                            themeViewModel.downloadProgress.setValue(Integer.valueOf(intent.getIntExtra("progress", -1)));
                        } else if (Intrinsics.areEqual(action, "com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED")) {
                            // A missing status defaults to -1, which matches neither special case
                            // but still triggers refreshState.
                            int status = intent.getIntExtra("status", -1);
                            boolean showTip = intent.getBooleanExtra("show_tip", false);
                            // Status 1 notifies the theme manager's listener with null, when one
                            // is set, and posts bus event 46. Status 3 sets the download tip only
                            // when the sender asked for it.
                            if (status == 1) {
                                ThemeListener listener = ThemeManager.Holder.INSTANCE.listener;
                                if (listener != null) {
                                    listener.onThemeChanged(null);
                                }
                                BusEvents.post(46, null, EventBus.getDefault());
                            } else if (status == 3 && showTip) {
                                themeViewModel.showDownloadTip.setValue(Boolean.TRUE);
                            }
                            // Runs after every status broadcast that matches the url, whatever the
                            // status, so the view model recomputes its state each time.
                            themeViewModel.refreshState();
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Unregisters before super.onDestroy; the field is null only if onCreate never reached the
        // point where it is created.
        DownloadPackThemeReceiver downloadPackThemeReceiver = this.downloadReceiver;
        if (downloadPackThemeReceiver != null) {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(downloadPackThemeReceiver);
        }
        super.onDestroy();
    }

    /**
     * The first call creates the view model through the factory, and later calls return that same
     * instance.
     */
    public final ThemeContentViewModel getThemeViewModel() {
        return (ThemeContentViewModel) this.viewModel.getValue();
    }

    @Override
    public final void setupWindow() {
        // Only sets the default status bar colour; no other window setup happens here.
        StatusBarHelper.setDefaultStatusBarColor(this);
    }
}
