package listeners;

import android.view.View;

import app.dialog.ExitAppDialogFragment;

public final class ClickListenerAdapter implements View.OnClickListener {
    public final Object owner;
    public final int id;

    public ClickListenerAdapter(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 5:
                // the exit dialog's no closes the dialog
                ((ExitAppDialogFragment) owner).dismiss();
                break;
            default:
                break;
        }
    }
}
