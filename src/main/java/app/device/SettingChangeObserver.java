/*
 * Observes LiveData changes for a DeviceSettingsController and routes each value to one of the
 * controller's result callbacks, chosen by the mode fixed at construction. Mode 0 treats the value
 * as a Byte language code and converts it to a LanguageType. Any other mode treats the value as a
 * VolumeLimitSetting and forwards it only while the device manager reports a current product. Null
 * values and unset callbacks are ignored.
 */
package app.device;

import com.galvozo.devicemanager.models.VolumeLimitSetting;

import app.bluetooth.DeviceManagerHolder;
import model.DeviceModel;
import device.headset.LanguageType;

public final class SettingChangeObserver implements androidx.lifecycle.Observer {

    public final int mode;
    public final DeviceSettingsController owner;

    public SettingChangeObserver(DeviceSettingsController owner, int index) {
        this.mode = index;
        this.owner = owner;
    }

    @Override
    public void onChanged(Object value) {
        int mode = this.mode;
        DeviceSettingsController owner = this.owner;
        switch (mode) {
            case 0: {
                // A value of the wrong type for this mode throws ClassCastException.
                Byte mode2 = (Byte) value;
                if (mode2 != null) {
                    ResultCallback callback = owner.languageCallback;
                    if (callback != null) {

                        byte modeByte = mode2;
                        LanguageType[] modes = LanguageType.values();
                        int length = modes.length;

                        LanguageType readCache;
                        // Linear search over the enum constants in declaration order. The first
                        // constant whose code equals the byte wins, so duplicate codes resolve to
                        // the earlier constant.
                        int i = 0;

                        // Unknown values fall back to VOICE
                        while (true) {
                            if (i >= length) {
                                readCache = LanguageType.VOICE;
                                break;
                            }

                            readCache = modes[i];
                            if (readCache.code == modeByte) {
                                break;
                            }

                            i++;
                        }

                        callback.onResult(readCache);
                    }
                }
                break;
            }
            // Every mode other than 0 lands here, not only 1.
            default: {
                VolumeLimitSetting mode3 = (VolumeLimitSetting) value;
                if (mode3 != null) {
                    DeviceModel currentProduct = DeviceManagerHolder.INSTANCE.getCurrentProduct();
                    if (currentProduct != null) {
                        ResultCallback callback = owner.volumeLimitCallback;
                        if (callback != null) {
                            callback.onResult(mode3);
                        }
                    }
                }
                break;
            }
        }
    }
}
