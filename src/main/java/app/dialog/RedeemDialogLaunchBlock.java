/*
 * Coroutine block that fills the redeem dialog's apps list from the server. invoke shows the
 * loading bar, enqueues the fetch and returns at once. The request callback later turns each
 * PageItem into a ThemePageItem and hands the list to show, which hides the bar and installs a
 * MoreAppsAdapter whose clicks open the theme detail page. A network error still goes through
 * show, with an empty list.
 */
package app.dialog;

import android.view.View;
import android.widget.Toast;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.ikeyboard.theme.black.gold.luxury.R;

import java.util.ArrayList;
import java.util.List;

import databinding.RedeemDialogBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import network.RequestTask;

/**
 * Loads the redeem apps list from the server into the dialog's list; the loading bar shows until it
 * answers. A row opens that theme's detail page.
 */
public final class RedeemDialogLaunchBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final RedeemDialogFragment fragment;

    public RedeemDialogLaunchBlock(RedeemDialogFragment fragment, Continuation completion) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        // The fragment's binding must already exist; the callback keeps this reference to fill the
        // list later.
        RedeemDialogBinding binding = (RedeemDialogBinding) fragment.binding;
        binding.loadingPB.setVisibility(View.VISIBLE);
        RequestManager.getInstance().getApi().fetchRedeemApps().enqueue(new RequestManager.Callback() {
            @Override
            public void onSuccess(RequestTask task, Object data) {
                List<Item> items = new ArrayList<>();
                List<PageItem> pageItems = (List<PageItem>) ((ResultData) data).data;
                // A null data list is treated as empty, so the dialog shows an empty list instead
                // of failing.
                for (PageItem pageItem : pageItems == null ? new ArrayList<PageItem>() : pageItems) {
                    items.add(new ThemePageItem(pageItem));
                }
                show(binding, items);
            }

            @Override
            public void onNetworkError() {
                show(binding, new ArrayList<>());
                // The toast needs a context, so it is skipped once the fragment is detached; the
                // empty list is still set.
                if (fragment.getContext() != null) {
                    Toast.makeText(fragment.getContext(), R.string.connection_error_network, Toast.LENGTH_SHORT).show();
                }
            }
        });
        return Unit.INSTANCE;
    }

    private void show(RedeemDialogBinding binding, List<Item> items) {
        binding.loadingPB.setVisibility(View.GONE);
        binding.appsRV.setAdapter(new MoreAppsAdapter(items, item -> {
            // Clicks after the fragment has left its activity do nothing, which keeps
            // requireActivity from throwing.
            if (fragment.getActivity() != null) {
                // Opens the detail page with the source "redeem"; the other arguments are empty or
                // zero.
                fragment.startActivity(ThemeDetailActivity.NAVIGATOR.createIntent(fragment.requireActivity(),
                        item.getPageItem().toItem(), "redeem", "", 0, ""));
            }
            return Unit.INSTANCE;
        }));
    }
}
