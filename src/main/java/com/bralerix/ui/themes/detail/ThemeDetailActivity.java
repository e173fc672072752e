/*
 * Shows one theme's details in a dialog-style screen with a half-transparent window. It lets the
 * user download that theme or open the keyboard tryout screen. processSetupFlow reads the
 * launching intent into the shared MainViewModel (source, themePackageName, isVip) and starts
 * loading the theme. setViewModel registers a local broadcast receiver for download progress and
 * status, observes the view model's LiveData and wires both action buttons to
 * handleDownloadAction. That method uses the view model's stateData, downloadUrl and
 * themePackageName to pick between PackThemeDownloadService and TryoutKeyboardActivity. A
 * detailsType of 1 switches the page into a setup-flow mode with fixed content, where the action
 * button and back key lead to keyboard setup or tryout instead.
 */
package com.bralerix.ui.themes.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import base.BindingActivity;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.ikeyboard.theme.black.gold.luxury.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Designer;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.bralerix.model.app.Item;
import com.bralerix.plugin.manager.App;
import com.bralerix.service.PackThemeDownloadService;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import theme.ThemeListener;
import theme.ThemeManager;

import tracking.ThemeDownloadTracker;

import app.download.DownloadResultCallback;
import app.download.DownloadResultListener;
import app.download.DownloadState;
import app.download.DownloadViewModel;
import app.download.MainViewModel;
import app.download.ThemeLoadContinuation;

import ads.AdInstance;
import ads.AdManager;

import setup.SetupChecker;

import extras.BundleUtils;

import text.StringUtils;

import callbacks.DetailsObserver;
import callbacks.ThemeObserver;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import base.AppContext;

import observers.PreviewObserver;
import observers.StateObserver;

import databinding.ActivityThemeDetailBinding;

import handlers.DialogObserver;
import handlers.MessageObserver;
import handlers.ToastObserver;

import utils.AppUtils;

import analytics.Analytics;

import click.ClickListenerWrapper;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import com.bralerix.event.BusEvents;
import listeners.CloseClickListener;
import utils.Extensions;

/**
 * Supplies the BindingActivity hooks getPageName, inflateBinding, setViewModel and
 * processSetupFlow, plus the static launch helpers used by other screens.
 */
public final class ThemeDetailActivity extends BindingActivity {
    /**
     * 设置流程打开的详情页类型
     */
    static final int DETAILS_TYPE_SETUP = 1;

    /**
     * 这是皮肤的详情页类型。
     */
    public int detailsType;

    /**
     * 详情页类型是否为设置流程
     */
    public final boolean isSetupFlow() {
        // detailsType stays 0 until processSetupFlow copies the "theme_details_type" extra, so any
        // call before that returns false. setViewModel's setup branch only fires if
        // processSetupFlow has already run.
        return detailsType == DETAILS_TYPE_SETUP;
    }

    /**
     * 皮肤详情页的导航器，如果跳转到皮肤的详情页，可以直接调用这个导航器进行条状
     */
    public static final Navigator NAVIGATOR = new Navigator();

    /**
     * Builds intents only and never starts the activity, so callers choose how to launch it.
     */
    public static final class Navigator {

        /**
         * Adds the item, category, position and preview hint on top of the source intent.
         * processSetupFlow reads "key_item" from these under that exact key name.
         */
        public final Intent createIntent(Context context, Item item, String source, String categoryName, int postion, String previewHint) {
            return createSourceIntent(context, source)
                    .putExtra("key_item", item)
                    .putExtra("key_category_name", categoryName)
                    .putExtra("key_postion", postion)
                    .putExtra("key_preview_hint", previewHint);
        }

        /**
         * Carries only "key_source". With no theme, item or "key" extra added, processSetupFlow
         * ends up with a blank key and flags invalidKeyData.
         */
        public final Intent createSourceIntent(Context context, String source) {
            return new Intent(context, ThemeDetailActivity.class).putExtra("key_source", source);
        }

    }

    /**
     * Stores the Theme as a serializable extra. processSetupFlow checks "key_theme" before
     * "key_item", so a theme wins if both are present.
     */
    public static final Intent createThemeIntent(Context ctx, Theme theme, String source) {
        Intent intent = NAVIGATOR.createSourceIntent(ctx, source);
        intent.putExtra("key_theme", theme);
        return intent;
    }

    ///当前的MainViewModel所关联的是ThemeDetailActivity
    public final ViewModelLazy mainViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(MainViewModel.class),
            () -> getViewModelStore(), () -> getDefaultViewModelProviderFactory());

    //当前的DownloadViewModel所关联的是ThemeDetailActivity
    public final ViewModelLazy detailViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(DownloadViewModel.class),
            () -> getViewModelStore(), () -> getDefaultViewModelProviderFactory());

    /**
     * 当前的DownloadViewModel所关联的是ThemeDetailActivity
     */
    public final DownloadViewModel getDetailViewModel() {
        // The lazy delegate creates the view model on first access from this activity's
        // ViewModelStore. Later calls, and the same activity after a configuration change, get the
        // same instance.
        return (DownloadViewModel) this.detailViewModel.getValue();
    }

    /**
     * 当前的DetailActivity所关联的MainViewModel
     */
    public final MainViewModel getMainViewModel() {
        // Every method in this activity reads and writes state through this one MainViewModel
        // instance, so it acts as the page's shared state.
        return (MainViewModel) this.mainViewModel.getValue();
    }

    /**
     * Registered in a field initializer because the activity result API requires registration
     * before the activity reaches STARTED. handleDownloadAction launches the keyboard setup screen
     * through it, and the result goes to DownloadResultCallback.
     */
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new DownloadResultCallback(this));

    @Override
    public final String getPageName() {
        return "ThemeDetailActivity";
    }

    @Override
    public final ViewBinding inflateBinding() {
        // Inflated without a parent and not attached, since the base class is handed the root
        // through the returned binding.
        View inflate = getLayoutInflater().inflate(R.layout.theme_detail_activity, null, false);
        // i always holds the id of the view currently being looked up, so the exception below
        // names the first one that is absent. For example, if descTV is missing, i is R.id.descTV
        // when the chain falls through.
        int i = R.id.adContainer;
        FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.adContainer);
        if (adContainer != null) {
            i = R.id.closeIV;
            AppCompatImageView closeIV = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.closeIV);
            if (closeIV != null) {
                i = R.id.contentLayout;
                LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.contentLayout);
                if (contentLayout != null) {
                    i = R.id.descTV;
                    AppCompatTextView descTV = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.descTV);
                    if (descTV != null) {
                        i = R.id.iconIV;
                        AppCompatImageView iconIV = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.iconIV);
                        if (iconIV != null) {
                            i = R.id.ivDownloadComplete;
                            AppCompatImageView ivDownloadComplete = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivDownloadComplete);
                            if (ivDownloadComplete != null) {
                                i = R.id.loadingBar;
                                ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.loadingBar);
                                if (loadingBar != null) {
                                    i = R.id.nameTV;
                                    AppCompatTextView nameTV = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.nameTV);
                                    if (nameTV != null) {
                                        i = R.id.pbDownloadPercent;
                                        ProgressBar pbDownloadPercent = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.pbDownloadPercent);
                                        if (pbDownloadPercent != null) {
                                            i = R.id.promotionIV;
                                            AppCompatImageView promotionIV = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.promotionIV);
                                            if (promotionIV != null) {
                                                i = R.id.tvAction;
                                                AppCompatTextView tvAction = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvAction);
                                                if (tvAction != null) {
                                                    i = R.id.tvDownload;
                                                    AppCompatImageView tvDownload = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.tvDownload);
                                                    if (tvDownload != null) {
                                                        i = R.id.tvDownloadPercent;
                                                        AppCompatTextView tvDownloadPercent = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvDownloadPercent);
                                                        if (tvDownloadPercent != null) {
                                                            // Built only when every child lookup above returned
                                                            // non-null; the root is cast to ConstraintLayout.
                                                            return new ActivityThemeDetailBinding((ConstraintLayout) inflate, adContainer, closeIV, descTV, iconIV, ivDownloadComplete, loadingBar, nameTV, pbDownloadPercent, promotionIV, tvAction, tvDownload, tvDownloadPercent);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a failed lookup, and reports the resource name for the id left in
        // i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void setViewModel() {
        // Both actions share one receiver, which tells them apart by action and ignores broadcasts
        // for other download URLs.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED");
        intentFilter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED");
        // Registered on the in-process LocalBroadcastManager with the application context.
        // onDestroy unregisters the same receiver instance, so the two calls must stay paired.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(this.downloadReceiver, intentFilter);

        // Fragment results under "request_code_download" are delivered to DownloadResultListener
        // only while this activity is at least STARTED.
        getSupportFragmentManager().setFragmentResultListener("request_code_download", this,
                new DownloadResultListener(this));

        final FrameLayout adContainer = ((ActivityThemeDetailBinding) this.getBinding()).adContainer;
        AdManager adManager = AdManager.INSTANCE;
        // Shows the "native_banner" ad in the container, then requests a load for the same
        // placement.
        adManager.showInContainer(adContainer, "native_banner", null, this);
        adManager.load(this, "native_banner", null);
        // Each observer is bound to this activity as LifecycleOwner, so it stops receiving updates
        // once the activity is destroyed.
        getMainViewModel().detailsData.observe(this, new DetailsObserver(this, 5));
        getMainViewModel().themeData.observe(this, new ThemeObserver(this, 6));
        getMainViewModel().previewData.observe(this, new PreviewObserver(this, 4));
        getMainViewModel().stateData.observe(this, new StateObserver(this, 5));
        getMainViewModel().messageData.observe(this, new MessageObserver(this, 7));
        getMainViewModel().dialogData.observe(this, new DialogObserver(this, 9));
        getMainViewModel().toastData.observe(this, new ToastObserver(this, 9));
        ((ActivityThemeDetailBinding) this.getBinding()).closeIV.setOnClickListener(new CloseClickListener(this, 10));
        // The action text and the download image both route to handleDownloadAction, so they
        // behave identically in every state.
        AppCompatTextView tvAction = ((ActivityThemeDetailBinding) this.getBinding()).tvAction;
        // A one-argument Kotlin function object; invoke ignores its argument and returns Unit as
        // Function1 requires.
        final class ActionClickCallback extends Lambda implements Function1 {
            ActionClickCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object p0) {
                ThemeDetailActivity.handleDownloadAction(ThemeDetailActivity.this);
                return Unit.INSTANCE;
            }
        }
        // Wraps the callback so a click reaches invoke through ClickListenerWrapper.
        tvAction.setOnClickListener(new ClickListenerWrapper(new ActionClickCallback()));
        AppCompatImageView downloadButton = ((ActivityThemeDetailBinding) this.getBinding()).tvDownload;
        final class DownloadClickCallback extends Lambda implements Function1 {
            DownloadClickCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object p0) {
                ThemeDetailActivity.handleDownloadAction(ThemeDetailActivity.this);
                return Unit.INSTANCE;
            }
        }
        downloadButton.setOnClickListener(new ClickListenerWrapper(new DownloadClickCallback()));
        // In setup flow the page shows fixed app branding instead of theme data. The download
        // image becomes the only action, and the action text and progress views are hidden.
        if (isSetupFlow()) {
            ((ActivityThemeDetailBinding) this.getBinding()).iconIV.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_notif));
            ((ActivityThemeDetailBinding) this.getBinding()).promotionIV.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.keyboard_preview));
            ((ActivityThemeDetailBinding) this.getBinding()).nameTV.setText(this.getString(com.kika.modulesystem.R.string.app_name));
            ((ActivityThemeDetailBinding) this.getBinding()).descTV.setText(this.getString(R.string.kb_setup_title_theme_name, this.getString(R.string.ime_name)));
            ((ActivityThemeDetailBinding) this.getBinding()).descTV.setVisibility(View.VISIBLE);
            ((ActivityThemeDetailBinding) this.getBinding()).tvDownload.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_theme_download_active));
            ((ActivityThemeDetailBinding) this.getBinding()).tvDownload.setVisibility(View.VISIBLE);
            // The action text is hidden here, so in setup flow only tvDownload calls
            // handleDownloadAction.
            Extensions.hide(((ActivityThemeDetailBinding) this.getBinding()).tvAction);
            this.hideProgressViews();
        }

    }

    @Override
    public final void processSetupFlow() {
        // A null intent skips all extras, leaving source and themePackageName as the view model
        // already holds them, and no load is started.
        Intent intent = getIntent();
        if (intent != null) {
            // Any value other than 1, including an absent extra (0), gives the normal theme detail
            // page.
            detailsType = intent.getIntExtra("theme_details_type", 0);
            MainViewModel mainViewModel = this.getMainViewModel();
            boolean isSetupFlow = this.isSetupFlow();
            String key;
            String pkgName;
            // Starts as "", so each branch leaves themePackageName non-null even when no package
            // name is supplied.
            String themePackageName = "";
            Item item = (Item) intent.getParcelableExtra("key_item");
            Theme theme = (Theme) intent.getSerializableExtra("key_theme");
            String source = intent.getStringExtra("key_source");
            if (source == null) {
                source = "";
            }
            mainViewModel.source = source;
            // Key lookup order is the Theme extra, then the Item, then the plain "key" and
            // "package_name" strings. For example, an intent from createThemeIntent takes key and
            // package from the Theme and never reads "key".
            if (theme != null) {
                key = theme.key;
                if (key == null) {
                    key = "";
                }
                pkgName = theme.pkg_name;
                if (pkgName != null) {
                    themePackageName = pkgName;
                }
            } else if (item != null) {
                key = item.key;
                if (key == null) {
                    key = "";
                }
                pkgName = item.pkgName;
                if (pkgName != null) {
                    themePackageName = pkgName;
                }
            } else {
                // Fallback for launches that pass only string extras; a missing key becomes "" and
                // is caught by the blank check below.
                key = intent.getStringExtra("key");
                if (key == null) {
                    key = "";
                }
                pkgName = intent.getStringExtra("package_name");
                if (pkgName != null) {
                    themePackageName = pkgName;
                }
            }
            // It is "" rather than null when no package name was supplied.
            mainViewModel.themePackageName = themePackageName;
            mainViewModel.isVip = intent.getBooleanExtra("key_for_vip", false);
            Designer designer = (Designer) intent.getParcelableExtra("key_designer");
            // Setup flow loads with null and ignores the key entirely. Otherwise a blank key only
            // raises invalidKeyData, and a real key starts ThemeLoadContinuation in
            // viewModelScope, which is cancelled when the view model is cleared.
            if (isSetupFlow) {
                mainViewModel.loadTheme(null);
            } else if (StringUtils.isBlank(key)) {
                mainViewModel.invalidKeyData.setValue(Boolean.TRUE);
            } else {
                Extensions.launch(ViewModelKt.getViewModelScope(mainViewModel), new ThemeLoadContinuation(mainViewModel, key, item, null));
            }
        }
        // Null-safe comparison; a source of "push" suppresses the splash ad below.
        boolean isPush = Intrinsics.areEqual(this.getMainViewModel().source, "push");
        // The splash ad is shown only on a normal detail page not opened from "push", and only if
        // AdManager already holds one.
        if (!this.isSetupFlow() && !isPush) {
            AdInstance splashAd = AdManager.INSTANCE.getAd("splash");
            if (splashAd != null) {
                splashAd.show(this);
            }
        }

        ((ActivityThemeDetailBinding) this.getBinding()).pbDownloadPercent.setProgress(0);
        ((ActivityThemeDetailBinding) this.getBinding()).tvDownloadPercent.setText("0%");
        // Resets the percentage bar to 0 and hides the percent text, so a new download starts from
        // a clean display.
        Extensions.hide(((ActivityThemeDetailBinding) this.getBinding()).tvDownloadPercent);

    }

    /**
     * Hides both the bar and the percent text. setViewModel uses it so setup flow never shows
     * download progress.
     */
    public final void hideProgressViews() {
        Extensions.hide(((ActivityThemeDetailBinding) getBinding()).pbDownloadPercent);
        Extensions.hide(((ActivityThemeDetailBinding) getBinding()).tvDownloadPercent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Window settings come before super.onCreate so they are in place when the content view is
        // created. Status bar color 0 is fully transparent, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // is needed for setStatusBarColor to take effect.
        Window window = this.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent_50);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(0);
        super.onCreate(savedInstanceState);
        // Portrait is forced only below Android O. From O on the activity keeps the orientation
        // its manifest or the system gives it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Clears the decor view background after super.onCreate, so the dimmed window background
        // shows around the content.
        window.getDecorView().setBackgroundColor(0);

    }

    @Override
    public final void onDestroy() {
        // Must run before super.onDestroy while the application context registration is still
        // valid.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(this.downloadReceiver);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Requests a "native" ad load each time the page returns to the foreground.
        AdManager.INSTANCE.load(this, "native", null);
    }

    @Override
    public final void onBackPressed() {
        // In setup flow, back opens the tryout keyboard and finishes this page instead of just
        // closing it.
        if (this.isSetupFlow()) {
            this.launchTryoutKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Static and takes the activity, so the click callbacks can call it without holding anything
     * but the outer instance.
     */
    public static final void handleDownloadAction(final ThemeDetailActivity activity) {
        if (activity.isSetupFlow()) {
            // 需要先完成输入法设置时进入设置页，否则直接试用
            if (SetupChecker.needsSetup(activity)) {
                Bundle bundle = BundleUtils.createSetupBundle();
                Intent intent = new Intent(activity, SetupKeyboardActivity.class);
                intent.putExtra("extra_bundle", bundle);
                AppUtils.launchForResult(activity.resultLauncher, intent);
            } else {
                activity.launchTryoutKeyboard();
            }
        } else {
            // A null state, before the view model publishes one, makes the click do nothing.
            DownloadState state = (DownloadState) activity.getMainViewModel().stateData.getValue();
            if (state != null) {
                // INSTALLED and APPLIED go to the tryout screen, NOT_DOWNLOADED and FAILED may
                // start a download, and every other state does nothing.
                switch (state) {
                    case INSTALLED:
                    case APPLIED:
                        // An installed or applied theme opens tryout with the theme's package and
                        // original source; "dialog" is used only for tracking.
                        activity.launchTryoutKeyboardFromSource("dialog");
                        return;
                    case NOT_DOWNLOADED:
                    case FAILED:
                        if (activity.isSetupFlow()) {
                            activity.launchTryoutKeyboard();
                        } else {
                            MainViewModel mainViewModel = activity.getMainViewModel();
                            String currentDownloadUrl = mainViewModel.downloadUrl;
                            // A download starts only when both downloadUrl and themePackageName
                            // are non-blank. For example, a theme loaded without a URL gives no
                            // effect, no loading flag and no event.
                            if (currentDownloadUrl != null && !StringUtils.isBlank(currentDownloadUrl) && !StringUtils.isBlank(mainViewModel.themePackageName)) {
                                // Loading is flagged before the service starts; later progress and
                                // status broadcasts update the view model through
                                // downloadReceiver.
                                mainViewModel.loadingData.setValue(Boolean.TRUE);
                                ThemeDownloadTracker.getInstance().onDownloadStarted(mainViewModel.themePackageName);
                                // The service is started with the application-wide context from
                                // AppContext rather than this activity.
                                Context context = AppContext.getInstance().getContext();
                                // The theme name is passed to the service, or "" if themeData is
                                // still null.
                                Theme theme = (Theme) mainViewModel.themeData.getValue();
                                String key;
                                if (theme != null) {
                                    key = theme.name;
                                } else {
                                    key = null;
                                }
                                if (key == null) {
                                    key = "";
                                }

                                PackThemeDownloadService.startDownload(context, key, mainViewModel.downloadUrl, mainViewModel.themePackageName);
                                // Analytics are sent after the service start. They use the theme
                                // name and the theme's pkg_name as "key", not theme.key.
                                Analytics.Extra extra = AppUtils.createEventExtra(App.getContext());
                                theme = (Theme) mainViewModel.themeData.getValue();
                                if (theme != null) {
                                    key = theme.name;
                                } else {
                                    key = null;
                                }

                                extra.put("name", key == null ? "" : key);
                                // Cleared so that a null theme reports "" for "key" instead of the
                                // earlier name.
                                key = null;
                                if (theme != null) {
                                    key = theme.pkg_name;
                                }

                                extra.put("key", key == null ? "" : key);
                                extra.put("source", mainViewModel.source);
                                // Logged only on the branch that actually started a download.
                                Extensions.tracker.track("theme_detail_page", "download", extra);
                            }
                        }
                        break;
                    default:
                        return;
                }
            }
        }
    }

    /**
     * Opens tryout type 1 for this app's own package with source "keyboard", tracks it as "dialog"
     * and finishes this page. It serves the setup-flow paths and back press.
     */
    public final void launchTryoutKeyboard() {
        String packageName = this.getPackageName();
        // Guards against a null package name so the extra is always a string.
        if (packageName == null) {
            packageName = "";
        }
        final Intent intent = new Intent(this, TryoutKeyboardActivity.class);
        intent.putExtra("key_tryout_type", 1);
        intent.putExtra("key_source", "keyboard");
        intent.putExtra("key_package_name", packageName);
        this.startActivity(intent);
        this.getMainViewModel().trackTryout(this.getApplicationContext(), "dialog", this.isSetupFlow());
        this.finish();
    }

    /**
     * Opens tryout type 3 for the loaded theme's package, passing on the source this page was
     * opened with. tryoutSource only reaches trackTryout.
     */
    public final void launchTryoutKeyboardFromSource(final String tryoutSource) {
        final Intent intent = new Intent(this, TryoutKeyboardActivity.class);
        intent.putExtra("key_tryout_type", 3);
        intent.putExtra("key_package_name", this.getMainViewModel().themePackageName);
        intent.putExtra("key_source", this.getMainViewModel().source);
        this.startActivity(intent);
        this.getMainViewModel().trackTryout(this.getApplicationContext(), tryoutSource, this.isSetupFlow());
        this.finish();
    }

    //监听广播接收到服务传回来的状态
    public final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Broadcasts are dropped once the base activity reports itself destroyed, so no
            // LiveData is updated for a finished page.
            if (ThemeDetailActivity.this.destroyed) {
                return;
            }
            MainViewModel mainViewModel = ThemeDetailActivity.this.getMainViewModel();
            if (intent != null) {
                String action = intent.getAction();
                // 只处理当前皮肤下载地址的广播
                if (TextUtils.equals(intent.getStringExtra("url"), mainViewModel.downloadUrl)) {
                    if (Intrinsics.areEqual(action, "com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED")) {
                        // An absent "progress" extra yields -1, which is published unchanged to
                        // progressData.
                        int progress = intent.getIntExtra("progress", -1);
                        mainViewModel.progressData.setValue(progress);
                    } else if (Intrinsics.areEqual(action, "com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED")) {
                        // An absent "status" extra gives -1, which matches neither branch below
                        // but still triggers updateState.
                        int status = intent.getIntExtra("status", -1);
                        boolean showTip = intent.getBooleanExtra("show_tip", false);
                        // Status 1 notifies the ThemeManager listener with null and posts bus
                        // event 46. Status 3 shows a tip only when "show_tip" is true.
                        if (status == 1) {
                            ThemeListener listener = ThemeManager.Holder.INSTANCE.listener;
                            if (listener != null) {
                                listener.onThemeChanged(null);
                            }
                            BusEvents.post(46, null, EventBus.getDefault());
                        } else if (status == 3 && showTip) {
                            mainViewModel.tipData.setValue(Boolean.TRUE);
                        }
                        // Runs for every status broadcast, but not for progress broadcasts, so the
                        // displayed state is recalculated only on status changes.
                        mainViewModel.updateState();
                    }
                }
            }
        }
    };

}
