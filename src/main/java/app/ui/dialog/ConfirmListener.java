/*
 * Two-outcome callback that ConfirmClickListener fires after it dismisses the message dialog.
 */
package app.ui.dialog;

public interface ConfirmListener {

    void onConfirm();

    void onCancel();
}
