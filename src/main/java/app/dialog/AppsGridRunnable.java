/*
 * Runs one deferred step on its owner, chosen by id: only id 13 acts, on the redeem dialog, and
 * any other id does nothing.
 */
package app.dialog;

import androidx.recyclerview.widget.GridLayoutManager;

import databinding.RedeemDialogBinding;

public final class AppsGridRunnable implements Runnable {
    public final Object owner;
    public final int id;

    public AppsGridRunnable(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void run() {
        switch (id) {
            case 13: {
                // the redeem dialog's apps list is a grid of two columns
                RedeemDialogBinding binding = (RedeemDialogBinding) ((RedeemDialogFragment) owner).binding;
                binding.appsRV.setLayoutManager(new GridLayoutManager(binding.appsRV.getContext(), 2));
                break;
            }
            default:
                break;
        }
    }
}
