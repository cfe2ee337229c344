package task;

import app.playback.PlayerSongHolder;
import app.playback.PlayerSongStatus;
import playback.PlaybackChain;
import util.StringUtils;

/**
 * Work posted to the main thread by id. Id 5 is the white-noise stop timer
 * (WhiteNoisePlayViewModel$StopMusicWorker): it pauses the white-noise player if it is playing,
 * the same way the play/pause button of WhiteNoisePlayActivity does.
 */
public final class StopMusicTask implements Runnable {
    public final int id;

    public StopMusicTask(int id) {
        this.id = id;
    }

    @Override
    public final void run() {
        switch (id) {
            case 5: {
                // The view model is built on first use if nothing has built it yet.
                PlaybackChain chain = StringUtils.getPlaybackViewModel().pipeline;
                PlayerSongHolder playback = chain.getPlayback();
                // Only a player that is playing gets paused; a missing or already paused player is
                // left as it is.
                if (playback != null && ((PlayerSongStatus) playback).isPlaying()) {
                    ((PlayerSongStatus) playback).pause();
                }
                break;
            }
            default:
                // Other ids do nothing.
                break;
        }
    }
}
