/*
 * Click listener that finishes the theme detail activity kept as owner when id is 10, and ignores
 * clicks for any other id.
 */
package listeners;

import android.view.View;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final Object owner;
    public final int id;

    /**
     * owner must be that activity whenever id is 10.
     */
    public CloseClickListener(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 10:
                // the detail page's close button
                ((ThemeDetailActivity) owner).finish();
                break;
            default:
                break;
        }
    }
}
