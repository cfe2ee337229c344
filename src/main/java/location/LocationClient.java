package location;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ApiKey;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Manager of the Google API connections: one ClientConnection per API key, and one handler on
 * which connection callbacks (e.g. StreamStateObserver.onConnectionFailed) are run. The library's
 * own manager (GoogleApiManager) keeps these members private.
 */
public final class LocationClient {

    /** Connection callbacks are posted here, so they run one at a time on the handler's thread. */
    public final Handler handler;

    /** Read from any thread, changed on the handler's thread. */
    public final Map<ApiKey<?>, ClientConnection> clients = new ConcurrentHashMap<>(5, 0.75f, 1);

    public LocationClient(Looper looper) {
        this.handler = new Handler(looper);
    }
}
