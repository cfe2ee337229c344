/*
 * Records one exchange for a chat list: the source text and its language, the translated text and
 * its language, the speaker's Role, a timestamp and an id. A transient flag tracks whether the
 * entry is being played.
 */
package com.selviro.ai.data;

import com.selviro.ai.constant.Role;

public class ChatListItem {
    private String id;
    private String src;
    private String srcLang;
    private String trans;
    private String transLang;
    private Role role;
    /**
     * Stored as given; the unit and clock are set by whoever builds the item.
     */
    private long time;
    /**
     * Transient, so it is not carried through Java serialization and reads false afterward.
     */
    private transient boolean isPlaying;

    /**
     * The parameter order (id, src, srcLang, trans, transLang, role, time) differs from the
     * assignment order. Callers must pass the four strings in parameter order, because swapping
     * srcLang and trans still compiles.
     */
    public ChatListItem(String id, String src, String srcLang, String trans, String transLang, Role role, long time) {
        this.id = id;
        this.src = src;
        this.trans = trans;
        this.role = role;
        this.time = time;
        this.srcLang = srcLang;
        this.transLang = transLang;
    }

    public String getId() {
        return id;
    }

    public Role getRole() {
        return role;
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

    public String getTrans() {
        return trans;
    }

    public String getTransLang() {
        return transLang;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setRole(Role role) {
        this.role = role;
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

    public void setTrans(String trans) {
        this.trans = trans;
    }

    public void setTransLang(String transLang) {
        this.transLang = transLang;
    }
}
