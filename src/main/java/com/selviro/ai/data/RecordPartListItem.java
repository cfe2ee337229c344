package com.selviro.ai.data;

/**
 * One recognised part of a recording: the id of its recognition order, the text, and the time it
 * starts in the recording. Saved to and loaded from JSON with gson, so the field names are the
 * stored keys.
 */
public class RecordPartListItem {
    /**
     * The field names are the stored JSON keys. After a rename, saved parts load that field as
     * null or 0.
     */
    private String id;
    private String data;
    private long time;

    public RecordPartListItem(String id, String data, long time) {
        this.id = id;
        this.data = data;
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public String getData() {
        return data;
    }

    public long getTime() {
        return time;
    }
}
