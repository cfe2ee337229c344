package app.user.viewmodel;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.v0_2;

import app.bluetooth.DeviceManager;
import app.bluetooth.DeviceManagerHolder;
import app.device.DeviceModelImpl;
import app.device.DeviceModelImpl2;
import app.device.DeviceSettingsView;
import app.viewmodel.LiveDataCallback;

/**
 * Each getter creates its LiveData and registers its callback once, on first call.
 */
public final class DeviceInfoViewModel extends v0_2 {
    public final DeviceSettingsView source;
    public c0_2 deviceInfo;
    public c0_2 batteryInfo;
    public c0_2 soundMode;
    public c0_2 ancMode;
    public c0_2 eqMode;
    public c0_2 gameMode;
    public c0_2 listeningMode;
    public c0_2 ambientLevel;
    public c0_2 micState;
    public c0_2 presetList;
    public c0_2 connected;
    public c0_2 eqLevel;
    public c0_2 volumeLevel;
    public c0_2 volume;
    public c0_2 maxVolume;
    public c0_2 featureState;
    public c0_2 ambientState;
    public c0_2 noiseState;

    /**
     * Device mode 2 uses DeviceModelImpl; every other mode uses DeviceModelImpl2.
     */
    public DeviceInfoViewModel() {
        DeviceManager manager = DeviceManagerHolder.INSTANCE;
        if (manager.getCurrentDeviceMode() == 2) {
            this.source = new DeviceModelImpl();
        } else {
            this.source = new DeviceModelImpl2();
        }
    }

    @Override
    public final void b() {
        this.source.release();
    }
    public c0_2 getDeviceInfo() {
        if (this.deviceInfo == null) {
            this.deviceInfo = new c0_2();
            DeviceValueDispatcher wrapper = new DeviceValueDispatcher(this, 10);
            // The callback is set before the request so the first reply is not lost.
            this.source.setDeviceInfoCallback(wrapper);
            this.source.getDeviceInfo();
        }
        return this.deviceInfo;
    }
    public final c0_2 getBatteryInfo() {
        if (this.batteryInfo == null) {
            this.batteryInfo = new c0_2();
            DeviceValueDispatcher wrapper = new DeviceValueDispatcher(this, 6);
            // Battery only registers a callback and posts when the source pushes an update;
            // nothing is requested here.
            this.source.setBatteryCallback(wrapper);
        }
        return this.batteryInfo;
    }
    public final c0_2 getConnected() {
        if (this.connected == null) {
            this.connected = new c0_2();
            DeviceValueDispatcher wrapper = new DeviceValueDispatcher(this, 12);
            this.source.setConnectionCallback(wrapper);
            this.source.requestConnectionState();
        }
        return this.connected;
    }
    public c0_2 getFeatureState() {
        // This getter fills noiseState, not featureState.
        if (this.noiseState == null) {
            this.noiseState = new c0_2();
            LiveDataCallback callback = new LiveDataCallback(this.noiseState, 8);
            this.source.setFeatureStateCallback(callback);
        }
        return this.noiseState;
    }
    public c0_2 getAmbientState() {
        if (this.ambientState == null) {
            this.ambientState = new c0_2();
            LiveDataCallback callback = new LiveDataCallback(this.ambientState, 9);
            this.source.setAmbientStateCallback(callback);
        }
        return this.ambientState;
    }
}
