/*
 * Handles the result of the keyboard setup launched from the DIY theme save page. The result code
 * is ignored and the setup state is read again. For id 1, once setup is complete and a theme is
 * ready, that theme becomes current and the view model's applying flag is set to true.
 */
package result;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralerix.themecreator.DiyThemeSaveActivity;

import diy.DiyThemeSaveViewModel;
import setup.SetupChecker;
import theme.ThemeManager;

public final class SaveResultCallback implements ActivityResultCallback<ActivityResult> {
    public final Object owner;
    public final int id;

    public SaveResultCallback(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (id) {
            case 1: {
                // back from the keyboard setup: once it is set up the saved DIY theme is applied
                DiyThemeSaveActivity activity = (DiyThemeSaveActivity) owner;
                DiyThemeSaveViewModel viewModel = activity.getViewModel();
                // assetInfo is null until a theme has been made for saving. The check keeps
                // capture from getting null, which applyTheme would fail on when it reads pkgName.
                if (!SetupChecker.needsSetup(activity) && viewModel.assetInfo != null) {
                    ThemeManager.Holder.INSTANCE.capture(viewModel.assetInfo);
                    viewModel.applying.setValue(Boolean.TRUE);
                }
                break;
            }
            default:
                break;
        }
    }
}
