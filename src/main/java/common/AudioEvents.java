package common;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;

/**
 * The audio renderer's event target: the listener that the audio events posted for the renderer
 * are delivered to.
 */
public final class AudioEvents {

    /**
     * Fixed at construction; one listener per instance.
     */
    public final AudioRendererEventListener listener;

    public AudioEvents(AudioRendererEventListener listener) {
        this.listener = listener;
    }
}
