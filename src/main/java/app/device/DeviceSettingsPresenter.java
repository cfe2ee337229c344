/*
 * Declares a device settings presenter contract: lifecycle calls, binding a view and a device,
 * loading or requesting settings with results delivered through ResultCallback, and setters for
 * voice mode, equalizer and volume limit.
 */
package app.device;

import com.galvozo.devicemanager.models.VolumeLimitSetting;
import com.selviro.velbevan.ui.UiCallbackDispatcher;

import device.headset.LanguageType;
import device.headset.SwitchState;
import app.user.viewmodel.ValueDispatcher;

public interface DeviceSettingsPresenter {

    void start();

    void stop();

    void reset();

    void release();

    void setView(UiCallbackDispatcher view);

    void bindDevice(ValueDispatcher device);

    void refreshState(ValueDispatcher device);

    void loadSettings(ValueDispatcher device);

    void requestSetting(String settingKey, ResultCallback callback);

    void setVoiceMode(LanguageType languageType);

    void setEqualizer(SwitchState switchState);

    void setVolumeLimit(VolumeLimitSetting volumeLimitSetting);
}
