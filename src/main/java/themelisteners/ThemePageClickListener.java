/*
 * Passes a click on a theme card to its holder's clickCallback, together with the item given at
 * construction. Only id 2 acts; any other id ignores the click.
 */
package themelisteners;

import android.view.View;

import com.bralerix.data.model.ThemePageItem;

import themeholders.ThemePageViewHolder;

public final class ThemePageClickListener implements View.OnClickListener {
    public final ThemePageViewHolder holder;
    /**
     * The item is fixed for each listener, so when a holder is reused for another item it needs a
     * new listener to pass the right one.
     */
    public final ThemePageItem item;
    public final int id;

    public ThemePageClickListener(ThemePageViewHolder holder, ThemePageItem item, int id) {
        this.holder = holder;
        this.item = item;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 2:
                // a theme card hands its theme to the holder's click callback
                holder.clickCallback.invoke(item);
                break;
            default:
                break;
        }
    }
}
