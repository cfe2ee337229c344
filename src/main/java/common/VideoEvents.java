package common;

import com.google.android.exoplayer2.video.VideoRendererEventListener;

/**
 * The video renderer's event target: the listener that the video events posted for the renderer
 * are delivered to.
 */
public final class VideoEvents {

    public final VideoRendererEventListener listener;

    public VideoEvents(VideoRendererEventListener listener) {
        this.listener = listener;
    }
}
