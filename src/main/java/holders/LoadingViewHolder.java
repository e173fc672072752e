/*
 * Creates the holder for the loading row; the row carries no data, so there is nothing to bind.
 */
package holders;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.black.gold.luxury.R;
import utils.Extensions;


/** The row that shows while the next page loads. */
public final class LoadingViewHolder extends RecyclerView.ViewHolder {
    public static final class LoadingViewHolderFactory {
        public static LoadingViewHolder create(ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the row to the list itself.
            return new LoadingViewHolder(Extensions.inflate(parent, R.layout.loading_item, parent, false));
        }
    }

    public LoadingViewHolder(View itemView) {
        super(itemView);
    }
}
