/*
 * Dialog that shows a download in progress and lets the user finish it. createBinding inflates the
 * layout and binds its seven child views. initViews puts them into the starting state, and
 * initObservers attaches observers for the view model's state, progress and action LiveData, wires
 * the action button and fills the ad slot. A tap on the action sends an apply-theme result through
 * the fragment result API and closes the dialog.
 */
package app.download;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.black.gold.luxury.R;

import ads.AdManager;

import base.BaseDialogFragment;

import click.ClickListenerWrapper;

import download.DownloadActionObserver;
import download.DownloadProgressObserver;
import download.DownloadStateObserver;

import databinding.DownloadProgressBinding;

import listeners.DownloadDismissListener;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import utils.Extensions;

/**
 * binding is inherited from BaseDialogFragment and is cast to DownloadProgressBinding at every
 * use, so it must hold the object createBinding returns.
 */
public final class DownloadProgressDialog extends BaseDialogFragment {
    public static final Companion companion;
    /**
     * Nothing is created until getViewModel first reads this lazy's value.
     */
    public final Lazy viewModel;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Each required child is looked up in a fixed order, and id holds the one being looked up;
        // the first null result falls through to the throw, which names that id's resource. For
        // example, if loadingBar is absent, the adContainer and ivDownloadComplete checks pass, id
        // stays at R.id.loadingBar, and the message ends with that resource's name.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View content = getLayoutInflater().inflate(R.layout.download_progress_dialog_fragment, container, false);
        int id = R.id.adContainer;
        FrameLayout ad_container = (FrameLayout) ViewBindings.findChildViewById(content, id);
        if (ad_container != null) {
            id = R.id.ivDownloadComplete;
            AppCompatImageView ivDownloadComplete = (AppCompatImageView) ViewBindings.findChildViewById(content, id);

            if (ivDownloadComplete != null) {
                id = R.id.loadingBar;
                ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(content, id);

                if (loadingBar != null) {
                    id = R.id.pbDownloadPercent;
                    ProgressBar pbDownloadPercent = (ProgressBar) ViewBindings.findChildViewById(content, id);

                    if (pbDownloadPercent != null) {
                        id = R.id.tvAction;
                        AppCompatTextView tvAction = (AppCompatTextView) ViewBindings.findChildViewById(content, id);
                        if (tvAction != null) {
                            id = R.id.tvDownloadPercent;
                            AppCompatTextView tvDownloadPercent = (AppCompatTextView) ViewBindings.findChildViewById(content, id);
                            if (tvDownloadPercent != null) {
                                id = R.id.viewBlocking;
                                View viewBlocking = ViewBindings.findChildViewById(content, id);
                                if (viewBlocking != null) {
                                    // The root is cast to LinearLayout, so the layout's top-level
                                    // element must be one.
                                    return new DownloadProgressBinding(
                                            (LinearLayout) content, ad_container, ivDownloadComplete, loadingBar, pbDownloadPercent, tvAction, tvDownloadPercent, viewBlocking);
                                }
                            }
                        }
                    }
                }
            }
        }
        String name = content.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void initObservers() {
        // Observers are bound to the view lifecycle owner, so they stop receiving values when the
        // dialog's view is destroyed.
        getViewModel().downloadState.observe(getViewLifecycleOwner(), new DownloadStateObserver(this, 8));
        getViewModel().downloadProgress.observe(getViewLifecycleOwner(), new DownloadProgressObserver(this, 7));
        getViewModel().downloadAction.observe(getViewLifecycleOwner(), new DownloadActionObserver(this, 8));

        AppCompatTextView tvAction = ((DownloadProgressBinding) binding).tvAction;
        Intrinsics.checkNotNullExpressionValue(tvAction, "binding.tvAction");
        // tvAction starts hidden (see initViews), so this handler only fires after the button is
        // made visible.
        tvAction.setOnClickListener(new ClickListenerWrapper(new DismissOnClick()));

        FrameLayout ad_container = ((DownloadProgressBinding) binding).adContainer;
        Intrinsics.checkNotNullExpressionValue(ad_container, "binding.adContainer");

        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // method must run while the dialog has an activity.
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");

        // Show comes before load, and both use placement native5 and the host activity.
        AdManager.INSTANCE.showNativeAd(ad_container, "native5", null, requireActivity);

        AdManager.INSTANCE.loadNativeAd(requireActivity, "native5", null);
    }

    @Override
    public final void initViews() {
        AppCompatImageView ivDownloadComplete = ((DownloadProgressBinding) binding).ivDownloadComplete;
        Intrinsics.checkNotNullExpressionValue(ivDownloadComplete, "binding.ivDownloadComplete");

        // The completion icon and action button are hidden and the spinner shown, which is the
        // in-progress state.
        Extensions.hide(ivDownloadComplete);

        ProgressBar loadingBar = ((DownloadProgressBinding) binding).loadingBar;
        Intrinsics.checkNotNullExpressionValue(loadingBar, "binding.loadingBar");

        Extensions.show(loadingBar);

        AppCompatTextView tvAction = ((DownloadProgressBinding) binding).tvAction;
        Intrinsics.checkNotNullExpressionValue(tvAction, "binding.tvAction");

        Extensions.hide(tvAction);

        ((DownloadProgressBinding) binding).pbDownloadPercent.setProgress(0);
        ((DownloadProgressBinding) binding).tvDownloadPercent.setText("0%");

        // The bar and text are set to 0 and 0% before being shown, so no value left in the layout
        // appears.
        ProgressBar pbDownloadPercent = ((DownloadProgressBinding) binding).pbDownloadPercent;
        Intrinsics.checkNotNullExpressionValue(pbDownloadPercent, "binding.pbDownloadPercent");

        Extensions.show(pbDownloadPercent);

        AppCompatTextView tvDownloadPercent = ((DownloadProgressBinding) binding).tvDownloadPercent;
        Intrinsics.checkNotNullExpressionValue(tvDownloadPercent, "binding.tvDownloadPercent");

        Extensions.show(tvDownloadPercent);

        View viewBlocking = ((DownloadProgressBinding) binding).viewBlocking;
        // The blocking view gets its own listener built with this dialog, separate from the action
        // button's handler.
        viewBlocking.setOnClickListener(new DownloadDismissListener(this, 7));
    }

    /**
     * The first call creates the DownloadViewModel through the store and factory producers given
     * in the constructor; the cast holds because the lazy was built for DownloadViewModel.class.
     */
    public final DownloadViewModel getViewModel() { return (DownloadViewModel) viewModel.getValue(); }

    public static final class Companion {
    }

    static {
        companion = new Companion();
    }

    public DownloadProgressDialog() {
        // Only the lazy is built here; both producers receive this dialog and are used on the
        // first getViewModel call.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(DownloadProgressDialog.this,
                Reflection.getOrCreateKotlinClass(DownloadViewModel.class),
                new DownloadViewModelStoreProducer(DownloadProgressDialog.this),
                new DownloadViewModelFactoryProducer(DownloadProgressDialog.this));
    }

    // Hands the "apply theme" result back to the caller and closes the dialog.
    final class DismissOnClick extends Lambda implements Function1 {
        public DismissOnClick() {
            super(1);
        }

        @Override
        public final Object invoke(Object t) {
            Intrinsics.checkNotNullParameter((View) t, "it");
            DownloadProgressDialog downloadProgressDialog = DownloadProgressDialog.this;
            // The result is set before dismiss, under request key request_code_download with
            // result_code_result set to apply_theme, so a listener for that key gets it as the
            // dialog closes.
            FragmentKt.setFragmentResult(downloadProgressDialog, "request_code_download", BundleKt.bundleOf(new Pair<>("result_code_result", "apply_theme")));

            downloadProgressDialog.dismiss();
            return Unit.INSTANCE;
        }
    }
}
