package artwork;

import cache.BitmapCache;

/**
 * The artwork cache: at most 12 MB, and no more than a quarter of the memory the VM may use.
 */
public class AlbumArtCache extends BitmapCache {
    public static final int MAX_ALBUM_ART_CACHE_SIZE = 12 * 1024 * 1024;

    public AlbumArtCache() {
        // maxMemory is a long. Capping it at Integer.MAX_VALUE keeps the int cast from
        // overflowing. Example: a 256 MB heap gives a quarter of 64 MB, so the cache gets 12 MB.
        super((int) Math.min(MAX_ALBUM_ART_CACHE_SIZE, Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 4)));
    }
}
