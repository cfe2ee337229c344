package app.user.viewmodel;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.v0_2;

import com.selviro.velbevan.ui.UiCallbackDispatcher;

import app.bean.DeviceCommand;
import app.bluetooth.DeviceManager;
import app.bluetooth.DeviceManagerHolder;
import app.device.CallbackAdapter;
import app.device.EqModelImpl;
import app.device.EqSettingsListener;

/**
 * Chooses the command source by device mode and listens to DeviceManager only once connectionState
 * is requested.
 */
public final class CommandViewModel extends v0_2 {
    public final EqSettingsListener commandSource;
    public final CallbackAdapter statusListener = new CallbackAdapter(4, this);
    public c0_2 connectionState;
    public c0_2 deviceInfo;

    public CommandViewModel() {
        DeviceManager manager = DeviceManagerHolder.INSTANCE;
        if (manager.getCurrentDeviceMode() == 2) {
            this.commandSource = new EqModelImpl();
        } else {
            this.commandSource = new android.support.v4.media.n_2(5);
        }
    }

    @Override
    public final void b() {
        // Resets the source and removes the listener; removing it when it was never added is
        // harmless only if removeListener allows that.
        this.commandSource.onReset();
        DeviceManagerHolder.INSTANCE.removeListener(this.statusListener);
    }

    // ===================== 连接状态 =====================
    public final c0_2 getConnectionState() {
        if (this.connectionState == null) {
            this.connectionState = new c0_2();
            // The listener is added once, with the first creation of the LiveData.
            DeviceManagerHolder.INSTANCE.addListener(this.statusListener);
        }
        return this.connectionState;
    }

    // ===================== 设备信息 =====================
    public final c0_2 getDeviceInfo() {
        if (this.deviceInfo == null) {
            this.deviceInfo = new c0_2();
            UiCallbackDispatcher dispatcher = new UiCallbackDispatcher(22, this);
            EqSettingsListener settingsSource = this.commandSource;
            settingsSource.loadEq(dispatcher);
            // onClear runs right after loadEq, in this order.
            settingsSource.onClear();
        }
        return this.deviceInfo;
    }

    public void sendCommand(DeviceCommand command) {
        this.commandSource.onModeChanged(command);
    }
}
