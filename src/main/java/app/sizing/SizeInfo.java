/*
 * Holds an optional Size with a state flag: no size gives state 0, and a supplied Size gives state
 * 1.
 */
package app.sizing;

import android.util.Size;

public final class SizeInfo {
    public int sizeState;
    public static final SizeInfo EMPTY = new SizeInfo();
    public SizeInfo() {
        this.sizeState = 0;
        this.size = null;
        this.sizeState = 0;
    }

    public SizeInfo(Size size) {
        this.sizeState = 0;
        this.size = size;
        this.sizeState = 1;
    }

    public Size size;
}
