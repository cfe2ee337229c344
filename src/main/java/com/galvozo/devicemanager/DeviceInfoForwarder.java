/*
 * Routes a device-info payload to one of DefaultDeviceCommManager's static handlers, chosen by the
 * type fixed at construction, so one callback class serves five kinds of payload. The caller must
 * pair each type with the matching data shape, because the Byte and byte array casts throw
 * ClassCastException on a mismatch.
 */
package com.galvozo.devicemanager;

import java.util.Map;

public final class DeviceInfoForwarder implements DeviceCommManager.DeviceInfoCallback {
    public final int type;
    public final DefaultDeviceCommManager manager;

    public DeviceInfoForwarder(DefaultDeviceCommManager manager, int type) {
        this.type = type;
        this.manager = manager;
    }

    @Override
    public final void onReceiveInfo(Object data) {
        // Types 0 and 1 expect a single Byte, 2 and 3 a byte array, and any other value a map from
        // Integer to byte array.
        switch (type) {
            case 1: {
                DefaultDeviceCommManager.handleByteState(manager, (Byte) data);
                break;
            }
            case 0: {
                DefaultDeviceCommManager.handleByteInfo(manager, (Byte) data);
                break;
            }
            case 2: {
                DefaultDeviceCommManager.handleBytesInfo(manager, (byte[]) data);
                break;
            }
            case 3: {
                DefaultDeviceCommManager.handleBytesState(manager, (byte[]) data);
                break;
            }
            default: {
                DefaultDeviceCommManager.handleMapInfo(manager, (Map<Integer, byte[]>) data);
                break;
            }
        }
    }
}
