/*
 * Audio id and name for one song entry parsed by SongInfo.
 */
package com.selviro.velbevan.data;

public class SongItem {
    private int audioId;
    private String audioName;

    public SongItem() {
    }

    /**
     * Copies the id and shares the immutable name String. A null argument throws
     * NullPointerException.
     */
    public SongItem(SongItem songItem) {
        setAudioId(songItem.getAudioId());
        setAudioName(songItem.getAudioName());
    }

    public int getAudioId() {
        return audioId;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioId(int audioId) {
        this.audioId = audioId;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }
}
