/*
 * Carries one device event, a BluetoothDevice plus an int value, and onCallback routes it to the
 * listener method chosen by the type code. Each listener helper builds it with its own code. For
 * example, OnBrEdrListenerHelper.onHfpStatus(device, 2) builds type 1, which reaches case 1 and
 * calls onHfpStatus(device, 2) on every registered OnBrEdrListener. One instance serves every
 * listener of a single dispatch.
 */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;
import com.jieli.bluetooth.interfaces.bluetooth.OnBrEdrListener;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtBleListener;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtDevicePairListener;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtSppListener;
import com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener;
import com.jieli.bluetooth.interfaces.rcsp.callback.ITwsEventListener;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspCallback;
import com.jieli.bluetooth.tool.callback.BluetoothCallbackManager;
import com.jieli.bluetooth.tool.callback.BtManagerCallbackHelper;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;
import com.jieli.bluetooth.tool.callback.RcspEventListenerManager;
import com.jieli.bluetooth.tool.callback.TwsEventListenerHelper;

public final class DeviceEventCallback implements BaseCbManager.CallbackImpl, CbBasicHelper.ICallbackHandler {

    // Selects which listener method the event is dispatched to
    public final int type;
    public final BluetoothDevice device;
    /**
     * Passed through unchanged as the status, code or connect-code argument of the chosen listener
     * method.
     */
    public final int value;

    /**
     * The int value comes before the type code in the argument list, so swapping the two sends the
     * event to a different case.
     */
    public DeviceEventCallback(BluetoothDevice device, int intValue, int type) {
        this.type = type;
        this.device = device;
        this.value = intValue;
    }

    /**
     * Runs once per listener. Each case casts the listener to the interface it expects, so the
     * type code must match the listener class of the manager that dispatches it, or the cast
     * throws ClassCastException.
     */
    @Override
    public final void onCallback(Object listener) {
        int type = this.type;
        BluetoothDevice device = this.device;
        int intValue = this.value;
        // Codes 0 to 2 go to OnBrEdrListener, 3 and 4 to OnBtBleListener, 5 to the pair listener
        // and 6 to SPP. Codes 7 and 8 go to OnRcspCallback, 9 to 16 to IBluetoothCallback, 17 to
        // 21 to IBluetoothEventListener and 22 to 24 to IRcspEventListener.
        switch (type) {
            case 0:
                // Codes 0, 1 and 2 are built by OnBrEdrListenerHelper's onBrEdrConnection,
                // onHfpStatus and onA2dpStatus.
                OnBrEdrListenerHelper.notifyBrEdrConnection(device, intValue, (OnBrEdrListener) listener);
                break;
            case 1:
                OnBrEdrListenerHelper.notifyHfpStatus(device, intValue, (OnBrEdrListener) listener);
                break;
            case 2:
                OnBrEdrListenerHelper.notifyA2dpStatus(device, intValue, (OnBrEdrListener) listener);
                break;
            case 3:
                OnBtBleListenerHelper.notifyBleStatus(device, intValue, (OnBtBleListener) listener);
                break;
            case 4:
                OnBtBleListenerHelper.notifyBleConnection(device, intValue, (OnBtBleListener) listener);
                break;
            case 5:
                // Code 5 comes from OnBtDevicePairListenerHelper.onBtDeviceBond and code 6 from
                // OnBtSppListenerHelper.onSppConnection.
                OnBtDevicePairListenerHelper.notifyBtDeviceBond(device, intValue, (OnBtDevicePairListener) listener);
                break;
            case 6:
                OnBtSppListenerHelper.notifySppConnection(device, intValue, (OnBtSppListener) listener);
                break;
            case 7:
                // Codes 7 and 8 are the ones OnRcspCallbackManager builds in onRcspInit and
                // onConnectStateChange.
                OnRcspCallbackManager.notifyRcspInit(device, intValue, (OnRcspCallback) listener);
                break;
            case 8:
                OnRcspCallbackManager.notifyConnectStateChange(device, intValue, (OnRcspCallback) listener);
                break;
            case 9:
                BluetoothCallbackManager.notifyBleConnection(device, intValue, (IBluetoothCallback) listener);
                break;
            case 10:
                BluetoothCallbackManager.notifyConnection(device, intValue, (IBluetoothCallback) listener);
                break;
            case 11:
                BluetoothCallbackManager.notifyA2dpStatus(device, intValue, (IBluetoothCallback) listener);
                break;
            case 12:
                BluetoothCallbackManager.notifySppStatus(device, intValue, (IBluetoothCallback) listener);
                break;
            case 13:
                BluetoothCallbackManager.notifySwitchStatus(device, intValue, (IBluetoothCallback) listener);
                break;
            case 14:
                BluetoothCallbackManager.notifyHfpStatus(device, intValue, (IBluetoothCallback) listener);
                break;
            case 15:
                BluetoothCallbackManager.notifyBondStatus(device, intValue, (IBluetoothCallback) listener);
                break;
            case 16:
                BluetoothCallbackManager.notifyMtuChanged(device, intValue, (IBluetoothCallback) listener);
                break;
            case 17:
                BtManagerCallbackHelper.notifyHfpStatus(device, intValue, (IBluetoothEventListener) listener);
                break;
            case 18:
                BtManagerCallbackHelper.notifyA2dpStatus(device, intValue, (IBluetoothEventListener) listener);
                break;
            case 19:
                BtManagerCallbackHelper.notifyConnection(device, intValue, (IBluetoothEventListener) listener);
                break;
            case 20:
                BtManagerCallbackHelper.notifySppStatus(device, intValue, (IBluetoothEventListener) listener);
                break;
            case 21:
                BtManagerCallbackHelper.notifyBondStatus(device, intValue, (IBluetoothEventListener) listener);
                break;
            case 22:
                RcspEventListenerManager.notifyDeviceModeChange(device, intValue, (IRcspEventListener) listener);
                break;
            case 23:
                RcspEventListenerManager.notifyPeripheralsModeChange(device, intValue, (IRcspEventListener) listener);
                break;
            case 24:
                RcspEventListenerManager.notifyPhoneCallStatusChange(device, intValue, (IRcspEventListener) listener);
                break;
            // Any code outside 0 to 24, negative or 25 and above, lands here as a TWS device
            // request, with the listener cast to ITwsEventListener.
            default:
                TwsEventListenerHelper.notifyDeviceRequestOp(device, intValue, (ITwsEventListener) listener);
                break;
        }
    }
}
