/*
 * Gives every page fragment the same lifecycle path. onCreateView builds the binding through the
 * subclass and returns its root. onViewCreated then calls initViews before bindObservers, and
 * resume, pause and hide changes all end in onUserVisibilityChanged. Subclasses read views through
 * the shared binding field, which is set only once onCreateView has run.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the app's pages in fragments: the view comes from createViewBinding, then initViews and
 * bindObservers run; onUserVisibilityChanged hears when the page is shown to the user or left.
 */
public abstract class BindingFragment extends Fragment {
    public ViewBinding binding;

    public abstract ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container);

    public void initViews() {
    }

    public void bindObservers() {
    }

    public void onUserVisibilityChanged(boolean isVisible) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createViewBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        bindObservers();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume reports visible only when the fragment is not hidden, so a hidden fragment that
        // resumes with its activity still reports false.
        onUserVisibilityChanged(!isHidden());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause always reports not visible, whatever the hidden state is.
        onUserVisibilityChanged(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onUserVisibilityChanged(!hidden);
    }
}
