/*
 * Creates title rows and fills each with its item's title when bound.
 */
package holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.black.gold.luxury.R;

import com.bralerix.data.model.TitleItem;
import utils.Extensions;

/** A title row. */
public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public static final class TitleViewHolderFactory {
        public static TitleViewHolder create(ViewGroup parent) {
            return new TitleViewHolder(Extensions.inflate(parent, R.layout.title_item, parent, false));
        }
    }

    public TitleViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The row's root view must itself be a TextView, since bind casts itemView; a null title shows
     * empty text.
     */
    public void bind(TitleItem item) {
        ((TextView) itemView).setText(item.title);
    }
}
