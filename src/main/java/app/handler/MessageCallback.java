package app.handler;

import android.os.Handler;
import android.os.Message;

/**
 * A handler callback chosen by kind; kind 1 belongs to an AudioPlayer of kind 15 and leaves
 * every message to the handler.
 */
public final class MessageCallback implements Handler.Callback {
    public final int kind;
    public final Object target;

    public MessageCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // No kind is handled, so every message returns false and goes on to the handler's own
        // handleMessage.
        switch (kind) {
            default:
                return false;
        }
    }
}
