/*
 * Forwards each intent to the held context; outside an activity, Android needs
 * FLAG_ACTIVITY_NEW_TASK on the intent.
 */
package app.launcher;

import android.content.Context;
import android.content.Intent;

/**
 * Starts screens from a plain context.
 */
public final class ContextStarter {
    public final Context context;

    public ContextStarter(Context context) {
        this.context = context;
    }

    public void startActivity(Intent intent) {
        context.startActivity(intent);
    }
}
