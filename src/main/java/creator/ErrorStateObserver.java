/*
 * One observer class serving two save-page LiveData streams, told apart by id: 0 reacts to a
 * Boolean flag by requesting an ad, 1 shows a String as a short toast.
 */
package creator;

import androidx.lifecycle.Observer;

import android.widget.Toast;

import ads.AdManager;

import com.bralerix.themecreator.DiyThemeSaveActivity;

public final class ErrorStateObserver implements Observer<Object> {
    public final Object owner;
    public final int id;

    public ErrorStateObserver(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onChanged(Object value) {
        switch (id) {
            case 0:
                // retry asks for the rewarded ad again
                if (Boolean.TRUE.equals(value)) {
                    AdManager.loadAd(((DiyThemeSaveActivity) owner), "general_rewarded", null);
                }
                break;
            case 1:
                // The value must be a String and owner a DiyThemeSaveActivity, or the cast throws.
                Toast.makeText(((DiyThemeSaveActivity) owner), (String) value, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
