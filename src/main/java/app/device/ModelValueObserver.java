/*
 * Observes LiveData values for DeviceModelImpl, with one observer instance per kind, and hands
 * each value to the model listener or method its kind selects. Incoming Booleans become
 * SwitchState, Bytes become SwitchState or VoiceModeType, and 0-based gains are raised by one
 * before listeners see them. Most kinds drop null values and do nothing while the target listener
 * field is null. Kind 6 also renames the device in DeviceManagerHolder, and kind 10 filters out
 * unchanged battery readings.
 */
package app.device;

import androidx.lifecycle.Observer;
import app.bluetooth.DeviceManagerHolder;
import device.headset.VoiceModeType;
import device.headset.SwitchState;
import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.models.DevicePower;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.velbevan.data.BatteryInfo;
import com.selviro.velbevan.data.DeviceInfo;

import java.util.Iterator;
import java.util.Map;

public final class ModelValueObserver implements Observer {
    public final int kind;
    public final DeviceModelImpl model;

    public ModelValueObserver(DeviceModelImpl model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final void onChanged(Object object) {
        // No case 5 exists, so kind 5 and every kind above 15 fall to the default Integer branch;
        // a value of the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0: {
                Boolean value = (Boolean)object;
                ValueCallback callback = this.model.playStateListener;
                if (callback != null && value != null) {
                    callback.accept(value);
                }
                break;
            }
            case 1: {
                Integer v = (Integer)object;
                // Logged before the null check, so a null is logged but not delivered.
                LogUtil.info("DeviceModelImpl", "dealTransparentGain " + v);
                if (v != null) {
                    // A reported 0 reaches the listener as 1, and a reported 2 as 3.
                    int gain = v.intValue() + 1;
                    ValueCallback callback = this.model.transparencyGainListener;
                    if (callback != null) {
                        callback.accept(gain);
                    }
                }
                break;
            }
            case 2: {
                Integer v = (Integer)object;
                LogUtil.info("DeviceModelImpl", "dealTransparentGainNum " + v);
                // This kind only logs its value; nothing is delivered.
                break;
            }
            case 3: {
                // Kinds 3 and 4 share one handler and differ only in the tag byte passed with the
                // payload; no null check is made here.
                this.model.handleMp3SongListPayload((byte[])object, (byte)-78);
                break;
            }
            case 4: {
                this.model.handleMp3SongListPayload((byte[])object, (byte)-77);
                break;
            }
            case 6: {
                String name = (String)object;
                if (!StringUtil.isNullOrEmpty(name)) {
                    DefaultDeviceCommManager commManager = this.model.commManager;
                    String mac = null;
                    // look up the mac under which this manager is registered
                    if (commManager != null) {
                        // Linear scan for the key whose value equals this model's manager. The
                        // first match wins, and no match leaves mac null, so nothing is renamed.
                        Iterator iterator = DeviceManagerHolder.INSTANCE.commManagers.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry entry = (Map.Entry) iterator.next();
                            if (commManager.equals(entry.getValue())) {
                                mac = (String) entry.getKey();
                                break;
                            }
                        }
                    }
                    if (mac != null) {
                        DeviceInfo info = DeviceManagerHolder.INSTANCE.getDeviceInfo(mac);
                        if (info != null) {
                            // The cached DeviceInfo is changed in place and the holder is renamed
                            // too; the listener then gets that same object.
                            info.setDeviceName(name);
                            DeviceManagerHolder.INSTANCE.renameDevice(mac, name);
                            ValueCallback callback = this.model.deviceInfoListener;
                            if (callback != null) {
                                callback.accept(info);
                            }
                        }
                    }
                }
                break;
            }
            case 7: {
                Boolean value = (Boolean)object;
                ValueCallback callback = this.model.sleepModeListener;
                if (callback != null && value != null) {
                    callback.accept(value ? SwitchState.ON : SwitchState.OFF);
                }
                break;
            }
            case 8: {
                Boolean value = (Boolean)object;
                ValueCallback callback = this.model.antiLeakageStateListener;
                if (callback != null && value != null) {
                    callback.accept(value ? SwitchState.ON : SwitchState.OFF);
                }
                break;
            }
            case 9: {
                Byte by = (Byte)object;
                if (by != null) {
                    this.model.applyMp3PlayScope(by);
                }
                break;
            }
            case 10: {
                DevicePower devicePower = (DevicePower)object;
                if (devicePower != null) {
                    BatteryInfo info = new BatteryInfo();
                    // A side whose power is absent keeps BatteryInfo's default values for that
                    // side.
                    if (devicePower.getLeftSidePower() != null) {
                        info.setLeftBattery(devicePower.getLeftSidePower().getPowerLevel());
                        info.setLeftCharging(devicePower.getLeftSidePower().isCharging());
                    }
                    if (devicePower.getRightSidePower() != null) {
                        info.setRightBattery(devicePower.getRightSidePower().getPowerLevel());
                        info.setRightCharging(devicePower.getRightSidePower().isCharging());
                    }
                    if (devicePower.getCasePower() != null) {
                        info.setCaseBattery(devicePower.getCasePower().getPowerLevel());
                        info.setCaseCharging(devicePower.getCasePower().isCharging());
                    }
                    // only notify when the battery state changed
                    BatteryInfo last = this.model.batteryInfo;
                    // The first reading always passes because last is null. A reading equal to the
                    // stored one in all six fields is dropped; for example, left at 80 and
                    // charging twice in a row notifies once.
                    if (last == null || last.getLeftBattery() != info.getLeftBattery()
                            || last.getRightBattery() != info.getRightBattery()
                            || last.getCaseBattery() != info.getCaseBattery()
                            || last.isLeftCharging() != info.isLeftCharging()
                            || last.isRightCharging() != info.isRightCharging()
                            || last.isCaseCharging() != info.isCaseCharging()) {
                        // Stored even while mp3FileListener is null, so an identical reading that
                        // arrives after the listener is set is not redelivered.
                        this.model.batteryInfo = info;
                        ValueCallback callback = this.model.mp3FileListener;
                        if (callback != null) {
                            callback.accept(info);
                        }
                    }
                }
                break;
            }
            case 11: {
                Byte value = (Byte)object;
                LogUtil.info("DeviceModelImpl", "" + value);
                ValueCallback callback = this.model.ancModeListener;
                if (callback != null && value != null) {
                    byte state = value;
                    VoiceModeType mode = VoiceModeType.OFF;
                    // Linear search by value; a byte matching no VoiceModeType is reported as OFF.
                    for (VoiceModeType candidate : VoiceModeType.values()) {
                        if (candidate.value == state) {
                            mode = candidate;
                            break;
                        }
                    }
                    callback.accept(mode);
                }
                break;
            }
            case 12: {
                Byte value = (Byte)object;
                LogUtil.info("DeviceModelImpl", "dealLowLatencyState state = " + value);
                ValueCallback callback = this.model.workModeListener;
                if (callback != null && value != null) {
                    // Only byte 1 means ON; 0, 2 or any other value is OFF.
                    callback.accept(value.byteValue() == 1 ? SwitchState.ON : SwitchState.OFF);
                }
                break;
            }
            case 13: {
                Boolean value = (Boolean)object;
                if (value != null) {
                    ValueCallback callback = this.model.oneDragTwoListener;
                    if (callback != null) {
                        callback.accept(value ? SwitchState.ON : SwitchState.OFF);
                    }
                }
                break;
            }
            case 14: {
                Integer v = (Integer)object;
                LogUtil.info("DeviceModelImpl", "dealAncGain " + v);
                if (v != null) {
                    // Same 0-based to 1-based shift as kind 1, so a reported 1 arrives as 2.
                    int gain = v.intValue() + 1;
                    ValueCallback callback = this.model.ancGainListener;
                    if (callback != null) {
                        callback.accept(gain);
                    }
                }
                break;
            }
            case 15: {
                Integer v = (Integer)object;
                // Like kind 2, this kind is only logged.
                LogUtil.info("DeviceModelImpl", "dealAncGainNum " + v);
                break;
            }
            default: {
                // The prompt-tone value passes through unchanged; nulls and a missing listener are
                // skipped.
                Integer v = (Integer)object;
                if (v != null) {
                    ValueCallback callback = this.model.promptToneListener;
                    if (callback != null) {
                        callback.accept(v);
                    }
                }
                break;
            }
        }
    }
}
