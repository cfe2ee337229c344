/*
 * Routes a device notification by the constructor's type: 0 sends a single Byte and 1 a map of
 * Integer to Byte to static handlers on DefaultDeviceCommManager. target is cast inside each
 * branch, so it must be the class that branch expects.
 */
package com.galvozo.devicemanager;

import app.device.KeySettingModelImpl;

import java.util.Map;

public final class NotificationForwarder implements DeviceCommManager.NotificationCallback {
    public final int type;
    public final Object target;

    public NotificationForwarder(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onReceiveNotification(Object data) {
        switch (type) {
            case 1: {
                DefaultDeviceCommManager.handleMapNotification((DefaultDeviceCommManager) target, (Map<Integer, Byte>) data);
                break;
            }
            case 0: {
                DefaultDeviceCommManager.handleByteNotification((DefaultDeviceCommManager) target, (Byte) data);
                break;
            }
            // Every type other than 0 and 1 treats target as a KeySettingModelImpl and data as a
            // key-to-value map.
            default: {
                final var callback = (KeySettingModelImpl) target;
                final var data2 = (Map<Integer, Integer>) data;
                // The map is passed as received; the cast to Map<Integer, Integer> is unchecked,
                // so wrong element types surface only where the values are used.
                callback.applyKeySettings(data2);
                break;
            }
        }
    }
}
