package app.player;

import android.os.Handler;

/**
 * The project's own renderer wake-up listener (ExoPlayer's is private to its internal player): a
 * wake-up sends message 2 (do some work) to player.handler.
 */
public final class WakeupListener {
    /**
     * Only the handler is reached through this; messages run on the handler's thread.
     */
    public final Player player;

    public WakeupListener(Player player) {
        this.player = player;
    }

    /** The playback loop's handler. */
    public static final class Player {
        /**
         * A wake-up posts message 2 here.
         */
        public final Handler handler;

        public Player(Handler handler) {
            this.handler = handler;
        }
    }
}
