/*
 * An activity where the user tries a keyboard theme. IntentFactory encodes a tryout type, package
 * name and source as intent extras. readIntentAndLoad decodes them, binds the live keyboard
 * preview for package tryouts (types 1 and 3), fills the toolbar and message list, and then
 * applies the theme, opens the soft input or shows a preview. The lazily created TryoutViewModel
 * holds the list items, download state and progress, and events, all of which initViews observes.
 * Lifecycle hooks pause and resume the preview, load and release ads, and record in AppState
 * whether the tryout page is visible.
 */
package com.bralerix.ui.tryout;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ads.AdInstance;
import ads.AdManager;

import analytics.Analytics;

import apktheme.ApkThemeInfo;

import assettheme.AssetThemeInfo;

import base.BindingActivity;

import listeners.DownloadDismissListener;

import com.ikeyboard.theme.black.gold.luxury.R;
import com.bralerix.data.model.Multiple;
import com.bralerix.data.model.keyboard.TryoutKeyboardTitle;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.view.KeyboardPreviewView;

import databinding.TryoutKeyboardActivityBinding;

import diytheme.DiyThemeInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import keyboard.KeyboardUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import layouthelper.GlobalLayoutHelper;

import download.DownloadProgressObserver;
import download.DownloadStateObserver;

import org.greenrobot.eventbus.EventBus;

import plugintheme.PluginThemeInfo;

import rate.RatePreferences;

import result.ResultCallback;

import state.AppState;

import app.widget.StatusBarHelper;

import theme.ThemeInfo;
import theme.ThemeManager;

import utils.AppUtils;


import tryoutpage.EventObserver;
import tryoutpage.TryoutAdapter;
import tryoutpage.TryoutLoader;
import tryoutpage.TryoutViewModel;

import util.InputMethodUtils;
import util.ScreenUtils;
import com.bralerix.event.BusEvents;
import utils.Extensions;

public final class TryoutKeyboardActivity extends BindingActivity {

    /**
     * A static factory for intents, exposed as Companion so callers use it without an instance.
     */
    public static final IntentFactory Companion = new IntentFactory();

    public final TryoutAdapter adapter;
    public final ShowPreviewRunnable delayedShowPreview;
    public GlobalLayoutHelper globalLayoutHelper;

    public final NativeAdListener nativeAdListener;

    public final ActivityResultLauncher<Intent> resultLauncher;

    public final GlobalLayoutHelper.Callback setupCallback;

    /**
     * source, target and packageName start as "" and are replaced only with non-null values, so
     * the switch statements and length checks below never see null.
     */
    public String source;

    public String target;

    public final ViewModelLazy viewModel;

    public String packageName;
    /**
     * Stays 1 (a package tryout) unless the intent carries key_tryout_type.
     */
    public int tryoutType;

    /**
     * Every intent built here carries key_tryout_type and key_source. The types used are 1 for a
     * package, 3 for theme mode, 4 for a DIY theme, 5 for an asset theme and 15 for the generic
     * page with an empty package.
     */
    public static final class IntentFactory {
        public final Intent createIntentForPackage(Context context, String pkgName, String source) {
            Intent intent = createIntentForType(context, 1, source);
            intent.putExtra("key_package_name", pkgName);
            return intent;
        }

        public final Intent createIntentForType(Context context, int tryoutType, String source) {
            Intent intent = new Intent(context, TryoutKeyboardActivity.class);
            intent.putExtra("key_tryout_type", tryoutType);
            intent.putExtra("key_source", source);
            return intent;
        }

        public final Intent createIntentForThemeMode(Context context, String pkgName, String source) {
            Intent intent = new Intent(context, TryoutKeyboardActivity.class);
            intent.putExtra("key_tryout_type", 3);
            intent.putExtra("key_package_name", pkgName);
            intent.putExtra("key_source", source);
            return intent;
        }

        /**
         * Chooses the tryout type from the runtime class of themeInfo. A null argument fails every
         * instanceof check and falls through to type 15, which is how newIntent builds its intent.
         */
        public final Intent createIntentForTheme(Context context, String source, ThemeInfo themeInfo) {
            ThemeInfo packageTheme;
            Intent intent;
            if (themeInfo instanceof DiyThemeInfo) {
                intent = createIntentForType(context, 4, source);
                packageTheme = (DiyThemeInfo) themeInfo;
            } else {
                if (themeInfo instanceof PluginThemeInfo) {
                    String pkgName = ((PluginThemeInfo) themeInfo).packageName;
                    return createIntentForPackage(context, pkgName, source);
                }
                if (themeInfo instanceof ApkThemeInfo) {
                    String pkgName = ((ApkThemeInfo) themeInfo).packageName;
                    return createIntentForThemeMode(context, pkgName, source);
                }
                if (!(themeInfo instanceof AssetThemeInfo)) {
                    // No theme given: open the generic tryout page
                    intent = new Intent(context, TryoutKeyboardActivity.class);
                    intent.putExtra("key_tryout_type", 15);
                    intent.putExtra("key_package_name", "");
                    return intent.putExtra("key_source", source);
                }
                intent = createIntentForType(context, 5, source);
                packageTheme = (AssetThemeInfo) themeInfo;
            }
            // Only the DIY and asset branches reach this point; both pass pkgName from ThemeInfo,
            // while the plugin and APK branches use their own packageName field and have already
            // returned.
            intent.putExtra("key_package_name", packageTheme.pkgName);
            return intent;
        }
    }

    public TryoutKeyboardActivity() {
        // AndroidX requires result launchers to be registered before the activity starts, which is
        // why this happens in the constructor.
        ActivityResultLauncher<Intent> registerForActivityResult = this.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new ResultCallback(this, 1));

        this.resultLauncher = registerForActivityResult;
        ViewModelFactory viewModelFactory = new ViewModelFactory(this);
        // ViewModelLazy creates the TryoutViewModel only on the first getViewModel call and
        // returns the same instance after that.
        this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(TryoutViewModel.class),
                new ViewModelStoreProvider(this), viewModelFactory);
        this.tryoutType = 1;
        this.packageName = "";
        this.source = "";
        this.target = "";
        this.adapter = new TryoutAdapter();
        // Posted by showPreview after a 200 ms delay.
        this.delayedShowPreview = new ShowPreviewRunnable(this, 6);
        this.nativeAdListener = new NativeAdListener();

        GlobalLayoutHelper.Callback callback;
        // Counts completed keyboard setups in preferences. With count 0, the new count 1 is stored
        // and no dialog appears. With count 1, the new count 2 shows the rate dialog, sets the
        // RATE flag and logs an event. Once the count reaches 2, or if rating is disabled, nothing
        // changes, so this path shows the dialog at most once.
        callback = new GlobalLayoutHelper.Callback() {
            @Override
            public final void onKeyboardSetup() {
                final TryoutKeyboardActivity activity = TryoutKeyboardActivity.this;
                RatePreferences ratePreferences = new RatePreferences(activity);
                boolean rateEnabled = ratePreferences.isRateEnabled();
                int count = ratePreferences.prefs.getInt("setup_keyboard_complete_count", 0);
                // The rate dialog is shown on the second completed keyboard setup
                if (count < 2 && rateEnabled) {
                    int newCount = count + 1;
                    if (newCount == 2) {
                        ratePreferences.showRateDialog(activity, null);
                        ratePreferences.prefs.edit()
                                .putBoolean("com.kikatech.theme.shared.preference.key.RATE", true).apply();
                        Analytics.logEvent(activity, "theme_rate_dialog", "rate_dialog_show");
                    }
                    ratePreferences.prefs.edit().putInt("setup_keyboard_complete_count", newCount).apply();
                }
            }

            @Override
            public final void onSetupDismissed() {
            }
        };

        this.setupCallback = callback;
    }

    public static final Intent newIntent(Context context) {
        return Companion.createIntentForTheme(context, "", null);
    }

    /**
     * Only these two types bind keyboardContainer to a package in readIntentAndLoad, so only they
     * pause and resume it.
     */
    public final boolean isPackageTryout() {
        return this.tryoutType == 1 || this.tryoutType == 3;
    }

    /**
     * Falls back to the delayed preview whenever InputMethodUtils.showInput returns false for the
     * tryout edit text.
     */
    public final void checkAndShowPreview() {
        if (!InputMethodUtils.showInput(this, ((TryoutKeyboardActivityBinding) this.getBinding()).etKeyboardTry)) {
            this.showPreview();
        }
    }

    /**
     * The preview frame and activate button are hidden immediately, and delayedShowPreview runs
     * 200 ms later on the edit text's message queue.
     */
    public final void showPreview() {
        Extensions.hide(((TryoutKeyboardActivityBinding) this.getBinding()).flPreview);
        Extensions.hide(((TryoutKeyboardActivityBinding) this.getBinding()).tvActivate);
        ((TryoutKeyboardActivityBinding) this.getBinding()).etKeyboardTry.postDelayed(this.delayedShowPreview, 200L);
    }

    /**
     * Searches for packageName in this order: plugin themes, APK themes, a linear scan of DIY
     * themes (Objects.equals tolerates a null pkgName), then asset themes. The first match is
     * applied and themeApplied is set to true; if nothing matches, themeApplied is set to false.
     */
    public final void updateInstallState() {
        TryoutViewModel viewModel = this.getViewModel();
        String packageName = this.packageName;
        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
        ThemeInfo theme = themeManager.getPluginTheme(packageName);
        if (theme == null) {
            theme = themeManager.getApkTheme(packageName);
        }
        if (theme == null) {
            for (DiyThemeInfo diyTheme : themeManager.getDiyThemes()) {
                if (Objects.equals(diyTheme.pkgName, packageName)) {
                    theme = diyTheme;
                    break;
                }
            }
        }
        if (theme == null) {
            theme = ThemeManager.Holder.INSTANCE.getAssetTheme(packageName);
        }
        if (theme == null) {
            viewModel.themeApplied.setValue(Boolean.FALSE);
        } else {
            ThemeManager.Holder.INSTANCE.applyTheme(theme);
            viewModel.themeApplied.setValue(Boolean.TRUE);
        }
    }

    @Override
    public final void finish() {
        // Releases the "apply" ad instance loaded in onResume before the activity closes.
        final AdInstance adInstance = AdManager.INSTANCE.getAdInstance("apply");
        if (adInstance != null) {
            adInstance.release(this);
        }
        super.finish();
    }

    @Override
    public final void initViews() {
        final TryoutViewModel viewModel = this.getViewModel();
        KeyboardUtils.isKeyboardActive(this);
        // Seeds the list with a single title item stamped with the current time, for example
        // "09:05" at five past nine, using the default locale and time zone.
        final ArrayList<Multiple> value = new ArrayList<Multiple>(2);
        final String timeStr = new SimpleDateFormat("HH:mm").format(new Date());

        value.add(new TryoutKeyboardTitle(0, timeStr));
        viewModel.items.setValue(value);
        ConstraintLayout rootLayout = ((TryoutKeyboardActivityBinding) this.getBinding()).rootLayout;
        int screenHeight = ScreenUtils.getScreenHeight(this);
        // Kept in a field so onDestroy can detach it from the view tree observer.
        GlobalLayoutHelper helper = this.globalLayoutHelper = new GlobalLayoutHelper(rootLayout, screenHeight);
        GlobalLayoutHelper.Callback callback = this.setupCallback;
        // Registering setupCallback here is what drives the rate-dialog counter above.
        helper.callbacks.add(callback);
        this.getViewModel().downloadState.observe(this, new DownloadStateObserver(this, 10));
        this.getViewModel().downloadProgress.observe(this, new DownloadProgressObserver(this, 8));
        this.getViewModel().events.observe(this, EventObserver.INSTANCE);
        final FrameLayout adContainer = ((TryoutKeyboardActivityBinding) this.getBinding()).adContainer;
        final AdManager instance = AdManager.INSTANCE;
        instance.showBanner(adContainer, "max_banner", null, this);
        instance.loadAd(this, "max_banner", null);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The same isPackageTryout check as onResume, so a preview bound to a package is paused
        // and resumed in pairs.
        if (this.isPackageTryout()) {
            ((TryoutKeyboardActivityBinding) this.getBinding()).keyboardContainer.pause();
        }
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        // Runs on every return to the foreground: if the keyboard is inactive and the input cannot
        // be shown, the preview takes its place.
        if (!KeyboardUtils.isKeyboardActive(this)
                && !InputMethodUtils.showInput(this, ((TryoutKeyboardActivityBinding) this.getBinding()).etKeyboardTry)) {
            this.showPreview();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Preloads the "native4" ad, whose listener onDestroy removes, and the "apply" ad, which
        // finish releases.
        AdManager.INSTANCE.loadAd(this, "native4", null);
        AdManager.INSTANCE.loadAd(this, "apply", null);
        if (this.isPackageTryout()) {
            ((TryoutKeyboardActivityBinding) this.getBinding()).keyboardContainer.resume();
        }
    }

    @Override
    public final void onSetup() {
        super.onSetup();
        StatusBarHelper.setDefaultStatusBarColor(this);
    }

    @Override
    public final void readIntentAndLoad() {
        final Intent intent = this.getIntent();
        if (intent != null) {
            // A missing type defaults to 1, and missing strings become "" so later code can rely
            // on non-null values.
            tryoutType = intent.getIntExtra("key_tryout_type", 1);
            String s;
            if ((s = intent.getStringExtra("key_package_name")) == null) {
                s = "";
            }
            this.packageName = s;
            if ((s = intent.getStringExtra("key_source")) == null) {
                s = "";
            }
            this.source = s;
            if ((s = intent.getStringExtra("key_target")) == null) {
                s = "";
            }
            this.target = s;
        }
        if (this.isPackageTryout()) {
            ((TryoutKeyboardActivityBinding) this.getBinding()).keyboardContainer.set(this.packageName);
        }
        RecyclerView recyclerList = ((TryoutKeyboardActivityBinding) this.getBinding()).recyclerList;
        recyclerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerList.setAdapter(this.adapter);
        // lifecycleScope cancels the loader when the activity's lifecycle is destroyed.
        Extensions.launch(LifecycleOwnerKt.getLifecycleScope(this), new TryoutLoader(this, null));
        ((TryoutKeyboardActivityBinding) this.getBinding()).toolBar.showThemePackage(this.packageName);
        // With a package and an inactive keyboard, an uninstalled theme goes to updateInstallState
        // and an installed one goes to checkAndShowPreview; an active keyboard does nothing here.
        // An empty package always goes to checkAndShowPreview.
        if (this.packageName.length() != 0) {
            final boolean keyboardActive = KeyboardUtils.isKeyboardActive(this);
            final boolean themeInstalled = ThemeManager.Holder.INSTANCE.hasTheme(this.packageName);
            if (!keyboardActive) {
                if (!themeInstalled) {
                    this.updateInstallState();
                } else {
                    this.checkAndShowPreview();
                }
            }
        } else {
            this.checkAndShowPreview();
        }
        ((TryoutKeyboardActivityBinding) this.getBinding()).toolBar.setNavigationListener(new FinishAction());
        ((TryoutKeyboardActivityBinding) this.getBinding()).tvActivate.setOnClickListener(new DownloadDismissListener(this, 8));
        Analytics.Extra extra = AppUtils.createEventExtra(App.getContext());
        // The generic page (type 15) logs only its open event; every other type logs the
        // apply-page show event with a name, key, usage count and source.
        if (this.tryoutType == 15) {
            Extensions.tracker.track("check_out_activity_layout", "check_out_activity_layout_kb_open", extra);
        } else {
            // getTrackName may read the toolbar title, so it has to run after showThemePackage
            // above.
            extra.put("name", this.getTrackName());
            extra.put("key", this.getTrackKey());
            extra.put("n", String.valueOf(AppState.getUsageCount(this)));
            extra.put("source", this.source);
            Extensions.tracker.track("theme_apply_page", "show", extra);
        }
    }

    @Override
    public final void onDestroy() {
        final NativeAdListener nativeAdListener = this.nativeAdListener;
        final AdInstance adInstance = AdManager.INSTANCE.getAdInstance("native4");
        if (adInstance != null) {
            adInstance.removeListener(nativeAdListener);
        }
        final GlobalLayoutHelper globalLayoutHelper = this.globalLayoutHelper;
        // This is null when initViews never ran, so the helper is only detached when it was
        // created.
        if (globalLayoutHelper != null) {
            globalLayoutHelper.view.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutHelper);
        }
        // Posts bus event code 23 on the default EventBus before the superclass tears down.
        BusEvents.post(23, null, EventBus.getDefault());
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The flag stays true only between onStart and onStop.
        AppState.setTryoutShowing(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        AppState.setTryoutShowing(false);
    }

    @Override
    public final String getPageName() {
        return "TryoutKeyboardActivity";
    }

    public final TryoutViewModel getViewModel() {
        return (TryoutViewModel) this.viewModel.getValue();
    }

    /**
     * "keyboard" and "diy" map to themselves and "more_keyboard" maps to target; any other source,
     * including "", yields packageName.
     */
    public final String getTrackKey() {
        final String source = this.source;
        switch (source) {
            case "keyboard":
                return "keyboard";
            case "diy":
                return "diy";
            case "more_keyboard":
                return this.target;
            default:
                return this.packageName;
        }
    }

    /**
     * Mirrors getTrackKey, except the default case reports the theme name currently shown in the
     * toolbar.
     */
    public final String getTrackName() {
        final String source = this.source;
        switch (source) {
            case "keyboard":
                return "keyboard";
            case "diy":
                return "diy";
            case "more_keyboard":
                return this.target;
            default:
                return ((TryoutKeyboardActivityBinding) this.getBinding()).toolBar.getThemeName();
        }
    }

    @Override
    public final ViewBinding inflateBinding() {
        // The layout is inflated with no parent and without attaching, and its root becomes the
        // binding's root.
        View view = getLayoutInflater().inflate(R.layout.tryout_keyboard_activity, null, false);
        int id;
        // Each required child is looked up in turn; the first missing one breaks out of this block
        // with id still holding its ID, which names the view in the exception. Some views are only
        // checked for presence and not passed to the binding.
        missingView:
        {
            id = R.id.KeyboardContainer;
            KeyboardPreviewView keyboardContainer = (KeyboardPreviewView) ViewBindings.findChildViewById(view, id);
            if (keyboardContainer == null) {
                break missingView;
            }
            id = R.id.adContainer;
            FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (adContainer == null) {
                break missingView;
            }
            id = R.id.bgIV;
            AppCompatImageView bgIV = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (bgIV == null) {
                break missingView;
            }
            id = R.id.et_keyboard_try;
            AppCompatEditText etKeyboardTry = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
            if (etKeyboardTry == null) {
                break missingView;
            }
            id = R.id.flActivate;
            FrameLayout flActivate = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (flActivate == null) {
                break missingView;
            }
            id = R.id.flPreview;
            FrameLayout flPreview = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (flPreview == null) {
                break missingView;
            }
            id = R.id.inputView;
            View inputView = ViewBindings.findChildViewById(view, id);
            if (inputView == null) {
                break missingView;
            }
            id = R.id.ivEmojiAction;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.keyPopupTV;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.keyboardBackgroundIV;
            if ((ImageView) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.keyboardParent;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.keyboardView;
            if ((KeyboardView) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.moreOptionIV;
            if ((ImageView) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.recyclerList;
            RecyclerView recyclerList = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerList == null) {
                break missingView;
            }
            // The root view is cast once and passed twice, as the binding root and as rootLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            id = R.id.stickerIV;
            if ((ImageView) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.stripeView;
            FrameLayout stripeView = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (stripeView == null) {
                break missingView;
            }
            id = R.id.toolBar;
            TryToolBarLayout toolBar = (TryToolBarLayout) ViewBindings.findChildViewById(view, id);
            if (toolBar == null) {
                break missingView;
            }
            id = R.id.tvActivate;
            AppCompatTextView tvActivate = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (tvActivate == null) {
                break missingView;
            }
            return new TryoutKeyboardActivityBinding(rootLayout, keyboardContainer, adContainer, bgIV,
                    etKeyboardTry, flActivate, flPreview, inputView, recyclerList,
                    rootLayout, stripeView, toolBar, tvActivate);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The Kotlin zero-argument function the toolbar holds as its navigation listener: it hides the
     * soft input, finishes the activity and returns Unit.
     */
    public final class FinishAction extends Lambda implements Function0 {

        @Override
        public final Object invoke() {
            InputMethodUtils.hideInput(TryoutKeyboardActivity.this);
            TryoutKeyboardActivity.this.finish();
            return Unit.INSTANCE;
        }

        public FinishAction() {
            super(0);
        }
    }
}
