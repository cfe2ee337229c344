package app.state;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

/**
 * A playlist of media sources: the dispatchers its listeners are called through.
 */
public final class SourceState {
    /**
     * Each playlist has its own dispatchers, so its listeners get only this playlist's events.
     */
    public final MediaSourceEventListener.EventDispatcher eventDispatcher = new MediaSourceEventListener.EventDispatcher();
    public final DrmSessionEventListener.EventDispatcher drmEventDispatcher = new DrmSessionEventListener.EventDispatcher();
}
