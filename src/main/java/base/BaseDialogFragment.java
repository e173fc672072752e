/*
 * Base dialog fragment that creates its view from a subclass's ViewBinding and then runs three
 * setup hooks. onCreateView stores the binding before returning its root. The hooks run after
 * super.onViewCreated, in the order views, observers, data, so they can rely on the binding.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

/** Base of the app's dialogs: the view comes from createBinding, then the hooks run in order. */
public abstract class BaseDialogFragment extends DialogFragment {
    public ViewBinding binding;

    public abstract ViewBinding createBinding(LayoutInflater inflater, ViewGroup container);

    public void initViews() {
    }

    public void initObservers() {
    }

    public void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding stays null until this runs, so subclasses must not touch it earlier.
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initObservers();
        initData();
    }
}
