/*
 * Pairs one SongItem with a mutable selected flag, so each song in a list can carry its own
 * selection state.
 */
package com.selviro.velbevan.data;

public class SongSelectInfo {
    private SongItem songItem;
    private boolean isSelected;

    /**
     * Starts unselected, the same as passing false to the two-argument constructor.
     */
    public SongSelectInfo(SongItem item) {
        this(item, false);
    }

    public SongSelectInfo(SongItem songItem, boolean isSelected) {
        this.songItem = songItem;
        this.isSelected = isSelected;
    }

    public SongItem getSongItem() {
        return songItem;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSongItem(SongItem songItem) {
        this.songItem = songItem;
    }
}
