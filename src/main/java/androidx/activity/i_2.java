package androidx.activity;

import java.util.Iterator;

import app.audio.PlayerCallback;
import app.audio3.PlaybackViewModel;
import app.playback.PlayerSongHolder;

/**
 * Runnables chosen by id (merged lambdas). 28: PlaybackViewModel's progress tick, run on the main
 * thread every second while playing; it hands the playing song's progress, as a percentage, to
 * every progress callback registered in pendingStages.
 */
public final class i_2 implements Runnable {
    public final int id;
    public final Object target;

    public i_2(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void run() {
        switch (id) {
            case 28: {
                PlaybackViewModel viewModel = (PlaybackViewModel) target;
                PlayerSongHolder playback = viewModel.pipeline.getPlayback();
                // With nothing playing, no progress is reported this tick.
                if (playback == null) {
                    return;
                }
                long duration = playback.duration();
                // A zero or unknown duration would divide by zero, so the tick is skipped.
                if (duration <= 0L) {
                    return;
                }
                // Long arithmetic, multiplied before dividing so the result isn't truncated to 0.
                // For example, 45000 of 180000 gives 4500000 / 180000 = 25.
                int percent = (int) (playback.currentPosition() * 100L / duration);
                for (Iterator it = viewModel.pendingStages.values().iterator(); it.hasNext(); ) {
                    Object callback = it.next();
                    // pendingStages may hold other values; only PlayerCallback entries get
                    // progress.
                    if (callback instanceof PlayerCallback) {
                        ((PlayerCallback) callback).onProgress(percent);
                    }
                }
                return;
            }
            default:
                // Only id 28 is defined; any other id fails loudly instead of doing nothing.
                throw new IllegalStateException("i_2: no runnable for id " + id);
        }
    }
}
