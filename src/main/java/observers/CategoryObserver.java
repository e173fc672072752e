/*
 * LiveData observer that, for id 3, pushes each new category list into the home fragment's pager
 * adapter.
 */
package observers;

import androidx.lifecycle.Observer;

import com.bralerix.model.app.Category;

import java.util.List;

import app.keyboard.home.HomeFragment;

public final class CategoryObserver implements Observer<Object> {
    public final Object owner;
    public final int id;

    public CategoryObserver(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onChanged(Object value) {
        switch (id) {
            // setCategories copies the list into the adapter, so later changes to the emitted list
            // do not reach the pager.
            case 3:
                // a tab and a theme page per category
                ((HomeFragment) owner).homePagerAdapter.setCategories((List<Category>) value);
                break;
            default:
                break;
        }
    }
}
