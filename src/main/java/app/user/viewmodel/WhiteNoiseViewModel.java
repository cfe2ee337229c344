/*
 * Backs a white-noise player: the selected track, whether it is playing, and a stop timer's
 * remaining seconds. The timer is kept in SpUtil as STOP_PLAY_START_TIME and STOP_PLAY_DURATION,
 * both seconds stored as strings, so it outlives the view model. saveStopTimer writes the timer
 * and refreshRemainingTime derives the countdown. selectMusic looks up a song id in the shared
 * PlaybackViewModel, publishes the track and whether it is already playing, then calls
 * playCurrentMusic to play it through the pipeline. getPlayerStateLiveData registers a holder
 * under the key WhiteNoisePlayViewModel, and onCleared removes it.
 */
package app.user.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.common.ActivityUtils;
import interceptor.InterceptorQueue;
import playback.PlaybackChain;
import playback.PlaybackState;
import app.audio3.PlaybackViewModel;
import app.barcode.Prefs;
import app.playback.PlayerSongHolder;
import app.playback.PlayerSongStatus;
import util.StringUtils;

import com.lzx.starrysky.SongInfo;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.velbevan.data.response.MusicData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class WhiteNoiseViewModel extends ViewModel {
    public final MutableLiveData currentMusicLiveData = new MutableLiveData();
    /**
     * Shared playback object. This class reads its song list, pipeline and stage, and adds itself
     * to its viewModels map.
     */
    public final PlaybackViewModel playerManager = StringUtils.getPlaybackViewModel();
    public MutableLiveData playerStateLiveData;
    public MutableLiveData remainingTimeLiveData;

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        PlaybackViewModel playbackViewModel = this.playerManager;
        playbackViewModel.getClass();
        playbackViewModel.viewModels.remove("WhiteNoisePlayViewModel");
    }

    /**
     * Remaining time is start + duration - now, all in seconds: start 1000, duration 600 and now
     * 1300 post 300. A result above the duration, which happens when the stored start lies in the
     * future, is posted as 0. After expiry the value goes negative, e.g. now 1700 posts -100.
     */
    public final void refreshRemainingTime() {
        long startTime = Long.parseLong(SpUtil.getInstance().getString("STOP_PLAY_START_TIME", String.valueOf(0)));
        long duration = Long.parseLong(SpUtil.getInstance().getString("STOP_PLAY_DURATION", String.valueOf(0)));
        long currentTimeSeconds = System.currentTimeMillis() / 1000;
        long remainingDuration = (startTime + duration) - currentTimeSeconds;
        LogUtil.info("WhiteNoisePlayViewModel", "fetchDuration " + startTime + " " + duration + " " + currentTimeSeconds + " " + remainingDuration);
        if (remainingDuration > duration) {
            getRemainingTimeLiveData().postValue(0L);
        } else {
            getRemainingTimeLiveData().postValue(remainingDuration);
        }
    }

    /**
     * On first call this creates the field, then calls refreshRemainingTime. refreshRemainingTime
     * calls back into this getter, so the field must be assigned before that call or the two would
     * recurse.
     */
    public final MutableLiveData getRemainingTimeLiveData() {
        if (this.remainingTimeLiveData == null) {
            this.remainingTimeLiveData = new MutableLiveData();
            long startTime = Long.parseLong(SpUtil.getInstance().getString("STOP_PLAY_START_TIME", String.valueOf(0)));
            long duration = Long.parseLong(SpUtil.getInstance().getString("STOP_PLAY_DURATION", String.valueOf(0)));
            long currentTimeSeconds = System.currentTimeMillis() / 1000;
            long elapsedTime = currentTimeSeconds - startTime;
            LogUtil.info("WhiteNoisePlayViewModel", "checkDuration " + startTime + " " + duration + " " + currentTimeSeconds + " " + elapsedTime);
            // Example: start 1000, duration 600, now 1700 gives an elapsed 700, which exceeds 600,
            // so the stored timer is reset to 0 and 0.
            if (elapsedTime > duration) {
                saveStopTimer(0L, 0L);
            }
            refreshRemainingTime();
        }
        return this.remainingTimeLiveData;
    }

    /**
     * Creating the LiveData also puts a ViewModelHolder for this instance into the shared map,
     * once per key. onCleared removes that same key.
     */
    public final MutableLiveData getPlayerStateLiveData() {
        if (this.playerStateLiveData == null) {
            this.playerStateLiveData = new MutableLiveData();
            ViewModelHolder holder = new ViewModelHolder(this);
            PlaybackViewModel playbackViewModel = this.playerManager;
            playbackViewModel.getClass();
            HashMap viewModels = playbackViewModel.viewModels;
            if (!viewModels.containsKey("WhiteNoisePlayViewModel")) {
                viewModels.put("WhiteNoisePlayViewModel", holder);
            }
        }
        return this.playerStateLiveData;
    }

    /**
     * Plays the current track only if it has a file path and an id that the task queue contains;
     * each failed check returns silently. The chain's queue is rebuilt as the pending listeners
     * followed by the chain's own interceptors, then the song is played. The pending list is
     * emptied afterwards, so those listeners are not copied into the next rebuild.
     */
    public final void playCurrentMusic() {
        final MusicData musicData = (MusicData) this.currentMusicLiveData.getValue();
        if (musicData == null) {
            return;
        }
        LogUtil.info("WhiteNoisePlayViewModel", "play " + musicData);
        if (StringUtil.isNullOrEmpty(musicData.getFilePath())) {
            return;
        }
        final String songId = musicData.getId();
        PlaybackViewModel playbackViewModel = this.playerManager;
        playbackViewModel.getClass();
        if (songId == null) {
            return;
        }
        final Prefs taskQueue = playbackViewModel.taskQueue;
        taskQueue.getClass();
        if (!((LinkedHashMap) taskQueue.target).containsKey(songId)) {
            return;
        }
        final SongInfo song = taskQueue.findSong(songId);
        if (song == null) {
            return;
        }
        final ArrayList prepareSongFilters = playbackViewModel.listeners;
        final PlaybackChain chain = playbackViewModel.pipeline;
        chain.getClass();
        ActivityUtils.checkParameterNotNull(prepareSongFilters, "interceptors");
        final ArrayList songFilters = new ArrayList();
        songFilters.addAll(prepareSongFilters);
        songFilters.addAll(chain.interceptors);
        final InterceptorQueue songLoadQueue = chain.queue;
        songLoadQueue.getClass();
        ArrayList songList = songLoadQueue.items;
        songList.clear();
        songList.addAll(songFilters);
        chain.play(song);
        prepareSongFilters.clear();
    }

    /**
     * Persists both values and posts the new remaining time at once. The getter writes 0 and 0
     * here to clear an expired timer.
     */
    public final void saveStopTimer(long startTime, long duration) {
        SpUtil.getInstance().putString("STOP_PLAY_START_TIME", String.valueOf(startTime));
        SpUtil.getInstance().putString("STOP_PLAY_DURATION", String.valueOf(duration));
        refreshRemainingTime();
    }

    /**
     * Copies name, id, cover and URL from the song whose id matches. If several songs share the
     * id, the last one wins. An empty list or no match publishes nothing. A null str throws
     * NullPointerException when the list is not empty.
     */
    public final void selectMusic(String str) {
        PlaybackViewModel clientProxy = this.playerManager;
        ArrayList songs = clientProxy.taskQueue.getSongList();
        if (songs.isEmpty()) {
            return;
        }
        MusicData musicData = new MusicData();
        Iterator iterator = songs.iterator();
        while (iterator.hasNext()) {
            SongInfo songInfo = (SongInfo) iterator.next();
            if (str.equals(songInfo.getSongId())) {
                musicData.setName(songInfo.getSongName());
                musicData.setId(songInfo.getSongId());
                musicData.setImage(songInfo.getSongCover());
                musicData.setFilePath(songInfo.getSongUrl());
            }
        }
        if (StringUtil.isNullOrEmpty(musicData.getId())) {
            return;
        }
        this.currentMusicLiveData.setValue(musicData);
        MutableLiveData playerStateLiveData = getPlayerStateLiveData();
        String musicId = musicData.getId();
        PlayerSongStatus mode = clientProxy.pipeline.getPlayback();
        boolean playing = false;
        // Id of the pipeline's current song, or null when there is no playback or no current song.
        // Null is compared as "", which cannot equal the non-empty musicId.
        String songId = (mode != null ? ((PlayerSongHolder) mode).currentSong : null) != null ? ((PlayerSongHolder) mode).currentSong.getSongId() : null;
        if (musicId.equals(songId != null ? songId : "")) {
            PlaybackState stage = (PlaybackState) clientProxy.stageLiveData.getValue();
            if (ActivityUtils.equalsNullable(stage != null ? stage.stage : null, "PLAYING")) {
                playing = true;
            }
        }
        // Posts true only when the selected song is the current one and its stage is PLAYING.
        // playCurrentMusic runs in either case.
        playerStateLiveData.postValue(playing);
        playCurrentMusic();
    }
}
