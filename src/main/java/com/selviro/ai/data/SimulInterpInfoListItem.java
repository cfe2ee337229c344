/*
 * Mutable record of one saved interpretation session: id, title, source and target language, text
 * data, and start and end times, all filled through setters.
 */
package com.selviro.ai.data;

/**
 * There is no explicit constructor, so strings start null and numbers start 0.
 */
public class SimulInterpInfoListItem {
    private long id;
    private String title;
    private String srcLanguage;
    private String tranLanguage;
    private String data;
    /**
     * Start and end are set independently, so their order and unit are up to the caller.
     */
    private long startTime;
    private long endTime;

    public String getData() {
        return data;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getId() {
        return id;
    }

    public String getSrcLanguage() {
        return srcLanguage;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public String getTranLanguage() {
        return tranLanguage;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSrcLanguage(String srcLanguage) {
        this.srcLanguage = srcLanguage;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTranLanguage(String tranLanguage) {
        this.tranLanguage = tranLanguage;
    }
}
