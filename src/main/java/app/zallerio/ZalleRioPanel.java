/*
 * Builds the keyboard's font panel with two horizontal lists. The popular list starts with one
 * action item and is filled later by ZalleRioListCallback, which reads the popularAdapter field.
 * The my-fonts list is built at once from an add action, an optional looked-up font and the local
 * fonts, capped at 11 entries plus a more item. The view is returned before the network request
 * completes.
 */
package app.zallerio;

import theme.ThemeManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.black.gold.luxury.R;
import com.bralerix.zallerio.model.ZalleRioActionItem;
import com.bralerix.zallerio.model.ZalleRioItem;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.bralerix.request.RequestManager;

import java.util.ArrayList;
import java.util.List;

import panel.ViewFactory;

import core.CoolFontManager;

public final class ZalleRioPanel extends ViewFactory {
    public RecyclerView popularList;
    public RecyclerView myFontList;
    public Context context;
    public ZalleRioPopularAdapter popularAdapter;

    @Override
    public final View createView(Context context) {

        this.context = context;
        // The view is inflated with the application context and no parent, so its root gets no
        // layout params from a parent here.
        View panelView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.cool_font_layout_new, null);
        popularList = panelView.findViewById(R.id.rvPopular);
        myFontList = panelView.findViewById(R.id.rvMyZalleRio);

        ThemeManager instance = ThemeManager.Holder.INSTANCE;

        // Only the theme named Wind recolors the two headers, both with its colorSuggested color.
        if ("Wind".equals(instance.currentTheme.name)) {
            TextView popularTv = panelView.findViewById(R.id.tvPopular);
            TextView myZalleRioTv = panelView.findViewById(R.id.tvMyZalleRio);
            int suggestedColor = instance.getThemeColor("colorSuggested", 0);

            popularTv.setTextColor(suggestedColor);

            myZalleRioTv.setTextColor(suggestedColor);
        }

        ArrayList popularDataList = new ArrayList();
        popularDataList.add(new ZalleRioActionItem(R.drawable.img_menu_zallerio_action_bg,
                false,
                R.drawable.ic_zallerio,
                "popular"));

        RecyclerView.LayoutManager recyclerviewLayoutManager = new LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false);

        // The field is set before the request below is enqueued, because the callback skips its
        // update while popularAdapter is null.
        ZalleRioPopularAdapter popularAdapter2 = popularAdapter = new ZalleRioPopularAdapter(popularDataList);

        popularList.setLayoutManager(recyclerviewLayoutManager);

        popularList.setAdapter(popularAdapter2);

        ArrayList zalleRioDataList = new ArrayList();

        zalleRioDataList.add(new ZalleRioActionItem(R.drawable.img_menu_zallerio_action_bg,
                false,
                R.drawable.ic_kb_menu_add,
                "nomal"));

        ZalleRioResouce zalleRioItem = CoolFontManager.getInstance().findFont("");

        // A null lookup result adds nothing.
        if (zalleRioItem != null) {
            zalleRioDataList.add(new ZalleRioItem(zalleRioItem));
        }

        // Local fonts, at most 11 items in the row
        List<ZalleRioResouce> runtimeList = CoolFontManager.getInstance().getLocalFonts();
        int i = 0;
        int recentSize = runtimeList.size();

        // The cap includes the add item and any found font. For example, with both present and 15
        // local fonts, 9 are added to reach 11 and the more item makes 12; with 3 local fonts the
        // row has 5 items and no more item.
        while (i < recentSize && zalleRioDataList.size() < 11) {
            zalleRioDataList.add(new ZalleRioItem(runtimeList.get(i)));
            i++;
        }

        if (zalleRioDataList.size() >= 11) {
            zalleRioDataList.add(new ZalleRioActionItem(R.drawable.img_menu_zallerio_action_bg,
                    false,
                    R.drawable.ic_kb_menu_more,
                    "nomal"));
        }

        ZalleRioMenuAdapter menuAdapter = new ZalleRioMenuAdapter(zalleRioDataList);

        myFontList.setLayoutManager(new LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false));

        myFontList.setAdapter(menuAdapter);
        // The callback holds this panel and updates its popular list when the response arrives.
        RequestManager.getInstance().getApi().fetchCoolFonts("1").enqueue(new ZalleRioListCallback(this));

        // Being clickable, the panel consumes touches on its empty areas, and it is kept from
        // taking focus.
        panelView.setClickable(true);
        panelView.setFocusable(false);
        panelView.setFocusableInTouchMode(false);

        return panelView;
    }
}
