package app.speech;

import app.core3.LogUtil2;

import app.cache.MediaTypes;
import app.common.EntryHolder;
import app.core.AppConfig;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Owns a single-thread executor and three expiring caches: one hour, and eight hours for session
 * and token.
 */
public final class ModelManager {

    public final ExecutorService executor;
    public final MediaTypes hourCache;
    public final MediaTypes sessionCache;
    public final MediaTypes tokenCache;

    public ValueCallback finalCallback;
    public ValueCallback partialCallback;
    public ValueCallback errorCallback;
    public boolean enabled;
    /** Held while the session's native state is in use; onCleared waits on it before teardown. */
    public final Object lock = new Object();
    /** Held while the native encoder is in use. */
    public final Object encoderLock = new Object();
    /** Held while the native decoder is in use. */
    public final Object decoderLock = new Object();

    public ModelManager() {
        this.executor = Executors.newSingleThreadExecutor();
        this.enabled = true;

        // 3600000 ms is 1 h; 28800000 ms is 8 h.
        this.hourCache = new MediaTypes(3600000);
        this.sessionCache = new MediaTypes(28800000);
        this.tokenCache = new MediaTypes(28800000);

        // These objects are created and not kept, so only their constructors' work has any effect.
        new ChannelTag(0);
        new ChannelTag(1);
        new EntryHolder();
        new EntryHolder();
        new EntryHolder();
        new EntryHolder();

		// builds a doubled copy of an 80-byte marker buffer; the result is not kept
		byte[] bArr = new byte[80];
		bArr[0] = -68;
		bArr[1] = -1;
		bArr[2] = -2;
		byte[] combined = new byte[160];
		System.arraycopy(bArr, 0, combined, 0, 80);
		System.arraycopy(bArr, 0, combined, 80, 80);
		LogUtil2.log(AppConfig.instance.data);
    }
}
