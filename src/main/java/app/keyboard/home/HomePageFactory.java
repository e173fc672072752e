/*
 * Stateless factory that creates a ThemeHomeFragment for a category, passing the category's key
 * and name as arguments under request_api_key and tab_name.
 */
package app.keyboard.home;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import com.bralerix.model.app.Category;

import kotlin.Pair;

/** Makes the theme page of a category. */
public final class HomePageFactory {
    public static final HomePageFactory INSTANCE = new HomePageFactory();

    public Fragment create(Category category) {
        ThemeHomeFragment fragment = new ThemeHomeFragment();
        fragment.setArguments(BundleKt.bundleOf(new Pair<>("request_api_key", category.key), new Pair<>("tab_name", category.name)));
        return fragment;
    }
}
