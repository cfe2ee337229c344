/*
 * Holds one saved recording as public mutable fields with no checks and no defaults beyond Java's
 * own, so numbers start at zero and strings at null until something sets them.
 */
package com.selviro.ai.database.entity;

/**
 * One row per saved recording; like CallTransInfoEntity, but with a single language, since a
 * recording has one speaker side.
 */
public class RecordInfoEntity {
    public long id;
    public String title;
    public int recordType;
    public long startTime;
    public long endTime;
    public long addTime;
    public long duration;
    public String tag;
    public String filePath;
    public String listData;
    public String textData;
    public String summaryData;
    public String mindMapData;
    public String lang;

    @Override
    public String toString() {
        // Prints every field, the four data strings in full, so a log line grows as long as the
        // stored text.
        return "RecordInfoEntity{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", recordType=" + recordType +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", addTime=" + addTime +
                ", duration=" + duration +
                ", tag='" + tag + '\'' +
                ", filePath='" + filePath + '\'' +
                ", listData='" + listData + '\'' +
                ", textData='" + textData + '\'' +
                ", summaryData='" + summaryData + '\'' +
                ", mindMapData='" + mindMapData + '\'' +
                ", lang='" + lang + '\'' +
                '}';
    }
}
