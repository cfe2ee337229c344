/*
 * Exposes battery and key-setting state for the headset. The key-setting source is chosen by
 * device mode: KeySettingModelImpl for mode 2 and KeySettingsModelImpl otherwise. getBatteryState
 * registers batteryListener with DeviceManager on first use, and onCleared removes it.
 * getSideState attaches a UiCallbackDispatcher to the source and requests key settings once.
 */
package app.user.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selviro.velbevan.data.DeviceSide;
import com.selviro.velbevan.ui.UiCallbackDispatcher;

import app.bluetooth.DeviceManager;
import app.bluetooth.DeviceManagerHolder;
import app.device.CallbackAdapter;
import app.device.KeySettingModel;
import app.device.KeySettingModelImpl;
import app.device.KeySettingsModelImpl;

public final class DeviceSideViewModel extends ViewModel {
    public DeviceSide side;
    public MutableLiveData batteryState;
    public final KeySettingModel sideSource;
    /**
     * Created with the view model but added to DeviceManager only on the first getBatteryState
     * call.
     */
    public final CallbackAdapter batteryListener = new CallbackAdapter(5, this);
    public MutableLiveData sideState;

    public DeviceSideViewModel() {
        DeviceManager manager = DeviceManagerHolder.INSTANCE;
        if (manager.getCurrentDeviceMode() == 2) {
            this.sideSource = new KeySettingModelImpl();
        } else {
            this.sideSource = new KeySettingsModelImpl();
        }
    }

    @Override
    public final void onCleared() {
        DeviceManagerHolder.INSTANCE.removeListener(this.batteryListener);
    }

    public final MutableLiveData getBatteryState() {
        if (this.batteryState == null) {
            this.batteryState = new MutableLiveData();
            DeviceManagerHolder.INSTANCE.addListener(this.batteryListener);
        }
        return this.batteryState;
    }

    public final MutableLiveData getSideState() {
        if (this.sideState == null) {
            this.sideState = new MutableLiveData();
            UiCallbackDispatcher dispatcher = new UiCallbackDispatcher(23, this);
            KeySettingModel model = this.sideSource;
            // The view is attached before the request is sent; both steps run once, while
            // sideState is still null.
            model.attachView(dispatcher);
            model.requestKeySettings();
        }
        return this.sideState;
    }
}
