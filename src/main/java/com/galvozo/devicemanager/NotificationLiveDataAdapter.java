/*
 * Publishes device notifications to a LiveData, casting each to the class selected by the type
 * number before calling setValue.
 */
package com.galvozo.devicemanager;

import androidx.lifecycle.MutableLiveData;

import com.galvozo.devicemanager.models.DevicePower;
import com.galvozo.devicemanager.models.RemoteEqSetting;

public final class NotificationLiveDataAdapter implements DeviceCommManager.NotificationCallback {
    public final int type;
    public final MutableLiveData liveData;

    public NotificationLiveDataAdapter(MutableLiveData liveData, int type) {
        this.type = type;
        this.liveData = liveData;
    }

    @Override
    public final void onReceiveNotification(Object data) {
        final Object cast;
        // The numbering differs from the device-info adapter: here 2 and 3 carry an Integer and 7
        // a Byte, while unlisted types such as 1 or 4 are Booleans.
        switch (type) {
            case 0 -> {
                cast = (DevicePower) data;
            }
            case 2, 3 -> {
                cast = (Integer) data;
            }
            case 7, 8, 9, 13, 15, 17, 18 -> {
                cast = (Byte) data;
            }
            case 11 -> {
                cast = (RemoteEqSetting) data;
            }
            default -> {
                cast = (Boolean) data;
            }
        }
        // A mismatched object throws ClassCastException before this line, leaving the previous
        // value in place.
        liveData.setValue(cast);
    }
}
