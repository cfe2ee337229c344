package app.user.viewmodel;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.v0_2;

import app.bluetooth.DeviceManager;
import app.bluetooth.DeviceManagerHolder;
import app.device.DeviceModelImpl;
import app.device.DeviceModelImpl2;
import app.device.DeviceSettingsController;
import app.device.DeviceSettingsModelJLImpl;
import app.device.DeviceSettingsPresenter;
import app.device.DeviceSettingsView;

/**
 * Picks the settings sources by device mode: mode 2 uses one implementation pair, every other mode
 * the other.
 */
public final class DeviceViewModel extends v0_2 {
    public final DeviceSettingsPresenter primarySource;
    public final DeviceSettingsView secondarySource;
    public c0_2 deviceInfo;
    public c0_2 volumeLimit;
    public c0_2 volumeState;
    public c0_2 noiseState;
    public c0_2 eqState;
    public c0_2 sideInfo;

    public DeviceViewModel() {
        DeviceManager manager = DeviceManagerHolder.INSTANCE;
        if (manager.getCurrentDeviceMode() == 2) {
            this.primarySource = new DeviceSettingsController();
            this.secondarySource = new DeviceModelImpl();
        } else {
            this.primarySource = new DeviceSettingsModelJLImpl();
            this.secondarySource = new DeviceModelImpl2();
        }
    }

    @Override
    public final void b() {
        this.primarySource.release();
        this.secondarySource.release();
    }

    // ===================== 音量限制 =====================
    public c0_2 getVolumeLimit() {
        // Settings are requested once, on first access; later calls only return the same LiveData.
        if (this.volumeLimit == null) {
            this.volumeLimit = new c0_2();
            ValueDispatcher wrapper = new ValueDispatcher(this, 1);
            this.primarySource.loadSettings(wrapper);
        }
        return this.volumeLimit;
    }
}
