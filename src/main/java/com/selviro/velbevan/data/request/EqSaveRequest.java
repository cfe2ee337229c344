/*
 * Carries a saved EQ setting: a name, a description, two int ids and four lists of strings. Each
 * field has a plain getter and setter, and nothing is validated.
 */
package com.selviro.velbevan.data.request;

import java.util.List;

public class EqSaveRequest {

    private String desc;
    private String name;
    private int pid;
    private int uid;
    private List<String> freq;
    private List<String> q;
    private List<String> sound;
    private List<String> type;

    public String getDesc() {
        return desc;
    }

    public List<String> getFreq() {
        return freq;
    }

    public String getName() {
        return name;
    }

    public int getPid() {
        return pid;
    }

    public List<String> getQ() {
        return q;
    }

    public List<String> getSound() {
        return sound;
    }

    public List<String> getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Each list setter stores the caller's list reference, not a copy. Later changes to that list
     * therefore show through the matching getter and are sent along with this object.
     */
    public void setFreq(List<String> freq) {
        this.freq = freq;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setQ(List<String> q) {
        this.q = q;
    }

    public void setSound(List<String> sound) {
        this.sound = sound;
    }

    public void setType(List<String> type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
