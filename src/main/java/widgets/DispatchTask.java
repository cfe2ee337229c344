package widgets;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;

/**
 * An event posted to a renderer event listener on its handler; kind 0 reports that the renderer
 * was disabled with its final decoder counters.
 */
public final class DispatchTask implements Runnable {
    private final app.camera.ObserverCallback dispatcher;
    private final Object value;
    private final int kind;

    public DispatchTask(app.camera.ObserverCallback dispatcher, Object value, int kind) {
        this.dispatcher = dispatcher;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Every kind lands in default. So value must be DecoderCounters and dispatcher.second an
        // AudioRendererEventListener, or the casts throw.
        switch (kind) {
            default:
                ((AudioRendererEventListener) dispatcher.second).onAudioDisabled((DecoderCounters) value);
        }
    }
}
