/*
 * One observer class for LiveData error messages on the save page: ids 0 and 1 both show the new
 * value as the text of a one-button dialog, other ids ignore changes.
 */
package creator;

import androidx.lifecycle.Observer;

import androidx.appcompat.app.AlertDialog;

import com.bralerix.themecreator.DiyThemeSaveActivity;

public final class ErrorDialogObserver implements Observer<Object> {
    public final Object owner;
    public final int id;

    public ErrorDialogObserver(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onChanged(Object value) {
        switch (id) {
            case 0:
            case 1:
                // a failed save (1) or a missing picture source (0) is told in a dialog
                new AlertDialog.Builder(((DiyThemeSaveActivity) owner)).setMessage((String) value).setPositiveButton(android.R.string.ok, null).show();
                break;
            default:
                break;
        }
    }
}
