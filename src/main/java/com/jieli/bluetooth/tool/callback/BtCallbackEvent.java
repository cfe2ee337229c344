/*
 * Holds one voice-data event, made of a device and its VoiceData, and passes it to whatever
 * listener CbBasicHelper hands to onCallback. The type fixed at construction decides which
 * listener interface that listener is cast to.
 */
package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.VoiceData;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;

public final class BtCallbackEvent implements CbBasicHelper.ICallbackHandler {

    public final int type;
    public final BluetoothDevice device;
    public final VoiceData data;

    public BtCallbackEvent(BluetoothDevice device, VoiceData voiceData, int i) {
        this.type = i;
        this.device = device;
        this.data = voiceData;
    }

    @Override
    public final void onCallback(Object obj) {
        int type = this.type;
        BluetoothDevice device = this.device;
        VoiceData data = this.data;
        // Type 0 casts the listener to IBluetoothCallback. Any other value, such as the 1 that
        // BtManagerCallbackHelper uses, casts it to IBluetoothEventListener, so a listener of the
        // other kind throws ClassCastException.
        switch (type) {
            case 0:
                BluetoothCallbackManager.notifyDeviceVoice(device, data, (IBluetoothCallback) obj);
                return;
            default:
                BtManagerCallbackHelper.notifyDeviceVoice(device, data, (IBluetoothEventListener) obj);
                return;
        }
    }
}
