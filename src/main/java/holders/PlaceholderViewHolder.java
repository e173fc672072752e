/*
 * Creates the holder for an empty row; there is no bind step, so the inflated layout shows as it
 * is.
 */
package holders;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.black.gold.luxury.R;
import utils.Extensions;


/** An empty row for items the list does not show. */
public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    public static final class PlaceholderViewHolderFactory {
        public static PlaceholderViewHolder create(ViewGroup parent) {
            // The row gets the parent's layout params but is not attached, because RecyclerView
            // attaches rows itself.
            return new PlaceholderViewHolder(Extensions.inflate(parent, R.layout.ad_placeholder_item, parent, false));
        }
    }

    public PlaceholderViewHolder(View itemView) {
        super(itemView);
    }
}
