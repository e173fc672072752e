/*
 * Span lookup for a two-column grid: ThemePageItem rows take one column and every other row takes
 * both. Positions index themeAdapter.items, which must match what the adapter shows.
 */
package app.keyboard.home;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bralerix.data.model.ThemePageItem;

/** Theme cards take one of the two columns; titles, loading and other rows span both. */
public final class ThemeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final ThemeHomeFragment fragment;

    public ThemeSpanSizeLookup(ThemeHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        return fragment.themeAdapter.items.get(position) instanceof ThemePageItem ? 1 : 2;
    }
}
