/*
 * Pairs a category name with its list of MusicData tracks; it is the element type of
 * MusicListData's bottomList. Both fields stay null until set.
 */
package com.selviro.ai.data.response;

import java.util.List;

public class MusicListDataAndCate {
    private String cateName;
    /**
     * Null until setMusicList is called; the list reference is stored as given.
     */
    private List<MusicData> musicList;

    public String getCateName() {
        return this.cateName;
    }

    public List<MusicData> getMusicList() {
        return this.musicList;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setMusicList(List<MusicData> musicList) {
        this.musicList = musicList;
    }

    @Override
    public String toString() {
        return "MusicListDataAndCate{cateName='" + this.cateName + "', musicList=" + this.musicList + '}';
    }
}
