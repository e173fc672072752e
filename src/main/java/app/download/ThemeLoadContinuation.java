/*
 * Coroutine block that fetches one theme's details by key. invoke marks the details as loading,
 * shows the list item's thumbnail if one was given, enqueues the request and returns at once. A
 * Theme payload goes to MainViewModel.loadTheme, which clears the loading flag and computes the
 * download state; any other payload, or a network error, clears the flag here.
 */
package app.download;

import com.bralerix.model.app.Item;
import com.bralerix.model.app.ResultData;
import com.bralerix.plugin.manager.App;
import com.bralerix.request.RequestManager;
import com.ikeyboard.theme.black.gold.luxury.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import network.RequestTask;

/**
 * Loads the theme of a key from the server into the detail page's view model. The list item it
 * was opened from shows its thumbnail while the details load.
 */
public final class ThemeLoadContinuation implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final MainViewModel viewModel;
    private final String key;
    private final Item item;

    public ThemeLoadContinuation(MainViewModel viewModel, String key, Item item, Continuation completion) {
        this.viewModel = viewModel;
        this.key = key;
        this.item = item;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        viewModel.detailsData.setValue(Boolean.TRUE);
        // Without an opening list item, previewData keeps its current value until loadTheme sets
        // the theme's own preview.
        if (item != null) {
            viewModel.previewData.setValue(item.thumbUrl);
        }
        RequestManager.getInstance().getApi().fetchThemeDetail(key).enqueue(new RequestManager.Callback() {
            @Override
            public void onSuccess(RequestTask task, Object data) {
                ResultData resultData = (ResultData) data;
                // instanceof is false for a null payload too, so that case also takes the message
                // branch and shows the server's message.
                if (resultData.data instanceof Theme) {
                    viewModel.loadTheme((Theme) resultData.data);
                } else {
                    viewModel.detailsData.setValue(Boolean.FALSE);
                    viewModel.messageData.setValue(resultData.message);
                }
            }

            @Override
            public void onNetworkError() {
                viewModel.detailsData.setValue(Boolean.FALSE);
                // The application context supplies the string, so no page reference is needed
                // here.
                viewModel.toastData.setValue(App.getContext().getString(R.string.connection_error_network));
            }
        });
        return Unit.INSTANCE;
    }
}
