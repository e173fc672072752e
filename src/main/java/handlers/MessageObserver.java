/*
 * For id 7, writes a text value into the theme detail page's description and ignores other ids.
 * The owner must be a ThemeDetailActivity and the value a String or null.
 */
package handlers;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import databinding.ActivityThemeDetailBinding;

public final class MessageObserver implements Observer<Object> {
    public final Object owner;
    public final int id;

    public MessageObserver(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onChanged(Object value) {
        switch (id) {
            // A null value clears the text.
            case 7:
                // a message from the server takes the description's place
                ((ActivityThemeDetailBinding) ((ThemeDetailActivity) owner).getBinding()).descTV.setText((String) value);
                break;
            default:
                break;
        }
    }
}
