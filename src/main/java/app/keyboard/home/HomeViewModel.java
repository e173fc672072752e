/*
 * LiveData for the home screen; both values start empty, and HomeLoadTask sets the categories
 * before it switches the status to CONTENT.
 */
package app.keyboard.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.model.app.Category;

import java.util.List;

/** The home screen: the theme categories and their load status (a StatusPageView status). */
public final class HomeViewModel extends ViewModel {
    public final MutableLiveData<List<Category>> categories = new MutableLiveData<>();
    public final MutableLiveData<Integer> status = new MutableLiveData<>();
}
