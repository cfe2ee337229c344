/*
 * Pushes device-state values into a LiveData, casting the data to Boolean for type 1 and to Byte
 * for every other type.
 */
package com.galvozo.devicemanager;

import androidx.lifecycle.MutableLiveData;

public final class DeviceStateLiveDataAdapter implements DeviceCommManager.DeviceInfoCallback {
    public final int type;
    public final MutableLiveData liveData;

    public DeviceStateLiveDataAdapter(MutableLiveData liveData, int type) {
        this.type = type;
        this.liveData = liveData;
    }

    @Override
    public final void onReceiveInfo(Object data) {
        final Object cast;
        switch (type) {
            case 1 -> {
                cast = (Boolean) data;
            }
            default -> {
                cast = (Byte) data;
            }
        }
        // A null data passes either cast and sets the LiveData value to null.
        liveData.setValue(cast);
    }
}
