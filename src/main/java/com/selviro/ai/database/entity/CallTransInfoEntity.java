/*
 * Mutable field holder for one entry. It has an id, title, record type, start, end and add times,
 * a duration, a tag and a file path, plus text, summary, mind-map and list payload strings and two
 * language strings.
 */
package com.selviro.ai.database.entity;

public class CallTransInfoEntity {
    public long id;
    public String title;
    public int recordType;
    public long startTime;
    public long endTime;
    public long addTime;
    public long duration;
    public String tag;
    public String filePath;
    public String textData;
    public String summaryData;
    public String mindMapData;
    public String listData;
    public String langOur;
    public String langOther;

    @Override
    public String toString() {
        return "CallTransInfoEntity{" +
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
                ", langOur='" + langOur + '\'' +
                ", langOther='" + langOther + '\'' +
                '}';
    }
}
