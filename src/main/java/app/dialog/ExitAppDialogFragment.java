/*
 * Exit confirmation dialog. createBinding inflates exit_app_dialog_fragment and binds its no and
 * ok text views, and initViews attaches a click listener to each. onCreate reports an exit_pop
 * show event, and onCreateDialog installs a key listener on the dialog. initViews fails its
 * non-null checks if this.binding is still null, so it needs the binding in place first.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.black.gold.luxury.R;

import reporting.EventReporter;

import base.BaseDialogFragment;

import databinding.ExitAppDialogBinding;

import listeners.ClickListenerAdapter;

import kotlin.jvm.internal.Intrinsics;

import utils.AppUtils;
import listeners.ActionClickListener;

public final class ExitAppDialogFragment extends BaseDialogFragment {

    public static final int CODE = 0;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.exit_app_dialog_fragment, container, false);
        // i is updated before each lookup, so the exception names whichever of noTV or okTV is
        // missing first.
        int i = R.id.noTV;
        TextView findChildViewById = (TextView) ViewBindings.findChildViewById(view, i);
        if (findChildViewById != null) {
            i = R.id.okTV;
            TextView findChildViewById2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (findChildViewById2 != null) {
                // The root is cast to FrameLayout, so the layout's root element must be one.
                return new ExitAppDialogBinding((FrameLayout) view, findChildViewById, findChildViewById2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void initViews() {
        ViewBinding binding = this.binding;
        // A null binding throws here before either listener is attached.
        Intrinsics.checkNotNull(binding);
        ((ExitAppDialogBinding) binding).okTV.setOnClickListener(new ActionClickListener(this, 3));
        ViewBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        ((ExitAppDialogBinding) binding2).noTV.setOnClickListener(new ClickListenerAdapter(this, 5));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireContext throws if the fragment is not attached, while getContext is passed to the
        // reporter as it is.
        EventReporter.report(getContext(), "exit_pop", "show", AppUtils.createEventExtra(requireContext()));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
        // Key events delivered to the dialog go to ExitDialogKeyListener, which is handed this
        // fragment.
        dialog.setOnKeyListener(new ExitDialogKeyListener(this));
        return dialog;
    }
}
