/*
 * Carries a device and its ParcelUuid array and, once per listener, forwards them to the
 * device-UUID method of the listener interface picked by the type code.
 */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.OnBrEdrListener;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtDevicePairListener;
import com.jieli.bluetooth.tool.callback.BluetoothCallbackManager;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;

public final class DeviceUuidsCallback implements BaseCbManager.CallbackImpl, CbBasicHelper.ICallbackHandler {

    // Selects which listener method the event is dispatched to
    public final int type;
    public final BluetoothDevice device;
    /**
     * Every listener receives this same array reference, so a listener that changes its contents
     * changes what later listeners see.
     */
    public final ParcelUuid[] uuids;

    public DeviceUuidsCallback(BluetoothDevice device, ParcelUuid[] uuids, int type) {
        this.type = type;
        this.device = device;
        this.uuids = uuids;
    }

    @Override
    public final void onCallback(Object listener) {
        int type = this.type;
        BluetoothDevice device = this.device;
        ParcelUuid[] uuids = this.uuids;
        // Code 0 is built by OnBrEdrListenerHelper and code 1 by OnBtDevicePairListenerHelper. Any
        // other value falls to the default and casts the listener to IBluetoothCallback.
        switch (type) {
            case 0:
                OnBrEdrListenerHelper.notifyDeviceUuids(device, uuids, (OnBrEdrListener) listener);
                break;
            case 1:
                OnBtDevicePairListenerHelper.notifyDeviceUuids(device, uuids, (OnBtDevicePairListener) listener);
                break;
            default:
                BluetoothCallbackManager.notifyDeviceUuids(device, uuids, (IBluetoothCallback) listener);
                break;
        }
    }
}
