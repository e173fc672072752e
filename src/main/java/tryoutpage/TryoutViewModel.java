/*
 * Holds the tryout page's observable state so it survives configuration changes: whether the theme
 * is applied, the chat items, download state and progress, and events to report.
 */
package tryoutpage;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.data.model.Multiple;

import java.util.List;

public final class TryoutViewModel extends ViewModel {
    public final MutableLiveData<Boolean> themeApplied = new MutableLiveData<>();
    /**
     * TryoutLoader reads the current value and hands it to the adapter.
     */
    public final MutableLiveData<List<Multiple>> items = new MutableLiveData<>();
    /** Whether the page's theme is installed, and the percent of its download. */
    public final MutableLiveData<Boolean> downloadState = new MutableLiveData<>();
    public final MutableLiveData<Integer> downloadProgress = new MutableLiveData<>();
    /** Page events to report. */
    public final MutableLiveData<String> events = new MutableLiveData<>();
}
