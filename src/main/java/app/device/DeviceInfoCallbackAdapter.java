/*
 * Routes values from DeviceCommManager's info callback into DeviceModelImpl. There is one adapter
 * instance per kind, and each casts the raw Object to the type its kind expects before calling the
 * matching model method or listener.
 */
package app.device;

import device.headset.SwitchState;
import com.galvozo.devicemanager.DeviceCommManager;

/**
 * Forwards device info updates to DeviceModelImpl; the kind selects the target.
 */
public final class DeviceInfoCallbackAdapter implements DeviceCommManager.DeviceInfoCallback {
    public final int kind;
    public final DeviceModelImpl model;

    public DeviceInfoCallbackAdapter(DeviceModelImpl model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final void onReceiveInfo(Object info) {
        // Kinds 0, 1, 2 and 4 expect a Byte and kind 3 a byte array; a value of another type
        // throws ClassCastException.
        switch (this.kind) {
            case 0: {
                Byte value = (Byte)info;
                this.model.receiveMp3WorkingMode(value);
                break;
            }
            case 1: {
                Byte value = (Byte)info;
                this.model.deliverPlayOrder(value);
                break;
            }
            case 2: {
                Byte value = (Byte)info;
                this.model.receiveMp3FileSource(value);
                break;
            }
            case 3: {
                this.model.deliverMp3CurrentTrack((byte[])info);
                break;
            }
            case 4: {
                Byte value = (Byte)info;
                this.model.deliverLightPattern(value);
                break;
            }
            // Every kind other than 0 to 4 lands here. A null Boolean is dropped; otherwise true
            // becomes ON and false becomes OFF for antiLeakageListener, which is read straight
            // from the model field and skipped while it is null.
            default: {
                Boolean value = (Boolean)info;
                if (value != null) {
                    ValueCallback callback = this.model.antiLeakageListener;
                    if (callback != null) {
                        callback.accept(value.booleanValue() ? SwitchState.ON : SwitchState.OFF);
                    }
                }
            }
        }
    }
}
