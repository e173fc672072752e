/*
 * LiveData observer that, for id 1, switches the DIY save page between the ad unlock views and the
 * apply view according to the status.
 */
package purchase;

import androidx.lifecycle.Observer;

import android.view.View;

import com.bralerix.themecreator.DiyThemeSaveActivity;

import databinding.DiyThemeSaveBinding;

import diy.DiyStatus;

public final class PurchaseStateObserver implements Observer<Object> {
    public final Object owner;
    public final int id;

    public PurchaseStateObserver(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onChanged(Object value) {
        switch (id) {
            case 1: {
                // before the reward the page offers the unlock, after it the apply action
                DiyThemeSaveBinding binding = ((DiyThemeSaveBinding) ((DiyThemeSaveActivity) owner).getBinding());
                // An identity comparison with the APPLY constant, so every other status, null
                // included, keeps the unlock views showing.
                boolean apply = value == DiyStatus.APPLY;
                binding.bgAdView.setVisibility(apply ? View.GONE : View.VISIBLE);
                binding.tvAdUnlock.setVisibility(apply ? View.GONE : View.VISIBLE);
                binding.tvDiyThemeSaveApply.setVisibility(apply ? View.VISIBLE : View.GONE);
                // Reaching APPLY also hides the loading image, while other statuses leave it as it
                // was.
                if (apply) {
                    binding.loadingIV.setVisibility(View.GONE);
                }
                break;
            }
            default:
                break;
        }
    }
}
