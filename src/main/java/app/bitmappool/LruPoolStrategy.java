package app.bitmappool;

import android.graphics.Bitmap;

/**
 * A way of grouping pooled bitmaps: which bitmap a request may reuse and how entries are named in
 * logs.
 */
public interface LruPoolStrategy {
    void put(Bitmap bitmap);

    Bitmap get(int width, int height, Bitmap.Config config);

    /**
     * Takes one bitmap out of the pool; which one is the strategy's choice.
     */
    Bitmap removeLast();

    String logBitmap(Bitmap bitmap);

    String logBitmapSize(int width, int height, Bitmap.Config config);

    int getSize(Bitmap bitmap);
}
