/*
 * Reacts to a finished key-settings write by asking the device for its key settings again, so the
 * UI is refreshed from the device; timeouts are ignored.
 */
package app.device;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;

/**
 * Callback for key settings request.
 */
public final class KeyRequestCallback implements DeviceCommManager.RequestCallback {

    public final KeySettingModelImpl owner;

    public KeyRequestCallback(KeySettingModelImpl model) {
        this.owner = model;
    }

    @Override
    public void onTimeout(Request request) {}

    @Override
    public void onComplete(Request request, Object result) {
        owner.requestKeySettings();
    }
}
