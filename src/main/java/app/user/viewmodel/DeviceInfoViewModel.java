/*
 * Exposes headset state to the UI from one DeviceSettingsView, which the constructor picks by
 * device mode: DeviceModelImpl for mode 2 and DeviceModelImpl2 otherwise. Each getter creates its
 * LiveData on the first call and registers a callback on the source. DeviceValueDispatcher
 * callbacks post into this view model's fields by type number, while LiveDataCallback wraps the
 * LiveData passed to it. Device info and connection state are also requested at once, while
 * battery, feature and ambient state wait for the source to report. onCleared releases the source.
 */
package app.user.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.bluetooth.DeviceManager;
import app.bluetooth.DeviceManagerHolder;
import app.device.DeviceModelImpl;
import app.device.DeviceModelImpl2;
import app.device.DeviceSettingsView;
import app.viewmodel.LiveDataCallback;

public final class DeviceInfoViewModel extends ViewModel {
    public final DeviceSettingsView source;
    public MutableLiveData deviceInfo;
    public MutableLiveData batteryInfo;
    public MutableLiveData soundMode;
    public MutableLiveData ancMode;
    public MutableLiveData eqMode;
    public MutableLiveData gameMode;
    public MutableLiveData listeningMode;
    public MutableLiveData ambientLevel;
    public MutableLiveData micState;
    public MutableLiveData presetList;
    public MutableLiveData playState;
    public MutableLiveData connected;
    public MutableLiveData eqLevel;
    public MutableLiveData volumeLevel;
    public MutableLiveData volume;
    public MutableLiveData maxVolume;
    public MutableLiveData featureState;
    public MutableLiveData ambientState;
    public MutableLiveData noiseState;

    public DeviceInfoViewModel() {
        DeviceManager manager = DeviceManagerHolder.INSTANCE;
        if (manager.getCurrentDeviceMode() == 2) {
            this.source = new DeviceModelImpl();
        } else {
            this.source = new DeviceModelImpl2();
        }
    }

    @Override
    public final void onCleared() {
        this.source.release();
    }
    public MutableLiveData getDeviceInfo() {
        if (this.deviceInfo == null) {
            this.deviceInfo = new MutableLiveData();
            // Type 10 makes DeviceValueDispatcher post a DeviceInfo into deviceInfo. The field is
            // assigned before the callback is set, so a reply that arrives during getDeviceInfo
            // finds it non-null.
            DeviceValueDispatcher wrapper = new DeviceValueDispatcher(this, 10);
            this.source.setDeviceInfoCallback(wrapper);
            this.source.getDeviceInfo();
        }
        return this.deviceInfo;
    }
    public final MutableLiveData getBatteryInfo() {
        if (this.batteryInfo == null) {
            this.batteryInfo = new MutableLiveData();
            // Type 6 routes BatteryInfo into batteryInfo; no request is sent, so the LiveData
            // stays empty until the source reports battery.
            DeviceValueDispatcher wrapper = new DeviceValueDispatcher(this, 6);
            this.source.setBatteryCallback(wrapper);
        }
        return this.batteryInfo;
    }
    public final MutableLiveData getConnected() {
        if (this.connected == null) {
            this.connected = new MutableLiveData();
            // Type 12 posts a Boolean into connected, and the state request follows the
            // registration.
            DeviceValueDispatcher wrapper = new DeviceValueDispatcher(this, 12);
            this.source.setConnectionCallback(wrapper);
            this.source.requestConnectionState();
        }
        return this.connected;
    }
    public MutableLiveData getFeatureState() {
        // Feature state is stored in and returned from the noiseState field.
        if (this.noiseState == null) {
            this.noiseState = new MutableLiveData();
            LiveDataCallback callback = new LiveDataCallback(this.noiseState, 8);
            this.source.setFeatureStateCallback(callback);
        }
        return this.noiseState;
    }
    public MutableLiveData getAmbientState() {
        if (this.ambientState == null) {
            this.ambientState = new MutableLiveData();
            LiveDataCallback callback = new LiveDataCallback(this.ambientState, 9);
            this.source.setAmbientStateCallback(callback);
        }
        return this.ambientState;
    }
}
