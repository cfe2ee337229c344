/*
 * After a request completes, applies the MP3 play scope for the stored type and then asks the
 * device for its MP3 file source; the completion result itself is not read.
 */
package app.device;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;

public final class DeviceInfoRequestCallback implements DeviceCommManager.RequestCallback {

    public final byte type;
    public final DeviceModelImpl model;

    public DeviceInfoRequestCallback(DeviceModelImpl model, byte type) {
        this.model = model;
        this.type = type;
    }

    @Override
    public void onComplete(Request request, Object o) {
        model.applyMp3PlayScope(type);
        model.commManager.sendRequest(
                new DeviceInfoRequest()
                        .requireMp3FileSource());
    }

    /**
     * On timeout neither step happens.
     */
    @Override
    public void onTimeout(Request request) {
    }
}
