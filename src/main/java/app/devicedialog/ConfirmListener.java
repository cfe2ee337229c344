/*
 * Callbacks that CommonDialogClickListener calls after closing the dialog, one per button.
 */
package app.devicedialog;

public interface ConfirmListener {
    void onCancel();

    void onConfirm();
}
