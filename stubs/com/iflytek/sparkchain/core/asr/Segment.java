// Stands in for com.iflytek.sparkchain.core.asr.Segment of the iFlytek SparkChain SDK (not served): one recognised word with its language.
package com.iflytek.sparkchain.core.asr;

public class Segment {
    private final String text;
    private final String lg;

    Segment(String text, String lg) {
        this.text = text;
        this.lg = lg;
    }

    public String getText() {
        return text;
    }

    public String getLg() {
        return lg;
    }
}
