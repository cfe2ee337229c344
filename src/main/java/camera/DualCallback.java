/*
 * Serves two unrelated roles, depending on the constructor used. As a future resolver it schedules
 * the start of focus and metering on the control's executor. As a callback handler it passes a
 * sound-card status change to the listener it is given. Each method casts the shared fields to its
 * own types, so only the method matching the constructor can be used.
 */
package camera;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;
import com.jieli.bluetooth.tool.callback.RcspEventListenerManager;

import androidx.camera.core.FocusMeteringAction;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class DualCallback implements CallbackToFutureAdapter.Resolver, CbBasicHelper.ICallbackHandler {
    public final Object target;
    public final long value;
    public final Object payload;

    /**
     * This form is for onCallback: the device, the long value and the byte payload are passed
     * through unchanged.
     */
    public DualCallback(BluetoothDevice bluetoothDevice, long value, byte[] bytes) {
        this.target = bluetoothDevice;
        this.value = value;
        this.payload = bytes;
    }

    /**
     * This form is for attachCompleter and fixes value at 5000, which is handed to FocusStartTask.
     */
    public DualCallback(FeedbackRefreshRunnable feedbackRefreshRunnable, FocusMeteringAction meteringAction) {
        this.target = feedbackRefreshRunnable;
        this.payload = meteringAction;
        this.value = 5000L;
    }

    @Override
    public final String attachCompleter(CallbackToFutureAdapter.Completer completer) {
        FeedbackRefreshRunnable control = (FeedbackRefreshRunnable) this.target;
        FocusMeteringAction meteringAction = (FocusMeteringAction) this.payload;
        long value = this.value;
        control.getClass();
        control.executor.execute(new FocusStartTask(value, control, meteringAction, completer));
        return "startFocusAndMetering";
    }

    @Override
    public final void onCallback(Object obj) {
        RcspEventListenerManager.notifySoundCardStatusChange((BluetoothDevice) this.target, this.value, (byte[]) this.payload, (IRcspEventListener) obj);
    }
}
