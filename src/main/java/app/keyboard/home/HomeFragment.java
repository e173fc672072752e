/*
 * Builds the keyboard home screen: a live keyboard preview, a collapsing app bar and a tab strip
 * over a ViewPager2 of category pages, all backed by a HomeViewModel scoped to this fragment.
 * createViewBinding inflates the layout and checks its required children, and initViews and
 * bindObservers then read that binding. initViews wires the app bar, background, pager adapter and
 * tab mediator, while bindObservers hooks the preview, apply button and retry view, observes the
 * view model's categories and status, and starts the first load. Both the apply button and the
 * preview go through handleKeyboardAction, which either starts keyboard setup for a result or
 * opens the try-out keyboard, then reports the click.
 */
package app.keyboard.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import listeners.ClickListenerAdapter;

import app.widget.TabStyleListener;
import app.widget.TabTextFactory;

import base.BindingFragment;

import click.ClickListenerWrapper;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import listeners.ExitClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ikeyboard.theme.black.gold.luxury.R;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.bralerix.ui.weiget.StatusPageView;

import databinding.FragmentKeyboardHomeBinding;

import extras.BundleUtils;

import images.BackgroundLoader;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.Pair;

import observers.CategoryObserver;
import observers.StatusObserver;

import pager.HomePagerAdapter;

import reporting.EventReporter;

import setup.SetupChecker;

import utils.AppUtils;
import listeners.ActionClickListener;
import utils.Extensions;

public final class HomeFragment extends BindingFragment {

    public static final Companion companion = new Companion();
    /**
     * Registered in the constructor because AndroidX only accepts registration before the fragment
     * is created; handleKeyboardAction launches the setup screen through it, and the result goes
     * to SetupResultCallback.
     */
    public final ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Resolved on the first getValue call; the store comes from this fragment, so the view model
     * is kept for this fragment rather than shared with the activity.
     */
    public final Lazy viewModelLazy;
    public final ExitClickListener clickHandler;
    /**
     * Null until initViews runs; it then holds the adapter that feeds the category pages.
     */
    public HomePagerAdapter homePagerAdapter;
    public TabLayoutMediator tabLayoutMediator;
    public int currentTabIndex;

    /**
     * This field and the two colours below are filled in initViews and stay null or 0 until then;
     * the fragment is handed to AppBarOffsetListener there.
     */
    public Drawable tabBackground;
    @ColorInt
    public int expandedBgColor;
    @ColorInt
    public int neonBgColor;

    public HomeFragment() {
        this.resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SetupResultCallback(this));
        // Supplies this fragment as the ViewModelStoreOwner to the lazy below; the trailing null
        // passes no custom factory, so the default one is used.
        final Function0 viewModelOwner = () -> this;
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HomeViewModel.class),
                () -> ((ViewModelStoreOwner) viewModelOwner.invoke()).getViewModelStore(), null);
        this.clickHandler = new ExitClickListener(this, 4);
    }

    /**
     * The first call creates or fetches the view model, so it needs the fragment to be attached;
     * getViewModelStore fails on a detached fragment.
     */
    public final HomeViewModel getViewModel() {
        return (HomeViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false, so the container only supplies layout parameters and the caller
        // attaches the view.
        View view = inflater.inflate(R.layout.fragment_keyboard_home, container, false);
        int missingId = R.id.KeyboardContainer;
        KeyboardPreviewView keyboardContainer = (KeyboardPreviewView) ViewBindings.findChildViewById(view,
                R.id.KeyboardContainer);
        if (keyboardContainer != null) {
            missingId = R.id.appActionBar;
            AppBarLayout appActionBar = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.appActionBar);
            if (appActionBar != null) {
                missingId = R.id.app_more;
                AppCompatImageView appMore = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.app_more);
                if (appMore != null) {
                    missingId = R.id.applyV;
                    RippleTextView applyV = (RippleTextView) ViewBindings.findChildViewById(view, R.id.applyV);
                    if (applyV != null) {
                        missingId = R.id.bgIV;
                        AppCompatImageView bgIV = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.bgIV);
                        if (bgIV != null) {
                            missingId = R.id.categoryStatusView;
                            StatusPageView categoryStatusView = (StatusPageView) ViewBindings.findChildViewById(view,
                                    R.id.categoryStatusView);
                            if (categoryStatusView != null) {
                                missingId = R.id.collapsingToolBar;
                                if ((CollapsingToolbarLayout) ViewBindings.findChildViewById(view,
                                        R.id.collapsingToolBar) != null) {
                                    missingId = R.id.diyFloatAction;
                                    AppCompatImageView diyFloatAction = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                            R.id.diyFloatAction);
                                    if (diyFloatAction != null) {
                                        missingId = R.id.keyPopupTV;
                                        if ((TextView) ViewBindings.findChildViewById(view, R.id.keyPopupTV) != null) {
                                            missingId = R.id.keyboardBackgroundIV;
                                            if ((ImageView) ViewBindings.findChildViewById(view,
                                                    R.id.keyboardBackgroundIV) != null) {
                                                missingId = R.id.keyboardView;
                                                if ((KeyboardView) ViewBindings.findChildViewById(view,
                                                        R.id.keyboardView) != null) {
                                                    missingId = R.id.moreOptionIV;
                                                    if ((ImageView) ViewBindings.findChildViewById(view,
                                                            R.id.moreOptionIV) != null) {
                                                        missingId = R.id.splash_install_view;
                                                        if ((RelativeLayout) ViewBindings.findChildViewById(view,
                                                                R.id.splash_install_view) != null) {
                                                            missingId = R.id.stickerIV;
                                                            if ((ImageView) ViewBindings.findChildViewById(view,
                                                                    R.id.stickerIV) != null) {
                                                                missingId = R.id.stripeView;
                                                                FrameLayout stripeView = (FrameLayout) ViewBindings.findChildViewById(view,
                                                                        R.id.stripeView);
                                                                if (stripeView != null) {
                                                                    missingId = R.id.tabLayout;
                                                                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view,
                                                                            R.id.tabLayout);
                                                                    if (tabLayout != null) {
                                                                        missingId = R.id.toolBar;
                                                                        FrameLayout toolBar = (FrameLayout) ViewBindings.findChildViewById(view,
                                                                                R.id.toolBar);
                                                                        if (toolBar != null) {
                                                                            missingId = R.id.viewPager2;
                                                                            ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view,
                                                                                    R.id.viewPager2);
                                                                            if (viewPager2 != null) {
                                                                                // Only reached when every lookup succeeded; the cast
                                                                                // means the layout's root must be a
                                                                                // CoordinatorLayout.
                                                                                return new FragmentKeyboardHomeBinding((CoordinatorLayout) view,
                                                                                        keyboardContainer, appActionBar, appMore, applyV, bgIV,
                                                                                        categoryStatusView, diyFloatAction, stripeView,
                                                                                        tabLayout, toolBar, viewPager2);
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
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored ID into its full resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        ((FragmentKeyboardHomeBinding) binding).appMore.setOnClickListener(new ActionClickListener(this, 4));
        ((FragmentKeyboardHomeBinding) binding).diyFloatAction.setOnClickListener(new ClickListenerAdapter(this, 7));

        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // Read once here; getDrawable can return null if the drawable cannot be loaded.
        tabBackground = ContextCompat.getDrawable(context, R.drawable.bg_shape_home_tablayout_expanded);
        expandedBgColor = ContextCompat.getColor(context, R.color.bg_home_expanded_color);

        neonBgColor = ContextCompat.getColor(context, R.color.neon_bg_color);

        ((FragmentKeyboardHomeBinding) binding).appActionBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));

        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        AppCompatImageView appCompatImageView = ((FragmentKeyboardHomeBinding) binding).bgIV;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.bgIV");
        // Loads the screen background into bgIV using the host activity.
        BackgroundLoader.load(requireActivity, appCompatImageView);

        // The adapter is bound to this fragment and uses HomePageFactory.INSTANCE to build its
        // pages.
        homePagerAdapter = new HomePagerAdapter(this, HomePageFactory.INSTANCE);
        ((FragmentKeyboardHomeBinding) binding).viewPager2.setAdapter(homePagerAdapter);

        // CategoryTabStrategy sets up each tab for its page position, but nothing is synced until
        // attach runs below.
        tabLayoutMediator = new TabLayoutMediator(
                ((FragmentKeyboardHomeBinding) binding).tabLayout,
                ((FragmentKeyboardHomeBinding) binding).viewPager2,
                new CategoryTabStrategy(this)
        );

        TabLayout tabLayout = ((FragmentKeyboardHomeBinding) binding).tabLayout;
        Intrinsics.checkNotNullExpressionValue(tabLayout, "binding.tabLayout");

        // Supplies the text colours that TabStyleListener applies as tabs change selection.
        Pair<Integer, Integer> textColorPair = TabTextFactory.getTextColorPair();
        TabStyleListener tabStyleListener = new TabStyleListener(tabLayout, textColorPair);
        ((FragmentKeyboardHomeBinding) binding).tabLayout.addOnTabSelectedListener(tabStyleListener);

        // attach needs the pager to already have an adapter, which the setAdapter call above
        // ensures. The style listener was added first, so it is in place when attach builds the
        // tabs and selects the current page.
        tabLayoutMediator.attach();
    }

    @Override
    public final void bindObservers() {
        ((FragmentKeyboardHomeBinding) binding).KeyboardContainer.set(requireContext().getPackageName());
        RippleTextView applyView = ((FragmentKeyboardHomeBinding) binding).applyV;
        Intrinsics.checkNotNullExpressionValue(applyView, "binding.applyV");

        // ClickListenerWrapper takes a Kotlin-style function, so each lambda returns
        // Unit.INSTANCE.
        applyView.setOnClickListener(new ClickListenerWrapper(view -> {
            handleKeyboardAction(this, true);
            return Unit.INSTANCE;
        }));
        KeyboardPreviewView keyboardPreviewView = ((FragmentKeyboardHomeBinding) binding).KeyboardContainer;
        Intrinsics.checkNotNullExpressionValue(keyboardPreviewView, "binding.KeyboardContainer");

        keyboardPreviewView.setOnClickListener(new ClickListenerWrapper(view -> {
            handleKeyboardAction(this, false);
            return Unit.INSTANCE;
        }));

        ((FragmentKeyboardHomeBinding) binding).categoryStatusView.setRetryListener(() -> {
            HomeViewModel viewModel = getViewModel();
            Objects.requireNonNull(viewModel);
            Extensions.launch(ViewModelKt.getViewModelScope(viewModel), new HomeLoadTask(viewModel, null));
            return Unit.INSTANCE;
        });

        // Both observers are bound to the view lifecycle, so they detach when the view is
        // destroyed; getViewLifecycleOwner fails if the view does not exist yet.
        getViewModel().categories.observe(getViewLifecycleOwner(), new CategoryObserver(this, 3));

        getViewModel().status.observe(getViewLifecycleOwner(), new StatusObserver(this, 4));

        // Starts the first load; its results come back through the categories and status observed
        // above.
        HomeViewModel viewModel = getViewModel();
        Objects.requireNonNull(viewModel);
        Extensions.launch(ViewModelKt.getViewModelScope(viewModel), new HomeLoadTask(viewModel, null));
    }

    @Override
    public final void onUserVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            ((FragmentKeyboardHomeBinding) binding).KeyboardContainer.show();
        } else {
            ((FragmentKeyboardHomeBinding) binding).KeyboardContainer.hide();
        }
    }

    /**
     * Opens the try-out keyboard for this app's package with "keyboard" as the source tag; a null
     * package name becomes "".
     */
    public final void openTryoutKeyboard() {
        TryoutKeyboardActivity.IntentFactory intentFactory = TryoutKeyboardActivity.Companion;
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        String packageName = requireContext().getPackageName();
        startActivity(intentFactory.createIntentForPackage(requireActivity, packageName == null ? "" : packageName, "keyboard"));
    }

    /**
     * Static and given the fragment explicitly. If SetupChecker reports that setup is needed, it
     * builds the setup intent from a setup bundle and launches it through resultLauncher;
     * otherwise it opens the try-out keyboard directly. The event is reported in both branches:
     * for example, isApply true gives "apply_click" and false gives "preview_click", both under
     * "keyboard_page".
     */
    public static final void handleKeyboardAction(HomeFragment fragment, boolean isApply) {
        if (SetupChecker.needsSetup(fragment.requireActivity())) {
            Bundle bundle = BundleUtils.createSetupBundle();
            SetupKeyboardActivity.IntentFactory setupFactory = SetupKeyboardActivity.intentFactory;
            FragmentActivity activity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            Intent intent = setupFactory.createIntent(activity, bundle);
            AppUtils.launchForResult(fragment.resultLauncher, intent);
        } else {
            fragment.openTryoutKeyboard();
        }
        String eventName = isApply ? "apply_click" : "preview_click";
        EventReporter.report(fragment.getContext(), "keyboard_page", eventName, AppUtils.createEventExtra(fragment.requireContext()));
    }

    public static final class Companion {
    }
}
