/*
 * Reacts to each playback state passed to onPlaybackStateChanged in three steps. It first acts on
 * the timer for the IDLE, ERROR, PAUSE and PLAYING stages. On PLAYING, when the effects setting is
 * on, it rebuilds the equalizer, bass boost and virtualizer on the current audio session, whose
 * state is kept in StarrySkyHelper.requestTracker. Finally it publishes the state to stageLiveData
 * and to the view model of every registered holder. The audio session id is read from the current
 * playback of the PlaybackChain built in the constructor.
 */
package app.audio3;

import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.util.Log;

import androidx.activity.i_2;
import androidx.lifecycle.MutableLiveData;

import app.common.ActivityUtils;

import app.barcode.Prefs;

import app.music.MusicBinder;

import app.playback.PlayerSongHolder;
import app.playback.PlayerSongStatus;
import playback.StarrySkyHelper;

import app.settings.Settings2;

import app.user.viewmodel.ViewModelHolder;
import app.user.viewmodel.WhiteNoiseViewModel;

import audio.UnregisterTask;

import playback.PlaybackChain;
import playback.PlaybackState;

import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.utils.TimerTaskManager;
import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.response.MusicData;

import statusbar.StatusBarUtils;

import player.EditPasswordCheckedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Dispatches playback state changes to the registered white noise view models
 * and sets up the audio effects when playback starts.
 */
public final class PlaybackViewModel {

    public final MutableLiveData stateLiveData = new MutableLiveData();

    /** LiveData receiving every playback state. */
    public final MutableLiveData stageLiveData = new MutableLiveData();

    /** Registered view model holders. */
    public final HashMap viewModels = new HashMap();

    public final HashMap pendingStages = new HashMap();

    /**
     * Shared with the PlaybackChain built in the constructor.
     */
    public final Prefs taskQueue = new Prefs(2);

    public final ArrayList listeners = new ArrayList();

    /** Interceptor chain for playback. */
    public final PlaybackChain pipeline;

    /** Timer that is started while playing and stopped on idle, error or pause. */
    public final TimerTaskManager timerManager;

    /**
     * Creates a new instance of PlaybackViewModel.
     *
     * @param appInterceptors List of interceptors.
     */
    public PlaybackViewModel(ArrayList appInterceptors, MusicBinder musicBinder) {
        ActivityUtils.checkParameterNotNull(appInterceptors, "appInterceptors");

        // The chain receives this object before timerManager is assigned on the next line, so the
        // timer null checks in onPlaybackStateChanged keep a call made in that window from failing
        // on the timer.
        this.pipeline = new PlaybackChain(this.taskQueue, appInterceptors, this, musicBinder);
        this.timerManager = new TimerTaskManager();
        this.timerManager.c = new i_2(28, this);
    }

    public final void onPlaybackStateChanged(PlaybackState state) {
        TimerTaskManager timer;
        String playbackStage = state.stage;

        // Stages are matched by hash and then confirmed with equals. Any other stage, such as
        // SWITCH, skips the timer and effect work and goes straight to the dispatch below.
        switch (playbackStage.hashCode()) {

            case 2242516:
                if (playbackStage.equals("IDLE")) {
                    timer = this.timerManager;
                    if (timer != null) {
                        timer.c();
                    }
                }
                break;
            case 66247144:
                if (playbackStage.equals("ERROR")) {
                    timer = this.timerManager;
                    if (timer != null) {
                        timer.c();
                    }
                }
                break;
            case 75902422:
                if (playbackStage.equals("PAUSE")) {
                    timer = this.timerManager;
                    if (timer != null) {
                        timer.c();
                    }
                }
                break;
            case 224418830:
                if (playbackStage.equals("PLAYING")) {
                    timer = this.timerManager;
                    if (timer != null) {
                        TimerTaskManager.b(timer);
                    }
                    // Effects are touched only when the setting at delegatedProperties[2] is true.
                    // When it is false, the effects already held by requestTracker stay as they
                    // are, even when the session has changed.
                    if ((Boolean) Settings2.effectEnabledDelegate.getValue(Settings2.INSTANCE, Settings2.delegatedProperties[2])) {
                        UnregisterTask table = StarrySkyHelper.requestTracker;
                        // The session id comes from the chain's current playback. No playback and
                        // a holder without a session both end up as id 0 below.
                        PlayerSongStatus current = pipeline.getPlayback();
                        Integer old;
                        if (current != null) {
                            EditPasswordCheckedListener playerSongHolder = ((PlayerSongHolder) current).session;
                            old = playerSongHolder != null ? playerSongHolder.audioSessionId : 0;
                        } else {
                            old = null;
                        }

                        int newId = old != null ? old.intValue() : 0;
                        // Forcing the stored id to -1 makes it differ from 0, so a lost session
                        // always takes the release branch and leaves no effects on the old
                        // session.
                        if (newId == 0) {
                            table.audioSessionId = -1;
                        }

                        // Rebuilds only on a session change. With stored id 17 and newId 17,
                        // nothing happens. With newId 23, the three effects on 17 are released and
                        // new ones are made on 23. With newId 0, they are released, the log reads
                        // audioSessionId = 0, and the stored id stays -1.
                        if (table.audioSessionId != newId){
                            Equalizer equalizer;
                            BassBoost bassBoost;
                            Virtualizer virtualizer;

                            // Each old effect is released before its reference is dropped, so its
                            // native resources are freed rather than left behind.
                            equalizer = (Equalizer) table.equalizer;
                            if (equalizer != null) {
                                equalizer.release();
                            }
                            bassBoost = (BassBoost) table.bassBoost;
                            if (bassBoost != null) {
                                bassBoost.release();
                            }
                            virtualizer = (Virtualizer) table.virtualizer;
                            if (virtualizer != null) {
                                virtualizer.release();
                            }

                            table.equalizer = null;
                            table.bassBoost = null;
                            table.virtualizer = null;
                            table.enabled = false;
                            // Reset to -1 so the tracker reads as having no session when newId is
                            // 0 or when creating an effect below throws.
                            table.audioSessionId = -1;

                            String msg = "audioSessionId = " + newId;
                            ActivityUtils.checkParameterNotNull(msg, "msg");
                            Log.i("StarrySky", msg);

                            if (newId != 0) {
                                table.audioSessionId = newId;
                                // Each effect is created with priority 1 on the new session id.
                                table.equalizer = new Equalizer(1, newId);
                                table.bassBoost = new BassBoost(1, newId);
                                table.virtualizer = new Virtualizer(1, newId);

                                // Presets from the settings at delegatedProperties[4], [5] and [6]
                                // are applied only when the setting at [3] is on, and always
                                // before the effects are enabled.
                                if ((Boolean) Settings2.presetEnabledDelegate.getValue(Settings2.INSTANCE, Settings2.delegatedProperties[3])) {
                                    equalizer = (Equalizer) table.equalizer;
                                    if (equalizer != null) {
                                        StatusBarUtils.applyEqualizer(equalizer, (String) Settings2.equalizerPresetDelegate.getValue(Settings2.INSTANCE, Settings2.delegatedProperties[4]));
                                    }

                                    bassBoost = (BassBoost) table.bassBoost;
                                    if (bassBoost != null) {
                                        StatusBarUtils.applyBassBoost(bassBoost, (String) Settings2.bassBoostPresetDelegate.getValue(Settings2.INSTANCE, Settings2.delegatedProperties[5]));
                                    }

                                    virtualizer = (Virtualizer) table.virtualizer;
                                    if (virtualizer != null) {
                                        StatusBarUtils.applyVirtualizer(virtualizer, (String) Settings2.virtualizerPresetDelegate.getValue(Settings2.INSTANCE, Settings2.delegatedProperties[6]));
                                    }
                                }

                                // Each listener carries its effect's number and calls
                                // refreshEffects on requestTracker whenever control of that effect
                                // changes.
                                equalizer = (Equalizer) table.equalizer;
                                if (equalizer != null) {
                                    equalizer.setControlStatusListener(new EffectStatusListener(table, 0));
                                }

                                bassBoost = (BassBoost) table.bassBoost;
                                if (bassBoost != null) {
                                    bassBoost.setControlStatusListener(new EffectStatusListener(table, 1));
                                }

                                virtualizer = (Virtualizer) table.virtualizer;
                                if (virtualizer != null) {
                                    virtualizer.setControlStatusListener(new EffectStatusListener(table, 2));
                                }

                                // Effects are enabled last, after presets and listeners are in
                                // place. The enabled flag is set only after all three calls have
                                // run without throwing.
                                equalizer = (Equalizer) table.equalizer;
                                if (equalizer != null) {
                                    equalizer.setEnabled(true);
                                }

                                bassBoost = (BassBoost) table.bassBoost;
                                if (bassBoost != null) {
                                    bassBoost.setEnabled(true);
                                }

                                virtualizer = (Virtualizer) table.virtualizer;
                                if (virtualizer != null) {
                                    virtualizer.setEnabled(true);
                                }

                                table.enabled = true;
                            }
                        }
                    }
                }
                break;
        }

        // setValue is used here, so this method has to run on the main thread, unlike the
        // postValue calls in the loop below.
        this.stageLiveData.setValue(state);
        // Each registered holder's view model gets the same state. A holder skipped by continue
        // receives no player-state update for this state.
        for (Iterator i$ = this.viewModels.entrySet().iterator(); i$.hasNext();) {
            Map.Entry entry = (Map.Entry)i$.next();
            WhiteNoiseViewModel whiteNoiseViewModel = ((ViewModelHolder) entry.getValue()).viewModel;
            String TAG = "WhiteNoisePlayViewModel";
            SongInfo songInfo = state.songInfo;

            LogUtil.info(TAG, "playbackStage = " + state.stage);

            if (songInfo != null) {
                LogUtil.info(TAG, "songInfo = " + songInfo.getSongName());
            }

            // 切歌，选中新歌曲的id
            if ("SWITCH".equals(state.stage)) {
                // A SWITCH without song info is skipped entirely for this view model.
                if (songInfo == null) {
                    continue;
                }

                String lifecycle = songInfo.getSongId();
                String lastState = lifecycle;

                // After selecting, control falls through to the PLAYING check below. Its else
                // branch posts false, so a switch leaves the player marked not ready.
                whiteNoiseViewModel.selectMusic(lastState);
            }
            // 播放，只在当前音乐一致时标记为播放中
            if ("PLAYING".equals(state.stage)) {
                // PLAYING without song info posts nothing, so the previous player state remains.
                if (songInfo == null) {
                    continue;
                }

                String lastState = songInfo.getSongId();
                MusicData currentMusic = (MusicData) whiteNoiseViewModel.currentMusicLiveData.getValue();

                // Only a match between the playing song id and the view model's current music
                // marks it playing. Playing id A while the current music is B, or while there is
                // no current music, posts nothing and leaves the old value.
                if (currentMusic != null && lastState.equals(currentMusic.getId())) {
                    whiteNoiseViewModel.getPlayerStateLiveData().postValue(Boolean.TRUE);
                }
            } else {
                // 其它状态，表示未准备就绪
                whiteNoiseViewModel.getPlayerStateLiveData().postValue(Boolean.FALSE);
            }
        }
    }
}
