/*
 * Base of a compression request that opens its source as an InputStream, first reusing a
 * CacheStream held by the ViewModelProvider singleton and keyed by the source string. clearCaches
 * empties that shared cache and its buffer pool, and FetchTask calls it after each compress.
 */
package image.loader;

import android.content.ContentResolver;
import android.net.Uri;

import cache.BufferPool;
import cache.CacheStream;
import cache.ViewModelProvider;

import java.io.Closeable;
import java.io.File;
import java.io.InputStream;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ImageRequest {

    /**
     * Closes each cached stream listed in keys and removes it from the map, swallowing close
     * errors, then clears the key set and trims the buffer pool to zero while holding the pool's
     * lock.
     */
    public static void clearCaches() {
        ViewModelProvider provider = ViewModelProvider.getInstance();
        for (String key : (HashSet<String>) provider.keys) {
            CacheStream cache = (CacheStream) ((ConcurrentHashMap) provider.imageView).get(key);
            // A key with no map entry gives null, which fails instanceof, so only stored streams
            // are closed.
            if (cache instanceof Closeable) {
                try {
                    cache.close();
                } catch (Exception ignored) {
                }
            }
            ((ConcurrentHashMap) provider.imageView).remove(key);
        }
        ((HashSet) provider.keys).clear();
        BufferPool pool = (BufferPool) provider.nameView;
        synchronized (pool) {
            pool.trimToSize(0);
        }
    }

    public abstract String getSourceKey();

    public final InputStream openStream() {

        UriRequest req = (UriRequest) this;

        // Files are looked up by absolute path, String paths as given, and any other type by
        // uri.toString().
        int srcType = req.sourceType;
        Comparable<?> resource = req.source;

        InputStream is;

        switch (srcType) {
            case 0: {

                ViewModelProvider inst = ViewModelProvider.getInstance();

                File file = (File) resource;

                String path = file.getAbsolutePath();

                try {
                    // if cache exist, return.
                    CacheStream cache = (CacheStream) ((ConcurrentHashMap) inst.imageView).get(path);
                    if (cache != null) {
                        // A cached stream is reset and returned, so a second read of the same
                        // source starts again from its first byte.
                        cache.reset();
                        return cache;
                    } else {
                        is = inst.openFile(path);
                        return is;
                    }
                } catch (Exception e) {
                    // If the lookup or reset throws, the file is opened again through the
                    // provider.
                    return inst.openFile(path);
                }
            }
            case 1: {
                ViewModelProvider inst = ViewModelProvider.getInstance();
                String filename = (String) resource;
                try {
                    // if cache exist, return.
                    CacheStream cache = (CacheStream) ((ConcurrentHashMap) inst.imageView).get(filename);
                    if (cache != null) {
                        cache.reset();
                        return cache;
                    } else {
                        is = inst.openFile(filename);
                        return is;
                    }
                } catch (Exception e) {
                    return inst.openFile(filename);
                }
            }
            default: {
                CompressBuilder impl = req.owner;

                ViewModelProvider inst;
                inst = ViewModelProvider.getInstance();
                ContentResolver cr = impl.context.getContentResolver();

                Uri uri = (Uri) resource;
                try {
                    // if cache exist, return.
                    CacheStream cache = (CacheStream) ((ConcurrentHashMap) inst.imageView).get(uri.toString());
                    if (cache != null) {
                        cache.reset();
                        return cache;
                    } else {
                        is = inst.openUri(cr, uri);
                        return is;
                    }
                } catch (Exception ignore) {
                    // For a Uri the fallback first asks the ContentResolver directly, and only if
                    // that also throws goes back to the provider's openUri.
                    try {
                        return cr.openInputStream(uri);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return inst.openUri(cr, uri);
                    }
                }
            }
        }
    }
}
