package app.audio2;

import app.player.WakeupListener;

/**
 * The project's own audio renderer state that the sink callbacks read (ExoPlayer's
 * MediaCodecAudioRenderer keeps it private): the listener that wakes the player, null when none.
 */
public class CodecAudioRenderer {
    /**
     * Null when no listener is set, so readers check it before calling.
     */
    public WakeupListener wakeupListener;
}
