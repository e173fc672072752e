/*
 * Pages a category's themes from the server. loadItems restarts at page 0 and loadMore requests
 * nextPage; both go through load, which sets the loading flag and captures the page number for its
 * callback. A success appends the page's items, advances nextPage and records whether more pages
 * follow; a failure shows the error state only for the first page.
 */
package app.keyboard.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.ui.weiget.StatusPageView;

import java.util.ArrayList;
import java.util.List;

import network.RequestTask;

/**
 * A category's theme page: its themes loaded page by page from the server, the page's status
 * (a StatusPageView status) and whether more pages follow.
 */
public final class ThemeHomeViewModel extends ViewModel {
    /**
     * Sent as the category key with every page request; it is empty until the owner sets it.
     */
    public String requestApiKey = "";
    public final MutableLiveData<List<Item>> items = new MutableLiveData<>();
    public final MutableLiveData<Integer> status = new MutableLiveData<>();
    public final MutableLiveData<Boolean> moreStatus = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showError = new MutableLiveData<>();
    private int nextPage;
    private boolean loading;

    /** Loads the first page again. */
    public void loadItems() {
        nextPage = 0;
        status.setValue(StatusPageView.LOADING);
        load();
    }

    /** Loads the next page, unless one is loading or none follows. */
    public void loadMore() {
        // moreStatus has no value until a page succeeds, so loadMore does nothing before the first
        // page arrives.
        if (!loading && Boolean.TRUE.equals(moreStatus.getValue())) {
            load();
        }
    }

    private void load() {
        loading = true;
        // The page is captured so the callback appends and advances from the page it asked for.
        // Example: with nextPage 2 the request asks for page 2, and success sets nextPage to 3.
        final int page = nextPage;
        RequestManager.getInstance().getApi().fetchCategoryThemes(requestApiKey, page).enqueue(new RequestManager.Callback() {
            @Override
            public void onSuccess(RequestTask task, Object data) {
                loading = false;
                RequestManager.ThemePage themePage = (RequestManager.ThemePage) ((ResultData) data).data;
                if (themePage == null || themePage.list == null) {
                    // A missing page counts as a failure. For later pages moreStatus is left as it
                    // was, so the next scroll to the end tries the same page again.
                    onNetworkError();
                    return;
                }
                // Page 0 starts a new list and drops the earlier items; later pages copy the
                // current list and append, so the LiveData receives a new list each time.
                List<Item> all = new ArrayList<>(page == 0 || items.getValue() == null ? new ArrayList<>() : items.getValue());
                for (PageItem pageItem : themePage.list) {
                    all.add(new ThemePageItem(pageItem));
                }
                nextPage = page + 1;
                items.setValue(all);
                moreStatus.setValue(themePage.more);
                status.setValue(StatusPageView.CONTENT);
            }

            @Override
            public void onNetworkError() {
                loading = false;
                if (page == 0) {
                    showError.setValue(Boolean.TRUE);
                    status.setValue(StatusPageView.ERROR);
                }
            }
        });
    }
}
