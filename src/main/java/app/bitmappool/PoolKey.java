package app.bitmappool;

import android.graphics.Bitmap;

/**
 * The size and config of a pooled bitmap; equal keys share one group of bitmaps.
 */
public class PoolKey {
    /**
     * The fields are mutable, so a key must not change while it sits in a hash map.
     */
    public int width;
    public int height;
    public Bitmap.Config config;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PoolKey)) {
            return false;
        }
        PoolKey other = (PoolKey) o;
        // Config is compared by identity, which is exact for enum constants. A null config matches
        // only null.
        return width == other.width && height == other.height && config == other.config;
    }

    @Override
    public int hashCode() {
        int result = width;
        result = 31 * result + height;
        return 31 * result + (config != null ? config.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "[" + width + "x" + height + "], " + config;
    }
}
