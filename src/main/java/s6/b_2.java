package s6;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.util.Clock;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An adaptive track selection made with the given quality switch durations and checkpoints (the
 * library's constructor for it is protected).
 */
public class b_2 extends AdaptiveTrackSelection {

    public b_2(TrackGroup group, int[] tracks, int type, BandwidthMeter bandwidthMeter,
            long minDurationForQualityIncreaseMs, long maxDurationForQualityDecreaseMs,
            List<AdaptationCheckpoint> adaptationCheckpoints) {
        // The remaining tuning values are the library defaults, and the system clock is used.
        super(group, tracks, type, bandwidthMeter, minDurationForQualityIncreaseMs,
                maxDurationForQualityDecreaseMs, DEFAULT_MIN_DURATION_TO_RETAIN_AFTER_DISCARD_MS,
                DEFAULT_BANDWIDTH_FRACTION, DEFAULT_BUFFERED_FRACTION_TO_LIVE_EDGE_FOR_QUALITY_INCREASE,
                adaptationCheckpoints, Clock.DEFAULT);
    }

    /**
     * The adaptation checkpoints of each definition, by position (empty for a definition that is
     * not adaptive). The library computes them in its factory, which hands them to
     * createAdaptiveTrackSelection; they are taken from there.
     */
    public static List<ImmutableList<AdaptationCheckpoint>> d(ExoTrackSelection.Definition[] definitions) {
        // Filled with empty lists first, so null and non-adaptive definitions still get an entry
        // at their position.
        List<ImmutableList<AdaptationCheckpoint>> result =
                new ArrayList<>(Collections.nCopies(definitions.length, ImmutableList.of()));
        // The factory is only a way to get the checkpoints, so it is given no bandwidth meter,
        // period id or timeline.
        new AdaptiveTrackSelection.Factory() {
            @Override
            protected AdaptiveTrackSelection createAdaptiveTrackSelection(TrackGroup group, int[] tracks,
                    int type, BandwidthMeter bandwidthMeter, ImmutableList<AdaptationCheckpoint> checkpoints) {
                for (int i = 0; i < definitions.length; i++) {
                    // Matched by tracks array reference, not contents; two definitions sharing one
                    // array would both receive these checkpoints.
                    if (definitions[i] != null && definitions[i].tracks == tracks) {
                        result.set(i, checkpoints);
                    }
                }
                // The selection itself is not needed here.
                return null;
            }
        }.createTrackSelections(definitions, null, null, null);
        return result;
    }
}
