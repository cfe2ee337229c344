/*
 * Carries one real-time recognition update: a tag, a session id, the recognized text with its
 * language and an int state, and the translated text with its language and its own int state. The
 * pid field is set only through its setter.
 */
package com.selviro.ai.data;

public class RTASRData {
    private String tag;
    private String sid;
    /**
     * Not in the constructor, so it stays null unless setPid is called.
     */
    private String pid;

    /**
     * An int whose values are given meaning by the code that builds and reads these objects, not
     * here.
     */
    private int dataState;
    private String srcLang;
    private String transLang;
    private String data;

    /**
     * Tracks the translation separately from dataState, so the text and its translation can be in
     * different states within one update.
     */
    private int tranState;
    private String transData;

    /**
     * The parameters interleave source and translation: tag, sid, dataState, srcLang, data, then
     * tranState, transLang, transData. The two int states and the paired language and text strings
     * are easy to swap without a compile error.
     */
    public RTASRData(String tag, String sid, int dataState, String srcLang, String data, int tranState, String transLang, String transData) {
        this.tag = tag;
        this.sid = sid;
        this.dataState = dataState;
        this.data = data;
        this.tranState = tranState;
        this.transData = transData;
        this.srcLang = srcLang;
        this.transLang = transLang;
    }

    public String getData() {
        return data;
    }

    public int getDataState() {
        return dataState;
    }

    public String getPid() {
        return pid;
    }

    public String getSid() {
        return sid;
    }

    public String getSrcLang() {
        return srcLang;
    }

    public String getTag() {
        return tag;
    }

    public int getTranState() {
        return tranState;
    }

    public String getTransData() {
        return transData;
    }

    public String getTransLang() {
        return transLang;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDataState(int dataState) {
        this.dataState = dataState;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSrcLang(String srcLang) {
        this.srcLang = srcLang;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTranState(int tranState) {
        this.tranState = tranState;
    }

    public void setTransData(String transData) {
        this.transData = transData;
    }

    public void setTransLang(String transLang) {
        this.transLang = transLang;
    }

    /**
     * Prints all nine fields, pid included.
     */
    @Override
    public String toString() {
        return "RTASRData{" +
                "tag='" + tag + '\'' +
                ", sid='" + sid + '\'' +
                ", pid='" + pid + '\'' +
                ", dataState=" + dataState +
                ", srcLang='" + srcLang + '\'' +
                ", data='" + data + '\'' +
                ", tranState=" + tranState +
                ", transLang='" + transLang + '\'' +
                ", transData='" + transData + '\'' +
                '}';
    }
}
