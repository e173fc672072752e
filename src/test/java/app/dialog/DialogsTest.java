/*
 * Exercises the exit and redeem dialogs and the more-apps adapter under Robolectric, with a
 * TestServer rule supplying data. Dialogs are shown through the activity's support fragment
 * manager and their pending transactions run at once, so the binding is ready when show returns.
 * Asynchronous results are awaited with waitFor. Analytics events are checked through the
 * EventReporter log tag, and navigation through the intents the shadow activity records.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestServer.waitFor;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.model.app.Item;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.ikeyboard.theme.black.gold.luxury.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import databinding.ExitAppDialogBinding;
import databinding.RedeemDialogBinding;
import holders.NativeAdViewHolder;
import kotlin.Unit;
import testing.TestServer;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    @Rule
    public final TestServer testServer = new TestServer();
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * Generic over the dialog type, so callers keep the concrete class and its binding field.
     */
    private <T extends androidx.fragment.app.DialogFragment> T show(T dialog) {
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        // Without running pending transactions, the dialog would not yet be added or have its view
        // when the checks run.
        activity.getSupportFragmentManager().executePendingTransactions();
        return dialog;
    }

    private static boolean logged(String event) {
        // Requires the event name to be followed by a space, so "exit_pop show" matches "exit_pop
        // show ..." but not "exit_pop showed".
        return ShadowLog.getLogsForTag("EventReporter").stream().anyMatch(log -> log.msg.startsWith(event + " "));
    }

    @Test
    public void exitDialogOkLeavesNoCloses() {
        ExitAppDialogFragment exit = show(new ExitAppDialogFragment());
        assertTrue(logged("exit_pop show"));
        ((ExitAppDialogBinding) exit.binding).noTV.performClick();
        // Dismissal happens later, so the test waits until the fragment is removed; choosing no
        // must leave the activity open.
        waitFor(() -> !exit.isAdded());
        assertFalse(activity.isFinishing());

        ExitAppDialogFragment again = show(new ExitAppDialogFragment());
        // An unrelated key goes to the dialog first, and the dialog must still be added
        // afterwards; only the back key that follows dismisses it.
        again.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        waitFor(() -> true);
        assertTrue(again.isAdded());
        again.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitFor(() -> !again.isAdded());

        ((ExitAppDialogBinding) show(new ExitAppDialogFragment()).binding).okTV.performClick();
        // Confirming exit finishes the hosting activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void redeemDialogListsAppsFromTheServerAndOpensTheirDetail() {
        RedeemDialogFragment redeem = show(new RedeemDialogFragment());
        RedeemDialogBinding binding = (RedeemDialogBinding) redeem.binding;
        assertTrue(logged("redeem_pop show"));
        // The progress bar is shown while the app list is fetched.
        assertEquals(View.VISIBLE, binding.loadingPB.getVisibility());

        // The server's list gives two rows, and the progress bar is gone once they appear.
        waitFor(() -> binding.appsRV.getChildCount() == 2);
        assertEquals(View.GONE, binding.loadingPB.getVisibility());
        // A drawable on the first row's preview shows that its image was loaded.
        assertNotNull(((android.widget.ImageView) binding.appsRV.getChildAt(0).findViewById(R.id.previewIV)).getDrawable());
        binding.appsRV.getChildAt(1).performClick();
        // Clicking the second row starts ThemeDetailActivity with the item keyed t-rose under
        // key_item.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("t-rose", ((Item) detail.getParcelableExtra("key_item")).key);

        // Both buttons are clicked; only the close is checked, by waiting until the dialog is
        // removed.
        binding.moreAppsTV.performClick();
        binding.closeIV.performClick();
        waitFor(() -> !redeem.isAdded());
    }

    @Test
    public void redeemDialogWithTheServerDownShowsAnEmptyListAndTheNetworkToast() {
        // Stopping the server before the dialog opens makes the fetch fail.
        testServer.server.stop();
        RedeemDialogBinding binding = (RedeemDialogBinding) show(new RedeemDialogFragment()).binding;
        waitFor(() -> binding.loadingPB.getVisibility() == View.GONE);
        // The failure leaves the adapter empty and shows the network error toast.
        assertEquals(0, binding.appsRV.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.connection_error_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adapterTypesMismatchAndUnboundClicks() {
        PageItem page = new PageItem();
        // The theme row is given a thumbnail address so that it has an image to bind.
        page.thumbUrl = "http://localhost/none.png";
        // One theme row and one native ad row that holds no ad.
        List<com.bralerix.data.model.Item> items = Arrays.asList(new ThemePageItem(page), new NativeAdItem(null));
        List<ThemePageItem> clicked = new ArrayList<>();
        MoreAppsAdapter adapter = new MoreAppsAdapter(items, item -> {
            clicked.add(item);
            return Unit.INSTANCE;
        });
        // View types are the layout resource ids, and onCreateViewHolder takes the same ids back
        // as its viewType.
        assertEquals(R.layout.exit_app_apps_item, adapter.getItemViewType(0));
        assertEquals(R.layout.native_ad_item, adapter.getItemViewType(1));

        FrameLayout parent = new FrameLayout(activity);
        RecyclerView.ViewHolder appHolder = adapter.onCreateViewHolder(parent, R.layout.exit_app_apps_item);
        RecyclerView.ViewHolder adHolder = adapter.onCreateViewHolder(parent, R.layout.native_ad_item);
        assertTrue(adHolder instanceof NativeAdViewHolder);
        // A click before any bind reports nothing, because the holder has no item yet.
        appHolder.itemView.performClick();
        assertTrue(clicked.isEmpty());
        // Binding each holder to the other type's position is tolerated, and the app holder's
        // boundItem stays null.
        adapter.onBindViewHolder(appHolder, 1);
        adapter.onBindViewHolder(adHolder, 0);
        assertNull(((MoreAppsAdapter.AppItemViewHolder) appHolder).boundItem);
        // After a matching bind, a click hands the bound ThemePageItem to the callback.
        adapter.onBindViewHolder(appHolder, 0);
        appHolder.itemView.performClick();
        assertEquals(items.get(0), clicked.get(0));
    }
}
