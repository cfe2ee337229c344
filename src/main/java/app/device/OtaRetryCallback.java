package app.device;

import com.galvozo.fota.OtaManager;

import app.task.DeviceRecord;

public final class OtaRetryCallback implements OtaManager.RetryCallback {

    public final DeviceRecord retryState;

    public OtaRetryCallback(DeviceRecord retryState) {
        this.retryState = retryState;
    }

    @Override
    public void beforeRetryCallback() {
        // Counted before each retry, so it equals the number of retries attempted.
        retryState.retryCount++;
    }
}
