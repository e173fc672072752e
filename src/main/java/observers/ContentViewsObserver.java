/*
 * LiveData observer on the theme content page: id 0 joins a list of themes' names into one text
 * view, and id 1 shows or hides the apply text.
 */
package observers;

import androidx.lifecycle.Observer;

import android.view.View;

import com.bralerix.ui.theme.detail.ThemeContentActivity;

import databinding.ActivityThemeContentBinding;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import java.util.List;

public final class ContentViewsObserver implements Observer<Object> {
    public final Object owner;
    public final int id;

    public ContentViewsObserver(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onChanged(Object value) {
        switch (id) {
            case 0: {
                // the designer's other themes, by name
                StringBuilder names = new StringBuilder();
                // Each element is cast to Theme as the loop reads it, so a list holding anything
                // else throws ClassCastException.
                for (Theme theme : (List<Theme>) value) {
                    // The separator goes before every name but the first: themes A, B and C give
                    // "A, B, C", and an empty list gives empty text.
                    names.append(names.length() == 0 ? "" : ", ").append(theme.name);
                }
                ((ActivityThemeContentBinding) ((ThemeContentActivity) owner).getBinding()).tvDesignerThemes.setText(names);
                break;
            }
            // Non-true values, null included, hide the apply text.
            case 1:
                ((ActivityThemeContentBinding) ((ThemeContentActivity) owner).getBinding()).tvThemeApply.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }
}
