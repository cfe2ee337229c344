/*
 * Binds a parent EqSeekBarListener to a Handler and a stream callback that points back to this
 * helper.
 */
package app.audio2;

import android.os.Handler;

public final class OutputHelper {
    public final EqSeekBarListener parent;
    public final Handler handler;
    public final StreamEventListener callback;

    public OutputHelper(EqSeekBarListener parent) {
        this.parent = parent;
        // A no-argument Handler uses the current thread's Looper, so this constructor must run on
        // a thread that has one.
        this.handler = new Handler();
        this.callback = new StreamEventListener(this);
    }
}
