/*
 * Groups tracks into three lists: two flat lists of MusicData, and a list of named categories that
 * each hold their own MusicData list.
 */
package com.selviro.velbevan.data.response;

import androidx.annotation.NonNull;

import java.util.List;

public class MusicListData {

    @NonNull
    @Override
    public String toString() {
        // Nested lists print through List.toString, which calls each element's toString, so the
        // output grows with every track held.
        return "MusicListData{" +
                "topList=" + topList +
                ", recommendList=" + recommendList +
                ", bottomList=" + bottomList +
                '}';
    }

    private List<MusicData> topList;
    private List<MusicData> recommendList;
    /**
     * Adds one level over the other two lists: each element pairs a category name with its tracks.
     */
    private List<MusicListDataAndCate> bottomList;

    /**
     * Returns the stored list itself, which may be null, so edits through it change this object.
     */
    public List<MusicListDataAndCate> getBottomList() {
        return bottomList;
    }

    public List<MusicData> getRecommendList() {
        return recommendList;
    }

    public List<MusicData> getTopList() {
        return topList;
    }

    public void setBottomList(List<MusicListDataAndCate> bottomList) {
        this.bottomList = bottomList;
    }

    public void setRecommendList(List<MusicData> recommendList) {
        this.recommendList = recommendList;
    }

    public void setTopList(List<MusicData> topList) {
        this.topList = topList;
    }
}
