/*
 * RecyclerView adapter for a row of cool-font entries, built without layouts: each holder is a
 * plain centred TextView. onBindViewHolder styles it as an action button or as a font sample,
 * depending on the item's type.
 */
package app.zallerio;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.menu.model.Item;
import com.bralerix.zallerio.model.ZalleRioActionItem;
import com.bralerix.zallerio.model.ZalleRioItem;

import java.util.List;

/** A cool-font row: fonts show their sample text, actions their icon on their background. */
public class ZalleRioMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Item> items;

    public ZalleRioMenuAdapter(List items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // 48dp converted to pixels; at density 2.0 this is 96 px, used for both the height and the
        // minimum width.
        int size = (int) (48 * parent.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, size));
        view.setMinWidth(size);
        view.setGravity(Gravity.CENTER);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        Item item = items.get(position);
        if (item instanceof ZalleRioActionItem) {
            ZalleRioActionItem action = (ZalleRioActionItem) item;
            // Each branch resets the text, background and icon, because a recycled view may last
            // have shown the other kind of row.
            view.setText("");
            view.setBackgroundResource(action.backgroundRes);
            view.setCompoundDrawablesWithIntrinsicBounds(0, action.iconRes, 0, 0);
        } else {
            // Any item that is not an action must be a ZalleRioItem, or this cast throws.
            view.setText(((ZalleRioItem) item).resouce.mPreview);
            view.setBackground(null);
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
