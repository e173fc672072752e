package androidx.core.widget;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import databinding.TryoutKeyboardActivityBinding;

public final class b implements Runnable {
    public final Object owner;
    public final int id;

    public b(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void run() {
        switch (id) {
            case 6: {
                // the tryout preview and its activate prompt come back after the short delay
                TryoutKeyboardActivityBinding binding = (TryoutKeyboardActivityBinding) ((TryoutKeyboardActivity) owner).getBinding();
                com.google.gson.internal.f.g0(binding.flPreview);
                com.google.gson.internal.f.g0(binding.tvActivate);
                break;
            }
            default:
                break;
        }
    }
}
