/*
 * Counts OTA retries by incrementing the connection's retryCount each time the OTA manager calls
 * beforeRetryCallback.
 */
package app.device;

import com.galvozo.fota.OtaManager;

import connection.AudioDeviceConnection;

public final class OtaRetryCallback implements OtaManager.RetryCallback {

    public final AudioDeviceConnection retryState;

    public OtaRetryCallback(AudioDeviceConnection retryState) {
        this.retryState = retryState;
    }

    @Override
    public void beforeRetryCallback() {
        retryState.retryCount++;
    }
}
