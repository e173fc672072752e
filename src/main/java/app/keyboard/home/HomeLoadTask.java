/*
 * Coroutine block that loads the home screen's categories. It sets the status to LOADING, enqueues
 * the fetch and returns; the callback then stores the categories and switches to CONTENT, or
 * switches to ERROR.
 */
package app.keyboard.home;

import com.bralerix.model.app.Category;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.ui.weiget.StatusPageView;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import network.RequestTask;

/** Loads the theme categories from the server into the home view model. */
public final class HomeLoadTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final HomeViewModel viewModel;

    public HomeLoadTask(HomeViewModel viewModel, Continuation completion) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        viewModel.status.setValue(StatusPageView.LOADING);
        RequestManager.getInstance().getApi().fetchCategories().enqueue(new RequestManager.Callback() {
            @Override
            public void onSuccess(RequestTask task, Object data) {
                List<Category> categories = (List<Category>) ((ResultData) data).data;
                // An empty or missing list goes through onNetworkError, so the page shows its
                // error state rather than an empty pager, and the categories value is left
                // unchanged.
                if (categories == null || categories.isEmpty()) {
                    onNetworkError();
                    return;
                }
                // Categories are set before the status, so anything reacting to CONTENT already
                // finds the list.
                viewModel.categories.setValue(categories);
                viewModel.status.setValue(StatusPageView.CONTENT);
            }

            @Override
            public void onNetworkError() {
                viewModel.status.setValue(StatusPageView.ERROR);
            }
        });
        return Unit.INSTANCE;
    }
}
