package cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Keeps bitmap pairs by URL: the full-size bitmap at index 0 and the scaled one at index 1. The
 * size is counted in bytes of both bitmaps.
 */
public class BitmapCache extends LruCache<String, Bitmap[]> {

    public BitmapCache(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap[] value) {
        int bytes = 0;
        for (Bitmap bitmap : value) {
            if (bitmap != null) {
                bytes += bitmap.getByteCount();
            }
        }
        return bytes;
    }
}
