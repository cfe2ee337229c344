package app.sink;

/**
 * The project's own audio sink listener (ExoPlayer's is private to MediaCodecAudioRenderer): renderer
 * is the audio renderer it reports to.
 */
public final class SinkListener {
    /**
     * Set once in the constructor; this listener reports to it.
     */
    public final Object renderer;

    public SinkListener(Object renderer) {
        this.renderer = renderer;
    }
}
