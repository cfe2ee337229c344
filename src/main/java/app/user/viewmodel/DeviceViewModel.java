/*
 * Feeds device settings to the UI from two sources chosen together by device mode:
 * DeviceSettingsController with DeviceModelImpl for mode 2, and DeviceSettingsModelJLImpl with
 * DeviceModelImpl2 otherwise. Getters create their LiveData on first use and register a
 * ValueDispatcher, whose type picks the field it posts to. onCleared releases both sources.
 */
package app.user.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.bluetooth.DeviceManager;
import app.bluetooth.DeviceManagerHolder;
import app.device.DeviceModelImpl;
import app.device.DeviceModelImpl2;
import app.device.DeviceSettingsController;
import app.device.DeviceSettingsModelJLImpl;
import app.device.DeviceSettingsPresenter;
import app.device.DeviceSettingsView;

public final class DeviceViewModel extends ViewModel {
    public final DeviceSettingsPresenter primarySource;
    public final DeviceSettingsView secondarySource;
    public MutableLiveData deviceInfo;
    public MutableLiveData volumeLimit;
    public MutableLiveData volumeState;
    public MutableLiveData noiseState;
    public MutableLiveData eqState;
    public MutableLiveData sideInfo;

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
    public final void onCleared() {
        this.primarySource.release();
        this.secondarySource.release();
    }

    // ===================== 音量限制 =====================
    public MutableLiveData getVolumeLimit() {
        if (this.volumeLimit == null) {
            this.volumeLimit = new MutableLiveData();
            // Type 1 posts a VolumeLimitSetting into volumeLimit; the load starts once, when the
            // field is first created.
            ValueDispatcher wrapper = new ValueDispatcher(this, 1);
            this.primarySource.loadSettings(wrapper);
        }
        return this.volumeLimit;
    }

    // ===================== 提示音 =====================
    public MutableLiveData getDeviceInfo() {
        // The prompt tone (LanguageType) reported by the device; registered once, on first access.
        if (this.deviceInfo == null) {
            this.deviceInfo = new MutableLiveData();
            // Type 4 has no case of its own in ValueDispatcher and falls to the default branch,
            // which posts a LanguageType here.
            this.primarySource.bindDevice(new ValueDispatcher(this, 4));
        }
        return this.deviceInfo;
    }
}
