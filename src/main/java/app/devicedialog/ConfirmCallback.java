/*
 * No-argument confirmation hook; LoadingDialogFragment stores one in confirmListener.
 */
package app.devicedialog;

public interface ConfirmCallback {
    void onConfirm();
}
