/*
 * Holds a theme card's binding together with the click callback. ThemePageClickListener with id 2
 * calls clickCallback with the card's ThemePageItem.
 */
package themeholders;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import databinding.MoreAppsItemBinding;

/** A theme card; a click hands its theme to clickCallback. */
public final class ThemePageViewHolder extends RecyclerView.ViewHolder {
    public final MoreAppsItemBinding binding;
    /**
     * A raw Function1, so the type of the argument is not checked when compiling.
     */
    public final Function1 clickCallback;

    public ThemePageViewHolder(MoreAppsItemBinding binding, Function1 clickCallback) {
        super(binding.getRoot());
        this.binding = binding;
        this.clickCallback = clickCallback;
    }
}
