/*
 * Turns a device-info callback into a LiveData update: onReceiveInfo casts the incoming object to
 * the class that the constructor's type number selects, then sets it as the LiveData value. A
 * mismatched object throws ClassCastException before setValue runs, so the LiveData keeps its old
 * value.
 */
package com.galvozo.devicemanager;

import androidx.lifecycle.MutableLiveData;

import com.galvozo.devicemanager.models.DevicePower;
import com.galvozo.devicemanager.models.RemoteEqSetting;
import com.galvozo.devicemanager.models.VolumeLimitSetting;

import java.util.List;

public final class DeviceInfoLiveDataAdapter implements DeviceCommManager.DeviceInfoCallback {
    public final int type;
    public final MutableLiveData liveData;

    public DeviceInfoLiveDataAdapter(MutableLiveData liveData, int type) {
        this.type = type;
        this.liveData = liveData;
    }

    @Override
    public final void onReceiveInfo(Object data) {
        final Object cast;
        // For example, type 9 expects an Integer and type 24 a Byte, while an unlisted type such
        // as 1 or 3 is treated as a Boolean.
        switch (type) {
            case 0 -> {
                cast = (DevicePower) data;
            }
            case 2, 22, 23, 24, 25, 28 -> {
                cast = (Byte) data;
            }
            case 7, 8, 9, 10, 11, 14, 16 -> {
                cast = (Integer) data;
            }
            case 6 -> {
                cast = (byte[]) data;
            }
            case 12 -> {
                cast = (List) data;
            }
            case 20 -> {
                cast = (VolumeLimitSetting) data;
            }
            case 21 -> {
                cast = (String) data;
            }
            case 27 -> {
                cast = (RemoteEqSetting) data;
            }
            default -> {
                cast = (Boolean) data;
            }
        }
        // MutableLiveData.setValue must be called on the main thread, so this callback has to be
        // delivered there.
        liveData.setValue(cast);
    }
}
