package app.core2;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;
import com.jieli.bluetooth.tool.callback.RcspEventListenerManager;

/**
 * Delivers a sound-card status change (mode and its data) to one RCSP listener.
 */
public final class RcspListenerRegistration implements CbBasicHelper.ICallbackHandler {
    public final BluetoothDevice device;
    public final long mode;
    public final byte[] data;

    public RcspListenerRegistration(BluetoothDevice device, long mode, byte[] data) {
        this.device = device;
        this.mode = mode;
        this.data = data;
    }

    @Override
    public void onCallback(Object callback) {
        RcspEventListenerManager.notifySoundCardStatusChange(device, mode, data, (IRcspEventListener) callback);
    }
}
