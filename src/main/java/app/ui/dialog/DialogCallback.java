package app.ui.dialog;

/**
 * Receiver of the language chosen in LangSelectDialog. The dialog's confirm button hands the
 * selected language to it; the implementation (RecordListCallback) carries what the pick is for.
 */
public interface DialogCallback {
}
