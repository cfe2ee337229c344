/*
 * Holds one interpretation line for a list: an int id, session id, source and translated text with
 * their languages, a timestamp and a duration, all set together by the constructor.
 */
package com.selviro.ai.data;

public class SimulInterpListItem {
    /**
     * An int here, while SimulInterpInfoListItem uses a long id.
     */
    private int id;
    private long duration;
    private String sid;
    private String src;
    private String tran;
    private String srcLang;
    private String tranLang;
    private long time;

    /**
     * Duration comes last in the parameter list although it is the second field. It follows time,
     * so the two long values can be swapped without a compile error.
     */
    public SimulInterpListItem(int id, String sid, String src, String tran, String srcLang, String tranLang, long time, long duration) {
        this.id = id;
        this.sid = sid;
        this.src = src;
        this.tran = tran;
        this.srcLang = srcLang;
        this.tranLang = tranLang;
        this.time = time;
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public String getSid() {
        return sid;
    }

    public String getSrc() {
        return src;
    }

    public String getSrcLang() {
        return srcLang;
    }

    public long getTime() {
        return time;
    }

    public String getTran() {
        return tran;
    }

    public String getTranLang() {
        return tranLang;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setSrcLang(String srcLang) {
        this.srcLang = srcLang;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTran(String tran) {
        this.tran = tran;
    }

    public void setTranLang(String tranLang) {
        this.tranLang = tranLang;
    }

    /**
     * Omits duration, so two items differing only in length print the same.
     */
    @Override
    public String toString() {
        return "SimulInterpListItem{" +
            "id=" + id +
            ", sid='" + sid + '\'' +
            ", src='" + src + '\'' +
            ", tran='" + tran + '\'' +
            ", srcLang='" + srcLang + '\'' +
            ", tranLang='" + tranLang + '\'' +
            ", time=" + time +
            '}';
    }
}
