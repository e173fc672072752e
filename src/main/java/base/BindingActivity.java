/*
 * Base activity that fixes the startup order of its subclasses. onCreate calls setupWindow before
 * any content is set, stores and shows the subclass's binding, then runs onSetup,
 * processSetupFlow, setViewModel, initViews and readIntentAndLoad in that order. The destroyed and
 * inactive flags follow the lifecycle, so callbacks can check whether the page is gone or in the
 * background.
 */
package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the app's pages: onCreate sets up the window, inflates and shows the binding, then runs
 * the page's hooks in order.
 */
public abstract class BindingActivity extends AppCompatActivity {
    private ViewBinding binding;
    public boolean destroyed;
    public boolean inactive;

    public abstract ViewBinding inflateBinding();

    /**
     * Null until onCreate has inflated the binding.
     */
    public ViewBinding getBinding() {
        return binding;
    }

    public String getPageName() {
        return getClass().getSimpleName();
    }

    /**
     * Defaults to the page name, which in turn defaults to the simple class name.
     */
    public String getTagName() {
        return getPageName();
    }

    public void setupWindow() {
    }

    public void onSetup() {
    }

    public void setViewModel() {
    }

    public void initViews() {
    }

    public void processSetupFlow() {
    }

    public void readIntentAndLoad() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        binding = inflateBinding();
        setContentView(binding.getRoot());
        onSetup();
        processSetupFlow();
        setViewModel();
        initViews();
        readIntentAndLoad();
    }

    @Override
    protected void onResume() {
        super.onResume();
        inactive = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        inactive = true;
    }

    @Override
    protected void onDestroy() {
        // The flag is set before super.onDestroy so code running during teardown already sees it.
        destroyed = true;
        super.onDestroy();
    }
}
