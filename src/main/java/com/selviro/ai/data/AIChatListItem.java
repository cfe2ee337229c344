/*
 * Holds one chat entry: session id, role, message text, an optional file path and a type, plus a
 * playback flag used only at runtime.
 */
package com.selviro.ai.data;

public class AIChatListItem {
    private String sid;
    private int role;
    private String msg;
    private String filePath;
    /**
     * Transient, so Java serialization and Gson's default settings drop it, and it reads false
     * after deserialization.
     */
    private transient boolean isPlaying;
    private int type;

    /**
     * Leaves msg and filePath null and type 0 until their setters are called.
     */
    public AIChatListItem(String sid, int role) {
        this.sid = sid;
        this.role = role;
    }

    public AIChatListItem(String sid, int role, String msg) {
        this.sid = sid;
        this.role = role;
        this.msg = msg;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getMsg() {
        return msg;
    }

    public int getRole() {
        return role;
    }

    public String getSid() {
        return sid;
    }

    public int getType() {
        return type;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Unlike the serialized form, the output includes isPlaying.
     */
    @Override
    public String toString() {
        return "AIChatListItem{" +
            "sid='" + sid + '\'' +
            ", role=" + role +
            ", msg='" + msg + '\'' +
            ", type=" + type +
            ", filePath='" + filePath + '\'' +
            ", isPlaying=" + isPlaying +
            '}';
    }
}
