// Stands in for com.jaygoo.widget.SeekBar (RangeSeekBar library, not served): one thumb of a
// RangeSeekBar and its progress.
package com.jaygoo.widget;

public class SeekBar {

    float progress;

    public float getProgress() {
        return progress;
    }
}
