package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * The app's own emoji load callback (not part of emoji2, only in its package): passes the
 * result of a background font load on and shuts the executor of that load down.
 */
public final class n_2 extends EmojiCompat.MetadataRepoLoaderCallback {
    public final EmojiCompat.MetadataRepoLoaderCallback callback;
    public final ThreadPoolExecutor executor;

    public n_2(EmojiCompat.MetadataRepoLoaderCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onLoaded(MetadataRepo metadataRepo) {
        // The finally shuts the executor down even when the callback throws, so its threads do not
        // outlive the load.
        try {
            this.callback.onLoaded(metadataRepo);
        } finally {
            this.executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable throwable) {
        // The failure path ends the executor too, so either outcome releases it.
        try {
            this.callback.onFailed(throwable);
        } finally {
            this.executor.shutdown();
        }
    }
}
