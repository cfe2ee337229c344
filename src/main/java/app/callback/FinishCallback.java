package app.callback;

import android.app.Activity;

/**
 * Holds the screen that a type 12 ActionCallback closes when its dialog is confirmed.
 */
public final class FinishCallback {

    public final Activity activity;

    /**
     * The activity stays referenced for as long as this object lives.
     */
    public FinishCallback(Activity activity) {
        this.activity = activity;
    }
}
