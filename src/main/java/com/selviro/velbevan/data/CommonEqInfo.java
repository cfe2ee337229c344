/*
 * Mutable holder for one equalizer setting: an index plus parallel frequency and gain arrays.
 */
package com.selviro.velbevan.data;

import java.util.Arrays;

public class CommonEqInfo {
    private int index;
    /**
     * The setters store the caller's array references and the getters return them, so changing
     * either array shows up in this object.
     */
    private int freq[];
    private float gain[];

    public int[] getFreq() {
        return freq;
    }

    public float[] getGain() {
        return gain;
    }

    public int getIndex() {
        return index;
    }

    public void setFreq(int[] freq) {
        this.freq = freq;
    }

    public void setGain(float[] gain) {
        this.gain = gain;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Arrays.toString prints "null" for an unset array, so this works before any setter runs.
     */
    @Override
    public String toString() {
        return "EqInfo{" +
                "index=" + index +
                ", freq=" + Arrays.toString(freq) +
                ", gain=" + Arrays.toString(gain) +
                '}';
    }
}
