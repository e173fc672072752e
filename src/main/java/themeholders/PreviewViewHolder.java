/*
 * Keeps a preview row's binding, whose root is the view RecyclerView recycles, so binding code
 * reaches the row's views directly.
 */
package themeholders;

import androidx.recyclerview.widget.RecyclerView;

import databinding.PreviewKeyboardItemBinding;

/** A keyboard preview row. */
public final class PreviewViewHolder extends RecyclerView.ViewHolder {
    public final PreviewKeyboardItemBinding binding;

    public PreviewViewHolder(PreviewKeyboardItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
