package com.selviro.ai.data;

/**
 * A saved audio recording as the record list shows it. An untitled record gets a title built
 * from its add time when the list is loaded.
 */
public class AudioRecordListItem {
    private long id;
    /**
     * May be null until the list builds a title from addTime.
     */
    private String title;
    /** Length of the recording, as the list formats it. */
    private long duration;
    /** Time the entry was stored, in milliseconds. */
    private long addTime;

    public long getId() {
        return id;
    }

    /**
     * There is no constructor with arguments, so fields stay 0 or null until their setters run.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }
}
