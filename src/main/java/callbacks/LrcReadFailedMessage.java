package callbacks;

import com.jieli.filebrowse.callback.LrcReadObserverCbManager;
import com.jieli.filebrowse.interfaces.lrc.LrcReadObserver;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;

/**
 * Delivers a failed lyrics read (its error code) to one observer. LrcReadObserverCbManager posts
 * it with id 2, the read failure.
 */
public final class LrcReadFailedMessage implements CbBasicHelper.ICallbackHandler {
    public final int code;
    public final int id;

    public LrcReadFailedMessage(int code, int id) {
        this.code = code;
        this.id = id;
    }

    @Override
    public void onCallback(Object observer) {
        // Every id delivers a failure. observer must be an LrcReadObserver, or it throws
        // ClassCastException.
        switch (id) {
            // 2: lyrics read failed; no other id is posted.
            default:
                LrcReadObserverCbManager.notifyLrcReadFailed(code, (LrcReadObserver) observer);
                break;
        }
    }
}
