/*
 * Wraps one EQ and command source for the UI. The constructor picks EqModelImpl when DeviceManager
 * reports device mode 2 and EqModelJLImpl otherwise, and every later call goes through that
 * choice. Both LiveData fields are created lazily on first get: creating connectionState also
 * registers statusListener with DeviceManager, and creating deviceInfo starts an EQ load.
 * onCleared resets the source and unregisters the listener, and sendCommand forwards a
 * DeviceCommand unchanged to the source.
 */
package app.user.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selviro.velbevan.ui.UiCallbackDispatcher;

import device.headset.DeviceCommand;
import app.bluetooth.DeviceManager;
import app.bluetooth.DeviceManagerHolder;
import app.device.CallbackAdapter;
import app.device.EqModelImpl;
import app.device.EqSettingsListener;

public final class CommandViewModel extends ViewModel {
    public final EqSettingsListener commandSource;
    /**
     * Created with the view model but added to DeviceManager only on the first getConnectionState
     * call, and removed in onCleared.
     */
    public final CallbackAdapter statusListener = new CallbackAdapter(4, this);
    public MutableLiveData connectionState;
    public MutableLiveData deviceInfo;

    public CommandViewModel() {
        DeviceManager manager = DeviceManagerHolder.INSTANCE;
        // The mode is read once here, so a later change of device mode does not swap the source of
        // an existing view model.
        if (manager.getCurrentDeviceMode() == 2) {
            this.commandSource = new EqModelImpl();
        } else {
            this.commandSource = new android.support.v4.media.EqModelJLImpl();
        }
    }

    @Override
    public final void onCleared() {
        this.commandSource.onReset();
        DeviceManagerHolder.INSTANCE.removeListener(this.statusListener);
    }

    // ===================== 连接状态 =====================
    public final MutableLiveData getConnectionState() {
        if (this.connectionState == null) {
            this.connectionState = new MutableLiveData();
            DeviceManagerHolder.INSTANCE.addListener(this.statusListener);
        }
        return this.connectionState;
    }

    // ===================== 设备信息 =====================
    public final MutableLiveData getDeviceInfo() {
        if (this.deviceInfo == null) {
            this.deviceInfo = new MutableLiveData();
            UiCallbackDispatcher dispatcher = new UiCallbackDispatcher(22, this);
            EqSettingsListener settingsSource = this.commandSource;
            // loadEq receives the dispatcher before onClear is called on the same source; both run
            // only on the first call, while deviceInfo is still null.
            settingsSource.loadEq(dispatcher);
            settingsSource.onClear();
        }
        return this.deviceInfo;
    }

    public void sendCommand(DeviceCommand command) {
        this.commandSource.onModeChanged(command);
    }
}
