/*
 * Pairs a category name with the MusicData tracks under it; MusicListData keeps a list of these as
 * its bottomList.
 */
package com.selviro.velbevan.data.response;

import androidx.annotation.NonNull;

import java.util.List;

public class MusicListDataAndCate {

    @NonNull
    @Override
    public String toString() {
        // A null musicList prints as null, an empty one as [].
        return "MusicListDataAndCate{" +
                "cateName='" + cateName + '\'' +
                ", musicList=" + musicList +
                '}';
    }

    private String cateName;
    private List<MusicData> musicList;

    public String getCateName() {
        return cateName;
    }

    public List<MusicData> getMusicList() {
        // Returns the stored list itself, so adding or removing tracks through it changes this
        // object.
        return musicList;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setMusicList(List<MusicData> musicList) {
        this.musicList = musicList;
    }
}
