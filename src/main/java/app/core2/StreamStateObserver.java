/*
 * Packs three roles into one set of untyped fields, and each role is filled by its own
 * constructor. The first is a Play services connection-failure listener tied to a location client
 * and key. The second is a stream-state tracker that publishes to LiveData, and the third holds
 * capture control, wrapped characteristics and an executor. Each method casts the fields to the
 * types stored by its role's constructor, so calling it on an instance built for another role
 * throws ClassCastException. onConnectionFailed reposts the failure onto the client's handler, and
 * dispatchFailure routes a failure to the connection registered under the stored key.
 */
package app.core2;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import location.ClientConnection;
import location.LocationClient;
import com.google.common.util.concurrent.ListenableFuture;
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.core.impl.CameraInfoInternal;
import cameraimpl.CaptureControl;
import java.util.concurrent.Executor;
import camera.view.PreviewImplementation;
import androidx.camera.view.PreviewView.StreamState;

import androidx.camera.core.Logger;

public final class StreamStateObserver implements OnConnectionFailedListener {

    public Object owner;
    public final Object source;
    public Object previewState;
    public final Object listener;
    /**
     * Last published StreamState in the stream-state role, read and written under this object's
     * monitor; the capture-control role keeps its Executor here instead.
     */
    public Object streamState;
    public boolean pending;

    public StreamStateObserver(LocationClient locationClient, Api.Client serviceClient, ApiKey<?> clientKey) {
        this.owner = locationClient;
        this.streamState = null;
        this.previewState = null;
        this.pending = false;
        this.source = serviceClient;
        this.listener = clientKey;
    }

    public StreamStateObserver(CameraInfoInternal cameraSource, androidx.lifecycle.MutableLiveData liveState, PreviewImplementation previewHolder) {
        this.pending = false;
        this.source = cameraSource;
        this.listener = liveState;
        this.previewState = previewHolder;
        synchronized (this) {
            this.streamState = (StreamState)liveState.getValue();
        }
    }

    public StreamStateObserver(CaptureControl modeClickListener, CameraCharacteristicsCompat cameraCharacteristicsProvider, Executor taskExecutor) {
        this.pending = false;
        this.source = modeClickListener;
        this.listener = new CharacteristicsCompat(cameraCharacteristicsProvider);
        this.streamState = taskExecutor;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        ((LocationClient)this.owner).handler.post(new android.support.v4.media.g_2(this, 17, connectionResult));
    }

    public final void cancelFuture() {
        ListenableFuture listenableFutureHolder = (ListenableFuture)this.owner;
        if (listenableFutureHolder != null) {
            // cancel(false) lets a running task finish; clearing owner afterwards makes a repeat
            // call do nothing.
            listenableFutureHolder.cancel(false);
            this.owner = null;
        }
    }

    public final void updateStreamState(StreamState state) {
        synchronized (this) {
            // Compare and assign share one lock, so when two threads push the same new state only
            // the first gets past here; e.g. current STREAMING and new STREAMING returns without
            // logging or posting.
            if (((StreamState)this.streamState).equals(state)) {
                return;
            } else {
                this.streamState = state;
            }
        }
        // Logging and postValue run after the lock is released; postValue delivers on the main
        // thread later, and rapid posts may collapse to the latest value.
        Logger.i("StreamStateObserver", "Update Preview stream state to " + state);
        ((androidx.lifecycle.MutableLiveData)this.listener).postValue(state);
    }

    public final void dispatchFailure(ConnectionResult connectionResult) {
        LocationClient locationClient = (LocationClient)this.owner;
        // listener is the ApiKey from the location constructor. If no client is registered for
        // that key, the failure is dropped.
        ClientConnection clientConnection = (ClientConnection)locationClient.clients.get((ApiKey<?>)this.listener);
        if (clientConnection != null) {
            clientConnection.handleConnectionFailure(connectionResult);
        }
    }
}
