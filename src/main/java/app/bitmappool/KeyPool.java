package app.bitmappool;

import app.imagereader.BaseKeyPool;

/**
 * Pool of PoolKey objects.
 */
public class KeyPool extends BaseKeyPool {
    @Override
    public Object create() {
        // Returns a fresh key with width and height 0 and config null until they are set.
        return new PoolKey();
    }
}
