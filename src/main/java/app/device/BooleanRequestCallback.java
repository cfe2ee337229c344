/*
 * Records a requested light pattern mode on the model only after the device reports success for
 * that request.
 */
package app.device;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;

public final class BooleanRequestCallback implements DeviceCommManager.RequestCallback {

    public final DeviceModelImpl model;
    public final byte type;

    public BooleanRequestCallback(DeviceModelImpl model, byte type) {
        this.model = model;
        this.type = type;
    }

    @Override
    public void onComplete(Request request, Object o) {
        // False, null or non-Boolean results, and timeouts, leave lightPatternMode and its
        // listener untouched.
        if (o instanceof Boolean && (Boolean) o) {
            model.lightPatternMode = type;
            model.notifyLightPatternListener(type);
        }
    }

    @Override
    public void onTimeout(Request request) {
    }
}
