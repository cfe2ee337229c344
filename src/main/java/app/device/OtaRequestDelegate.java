/*
 * Lets the OTA manager send its requests over the presenter's device comm manager, which is read
 * fresh on every call so a replaced manager is used.
 */
package app.device;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.fota.OtaManager;

public final class OtaRequestDelegate implements OtaManager.RequestDelegate {

    public final FirmwareUpgradePresenter model;

    public OtaRequestDelegate(FirmwareUpgradePresenter model) {
        this.model = model;
    }

    @Override
    public void sendRequest(Request request, DeviceCommManager.RequestCallback callback) {
        DefaultDeviceCommManager manager = model.commManager;
        // With no comm manager the request is dropped, and the callback gets neither a completion
        // nor a timeout.
        if (manager == null) return;
        manager.sendRequest(request, callback);
    }

    @Override
    public void sendRequest(Request request) {
        DeviceCommManager manager = model.commManager;
        if (manager == null) return;
        manager.sendRequest(request);
    }
}
