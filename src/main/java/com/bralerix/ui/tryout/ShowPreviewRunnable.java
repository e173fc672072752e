/*
 * Runs a deferred action chosen by id against an owner held as Object; only id 6 does anything,
 * showing the preview frame and activate text on a TryoutKeyboardActivity's binding.
 */
package com.bralerix.ui.tryout;

import databinding.TryoutKeyboardActivityBinding;
import utils.Extensions;

public final class ShowPreviewRunnable implements Runnable {
    public final Object owner;
    public final int id;

    public ShowPreviewRunnable(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void run() {
        // Any other id falls to a no-op; for 6 the owner must be a TryoutKeyboardActivity or the
        // cast throws.
        switch (id) {
            case 6: {
                // the tryout preview and its activate prompt come back after the short delay
                TryoutKeyboardActivityBinding binding = (TryoutKeyboardActivityBinding) ((TryoutKeyboardActivity) owner).getBinding();
                Extensions.show(binding.flPreview);
                Extensions.show(binding.tvActivate);
                break;
            }
            default:
                break;
        }
    }
}
