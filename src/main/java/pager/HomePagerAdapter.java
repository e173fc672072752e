/*
 * Pager adapter whose page count and pages follow the category list. setCategories replaces the
 * list and refreshes the pager. Each page is built by the factory from the category at its
 * position.
 */
package pager;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.bralerix.model.app.Category;

import java.util.ArrayList;
import java.util.List;

import app.keyboard.home.HomePageFactory;

/** The home screen's pages: one theme page per category. */
public final class HomePagerAdapter extends FragmentStateAdapter {
    public final List<Category> categories = new ArrayList<>();
    private final HomePageFactory pageFactory;

    public HomePagerAdapter(Fragment fragment, HomePageFactory pageFactory) {
        super(fragment);
        this.pageFactory = pageFactory;
    }

    public void setCategories(List<Category> newCategories) {
        categories.clear();
        categories.addAll(newCategories);
        // Clearing before adding means repeated lists replace the old one instead of piling onto
        // it; notifyDataSetChanged then rebuilds the pages.
        notifyDataSetChanged();
    }

    @Override
    public Fragment createFragment(int position) {
        // position runs from 0 to the category count minus one.
        return pageFactory.create(categories.get(position));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
