package analytics;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;
import com.google.common.collect.ImmutableList;

import java.util.HashMap;
import java.util.Map;

/**
 * The player's queue of media periods as the analytics see it: the playing, the reading and the
 * current period, and the timeline each known period belongs to.
 */
public final class PeriodTracker {
    /**
     * Reused scratch period; every getPeriod call overwrites it.
     */
    public final Timeline.Period period = new Timeline.Period();
    public ImmutableList<MediaPeriodId> queue = ImmutableList.of();
    /**
     * Replaced as a whole by update, never changed in place.
     */
    public Map<MediaPeriodId, Timeline> timelines = new HashMap<>();
    public MediaPeriodId playingPeriod;
    public MediaPeriodId readingPeriod;
    public MediaPeriodId currentPeriod;

    /** The period of the queue the player is at now (the playing one for an empty queue), or null. */
    public static MediaPeriodId findCurrent(Player player, ImmutableList<MediaPeriodId> queue, MediaPeriodId playingPeriod, Timeline.Period period) {
        Timeline timeline = player.getCurrentTimeline();
        int periodIndex = player.getCurrentPeriodIndex();
        // An empty timeline gives a null uid, so no id matches.
        Object periodUid = timeline.isEmpty() ? null : timeline.getUidOfPeriod(periodIndex);
        // The position in the period is the window position minus the period's offset, in µs. For
        // example, 5000 ms with an offset of 2_000_000 gives 3_000_000.
        int nextAdGroupIndex = player.isPlayingAd() || timeline.isEmpty() ? C.INDEX_UNSET
                : timeline.getPeriod(periodIndex, period).getAdGroupIndexAfterPositionUs(C.msToUs(player.getCurrentPosition()) - period.getPositionInWindowUs());
        // The first match in queue order wins.
        for (int i = 0; i < queue.size(); i++) {
            MediaPeriodId id = queue.get(i);
            if (isMatching(id, periodUid, player, nextAdGroupIndex)) {
                return id;
            }
        }
        // The playing period is tried only when the queue is empty.
        if (queue.isEmpty() && playingPeriod != null && isMatching(playingPeriod, periodUid, player, nextAdGroupIndex)) {
            return playingPeriod;
        }
        return null;
    }

    private static boolean isMatching(MediaPeriodId id, Object periodUid, Player player, int nextAdGroupIndex) {
        // An id from another period never matches.
        if (!id.periodUid.equals(periodUid)) {
            return false;
        }
        if (player.isPlayingAd()) {
            // While an ad plays, only the exact ad group and ad index match.
            return id.adGroupIndex == player.getCurrentAdGroupIndex() && id.adIndexInAdGroup == player.getCurrentAdIndexInAdGroup();
        }
        // Content matches only a non-ad id that has the same next ad group.
        return id.adGroupIndex == C.INDEX_UNSET && id.nextAdGroupIndex == nextAdGroupIndex;
    }

    /** Maps each known period to the given timeline when it has the period, else to the timeline it had. */
    public void update(Timeline timeline) {
        Map<MediaPeriodId, Timeline> updated = new HashMap<>();
        // With no queue, only the playing and reading periods are kept.
        if (this.queue.isEmpty()) {
            put(updated, this.playingPeriod, timeline);
            put(updated, this.readingPeriod, timeline);
        } else {
            for (int i = 0; i < this.queue.size(); i++) {
                put(updated, this.queue.get(i), timeline);
            }
        }
        // The current period is always carried over.
        put(updated, this.currentPeriod, timeline);
        this.timelines = updated;
    }

    private void put(Map<MediaPeriodId, Timeline> updated, MediaPeriodId id, Timeline timeline) {
        if (id == null) {
            return;
        }
        // A period the new timeline still has maps to it. Otherwise it keeps its old timeline, or
        // is dropped when it has none.
        if (timeline.getIndexOfPeriod(id.periodUid) != C.INDEX_UNSET) {
            updated.put(id, timeline);
        } else {
            Timeline known = this.timelines.get(id);
            if (known != null) {
                updated.put(id, known);
            }
        }
    }
}
