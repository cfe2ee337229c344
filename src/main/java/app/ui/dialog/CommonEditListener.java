/*
 * Callback for the edit dialog, with one method for cancellation and one that delivers the entered
 * text.
 */
package app.ui.dialog;

public interface CommonEditListener {

    void onCancel();

    void onInput(String text);
}
