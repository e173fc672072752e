/*
 * A RecyclerView view holder that only passes its item view on to the superclass.
 */
package viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseHolder extends RecyclerView.ViewHolder {
    public BaseHolder(View itemView) {
        super(itemView);
    }
}
