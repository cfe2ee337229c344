package loading;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ModelLoader;

/**
 * Loads a model's data from its source: the load in progress, the key it was asked for, the data
 * waiting to be written to the disk cache, and the callback told when the data is ready or failed.
 */
public final class LiveDataObserver {
    /** Told about the outcome of a fetch, or asked to run the job again to cache the data. */
    public interface Callback {
        void reschedule();

        void onFetchReady(Key sourceKey, Object data, DataFetcher<?> fetcher, DataSource dataSource, Key originalKey);

        void onFetchFailed(Key sourceKey, Exception e, DataFetcher<?> fetcher, DataSource dataSource);
    }

    /** The settings of the decode job the load belongs to. */
    public static final class Helper {
        public final DiskCacheStrategy cacheStrategy;

        public Helper(DiskCacheStrategy cacheStrategy) {
            this.cacheStrategy = cacheStrategy;
        }
    }

    public final Helper helper;
    public final Callback callback;
    public volatile ModelLoader.LoadData<?> loadData;
    public Object dataToCache;
    public Key originalKey;

    public LiveDataObserver(Helper helper, Callback callback) {
        this.helper = helper;
        this.callback = callback;
    }
}
