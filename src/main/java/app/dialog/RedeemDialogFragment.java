/*
 * Redeem dialog that lists apps. createBinding inflates redeem_dialog_fragment and requires eight
 * children. onViewCreated launches RedeemDialogLaunchBlock in the fragment's lifecycle scope, so
 * it is cancelled when the fragment is destroyed. initViews wires the more-apps text and the close
 * icon, and initData posts AppsGridRunnable onto the root view. onCreate reports a redeem_pop show
 * event, and onCreateDialog installs a key listener.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import listeners.NavigateClickListener;
import listeners.ExitClickListener;
import com.ikeyboard.theme.black.gold.luxury.R;

import reporting.EventReporter;

import base.BaseDialogFragment;

import databinding.RedeemDialogBinding;

import kotlin.jvm.internal.Intrinsics;

import utils.AppUtils;
import utils.Extensions;

public final class RedeemDialogFragment extends BaseDialogFragment {

    public static final int CODE = 0;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.redeem_dialog_fragment, container, false);
        // i is updated before each lookup in the chain below, so the exception names the first
        // missing view.
        int i = R.id.appsRV;
        RecyclerView findChildViewById = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (findChildViewById != null) {
            i = R.id.closeIV;
            ImageView findChildViewById2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (findChildViewById2 != null) {
                i = R.id.contentLayout;
                LinearLayout findChildViewById3 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (findChildViewById3 != null) {
                    i = R.id.ctaLayout;
                    FrameLayout findChildViewById4 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                    if (findChildViewById4 != null) {
                        i = R.id.listLayout;
                        FrameLayout findChildViewById5 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                        if (findChildViewById5 != null) {
                            i = R.id.loadingPB;
                            ProgressBar findChildViewById6 = (ProgressBar) ViewBindings.findChildViewById(view, i);
                            if (findChildViewById6 != null) {
                                i = R.id.moreAppsTV;
                                TextView findChildViewById7 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (findChildViewById7 != null) {
                                    i = R.id.titleTV;
                                    TextView findChildViewById8 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (findChildViewById8 != null) {
                                        // The LinearLayout root and all eight children go into the
                                        // binding; the cast fails if the layout root is not a
                                        // LinearLayout.
                                        return new RedeemDialogBinding((LinearLayout) view, findChildViewById, findChildViewById2, findChildViewById3, findChildViewById4, findChildViewById5, findChildViewById6, findChildViewById7, findChildViewById8);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The block is scoped to the fragment's own lifecycle rather than its view lifecycle, so
        // destroying only the view does not cancel it.
        Extensions.launch(LifecycleOwnerKt.getLifecycleScope(this), new RedeemDialogLaunchBlock(this, null));
    }

    @Override
    public final void initViews() {
        ViewBinding binding = this.binding;
        // A null binding throws here before either click listener is set.
        Intrinsics.checkNotNull(binding);
        ((RedeemDialogBinding) binding).moreAppsTV.setOnClickListener(new NavigateClickListener(this, 1));
        ViewBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        ((RedeemDialogBinding) binding2).closeIV.setOnClickListener(new ExitClickListener(this, 3));
    }

    @Override
    public final void initData() {
        ViewBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((RedeemDialogBinding) binding).rootView.post(new AppsGridRunnable(this, 13));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireContext throws if the fragment is not attached, while getContext is passed to the
        // reporter as it is.
        EventReporter.report(getContext(), "redeem_pop", "show", AppUtils.createEventExtra(requireContext()));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
        // Key events delivered to the dialog go to RedeemDialogKeyListener, which is handed this
        // fragment.
        dialog.setOnKeyListener(new RedeemDialogKeyListener(this));
        return dialog;
    }
}
