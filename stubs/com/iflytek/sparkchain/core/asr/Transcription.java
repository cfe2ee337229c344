// Stands in for com.iflytek.sparkchain.core.asr.Transcription of the iFlytek SparkChain SDK (not served): one recognised stretch of speech as a list of segments.
package com.iflytek.sparkchain.core.asr;

import java.util.List;

public class Transcription {
    private final List<Segment> segments;

    Transcription(List<Segment> segments) {
        this.segments = segments;
    }

    public List<Segment> getSegments() {
        return segments;
    }
}
