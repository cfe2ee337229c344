/*
 * Relays AudioTrack stream events to the player. On a data request or teardown for the parent
 * sink's current track, and only when that sink has a listener and offload is enabled, it sends
 * message 2 to the player's handler through the renderer's wakeup listener.
 */
package app.audio2;

import android.media.AudioTrack;

import app.player.WakeupListener;
import app.sink.SinkListener;

public final class StreamEventListener
extends AudioTrack.StreamEventCallback {
    public final OutputHelper helper;

    public StreamEventListener(OutputHelper outputHelper) {
        this.helper = outputHelper;
    }

    public final void onDataRequest(AudioTrack audioTrack, int sizeInFrames) {
        com.bumptech.glide.c_2.o(audioTrack == this.helper.parent.audioTrack);
        EqSeekBarListener sink = this.helper.parent;
        SinkListener listener = sink.listener;
        if (listener != null && sink.offloadEnabled) {
            WakeupListener wakeupListener = ((CodecAudioRenderer) listener.renderer).wakeupListener;
            if (wakeupListener != null) {
                wakeupListener.player.handler.sendEmptyMessage(2);
            }
        }
    }

    /**
     * Follows the same steps as onDataRequest, so a teardown wakes the player exactly as a data
     * request does.
     */
    public final void onTearDown(AudioTrack audioTrack) {
        com.bumptech.glide.c_2.o(audioTrack == this.helper.parent.audioTrack);
        EqSeekBarListener sink = this.helper.parent;
        SinkListener listener = sink.listener;
        if (listener != null && sink.offloadEnabled) {
            WakeupListener wakeupListener = ((CodecAudioRenderer) listener.renderer).wakeupListener;
            if (wakeupListener != null) {
                wakeupListener.player.handler.sendEmptyMessage(2);
            }
        }
    }
}
