package location;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

/**
 * The connection of one API client, kept by LocationClient under the client's ApiKey. Failures
 * are recorded and passed on to the listener given at construction. Runs on the manager's handler
 * thread. (The library's own per-client connection class is package-private.)
 */
public final class ClientConnection {

    public final Api.Client client;
    private final OnConnectionFailedListener failureListener;
    /** The last failure reported, or null while none has been. */
    public ConnectionResult lastFailure;
    /** The exception that came with the last failure, if any. */
    public Exception lastFailureCause;

    public ClientConnection(Api.Client client, OnConnectionFailedListener failureListener) {
        this.client = client;
        this.failureListener = failureListener;
    }

    /**
     * Records the failure and reports it to the listener. exception may be null.
     */
    public void onConnectionFailed(ConnectionResult connectionResult, Exception exception) {
        this.lastFailure = connectionResult;
        this.lastFailureCause = exception;
        Log.w("GoogleApiManager", "Connection failed for " + client.getClass().getName() + ": " + connectionResult, exception);
        if (failureListener != null) {
            failureListener.onConnectionFailed(connectionResult);
        }
    }

    /**
     * A failure reported from outside the client (e.g. sign-in failed): the client is
     * disconnected first, then the failure is handled as above.
     */
    public void handleConnectionFailure(ConnectionResult connectionResult) {
        client.disconnect("onSignInFailed for " + client.getClass().getName() + " with " + connectionResult);
        onConnectionFailed(connectionResult, null);
    }
}
