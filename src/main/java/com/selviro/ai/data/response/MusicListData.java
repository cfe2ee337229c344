/*
 * Groups tracks into three lists. topList and recommendList hold MusicData directly, while
 * bottomList holds MusicListDataAndCate items that each carry a category name and their own track
 * list. Each list is null until set.
 */
package com.selviro.ai.data.response;

import java.util.List;

public class MusicListData {
    /**
     * Sits one level deeper than the other two lists: read getBottomList(), then each item's
     * getMusicList().
     */
    private List<MusicListDataAndCate> bottomList;
    private List<MusicData> recommendList;
    private List<MusicData> topList;

    public List<MusicListDataAndCate> getBottomList() {
        return this.bottomList;
    }

    public List<MusicData> getRecommendList() {
        return this.recommendList;
    }

    public List<MusicData> getTopList() {
        return this.topList;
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

    @Override
    public String toString() {
        return "MusicListData{topList=" + this.topList + ", recommendList=" + this.recommendList + ", bottomList=" + this.bottomList + '}';
    }
}
