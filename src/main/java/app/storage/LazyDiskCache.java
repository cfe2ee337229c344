/*
 * Lazily creates an ExoPlayer SimpleCache that evicts least recently used content beyond maxSize
 * bytes. getCache builds it once under the object's lock; later calls return the same instance.
 * resolveCacheDir chooses the folder and caches it in cacheDir. It uses cacheName as a directory
 * path, creating it if missing. Otherwise it falls back to the external files directory, then the
 * internal one. SimpleCache allows one instance per folder, so keeping a single synchronized
 * instance matters.
 */
package app.storage;

import android.content.Context;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

public final class LazyDiskCache {
    public File cacheDir;
    public SimpleCache cache;
    public final Context context;
    public final String cacheName;
    public final long maxSize;

    public LazyDiskCache(Context context, String cacheName, long maxSize) {
        this.context = context;
        this.cacheName = cacheName;
        this.maxSize = maxSize;
    }

    // Uses the given path when set, otherwise falls back to the app's files directory.
    public final File resolveCacheDir(Context context, String path) {
        File current = this.cacheDir;
        File externalDir = null;
        // The path is used only while no folder has been chosen. A failed mkdirs is not checked
        // here.
        if (current == null && !(path == null || path.length() == 0)) {
            File dir = new File(path);
            File toCreate;
            if (!dir.exists()) {
                toCreate = dir;
            } else {
                toCreate = null;
            }
            if (toCreate != null) {
                toCreate.mkdirs();
            }
            this.cacheDir = dir;
        }

        // The fallback runs when the path was null or empty. Once any folder is stored, later
        // calls return it without looking again.
        if (this.cacheDir == null) {
            File externalFilesDir = context.getExternalFilesDir(null);
            if (externalFilesDir != null) {
                externalDir = externalFilesDir;
            }
            this.cacheDir = externalDir == null ? context.getFilesDir() : externalDir;
        }

        return this.cacheDir;
    }

    public final synchronized Cache getCache() {
        if (this.cache == null) {
            File dir = resolveCacheDir(this.context, this.cacheName);
            if (dir == null) {
                return null;
            }
            // For example, with maxSize 100 MB, adding content past that total removes the least
            // recently used spans first.
            LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(this.maxSize);
            // The cache index is kept in a database from ExoDatabaseProvider for this context.
            this.cache = new SimpleCache(dir, evictor, new ExoDatabaseProvider(this.context));
        }
        return this.cache;
    }
}
