/*
 * Shows one tab of theme cards as a two-column grid, fed by a ThemeHomeViewModel scoped to this
 * fragment. initViews reads the request key and tab name from the arguments, hands the key to the
 * view model, starts loadItems and sets up the grid, while bindObservers observes items, status
 * and moreStatus and wires card clicks and retry. The tabName field is shared by the detail
 * intent, the card_click event and the tab_show event sent on each onResume.
 */
package app.keyboard.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import analytics.Analytics;

import base.BindingFragment;

import com.ikeyboard.theme.black.gold.luxury.R;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bralerix.ui.weiget.StatusPageView;

import databinding.FragmentThemeHomeBinding;

import download.DownloadActionObserver;
import download.DownloadProgressObserver;
import download.DownloadStateObserver;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import reporting.EventReporter;

import ui.ThemePageAdapter;

import utils.AppUtils;

public final class ThemeHomeFragment extends BindingFragment {

    public static final Companion companion = new Companion();

    public final Lazy viewModelLazy;
    /**
     * Stays "" until initViews copies the "tab_name" argument into it; after that it tags the
     * detail intent and both analytics events.
     */
    public String tabName = "";
    /**
     * Created once per fragment instance; bindObservers sets its click listener and initViews
     * attaches it to the list.
     */
    public final ThemePageAdapter themeAdapter = new ThemePageAdapter();

    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_theme_home, container, false);
        int missingId = R.id.recyclerList;
        RecyclerView recyclerList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerList);
        if (recyclerList != null) {
            missingId = R.id.statusPage;
            StatusPageView statusPage = (StatusPageView) ViewBindings.findChildViewById(view, R.id.statusPage);
            if (statusPage != null) {
                return new FragmentThemeHomeBinding((FrameLayout) view, recyclerList, statusPage);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void bindObservers() {
        getViewModel().items.observe(getViewLifecycleOwner(), new DownloadStateObserver(this, 5));
        getViewModel().status.observe(getViewLifecycleOwner(), new DownloadProgressObserver(this, 5));
        getViewModel().moreStatus.observe(getViewLifecycleOwner(), new DownloadActionObserver(this, 6));
        // Every clicked item is cast to ThemePageItem, so the adapter must only hand over that
        // type. The handler opens the detail screen for the item's PageItem with source
        // "more_apps", then reports "card_click" with the title (or "" if the title is null), an
        // empty key and the current tab.
        themeAdapter.onItemClickListener = item -> {
            ThemePageItem themeItem = (ThemePageItem) item;
            PageItem pageItem = themeItem.getPageItem();
            ThemeDetailActivity.Navigator intentFactory = ThemeDetailActivity.NAVIGATOR;
            FragmentActivity activity = requireActivity();
            Intent intent = intentFactory.createIntent(activity, pageItem.toItem(), tabName, "more_apps", 0, "");
            // setFlags replaces every flag the factory may have set with FLAG_ACTIVITY_CLEAR_TOP
            // alone.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            requireActivity().startActivity(intent);
            Context context = requireContext();
            Analytics.Extra params = AppUtils.createEventExtra(context);
            String title = pageItem.getTitle();
            params.put("name", title == null ? "" : title);
            params.put("key", "");
            params.put("tab", tabName);
            EventReporter.report(requireActivity(), "keyboard_page", "card_click", params);
            return Unit.INSTANCE;
        };
        ((FragmentThemeHomeBinding) binding).statusPage.setRetryListener(() -> {
            ThemeHomeViewModel viewModel = getViewModel();
            viewModel.showError.setValue(Boolean.FALSE);
            viewModel.loadItems();
            return Unit.INSTANCE;
        });
    }

    @Override
    public final void initViews() {
        Bundle arguments = getArguments();
        String requestApiKey = arguments != null ? arguments.getString("request_api_key") : null;
        if (requestApiKey == null) {
            requestApiKey = "";
        }
        Bundle arguments2 = getArguments();
        String tabName = arguments2 != null ? arguments2.getString("tab_name") : null;
        if (tabName == null) {
            tabName = "";
        }
        this.tabName = tabName;
        ThemeHomeViewModel viewModel = getViewModel();
        Objects.requireNonNull(viewModel);

        viewModel.requestApiKey = requestApiKey;
        viewModel.loadItems();
        RecyclerView recyclerView = ((FragmentThemeHomeBinding) binding).recyclerList;
        // Two columns in vertical orientation (1) and not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 2, 1, false));
        recyclerView.setAdapter(themeAdapter);
        // Reads back the manager just set and applies ThemeSpanSizeLookup, which decides how many
        // of the two columns each position spans.
        GridLayoutManager layoutManager = ((FragmentThemeHomeBinding) binding).recyclerList.getLayoutManager() instanceof GridLayoutManager ? (GridLayoutManager) ((FragmentThemeHomeBinding) binding).recyclerList.getLayoutManager() : null;
        if (layoutManager != null) {
            layoutManager.setSpanCount(2);
            layoutManager.setSpanSizeLookup(new ThemeSpanSizeLookup(this));
        }
        ((FragmentThemeHomeBinding) binding).recyclerList.addOnScrollListener(new ThemeScrollListener(this));
    }

    public ThemeHomeFragment() {
        // Uses the fragment itself as the ViewModelStoreOwner; the null factory argument means the
        // default factory builds ThemeHomeViewModel.
        final Function0 viewModelOwner = () -> this;
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ThemeHomeViewModel.class),
                () -> ((ViewModelStoreOwner) viewModelOwner.invoke()).getViewModelStore(), null);
    }

    public final ThemeHomeViewModel getViewModel() {
        return (ThemeHomeViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

        final Analytics.Extra params = AppUtils.createEventExtra(context);
        params.put("tab", tabName);
        EventReporter.report(requireActivity(), "keyboard_page", "tab_show", params);
    }

    public static final class Companion {
    }
}
