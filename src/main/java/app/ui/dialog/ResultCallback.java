package app.ui.dialog;

/**
 * Receiver of the item picked in PickerDialog2. The dialog's ok button hands the chosen wheel item
 * to it; the implementation (SettingsResultCallback) carries which setting the pick applies to.
 */
public interface ResultCallback {
}
