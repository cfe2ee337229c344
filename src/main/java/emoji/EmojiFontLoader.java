package emoji;

import android.content.Context;

/**
 * Loads the device's default emoji font in the background (CallbackRunnable kind 9 does the
 * load with the context kept here).
 */
public final class EmojiFontLoader {
    public final Context context;

    public EmojiFontLoader(Context context) {
        // The application context is kept so the loader never holds an activity. A null context
        // throws here.
        this.context = context.getApplicationContext();
    }
}
