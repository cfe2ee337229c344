package app.audio2;

import android.media.AudioTrack;

import app.sink.SinkListener;

/**
 * The project's own audio sink state that the offload stream callbacks read (ExoPlayer's
 * DefaultAudioSink keeps it private): the current audio track, the sink listener, and whether
 * offload playback is on.
 */
public final class EqSeekBarListener {
    public AudioTrack audioTrack;
    public SinkListener listener;
    /**
     * A new instance starts with no track, no listener and offload off.
     */
    public boolean offloadEnabled;
}
