/*
 * Handles the response to the popular-fonts request made by ZalleRioPanel. On success it drops
 * each remote font whose preview matches a local font's preview. It then appends the rest to the
 * panel's popular adapter until the row holds 11 items, adds a "more" action item when the row is
 * full, and refreshes the list. A network error only shows a toast.
 */
package app.zallerio;

import android.text.TextUtils;

import com.ikeyboard.theme.black.gold.luxury.R;
import com.bralerix.zallerio.model.ZalleRioActionItem;
import com.bralerix.zallerio.model.ZalleRioEntity;
import com.bralerix.zallerio.model.ZalleRioItem;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.bralerix.menu.model.Item;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;

import java.util.List;
import java.util.ListIterator;

import core.CoolFontManager;

import network.RequestTask;

import utils.ToastUtils;

public final class ZalleRioListCallback extends RequestManager.Callback {
    public final ZalleRioPanel panel;

    @Override
    public final void onSuccess(RequestTask response, Object data) {
        ZalleRioEntity zalleRioEntity = (ZalleRioEntity) ((ResultData)data).data;

        if (zalleRioEntity != null) {
            ZalleRioPanel zalleRioPanel = panel;
            List<ZalleRioResouce> list = zalleRioEntity.getList();
            // Nothing happens if the panel's adapter doesn't exist yet or the response list is
            // null or empty.
            if (zalleRioPanel.popularAdapter != null && list != null && !list.isEmpty()) {
                List<Item> items = zalleRioPanel.popularAdapter.items;
                List<ZalleRioResouce> localFontList = CoolFontManager.getInstance().getLocalFonts();

                // Skip suggestions whose preview the user already has locally
                ListIterator<ZalleRioResouce> iterator = list.listIterator();
                while (iterator.hasNext()) {
                    ZalleRioResouce resouce = iterator.next();
                    // Entries with an empty preview are never removed; removal edits the
                    // response's own list through the iterator, and break stops the scan at the
                    // first match.
                    if (!TextUtils.isEmpty(resouce.mPreview)) {
                        for (ZalleRioResouce localFont : localFontList) {
                            if (resouce.mPreview.equals(localFont.mPreview)) {
                                iterator.remove();
                                break;
                            }
                        }
                    }
                }

                // The row holds at most 11 fonts; a full row gets a "more" entry
                for (ZalleRioResouce resouce : list) {
                    // The cap counts items already in the adapter. For example, the panel starts
                    // the row with one action item, so with 20 remaining fonts 10 are added to
                    // reach 11 and the more item makes 12; with 5 fonts the row has 6 items and no
                    // more item.
                    if (items.size() >= 11) {
                        break;
                    }
                    items.add(new ZalleRioItem(resouce));
                }
                if (items.size() >= 11) {
                    items.add(new ZalleRioActionItem(R.drawable.img_menu_zallerio_action_bg, false,
                            R.drawable.ic_kb_menu_more, "popular"));
                }
                zalleRioPanel.popularAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onNetworkError() {
        ToastUtils.showToast(R.string.connection_error_network);
    }

    public ZalleRioListCallback(ZalleRioPanel zalleRioPanel) {
        panel = zalleRioPanel;
    }
}
