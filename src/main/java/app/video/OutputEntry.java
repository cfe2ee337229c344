package app.video;

import com.google.android.exoplayer2.drm.DrmSessionManager;

/**
 * Data shared by a span of samples: the DRM session reference they hold, released when the span is
 * dropped.
 */
public final class OutputEntry {
    /**
     * Final: an entry holds one session reference for its whole life.
     */
    public final DrmSessionManager.DrmSessionReference resource;

    public OutputEntry(DrmSessionManager.DrmSessionReference resource) {
        this.resource = resource;
    }
}
