/*
 * Receives player state changes and errors for a PlayerSongHolder and turns them into flow codes
 * for its PlaybackChain. A state change maps the raw state to a code and announces a song switch
 * when the holder's song differs from the chain's. It then pushes the code, and on an idle code
 * applies the repeat mode to pick the next, previous or same song. Errors mark the holder as
 * errored, keep a resume point for source errors, and push code 6.
 */
package app.playback;

import androidx.appcompat.app.ClickListener2;

import app.common.ActivityUtils;

import com.lzx.starrysky.SongInfo;

import exo.AutoHideTask;
import exo.PlayerListener;

import java.io.IOException;

import app.audio3.RepeatMode;

import api.ApiClientHolder;

import playback.PlaybackChain;
import playback.PlaybackState;

public final class PlayerEventListener implements PlayerListener {

    /**
     * Holder whose errored flag, progress, pendingTag, session and playbackChain both callbacks
     * read and write.
     */
    public final PlayerSongHolder owner;

    public PlayerEventListener(PlayerSongHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState, boolean playWhenReady) {
        PlayerSongHolder playerSongHolder = owner;
        // Raw 1 gives 6 when errored and 1 otherwise, and 2 gives 2. Raw 3 gives 3 only if the
        // holder's session exists and is set to play when ready, else 4. Any other value, such as
        // 4, gives 1.
        int playbackFlow = playbackState != 1 ? (playbackState == 2 ? 2 : playbackState == 3 ? ((playerSongHolder.session != null && playerSongHolder.session.getPlayWhenReady()) ? 3 : 4) : 1) : (playerSongHolder.errored ? 6 : 1);
        // While the holder is errored the chain is not touched here; onPlayerError pushes 6
        // instead.
        if (!playerSongHolder.errored) {
            PlaybackChain playbackChain = playerSongHolder.playbackChain;
            if (playbackChain != null) {
                SongInfo songInfo = playerSongHolder.currentSong;
                // Compares song IDs, with a null song counting as a null ID; a locked chain keeps
                // its current song and gets no switch event.
                if (!ActivityUtils.equalsNullable(playbackChain.currentSong != null ? playbackChain.currentSong.getSongId() : null, songInfo != null ? songInfo.getSongId() : null) && !playbackChain.locked) {
                    PlaybackState switchFlow = new PlaybackState();
                    switchFlow.songInfo = songInfo;
                    switchFlow.stage = "SWITCH";
                    // The SWITCH stage carries the new song and is skipped for the first song,
                    // when the chain had none.
                    if (playbackChain.currentSong != null) {
                        playbackChain.viewModel.onPlaybackStateChanged(switchFlow);
                    }
                    playbackChain.currentSong = songInfo;
                }
                playbackChain.updateState(songInfo, playbackFlow);
                // Code 1 here means the player went idle or ended, so the repeat mode decides what
                // plays next; a locked chain skips this.
                if (playbackFlow == 1 && !playbackChain.locked) {
                    RepeatMode repeatMode = ApiClientHolder.getRepeatMode();
                    ClickListener2 clickListener2 = playbackChain.clickListener;
                    boolean z = repeatMode.isLoop;
                    // Modes other than 100, 200, 300 and 400 do nothing.
                    switch (repeatMode.repeatMode) {
                        // 100 with loop always advances; without loop it advances unless on the
                        // last song, where it only clears pendingTag and stops.
                        case 100:
                            if (z) {
                                PlayerSongStatus playerSongStatus = playbackChain.getPlayback();
                                if (playerSongStatus != null) {
                                    ((PlayerSongHolder) playerSongStatus).pendingTag = "";
                                }
                                playbackChain.playNext();
                                break;
                            } else if (!clickListener2.isLastSong()) {
                                playbackChain.playNext();
                                break;
                            } else {
                                PlayerSongStatus playerSongStatus2 = playbackChain.getPlayback();
                                if (playerSongStatus2 != null) {
                                    ((PlayerSongHolder) playerSongStatus2).pendingTag = "";
                                    break;
                                }
                            }
                            break;
                        // 200 clears pendingTag and replays the same song only when looping.
                        case 200:
                            PlayerSongStatus playerSongStatus3 = playbackChain.getPlayback();
                            if (playerSongStatus3 != null) {
                                ((PlayerSongHolder) playerSongStatus3).pendingTag = "";
                            }
                            if (z) {
                                playbackChain.replaySong();
                                break;
                            } else {
                                break;
                            }
                        // 300 clears pendingTag and advances whether or not the loop flag is set.
                        case 300:
                            PlayerSongStatus playerSongStatus4 = playbackChain.getPlayback();
                            if (playerSongStatus4 != null) {
                                ((PlayerSongHolder) playerSongStatus4).pendingTag = "";
                            }
                            playbackChain.playNext();
                            break;
                        // 400 mirrors 100 in reverse: with loop it always goes back, and without
                        // loop it goes back unless on the first song.
                        case 400:
                            if (z) {
                                PlayerSongStatus playerSongStatus5 = playbackChain.getPlayback();
                                if (playerSongStatus5 != null) {
                                    ((PlayerSongHolder) playerSongStatus5).pendingTag = "";
                                }
                                playbackChain.playPrevious();
                                break;
                            } else if (!clickListener2.isFirstSong()) {
                                playbackChain.playPrevious();
                                break;
                            } else {
                                PlayerSongStatus playerSongStatus6 = playbackChain.getPlayback();
                                if (playerSongStatus6 != null) {
                                    ((PlayerSongHolder) playerSongStatus6).pendingTag = "";
                                    break;
                                }
                            }
                            break;
                    }
                }
            }
        }
        // Reaching ready clears any saved error position, so a later error starts from zero.
        if (playbackState == 3) {
            PlaybackProgress playbackProgress = playerSongHolder.progress;
            playbackProgress.errored = false;
            playbackProgress.elapsed = 0L;
            playbackProgress.savedPosition = 0L;
            playbackProgress.errorTime = 0L;
        }
        // Idle clears pendingTag after the repeat handling above has already run.
        if (playbackState == 1) {
            playerSongHolder.pendingTag = "";
        }
    }

    @Override
    public final void onPlayerError(AutoHideTask autoHideTask) {
        ActivityUtils.checkParameterNotNull(autoHideTask, "error");
        autoHideTask.printStackTrace();
        PlayerSongHolder playerSongHolder = owner;
        // Set first so that later state changes see the error; nothing in this class clears it.
        playerSongHolder.errored = true;
        int i = autoHideTask.type;
        Throwable th = autoHideTask.exception;
        String message;
        // Type 0 carries an IOException, 1 an Exception and 2 a RuntimeException; each checkState
        // restates its branch condition, and any other type uses the task's own text.
        if (i == 0) {
            com.google.android.exoplayer2.util.Assertions.checkState(i == 0);
            message = String.valueOf(((IOException) th).getMessage());
        } else if (i == 1) {
            com.google.android.exoplayer2.util.Assertions.checkState(i == 1);
            message = String.valueOf(((Exception) th).getMessage());
        } else if (i != 2) {
            message = "Unknown: " + autoHideTask;
        } else {
            com.google.android.exoplayer2.util.Assertions.checkState(i == 2);
            message = String.valueOf(((RuntimeException) th).getMessage());
        }
        // Only type 0 keeps a resume point: elapsed moves into savedPosition and the holder's
        // current position into errorTime.
        if (i == 0) {
            PlaybackProgress playbackProgress = playerSongHolder.progress;
            playbackProgress.errored = true;
            playbackProgress.savedPosition = playbackProgress.elapsed;
            playbackProgress.errorTime = playerSongHolder.currentPosition();
        }
        PlaybackChain playbackChain = playerSongHolder.playbackChain;
        if (playbackChain != null) {
            SongInfo songInfo = playerSongHolder.currentSong;
            ActivityUtils.checkParameterNotNull("ExoPlayer error " + message, "error");
            // Pushes code 6, the same code a state change gives for an idle player that has
            // errored.
            playbackChain.updateState(songInfo, 6);
        }
    }
}
