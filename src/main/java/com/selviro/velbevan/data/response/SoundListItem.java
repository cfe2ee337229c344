/*
 * Describes one sound entry with text fields and three string lists. It has getters but no
 * setters, so values can only be filled by direct field access, such as reflection.
 */
package com.selviro.velbevan.data.response;

import java.util.List;

public class SoundListItem {

    private String id;
    private String pid;
    private String name;
    /**
     * A single string, while freq and q are lists.
     */
    private String gain;
    private String image;
    private String desc;
    private List<String> sound;
    /**
     * Values stay text, so any numeric use must parse each element.
     */
    private List<String> freq;
    private List<String> q;

    public String getDesc() {
        return desc;
    }

    public List<String> getFreq() {
        return freq;
    }

    public String getGain() {
        return gain;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    public List<String> getQ() {
        return q;
    }

    public List<String> getSound() {
        return sound;
    }

}
