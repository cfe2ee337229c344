package dispatch;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.impl.callback.BaseCbManager;
import com.jieli.bluetooth.impl.callback.OnBtSppListenerHelper;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtSppListener;

import java.util.UUID;

/**
 * Delivers SPP data (device, channel UUID, bytes) to one listener. OnBtSppListenerHelper posts it
 * with id 5, the SPP data notification.
 */
public final class SppDataCallback implements BaseCbManager.CallbackImpl {
    public final BluetoothDevice device;
    public final UUID uuid;
    public final byte[] data;
    public final int id;

    public SppDataCallback(BluetoothDevice device, UUID uuid, byte[] data, int id) {
        this.device = device;
        this.uuid = uuid;
        this.data = data;
        this.id = id;
    }

    @Override
    public void onCallback(Object listener) {
        // The switch only dispatches through default, so every id reaches the SPP data listener. A
        // listener that is not an OnBtSppListener throws ClassCastException.
        switch (id) {
            // 5: SPP data notification; no other id is posted.
            default:
                OnBtSppListenerHelper.notifySppDataNotify(device, uuid, data, (OnBtSppListener) listener);
                break;
        }
    }
}
