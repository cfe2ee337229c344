package app.source;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

/**
 * One media source of a playlist: its uid, the index of its first window in the playlist and
 * the ids of its periods in use.
 */
public final class ActivityClickListener {
    /**
     * A new object per instance, so each source's uid differs from every other by identity.
     */
    public final Object uid = new Object();
    public final List<MediaSource.MediaPeriodId> activePeriodIds = new ArrayList<>();
    /**
     * Not final: it is set after construction.
     */
    public int firstWindowIndex;
}
