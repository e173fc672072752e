/*
 * Scroll listener that asks the page's view model for more themes whenever the list can no longer
 * scroll down. It fires on every scroll event at the bottom, and loadMore's own guard drops the
 * repeats.
 */
package app.keyboard.home;

import androidx.recyclerview.widget.RecyclerView;

/** Scrolled to the end, the page loads its next page. */
public final class ThemeScrollListener extends RecyclerView.OnScrollListener {
    private final ThemeHomeFragment fragment;

    public ThemeScrollListener(ThemeHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!recyclerView.canScrollVertically(1)) {
            fragment.getViewModel().loadMore();
        }
    }
}
