package android.support.v4.media;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.ui.UiCallbackDispatcher;

import app.callback.CallbackDispatcher;
import app.device.DeviceCallbacks;
import app.device.EqSettingsListener;
import app.eq.EqConstants;
import device.headset.DeviceCommand;

/**
 * The equaliser model of RCSP (Jieli) earphones, the counterpart of app.device.EqModelImpl for
 * the other device mode: EQ changes go out with configEqInfo, and the device's EQ comes back
 * through the shared RCSP event callback (DeviceCallbacks mode 4), which fills uiCallback and
 * presetInfo.
 */
public final class EqModelJLImpl implements EqSettingsListener {
    static final String TAG = "EqModelJLImpl";

    /** The EQ mode the device reported last; -1 until it reports one. */
    public static volatile int currentMode = -1;

    public final RCSPController rcspController = RCSPController.getInstance();
    /**
     * Registered in the constructor and removed in onReset; each instance has its own.
     */
    public final DeviceCallbacks eventCallback = new DeviceCallbacks(4, this);
    public UiCallbackDispatcher uiCallback;
    public EqPresetInfo presetInfo;

    public EqModelJLImpl() {
        this.rcspController.addBTRcspEventCallback(this.eventCallback);
    }

    /** Records the EQ mode the device reported. */
    public static void notifyMode(int mode) {
        currentMode = mode;
    }

    @Override
    public void onReset() {
        // The UI callback is cleared before unregistering, so a late event finds no screen.
        this.uiCallback = null;
        this.rcspController.removeBTRcspEventCallback(this.eventCallback);
    }

    @Override
    public void onEqChanged(int[] bands, float[] gains, int mode) {
        BluetoothDevice device = this.rcspController.getUsingDevice();
        // With no device in use, nothing is sent.
        if (device == null) {
            LogUtil.info(TAG, "configEqInfo: no device in use");
            return;
        }
        // One byte per gain, rounded to the nearest integer, as EqModelImpl sends them.
        byte[] values = new byte[gains.length];
        for (int i = 0; i < values.length; i++) {
            // Math.round, then the cast keeps the low 8 bits: 2.6 gives 3, -3.5 gives -3, 200
            // gives -56.
            values[i] = (byte) Math.round(gains[i]);
        }
        // The count follows the number of gains, not of bands.
        EqInfo eqInfo = new EqInfo().setMode(mode).setValue(values).setFreqs(bands).setCount(values.length);
        LogUtil.info(TAG, "configEqInfo " + eqInfo);
        this.rcspController.configEqInfo(device, eqInfo, new CallbackDispatcher(14, this));
    }

    @Override
    public void onModeChanged(DeviceCommand spec) {
        // The type is read before apply runs.
        int type = spec.type();
        spec.apply();
        // The standard EQ frequencies are always used as the bands.
        onEqChanged(EqConstants.FREQUENCIES, spec.gains(), type);
    }

    @Override
    public void onClear() {
        BluetoothDevice device = this.rcspController.getUsingDevice();
        if (device == null) {
            return;
        }
        // The answer arrives through onEqChange of the event callback.
        this.rcspController.getEqInfo(device, null);
    }

    @Override
    public void loadEq(UiCallbackDispatcher callback) {
        // Only stores the callback; no request goes to the device.
        this.uiCallback = callback;
    }
}
