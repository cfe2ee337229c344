/*
 * Describes one scanned pattern by its version, its sizes array and two result points at start and
 * end x on the same row. Equality and hashing use only version.
 */
package app.pattern;

import com.google.zxing.ResultPoint;

public final class ScanLayout {
    public final int[] sizes;
    public final ResultPoint[] entries;
    public final int version;

    public ScanLayout(int version, int start, int end, int row, int[] sizes) {
        this.version = version;
        // The array is kept as given, so later changes by the caller show through.
        this.sizes = sizes;
        float rowPosition = (float) row;
        this.entries = new ResultPoint[]{new ResultPoint(start, rowPosition), new ResultPoint(end, rowPosition)};
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ScanLayout)) {
            return false;
        }
        boolean same;
        // Positions and sizes are ignored, so two layouts with the same version are equal and a
        // set keeps only one of them.
        if (this.version == ((ScanLayout) other).version) {
            same = true;
        } else {
            same = false;
        }

        return same;
    }

    @Override
    public final int hashCode() {
        return this.version;
    }
}
