/*
 * Process-wide registry of the input streams opened while an image is compressed. openFile and
 * openUri open a source and wrap it in a CacheStream backed by the shared nameView pool. The
 * stream is recorded under its key in both keys and imageView, and any stream already held for
 * that key is closed. Failures to open surface as UncheckedIOException.
 */
package cache;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The streams open during one image compression: imageView maps each source key to its
 * CacheStream, keys lists those keys, nameView is the pool their buffers come from. The
 * compression clears them (ImageRequest.clearCaches) when it is done.
 */
public final class ViewModelProvider {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    private static volatile ViewModelProvider instance;

    /**
     * A plain HashSet, so each access locks on the set itself, as keep does.
     */
    public final HashSet<String> keys = new HashSet<>();
    public final ConcurrentHashMap<String, CacheStream> imageView = new ConcurrentHashMap<>();
    public final BufferPool nameView = new BufferPool(4 * 1024 * 1024);

    public static ViewModelProvider getInstance() {
        if (instance == null) {
            synchronized (ViewModelProvider.class) {
                if (instance == null) {
                    instance = new ViewModelProvider();
                }
            }
        }
        return instance;
    }

    /**
     * Opens the file at path, kept under path until the caches are cleared. A file that cannot be
     * opened throws UncheckedIOException, which fails that compression.
     */
    public InputStream openFile(String path) {
        try {
            return keep(path, new FileInputStream(path));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Opens the content at uri, kept under the uri's string until the caches are cleared. */
    public InputStream openUri(ContentResolver resolver, Uri uri) {
        try {
            InputStream in = resolver.openInputStream(uri);
            if (in == null) {
                // A resolver that returns null is treated like an IOException, so both failure
                // paths throw the same UncheckedIOException.
                throw new IOException("cannot open " + uri);
            }
            return keep(uri.toString(), in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private InputStream keep(String key, InputStream in) {
        CacheStream stream = new CacheStream(in, nameView);
        synchronized (keys) {
            keys.add(key);
        }
        // Reopening a key replaces the earlier CacheStream, which is closed here so it is not left
        // open without a map entry. keys already held the key, so the add above changed nothing in
        // that case.
        CacheStream previous = imageView.put(key, stream);
        if (previous != null) {
            try {
                ((InputStream) previous).close();
            } catch (IOException ignored) {
                // the earlier stream for this key is no longer tracked either way
            }
        }
        return stream;
    }
}
