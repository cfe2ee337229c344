/*
 * Callback interface receiving a text string once it is ready.
 */
package app.ui.dialog;

public interface DialogDismissListener {
    void onTextReady(String text);
}
