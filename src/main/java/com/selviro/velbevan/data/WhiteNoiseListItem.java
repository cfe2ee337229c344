/*
 * Pairs one MusicData entry with a mutable play flag. Both values can be replaced after
 * construction through their setters.
 */
package com.selviro.velbevan.data;

import com.selviro.velbevan.data.response.MusicData;

public class WhiteNoiseListItem {

    private boolean isPlay;

    private MusicData musicData;

    /**
     * Stores the given MusicData reference as is, with no null check.
     */
    public WhiteNoiseListItem(boolean isPlay, MusicData musicData) {
        this.isPlay = isPlay;
        this.musicData = musicData;
    }

    public MusicData getMusicData() {
        return musicData;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setMusicData(MusicData musicData) {
        this.musicData = musicData;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }
}
