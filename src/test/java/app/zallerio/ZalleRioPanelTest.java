/*
 * Checks, under Robolectric, ZalleRioPanel's two font rows. The my-fonts row is built from local
 * fonts read from the "cool_fonts" shared preferences. The popular row starts with one action item
 * and is filled from the TestServer answer through ZalleRioListCallback. Local fonts must be
 * stored before createView, because the panel reads them when it builds its view. The preview
 * helper turns mixed rows of fonts and action items into strings so they can be compared.
 */
package app.zallerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.TestServer.waitFor;

import android.app.Application;
import android.content.Context;
import android.widget.TextView;

import com.bralerix.model.app.ResultData;
import com.bralerix.zallerio.model.ZalleRioActionItem;
import com.bralerix.zallerio.model.ZalleRioEntity;
import com.bralerix.zallerio.model.ZalleRioItem;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.ikeyboard.theme.black.gold.luxury.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import plugintheme.PluginThemeInfo;
import testing.TestServer;
import theme.ThemeManager;

@RunWith(RobolectricTestRunner.class)
public class ZalleRioPanelTest {
    /**
     * The rule's server answers the popular-font request; stopping it makes that request fail.
     */
    @Rule
    public final TestServer testServer = new TestServer();
    private final Application app = RuntimeEnvironment.getApplication();

    /** Keeps local fonts with these previews, the first one in use. */
    private void localFonts(String... previews) {
        // Builds a JSON array keyed l-0, l-1 and so on: ("A", "B") gives
        // [{"mKey":"l-0","mPreview":"A"},{"mKey":"l-1","mPreview":"B"}]. Previews go in unescaped,
        // so they must hold no quotes or backslashes.
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < previews.length; i++) {
            json.append(i == 0 ? "" : ",").append("{\"mKey\":\"l-").append(i).append("\",\"mPreview\":\"").append(previews[i]).append("\"}");
        }
        // Stores the array under "local" and marks l-0 as "current", so the first preview passed
        // is the font in use.
        app.getSharedPreferences("cool_fonts", Context.MODE_PRIVATE).edit()
                .putString("local", json.append("]").toString()).putString("current", "l-0").apply();
    }

    private static String preview(Object item) {
        // Anything that is not a ZalleRioItem, such as the "more" action, reads as "action".
        return item instanceof ZalleRioItem ? ((ZalleRioItem) item).resouce.mPreview : "action";
    }

    @Test
    public void panelFillsMyFontsAndPopularFontsFromTheServer() {
        localFonts("Bubble Aa", "Gothic Aa", "Mine");
        ThemeManager.Holder.INSTANCE.applyTheme(new PluginThemeInfo(app));
        ZalleRioPanel panel = new ZalleRioPanel();
        panel.createView(app);

        List<?> mine = ((ZalleRioMenuAdapter) panel.myFontList.getAdapter()).items;
        // Three fonts give five entries, and the font in use shows at index 1 and again at index
        // 2, where the stored list begins.
        assertEquals(5, mine.size());
        assertEquals("Bubble Aa", preview(mine.get(1)));
        assertEquals("Bubble Aa", preview(mine.get(2)));
        // Until the server answers, the popular row holds only its action item.
        assertEquals(1, panel.popularAdapter.items.size());

        waitFor(() -> panel.popularAdapter.items.size() > 1);
        List<?> popular = panel.popularAdapter.items;
        assertEquals(12, popular.size());
        assertEquals("Square Aa", preview(popular.get(1)));
        // The local font "Gothic Aa" must not appear among the popular fonts, and the last of the
        // twelve entries is the more action.
        assertFalse(popular.stream().anyMatch(item -> preview(item).equals("Gothic Aa")));
        assertEquals(R.drawable.ic_kb_menu_more, ((ZalleRioActionItem) popular.get(11)).iconRes);
    }

    @Test
    public void myFontsStopAtElevenPlusMore() {
        String[] many = new String[15];
        for (int i = 0; i < many.length; i++) {
            many[i] = "font " + i;
        }
        localFonts(many);
        ZalleRioPanel panel = new ZalleRioPanel();
        panel.createView(app);
        List<?> mine = ((ZalleRioMenuAdapter) panel.myFontList.getAdapter()).items;
        // Fifteen fonts are cut to twelve entries. From index 2 on, index k holds font k-2, so
        // index 10 shows "font 8" and index 11 is the more action.
        assertEquals(12, mine.size());
        assertEquals("font 8", preview(mine.get(10)));
        assertEquals(R.drawable.ic_kb_menu_more, ((ZalleRioActionItem) mine.get(11)).iconRes);
    }

    @Test
    public void popularRowKeepsEmptyPreviewsAndIgnoresEmptyLists() {
        localFonts("");
        ZalleRioPanel panel = new ZalleRioPanel();
        // createView is not called here, so the adapter is set by hand for the callback to fill.
        panel.popularAdapter = new ZalleRioPopularAdapter(new ArrayList<>());
        ZalleRioListCallback callback = new ZalleRioListCallback(panel);
        ResultData result = new ResultData();
        result.data = new ZalleRioEntity();
        callback.onSuccess(null, result);
        // An entity with no list leaves the row empty instead of failing.
        assertTrue(panel.popularAdapter.items.isEmpty());

        ZalleRioResouce noPreview = new ZalleRioResouce();
        noPreview.mPreview = "";
        ((ZalleRioEntity) result.data).list = new ArrayList<>(List.of(noPreview));
        callback.onSuccess(null, result);
        // A resource with an empty preview is still added, even though the local font's preview is
        // empty too.
        assertEquals(1, panel.popularAdapter.items.size());
    }

    @Test
    public void serverDownToastsAndKeepsTheActionItem() {
        testServer.server.stop();
        ZalleRioPanel panel = new ZalleRioPanel();
        panel.createView(app);
        // The failed request is reported by a toast once the request has run, so the test waits
        // for it. The action item stays in the row.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.connection_error_network), ShadowToast.getTextOfLatestToast());
        assertEquals(1, panel.popularAdapter.items.size());
    }

    @Test
    public void windThemeRecoloursTheHeaders() {
        ThemeManager.Holder.INSTANCE.applyTheme(ThemeManager.Holder.INSTANCE.getAssetTheme("com.ikeyboard.theme.wind"));
        android.view.View view = new ZalleRioPanel().createView(app);
        // The wind asset theme gives both section headers the same text colour.
        assertEquals(0xFF1B5E20, ((TextView) view.findViewById(R.id.tvPopular)).getCurrentTextColor());
        assertEquals(0xFF1B5E20, ((TextView) view.findViewById(R.id.tvMyZalleRio)).getCurrentTextColor());
    }
}
