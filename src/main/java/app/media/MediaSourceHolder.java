package app.media;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

/**
 * A masking media source: the dispatchers its listeners are called through and the masking
 * timeline.
 */
public final class MediaSourceHolder {
    /**
     * Each holder makes its own dispatchers, so listeners added to one source are not called for
     * another.
     */
    public final MediaSourceEventListener.EventDispatcher eventDispatcher = new MediaSourceEventListener.EventDispatcher();
    public final DrmSessionEventListener.EventDispatcher drmEventDispatcher = new DrmSessionEventListener.EventDispatcher();
    public MaskingTimeline maskingTimeline = new MaskingTimeline();
}
