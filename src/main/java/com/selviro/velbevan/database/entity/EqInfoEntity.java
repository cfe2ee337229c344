package com.selviro.velbevan.database.entity;

import java.util.List;

/**
 * A row of eq_info: one EQ of a device (deviceTag), the preset or custom slot customIndex, with its
 * name and the band frequencies and gains, which Converters stores as text.
 */
public class EqInfoEntity {
    private String deviceTag;
    private String name;
    /**
     * Stored as the is_custom INTEGER column.
     */
    private boolean custom;
    /**
     * With deviceTag it forms the primary key, so two EQs of one device need different indexes.
     */
    private int customIndex;
    /**
     * freq and gain are stored as two separate lists, and nothing here checks that their lengths
     * match.
     */
    private List<Integer> freq;
    private List<Float> gain;

    public String getDeviceTag() {
        return deviceTag;
    }

    public void setDeviceTag(String deviceTag) {
        this.deviceTag = deviceTag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCustom() {
        return custom;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public int getCustomIndex() {
        return customIndex;
    }

    public void setCustomIndex(int customIndex) {
        this.customIndex = customIndex;
    }

    public List<Integer> getFreq() {
        return freq;
    }

    public void setFreq(List<Integer> freq) {
        this.freq = freq;
    }

    public List<Float> getGain() {
        return gain;
    }

    public void setGain(List<Float> gain) {
        this.gain = gain;
    }
}
