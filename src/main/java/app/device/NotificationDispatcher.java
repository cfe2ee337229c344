/*
 * Routes one device notification to a DeviceModelImpl method chosen by kind; kinds 0 to 4 forward
 * a byte or byte array, and any other kind treats the payload as an on/off flag.
 */
package app.device;

import device.headset.SwitchState;
import com.galvozo.devicemanager.DeviceCommManager;

/**
 * Dispatches SDK notifications with a captured discriminant.
 */
public final class NotificationDispatcher implements DeviceCommManager.NotificationCallback {

    public final int kind;

    public final DeviceModelImpl model;

    public NotificationDispatcher(DeviceModelImpl model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public void onReceiveNotification(Object payload) {
        // The payload is cast to the type that its kind expects, so registering a kind for the
        // wrong notification throws ClassCastException.
        switch (kind) {
            case 0:
                model.receiveMp3WorkingMode((Byte) payload);
                break;
            case 1:
                model.deliverPlayOrder((Byte) payload);
                break;
            case 2:
                model.receiveMp3FileSource((Byte) payload);
                break;
            case 3:
                model.deliverMp3CurrentTrack((byte[]) payload);
                break;
            case 4:
                model.deliverLightPattern((Byte) payload);
                break;
            default:
                // A null flag or a missing antiLeakageListener drops the notification; true maps
                // to ON and false to OFF.
                Boolean anc = (Boolean) payload;
                if (anc != null) {
                    ValueCallback antiLeakageListener = model.antiLeakageListener;
                    if (antiLeakageListener != null) {
                        antiLeakageListener.accept((anc ? SwitchState.ON : SwitchState.OFF));
                    }
                }
                break;
        }
    }
}
