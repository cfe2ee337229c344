package session;

import android.os.Handler;

/**
 * The parameters of a capture session: the handler its platform callbacks run on.
 */
public final class DialogCallback2 {
    /**
     * The session's platform callbacks are posted to this handler's thread.
     */
    public final Handler handler;

    public DialogCallback2(Handler handler) {
        this.handler = handler;
    }
}
