package com.galvozo.devicemanager.models;

/**
 * One track of the device's MP3 storage: its index and name.
 */
public final class Mp3SongListItem {
    /**
     * Both values are fixed at construction and there are no setters, so a changed track needs a
     * new item.
     */
    private final int index;
    private final String name;

    public Mp3SongListItem(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "Mp3SongListItem{index=" + index + ", name=" + name + "}";
    }
}
