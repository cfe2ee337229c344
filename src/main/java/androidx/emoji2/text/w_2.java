package androidx.emoji2.text;

import java.util.concurrent.Executor;

/**
 * The app's own view of a font config's metadata loader (not part of emoji2, only in its
 * package): f is the executor the font is loaded on, set under the lock d; b loads the metadata.
 */
public final class w_2 {
    public final Object d = new Object();
    public Executor f;
    public final FontRequestEmojiCompatConfig config;

    public w_2(FontRequestEmojiCompatConfig config) {
        this.config = config;
    }

    /** Loads the emoji metadata on the executor set, reporting to the callback. */
    public void b(EmojiCompat.MetadataRepoLoaderCallback callback) {
        // f is read under d, so an executor set from another thread is seen here. A null f leaves
        // the config's executor as it was.
        synchronized (this.d) {
            if (this.f != null) {
                this.config.setLoadingExecutor(this.f);
            }
        }
        // The load starts outside the lock, so a slow loader never blocks a thread setting f.
        this.config.getMetadataRepoLoader().load(callback);
    }
}
