/*
 * Shows a list of Multiple items as plain centred text rows. Only TryoutKeyboardTitle items get
 * text; any other item shows an empty row. setItems replaces the whole list.
 */
package tryoutpage;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.Multiple;
import com.bralerix.data.model.keyboard.TryoutKeyboardTitle;

import java.util.ArrayList;
import java.util.List;

/** The tryout chat list: a centred title row for each TryoutKeyboardTitle. */
public final class TryoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter. setItems copies entries in, so later changes to the caller's list
     * don't reach it.
     */
    public final List<Multiple> items = new ArrayList<>();

    public void setItems(List<Multiple> newItems) {
        items.clear();
        // null clears the list.
        if (newItems != null) {
            items.addAll(newItems);
        }
        // The whole list is replaced, so every row is redrawn.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Each item supplies its own view type, but onCreateViewHolder builds the same TextView
        // for every type.
        return items.get(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setGravity(Gravity.CENTER);
        // Full width, so centring spans the row.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Multiple item = items.get(position);
        ((TextView) holder.itemView).setText(item instanceof TryoutKeyboardTitle ? ((TryoutKeyboardTitle) item).title : "");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
