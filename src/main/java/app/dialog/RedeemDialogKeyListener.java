/*
 * Reuses the exit dialog's back handling for the redeem dialog.
 */
package app.dialog;

/** Back closes the redeem dialog, as it closes the exit dialog. */
public final class RedeemDialogKeyListener extends ExitDialogKeyListener {
    public RedeemDialogKeyListener(RedeemDialogFragment fragment) {
        super(fragment);
    }
}
