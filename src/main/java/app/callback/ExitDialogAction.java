package app.callback;

import android.app.Activity;

/**
 * Names the screen that a dialog closes: whichever button the user picks, the listener holding
 * this finishes activity.
 */
public final class ExitDialogAction {
    public final Activity activity;

    /**
     * The activity stays referenced for as long as the dialog's listener holds this.
     */
    public ExitDialogAction(Activity activity) {
        this.activity = activity;
    }
}
