/*
 * Result hook for a text dialog: entered text, or cancellation.
 */
package app.devicedialog;

public interface EditDialogCallback {

    void onTextEntered(String param);

    void onCancel();
}
