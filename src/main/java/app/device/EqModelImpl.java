/*
 * Sends equalizer changes from the UI to the connected device and observes the device's EQ setting
 * for the view. The constructor captures the current comm manager and starts a background handler
 * thread. loadEq attaches the view and registers rcspCallback as an observer; onReset removes that
 * same observer, closes the database and stops the thread. EQ edits arrive as float gains, are
 * rounded to bytes and sent as an EqRequest.
 */
package app.device;

import android.os.Handler;
import android.os.HandlerThread;

import app.bluetooth.DeviceManager;
import device.headset.DeviceCommand;
import app.eq.EqConstants;
import model.DeviceModel;
import app.task.ScanTimeoutTask;
import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.cmd.request.EqRequest;
import com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher;
import com.selviro.velbevan.data.CommonEqInfo;
import com.selviro.velbevan.database.AppDatabase;
import com.selviro.velbevan.ui.UiCallbackDispatcher;

/**
 * Equalizer UI and device command coordination.
 */
public final class EqModelImpl implements EqSettingsListener {

    public final CommonEqInfo eqInfo = new CommonEqInfo();

    public final HandlerThread handlerThread = new HandlerThread("EqModelImpl");

    /**
     * The same instance is passed to observeForever in loadEq and to removeObserver in onReset, so
     * it must not be replaced between the two calls.
     */
    public final MultiCallbackDispatcher rcspCallback = new MultiCallbackDispatcher(28, this);

    public final DefaultDeviceCommManager commManager;

    public UiCallbackDispatcher view;

    public AppDatabase database;

    public EqModelImpl() {
        this.commManager = DeviceManager.INSTANCE.getCurrentCommManager();
        // The thread must be started before getLooper, which returns null for a thread that is not
        // running.
        handlerThread.start();
        new Handler(handlerThread.getLooper()).post(new ScanTimeoutTask(4, this));
    }

    @Override
    public void onReset() {
        if (commManager != null) {
            commManager.getDeviceEqSetting().removeObserver(rcspCallback);
        }
        database.close();
        handlerThread.quitSafely();
    }

    @Override
    public void onEqChanged(int[] bands, float[] gains, int mode) {
        DeviceManager deviceManager = DeviceManager.INSTANCE;
        DeviceModel deviceModel = deviceManager.getCurrentProduct();
        DefaultDeviceCommManager commManager = deviceManager.getCurrentCommManager();
        // Unlike the other methods, this one looks up the comm manager afresh instead of using the
        // field captured at construction.
        if (commManager == null || deviceModel == null) {
            return;
        }
        byte[] bytes = new byte[gains.length];
        for (int i = 0; i < bytes.length; i++) {
            // Math.round and then a byte cast: 3.6 gives 4 and -2.5 gives -2, while results above
            // 127 wrap around.
            bytes[i] = (byte) Math.round(gains[i]);
        }
        commManager.sendRequest(new EqRequest((byte) mode, bytes), new EmptyRequestCallback());
    }

    @Override
    public void onModeChanged(DeviceCommand spec) {
        int type = spec.type();
        spec.apply();
        onEqChanged(EqConstants.FREQUENCIES, spec.gains(), type);
    }

    @Override
    public void onClear() {
        if (commManager == null) {
            return;
        }
        DeviceInfoRequest request = DeviceInfoRequest.simpleInfoRequest().requireEqSettings();
        commManager.sendRequest(request);
    }

    @Override
    public void loadEq(UiCallbackDispatcher callback) {
        this.view = callback;
        if (commManager == null) {
            return;
        }
        commManager.getDeviceEqSetting().observeForever(rcspCallback);
    }
}
